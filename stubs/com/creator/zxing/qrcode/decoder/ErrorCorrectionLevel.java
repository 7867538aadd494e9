// Stand-in for com.creator.zxing, a repackaged zxing not served by any registry: QR error correction levels, named as in
// zxing core.
package com.creator.zxing.qrcode.decoder;

public enum ErrorCorrectionLevel {
    L, M, Q, H
}
