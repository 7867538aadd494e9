// Stand-in for com.creator.zxing, a repackaged zxing not served by any registry: writes QR codes with zxing core's
// QRCodeWriter.
package com.creator.zxing.qrcode;

import com.creator.zxing.Writer;

public final class QRCodeWriter extends Writer {

    @Override
    protected com.google.zxing.Writer zxingWriter() {
        return new com.google.zxing.qrcode.QRCodeWriter();
    }
}
