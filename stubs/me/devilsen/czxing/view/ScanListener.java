// Stand-in for czxing (me.devilsen.czxing), not served by any registry: told what a ScanView found.
package me.devilsen.czxing.view;

import me.devilsen.czxing.code.BarcodeFormat;

public interface ScanListener {

    void onScanSuccess(String result, BarcodeFormat format);

    void onOpenCameraError();
}
