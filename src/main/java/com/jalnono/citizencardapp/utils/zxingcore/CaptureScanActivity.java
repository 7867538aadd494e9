/*
 * Runs a camera QR scanner and routes each decoded string to the right next step. init makes this
 * activity the scanner's delegate, reads the "web" flag, then checks location permission (which
 * starts a one-shot location fix stored on the application) and camera permission (which starts
 * preview and detection). Decoded text arrives in onScanQRCodeSuccess and goes to scanFinished.
 * There it is either returned to the caller as "scan_result", turned into a tokenised web address
 * through getTicket, opened directly as a web page, or checked against the user's real-name status
 * before the work-proof screen opens. The camera is stopped in onStop, restarted in onRestart and
 * released in onDestroy, and isOpen tracks the flashlight.
 */
package com.jalnono.citizencardapp.utils.zxingcore;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.base.Myapplication;
import com.jalnono.citizencardapp.function.refacerecognition.ref_activity.SmActivity;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.activity.LoginActivity;
import com.jalnono.citizencardapp.function.user.entity.resp.UserDetailMessageResp;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.main_function.main_activity.DSBWebActivity;
import com.jalnono.citizencardapp.main_function.main_activity.WorkProveScanActivity;
import com.jalnono.citizencardapp.main_function.main_bean.TokenBean;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.utils.BaiDuLocationUtils;
import com.jalnono.citizencardapp.utils.Permisonutils.PermissionsUtils;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.StringUtils;
import com.jalnono.citizencardapp.utils.log.LogUtils;
import com.jalnono.citizencardapp.utils.log.ToastUtils;
import com.jalnono.citizencardapp.widght.CommonDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class CaptureScanActivity extends BaseActivity  implements QRCodeView.Delegate {
    /**
     * Scanner view bound by the generated binder; it drives preview and decoding and reports back
     * through the Delegate methods below.
     */
    @BindView(R.id.zbar_view)
    ZBarView mQRCodeView;
    @BindView(R.id.iv_left_back)
    public ImageView ivLeftBack;
    @BindView(R.id.tv_camera)
    public TextView tvCamera;
    @BindView(R.id.rl)
    public RelativeLayout rl;
    @BindView(R.id.img_light_control)
    ImageView ivSDT;
    /**
     * Flashlight state, changed only by the light button so the icon and the torch stay in step.
     */
    private boolean isOpen=false;
    /**
     * Taken from the "web" extra in init, false when the caller sends none; within this class it
     * is only assigned.
     */
    private boolean isWeb=false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_capture_scan;
    }

    @Override
    protected void init() {
        // The delegate is set before the camera can start, so that the first decoded result
        // already reaches onScanQRCodeSuccess.
        mQRCodeView.setDelegate(this);
        isWeb = getIntent().getBooleanExtra("web", false);
        initCamera();

    }

    /**
     * 显示调试弹窗（方便扫码问题错误信息,确认后自动关闭）
     */
    private void showDebugDialog(String title, String message) {
        // Alert with a dismiss button and a copy button; copying puts the message on the clipboard
        // as plain text and confirms with a toast.
        new android.app.AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 用户点击确定后关闭弹窗
                        dialog.dismiss();
                    }
                })
                .setNeutralButton("复制", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 复制调试信息到剪贴板
                        android.content.ClipboardManager clipboard = 
                            (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        android.content.ClipData clip = android.content.ClipData.newPlainText("调试信息", message);
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(CaptureScanActivity.this, "已复制到剪贴板", Toast.LENGTH_SHORT).show();
                    }
                })
                .create()
                .show();
    }

    /**
     * Starts a location request, and both callbacks stop it, so only one result is taken per call.
     */
    private void getLocation() {
        BaiDuLocationUtils baiDuLocationUtils= BaiDuLocationUtils.getInstance(this);
        baiDuLocationUtils .setBDLocationCallBack(new BaiDuLocationUtils.BDLocationCallBack() {
            @Override
            public void getLocationSuccess(AMapLocation mBDLocation) {
                // The fix is kept on the application instance for other screens to read; on
                // failure the previous value stays untouched.
                Myapplication.getInstance().mBDLocation = mBDLocation;
                baiDuLocationUtils.stopLocation();
            }

            @Override
            public void getLocationFail(String mSimpleLocation) {
                baiDuLocationUtils.stopLocation();
            }
        });
        baiDuLocationUtils.startLocation();
    }

    /**
     * Two independent checks: refusing location only shows a toast and scanning still starts,
     * while refusing the camera shows a dialog that leads to the settings page.
     */
    private void initCamera() {
        PermissionsUtils.getInstance().chekPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new PermissionsUtils.IPermissionsResult() {
            @Override
            public void passPermissons() {
                getLocation();
            }

            @Override
            public void forbitedPermissons(String[] permissions) {
                ToastUtils.showToast(CaptureScanActivity.this, "扫码需要获取手机定位权限，请前往手机设置-权限管理中开通");
            }

            @Override
            public void forbitPermissons() {
                ToastUtils.showToast(CaptureScanActivity.this, "扫码需要获取手机定位权限，请前往手机设置-权限管理中开通");
            }
        });
        PermissionsUtils.getInstance().chekPermissions(this, new String[]{Manifest.permission.CAMERA}, new PermissionsUtils.IPermissionsResult() {
            @Override
            public void passPermissons() {
                // Preview and detection start only once camera permission is granted.
                openScanCamera();
            }

            @Override
            public void forbitedPermissons(String[] permissions) {
                showPressionDialog(CaptureScanActivity.this, "扫码需要获取手机相机权限，请前往手机设置-权限管理中开通，拒绝权限会导致该功能无法使用，如果想开启权限，请点击“权限设置”按钮前往权限管理中开通");
            }

            @Override
            public void forbitPermissons() {
                showPressionDialog(CaptureScanActivity.this, "扫码需要获取手机相机权限，请前往手机设置-权限管理中开通，拒绝权限会导致该功能无法使用，如果想开启权限，请点击“权限设置”按钮前往权限管理中开通");
            }
        });
    }

    /**
     * The dialog's "取消" button only dismisses it, and "权限设置" opens the system app-details screen
     * before dismissing.
     */
    private void showPressionDialog(Context mContext, String message) {
        CommonDialog mCommonDialog = new CommonDialog(mContext, "温馨提示", message);
        mCommonDialog.setPositiveText("取消");
        mCommonDialog.setSumbitClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCommonDialog.dismiss();
            }
        });
        mCommonDialog.setNegativeText("权限设置");
        mCommonDialog.setNegativeColor(R.color.colorAccent);
        mCommonDialog.setNegativeClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URI is built from a fixed package name, not read from the context, so it
                // opens that package's details page.
                Uri packageURI = Uri.parse("package:" + "com.jalnono.citizencardapp");
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                mContext.startActivity(intent);
                mCommonDialog.dismiss();
            }
        });
        mCommonDialog.show();
    }

    /**
     * 打开二维码识别
     */
    private void openScanCamera() {
        // Preview starts first, then the scan frame is drawn and detection begins on the incoming
        // frames.
        mQRCodeView.startCamera();
        mQRCodeView.showScanRect();
        mQRCodeView.startSpot();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Every decoded string goes to scanFinished, which ends the activity on all paths except
        // the unverified one.
        scanFinished(result);
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // Only a toast is shown; the activity stays open.
        showToast("打开相机出错");
    }




    @Override
    protected void onStop() {
        // The camera is stopped before the superclass handles onStop, so it is released while the
        // screen is hidden.
        mQRCodeView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // the camera stopped in onStop starts again
        openScanCamera();
    }

    @Override
    protected void onDestroy() {
        // Releases the scanner's resources together with the activity.
        mQRCodeView.onDestroy();
        super.onDestroy();
    }

    public void scanFinished(String result) {
        int scanSource = getIntent().getIntExtra("scan_source", 0);
        if (scanSource == 1) {
            // 扫码来源为1时直接返回扫码结果
            setResult(RESULT_OK, getIntent().putExtra("scan_result", result));
        } else if (result.startsWith("hlht")
                | (result.indexOf("cdn-evone-oss.echargenet.com") >= 0)
                | StringUtils.isChargingStation(result)
        ) {
            // Only results containing the CDN host are URL-encoded before being passed as the
            // qrcode query parameter; for example ":" becomes "%3A" and "/" becomes "%2F". Other
            // charging codes are passed unchanged.
            if (result.indexOf("cdn-evone-oss.echargenet.com") >= 0) {
                try {
                    String url = URLEncoder.encode(result, "UTF-8");
                    getTicket(url);
                } catch (UnsupportedEncodingException e) {
                    // When encoding fails, a toast is shown and no token request is made; the
                    // activity still finishes below.
                    Toast.makeText(this, "URL转码失败", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }

            } else {
                getTicket(result);
            }
        } else if (result.startsWith("http") | result.startsWith("https")) {
            startActivity(new Intent(this, DSBWebActivity.class).putExtra("url", result));
        } else if (result.startsWith("WZKX@")) {
            // The stored user detail decides the route: null means no login, so the login screen
            // opens with "preGettoken" set to "1".
            UserDetailMessageResp userDetailBean = SharePerfUtils.getUserDetailBean(this);
            if (userDetailBean != null) {
                // Any verify value other than "1" counts as not verified.
                if (!userDetailBean.verify
                                .equals("1")){
                    Log.e("wsm11","未实名");
                    showCommonDialog(0);
                    // Returns before finish, so the activity stays open under the verification
                    // dialog, whose buttons decide whether to leave.
                    return;
                }else {
                    startActivity(new Intent(this, WorkProveScanActivity.class)
                            .putExtra("qrcode", result));
                }
            } else {
                startActivity(new Intent(this, LoginActivity.class).putExtra("preGettoken", "1"));
            }
        } else {
            // Unrecognised text goes back to the caller in the same way as the scan_source 1 case.
            setResult(RESULT_OK, getIntent().putExtra("scan_result", result));
        }
        LogUtils.e("TAG", result);
        // Reached by the token branch as well, so the activity finishes here while the token
        // request is still pending; its callback then starts the web screen.
        finish();
    }

    /**
     * Requests a token for the stored login name, then opens the web screen with authCode set to
     * the token and qrcode set to the given code. The code is inserted as given, so any encoding
     * has to be done by the caller. On error only a long toast is shown.
     */
    public void getTicket(String qrcode) {

        UserKeyBean bean = new UserKeyBean();
        // The login name comes from the stored key bean.
        bean.login_name = SharePerfUtils.getUserKeyBean(Myapplication.getContext()).login_name;

        UserResponsibly.getInstance(Myapplication.getContext()).getToken(bean, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                // The callback object is converted to a string and parsed as JSON into TokenBean,
                // and only its token field is used.
                TokenBean tokenBean = new Gson().fromJson(object.toString(), TokenBean.class);
                String url = "https://charging.service.example/frontend/h5/app/smkLogin?authCode=" +
                        tokenBean.token + "&qrcode=" + qrcode;
                Intent intent = new Intent(CaptureScanActivity.this, DSBWebActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(String message) {
                ToastUtils.showLongToast(message);

            }
        });
    }
    /**
     * Only type 0 builds a dialog: the real-name prompt, whose submit button opens the
     * verification screen and whose other button closes this activity.
     */
    @Override
    public void showCommonDialog(int type) {

        CommonDialog foregroundDialog =null;
        if (type==0){
            foregroundDialog = new CommonDialog(this, "您的账号还未实名认证","应国家政策要求，使用本功能必须进行实名认证，请完善相关信息后进行操作");
            // Final copy so that the click listeners can dismiss the dialog.
            CommonDialog finalCommonDialog2 = foregroundDialog;
            foregroundDialog.setSumbitClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    finalCommonDialog2.dismiss();
                    // Any progress dialog is hidden as well before the verification screen opens.
                    hideProgressDialog();
                    startActivity(new Intent(CaptureScanActivity.this , SmActivity.class));
                }
            });
            foregroundDialog.setNegativeClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finalCommonDialog2.dismiss();
                    finish();

                }
            });

        }
        foregroundDialog.show();

    }
    @OnClick({R.id.tv_camera, R.id.iv_left_back,R.id.img_light_control})
    public void onBindClick(View view) {
        // The switch has cases only for back and the light button; the camera text view reaches
        // this method but no case matches it.
        switch (view.getId()) {
            case R.id.iv_left_back:
                finish();
                break;
            case R.id.img_light_control:
                // Each press flips the torch and swaps the icon resource to match the new state.
                if (isOpen){
                    mQRCodeView.closeFlashlight();
                    isOpen=false;
                    ivSDT.setImageResource(R.drawable.gb);
                }else {
                    mQRCodeView.openFlashlight();
                    isOpen=true;
                    ivSDT.setImageResource(R.drawable.dk);

                }

                break;
        }
    }
}
