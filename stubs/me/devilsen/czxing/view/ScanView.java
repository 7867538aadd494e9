// Stand-in for czxing (me.devilsen.czxing), not served by any registry: the camera scanner view. The camera is a device,
// so no preview is decoded here: while the camera is open and scanning, a decoded code is handed in through
// deliverCode(...), which reports it to the ScanListener as a decoded camera frame would. Opening the camera without
// the CAMERA permission reports onOpenCameraError, as a failed open does.
package me.devilsen.czxing.view;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import me.devilsen.czxing.code.BarcodeFormat;

public class ScanView extends FrameLayout {

    private final ScanBoxView scanBox;
    private ScanListener scanListener;
    private int scanMode;
    private boolean cameraOpen;
    private boolean scanning;
    private boolean flashLightOn;

    public ScanView(Context context) {
        this(context, null);
    }

    public ScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        scanBox = new ScanBoxView(context);
        addView(scanBox, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ScanBoxView getScanBox() {
        return scanBox;
    }

    public void setScanListener(ScanListener scanListener) {
        this.scanListener = scanListener;
    }

    public void setScanMode(int scanMode) {
        this.scanMode = scanMode;
    }

    public void openCamera() {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            cameraOpen = false;
            if (scanListener != null) {
                scanListener.onOpenCameraError();
            }
            return;
        }
        cameraOpen = true;
    }

    public void closeCamera() {
        cameraOpen = false;
        scanning = false;
        flashLightOn = false;
    }

    public void startScan() {
        scanning = true;
    }

    public void stopScan() {
        scanning = false;
    }

    public void onFlashLightClick() {
        flashLightOn = cameraOpen && !flashLightOn;
    }

    public boolean isFlashLightOn() {
        return flashLightOn;
    }

    public void onDestroy() {
        closeCamera();
        scanListener = null;
    }

    /** Hands in a code read from the camera; reported only while the camera is open and scanning. */
    public boolean deliverCode(String text, BarcodeFormat format) {
        if (!cameraOpen || !scanning || scanListener == null) {
            return false;
        }
        scanListener.onScanSuccess(text, format);
        return true;
    }

    /** deliverCode for a QR code. */
    public boolean deliverCode(String text) {
        return deliverCode(text, BarcodeFormat.QR_CODE);
    }
}
