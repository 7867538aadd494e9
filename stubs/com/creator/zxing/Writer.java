// Stand-in for com.creator.zxing, a repackaged zxing not served by any registry: writes a code into a BitMatrix with
// zxing core.
package com.creator.zxing;

import com.creator.zxing.common.BitMatrix;

import java.util.Map;

public abstract class Writer {

    protected abstract com.google.zxing.Writer zxingWriter();

    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws WriterException {
        return encode(contents, format, width, height, null);
    }

    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints)
            throws WriterException {
        try {
            return new BitMatrix(zxingWriter().encode(contents, format.toZxing(), width, height, EncodeHintType.toZxing(hints)));
        } catch (com.google.zxing.WriterException e) {
            throw new WriterException(e);
        }
    }
}
