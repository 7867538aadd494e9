// Stand-in for com.creator.zxing, a repackaged zxing not served by any registry: writes any format with zxing core's
// MultiFormatWriter.
package com.creator.zxing;

public final class MultiFormatWriter extends Writer {

    @Override
    protected com.google.zxing.Writer zxingWriter() {
        return new com.google.zxing.MultiFormatWriter();
    }
}
