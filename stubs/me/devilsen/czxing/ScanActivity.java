// Stand-in for czxing (me.devilsen.czxing), not served by any registry: the library's scanner screen: title, ScanView,
// flash-light and album buttons. A code the ScanView reports goes to the OnScanDelegate and the screen closes; the album
// button and a picked picture go to the OnClickAlbumDelegate. Needs an <activity> entry in the manifest.
package me.devilsen.czxing;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.devilsen.czxing.code.BarcodeFormat;
import me.devilsen.czxing.view.ScanActivityDelegate;
import me.devilsen.czxing.view.ScanListener;
import me.devilsen.czxing.view.ScanView;

public class ScanActivity extends Activity implements ScanListener {

    static ScannerManager.ScanOption sOption = new ScannerManager.ScanOption();

    private ScanView mScanView;
    private TextView mFlashLightText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScannerManager.ScanOption option = sOption;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout titleBar = new LinearLayout(this);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        TextView back = new TextView(this);
        back.setText("返回");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView title = new TextView(this);
        title.setText(option.title);
        title.setGravity(Gravity.CENTER);
        titleBar.addView(back);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        if (option.showAlbum) {
            TextView album = new TextView(this);
            album.setText("相册");
            album.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ScanActivityDelegate.OnClickAlbumDelegate delegate = ScanActivityDelegate.getInstance().getOnClickAlbumDelegate();
                    if (delegate != null) {
                        delegate.onClickAlbum(ScanActivity.this);
                    }
                }
            });
            titleBar.addView(album);
        }
        root.addView(titleBar);

        mScanView = new ScanView(this);
        mScanView.getScanBox().setBorderColor(option.borderColor);
        mScanView.getScanBox().setCornerColor(option.cornerColor);
        mScanView.getScanBox().setScanNoticeText(option.scanNoticeText);
        mScanView.setScanListener(this);
        root.addView(mScanView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        mFlashLightText = new TextView(this);
        mFlashLightText.setGravity(Gravity.CENTER);
        mFlashLightText.setText(option.flashLightOnText);
        mFlashLightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mScanView.onFlashLightClick();
                mFlashLightText.setText(mScanView.isFlashLightOn() ? sOption.flashLightOffText : sOption.flashLightOnText);
            }
        });
        root.addView(mFlashLightText);
        setContentView(root);

        if (checkSelfPermission(Manifest.permission.CAMERA) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
        }
    }

    /** The scanner view of this screen (a test hands its decoded codes to it). */
    public ScanView getScanView() {
        return mScanView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mScanView.openCamera();
        mScanView.startScan();
    }

    @Override
    protected void onPause() {
        mScanView.stopScan();
        mScanView.closeCamera();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mScanView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED) {
            mScanView.openCamera();
            mScanView.startScan();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ScanActivityDelegate.OnClickAlbumDelegate delegate = ScanActivityDelegate.getInstance().getOnClickAlbumDelegate();
        if (resultCode == RESULT_OK && data != null && delegate != null) {
            delegate.onSelectData(requestCode, data);
            finish();
        }
    }

    @Override
    public void onScanSuccess(String result, BarcodeFormat format) {
        ScanActivityDelegate.OnScanDelegate delegate = ScanActivityDelegate.getInstance().getScanDelegate();
        if (delegate != null) {
            delegate.onScanResult(this, result, format);
        }
        finish();
    }

    @Override
    public void onOpenCameraError() {
        // the camera stays closed until the permission is granted (see onRequestPermissionsResult)
    }
}
