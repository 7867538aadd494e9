// Stand-in for czxing (me.devilsen.czxing), not served by any registry: collects the look and the delegates of the
// scanner screen, then starts it (ScanActivity).
package me.devilsen.czxing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import me.devilsen.czxing.view.ScanActivityDelegate;

public final class ScannerManager {

    /** The look of the scanner screen. */
    static final class ScanOption {
        int borderColor = Color.WHITE;
        int cornerColor = Color.GREEN;
        String title = "";
        boolean showAlbum = true;
        String scanNoticeText = "";
        String flashLightOnText = "";
        String flashLightOffText = "";
        boolean openCVDetect;
    }

    private final Context context;
    private final ScanOption option = new ScanOption();
    private ScanActivityDelegate.OnScanDelegate scanDelegate;
    private ScanActivityDelegate.OnClickAlbumDelegate albumDelegate;

    ScannerManager(Context context) {
        this.context = context;
    }

    public ScannerManager setBorderColor(int color) {
        option.borderColor = color;
        return this;
    }

    public ScannerManager setCornerColor(int color) {
        option.cornerColor = color;
        return this;
    }

    public ScannerManager setTitle(String title) {
        option.title = title;
        return this;
    }

    public ScannerManager showAlbum(boolean showAlbum) {
        option.showAlbum = showAlbum;
        return this;
    }

    public ScannerManager setScanNoticeText(String text) {
        option.scanNoticeText = text;
        return this;
    }

    public ScannerManager setFlashLightOnText(String text) {
        option.flashLightOnText = text;
        return this;
    }

    public ScannerManager setFlashLightOffText(String text) {
        option.flashLightOffText = text;
        return this;
    }

    /**
     * The flag is only stored in the option and nothing in this stub acts on it, whereas czxing
     * uses OpenCV detection to find codes when it is enabled.
     */
    public ScannerManager enableOpenCVDetect(boolean enable) {
        option.openCVDetect = enable;
        return this;
    }

    public ScannerManager setOnScanResultDelegate(ScanActivityDelegate.OnScanDelegate delegate) {
        scanDelegate = delegate;
        return this;
    }

    public ScannerManager setOnClickAlbumDelegate(ScanActivityDelegate.OnClickAlbumDelegate delegate) {
        albumDelegate = delegate;
        return this;
    }

    public void start() {
        ScanActivityDelegate.getInstance().setScanResultDelegate(scanDelegate);
        ScanActivityDelegate.getInstance().setOnClickAlbumDelegate(albumDelegate);
        ScanActivity.sOption = option;
        Intent intent = new Intent(context, ScanActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
