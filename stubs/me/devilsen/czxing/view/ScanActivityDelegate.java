// Stand-in for czxing (me.devilsen.czxing), not served by any registry: holds what the caller of Scanner gave for the
// scanner screen: where its results go and what its album button does.
package me.devilsen.czxing.view;

import android.app.Activity;
import android.content.Intent;

import me.devilsen.czxing.code.BarcodeFormat;

public final class ScanActivityDelegate {

    public interface OnScanDelegate {
        void onScanResult(Activity activity, String result, BarcodeFormat format);
    }

    public interface OnClickAlbumDelegate {
        void onClickAlbum(Activity activity);

        void onSelectData(int requestCode, Intent data);
    }

    private static final ScanActivityDelegate INSTANCE = new ScanActivityDelegate();

    private OnScanDelegate mOnScanDelegate;
    private OnClickAlbumDelegate mOnClickAlbumDelegate;

    private ScanActivityDelegate() {
    }

    public static ScanActivityDelegate getInstance() {
        return INSTANCE;
    }

    public void setScanResultDelegate(OnScanDelegate delegate) {
        mOnScanDelegate = delegate;
    }

    public OnScanDelegate getScanDelegate() {
        return mOnScanDelegate;
    }

    public void setOnClickAlbumDelegate(OnClickAlbumDelegate delegate) {
        mOnClickAlbumDelegate = delegate;
    }

    public OnClickAlbumDelegate getOnClickAlbumDelegate() {
        return mOnClickAlbumDelegate;
    }
}
