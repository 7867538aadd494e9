/*
 * Launches the czxing camera scanner with theme colours and Chinese on-screen text. Each decoded
 * code goes through ScanResult, whether it comes from the live camera or from a gallery image
 * picked through the album delegate. ScanResult vibrates and then posts the text as a sticky
 * ScanEvent on the default EventBus, so results reach the rest of the app as an event rather than
 * as a return value. The Context given to the constructor is used later from the callbacks for
 * resources, the content resolver, toasts and the vibrator service.
 */
package com.jalnono.citizencardapp.widght;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Vibrator;
import android.provider.MediaStore;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.rxjavaUtils.event.ScanEvent;
import com.jalnono.citizencardapp.utils.log.ToastUtils;

import me.devilsen.czxing.Scanner;
import me.devilsen.czxing.code.BarcodeFormat;
import me.devilsen.czxing.code.BarcodeReader;
import me.devilsen.czxing.code.CodeResult;
import me.devilsen.czxing.util.BitmapUtil;
import me.devilsen.czxing.view.ScanActivityDelegate;

import org.greenrobot.eventbus.EventBus;

public class ScanViewUtils {
    private Context context;
    private String scan;
    /**
     * Request code for the gallery pick. onSelectData ignores any result whose request code is not
     * 101, so the value passed to startActivityForResult and the one checked there must stay the
     * same field.
     */
    private int CODE_SELECT_IMAGE = 101;
    private String code_result;

    public ScanViewUtils(Context context, String scan) {
        this.context = context;
        this.scan = scan;
    }

    public void scan() {
        Resources res = context.getResources();
        // The builder only configures the scanner; nothing opens until start() at the end of the
        // chain, and both delegates are registered before that call.
        Scanner.with(context)
                .setBorderColor(res.getColor(R.color.theme_color))
                .setCornerColor(res.getColor(R.color.theme_color))
                .setTitle("扫一扫")
                .showAlbum(false)
                .setScanNoticeText("请将取景框对准二维码/条码，即可完成扫描")
                .setFlashLightOnText("打开闪光灯")
                .setFlashLightOffText("关闭闪光灯")
                .enableOpenCVDetect(false)
                .setOnClickAlbumDelegate(new ScanActivityDelegate.OnClickAlbumDelegate() {
                    @Override
                    public void onClickAlbum(Activity activity) {
                        // show album
                        Intent intent2 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        // ACTION_PICK on the external image store lets the user choose one image;
                        // its content URI comes back in onSelectData under CODE_SELECT_IMAGE.
                        activity.startActivityForResult(intent2, CODE_SELECT_IMAGE);
                    }

                    @Override
                    public void onSelectData(int requestCode, Intent data) {
                        if (requestCode == CODE_SELECT_IMAGE) {
                            Uri uri = data.getData();

                            if (uri == null) {
                                return;
                            }

                            // Asks the media provider for the DATA column, which is the image's
                            // file path, because BitmapUtil decodes from a path rather than from a
                            // content URI.
                            String[] proj = {MediaStore.Images.Media.DATA};

                            ContentResolver cr = context.getContentResolver();
                            Cursor cursor = cr.query(uri, proj, null, null, null);
                            if (cursor == null) {
                                return;
                            }

                            // Only the first row is read, and the cursor is closed before the
                            // bitmap is decoded.
                            cursor.moveToFirst();
                            String select_path = cursor.getString(cursor.getColumnIndex(proj[0]));
                            cursor.close();

                            Bitmap bm = BitmapUtil.getDecodeAbleBitmap(select_path);
                            if (bm == null) {
                                return;
                            }
                            // A null result means no code was found in the picked image, so the
                            // user gets a toast instead of a ScanEvent.
                            CodeResult result = BarcodeReader.getInstance().read(bm);
                            if (result != null) {
                                ScanViewUtils.this.ScanResult(result.getText());
                            } else {
                                ToastUtils.showToast(context, "二维码解析异常");
                            }
                        }
                    }
                })
                .setOnScanResultDelegate(new ScanActivityDelegate.OnScanDelegate() {
                    // Live camera hits take the same ScanResult path as album picks, so
                    // subscribers cannot tell the two sources apart; the barcode format is not
                    // passed on.
                    @Override
                    public void onScanResult(Activity activity, String text, BarcodeFormat formatName) {
                        ScanViewUtils.this.ScanResult(text);

                    }
                })
                .start();

    }

    //处理二维码结果
    private void ScanResult(String results) {
        // Vibrates for 200 ms as feedback before the result is posted.
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(200);

        ScanEvent mScanEvent;
        mScanEvent = new ScanEvent(results);
        // postSticky keeps the latest ScanEvent inside EventBus, so a subscriber that registers
        // after the scan still receives it. Each new scan replaces the previous sticky ScanEvent.
        EventBus.getDefault().postSticky(mScanEvent);
    }
}
