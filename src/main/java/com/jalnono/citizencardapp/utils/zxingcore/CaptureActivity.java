/*
 * Hosts a camera scan view, styles its viewing box, and sends each decoded string to a different
 * place depending on its content. The camera is opened and scanning started in onResume, then
 * stopped and closed in onPause, so the camera is held only while the screen is in front;
 * onDestroy releases the view. A decoded string is either returned to the caller as a result
 * extra, opened in the web activity (directly or after a token request), or sent on to the
 * work-proof scan, to login or to a verification dialog, based on the stored user detail. Most
 * branches finish the activity right away; the unverified branch returns early so the dialog
 * decides what happens next.
 */
package com.jalnono.citizencardapp.utils.zxingcore;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.intcreator.commmon.android.util.ConvertUtils;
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
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.StringUtils;
import com.jalnono.citizencardapp.utils.log.LogUtils;
import com.jalnono.citizencardapp.utils.log.ToastUtils;
import com.jalnono.citizencardapp.widght.CommonDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import me.devilsen.czxing.code.BarcodeFormat;
import me.devilsen.czxing.view.ScanBoxView;
import me.devilsen.czxing.view.ScanListener;
import me.devilsen.czxing.view.ScanView;

public final class CaptureActivity extends BaseActivity{
    ScanBoxView scanBoxView;
    @BindView(R.id.surface_view_scan)
    public ScanView surfaceViewScan;
    @BindView(R.id.tv_camera)
    public TextView tvCamera;
    @BindView(R.id.rl)
    public RelativeLayout rl;
    @BindView(R.id.tv_flashlights_control)
    public TextView tvFlashlightsControl;
    @BindView(R.id.iv_left_back)
    public ImageView ivLeftBack;
    @BindView(R.id.tv_password_judge)
    public TextView tvPasswordJudge;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_capture;
    }


    @Override
    protected void init() {
        // Cached so that the styling calls below all act on the same box instance.
        scanBoxView = surfaceViewScan.getScanBox();

        // 设置取景框向上偏移100dp
        scanBoxView.setBoxTopOffset(-ConvertUtils.dp2px(100));

        // 设置边角颜色为红色
        scanBoxView.setCornerColor(Color.parseColor("#D51818"));

        // The list holds three copies of the same colour, so every entry the scan line is drawn
        // from is identical.
        List<Integer> list = new ArrayList<>();
        list.add(Color.parseColor("#D51818"));
        list.add(Color.parseColor("#D51818"));
        list.add(Color.parseColor("#D51818"));

        scanBoxView.setScanLineColor(list);

        scanBoxView.setScanNoticeText("请将取景框对准二维码/条码，即可完成扫描");

        //不显示闪光灯图标
        scanBoxView.invisibleFlashLightIcon();

        // 设置扫描方式
        surfaceViewScan.setScanMode(1);

        surfaceViewScan.setScanListener(new ScanListener() {
            @Override
            public void onScanSuccess(String result, BarcodeFormat format) {
                // Every successful decode is routed through scanFinished, which in most branches
                // also closes this screen.
                scanFinished(result);
            }

            @Override
            public void onOpenCameraError() {
                // Without a camera nothing can be scanned, so the screen closes after the toast.
                showToast("相机打开失败");
                finish();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // 预览前记得打开
        surfaceViewScan.openCamera();
        surfaceViewScan.startScan();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // 在停止预览后要关闭相机
        surfaceViewScan.stopScan();
        surfaceViewScan.closeCamera();
    }

    @Override
    protected void onDestroy() {
        // The scan view is released before the base class tears the activity down.
        surfaceViewScan.onDestroy();
        super.onDestroy();
    }

    public void scanFinished(String s) {
        //扫码得出结果后的操作逻辑，s:得出的二维码字符串
        int scanSource = getIntent().getIntExtra("scan_source", 0);
        if (scanSource == 1) {
            // The result is returned in the same intent that started this activity, with
            // scan_result added to it.
            setResult(RESULT_OK, getIntent().putExtra("scan_result", s));
        } else {
            // Charging-station codes are checked before the generic http branch, so a URL that
            // also matches here gets a token first instead of being opened directly.
            if (s.startsWith("hlht")|s.indexOf("cdn-evone-oss.echargenet.com")>=0|StringUtils.isChargingStation(s)) {
                try {
                    // The code is URL-encoded so getTicket can append it as a query parameter; for
                    // example ':' becomes %3A and '/' becomes %2F.
                    getTicket(URLEncoder.encode(s,"UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    Toast.makeText(this, "URL转码失败", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            } else if (s.startsWith("http") | s.startsWith("https")) {
                Intent intent = new Intent(CaptureActivity.this, DSBWebActivity.class);
                intent.putExtra("url",s);
                startActivity(intent);
            }else  if (s.startsWith("WZKX@")){
                // A null stored detail is treated as not logged in, and the user is sent to login
                // with preGettoken set to "1".
                UserDetailMessageResp detailBean = SharePerfUtils.getUserDetailBean(CaptureActivity.this);
                if (detailBean != null) {
                    // verify must equal exactly "1"; any other value is treated as not yet
                    // verified.
                    if (!detailBean.verify.equals("1")) {
                        Log.e("wsm11","未实名");
                        showCommonDialog(0);
                        // 页面保留，由对话框决定去实名认证或关闭
                        return;
                    }else{
                        startActivity(new Intent(CaptureActivity.this,WorkProveScanActivity.class).putExtra("qrcode",s));
                    }
                }else{
                    startActivity(new Intent(CaptureActivity.this,LoginActivity.class).putExtra("preGettoken","1"));
                }
            } else {
                // Unrecognised strings go back to the caller in the same way as when scan_source
                // is 1.
                setResult(RESULT_OK, getIntent().putExtra("scan_result", s));
            }
        }

        LogUtils.e("TAG", s);
        CaptureActivity.this.finish();
    }
    /**
     * Requests a token for the stored login name and, on success, opens the web activity with a
     * URL carrying the token as authCode and the scanned code as qrcode; on error it only shows a
     * long toast.
     */
    public void getTicket(final String qrcode) {
        // 从 SharedPreferences 中获取登录名
        UserKeyBean usetkey = new UserKeyBean();
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(Myapplication.getContext());
        usetkey.login_name = userKeyBean.login_name;
        UserResponsibly userResponsibly = UserResponsibly.getInstance(Myapplication.getContext());

        userResponsibly.getToken(usetkey, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                // The callback result is parsed from its toString form as JSON, and only the token
                // field is used.
                TokenBean tokenBean = new Gson().fromJson(result.toString(), TokenBean.class);
                String token = tokenBean.token;
                // qrcode arrives already URL-encoded from scanFinished, so it is appended as it
                // is.
                String url = "https://charging.example/frontend/h5/app/smkLogin?authCode="+token+"&qrcode="+qrcode;

                Intent intent = new Intent(CaptureActivity.this, DSBWebActivity.class);
                intent.putExtra("url",url);
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(String error) {
                ToastUtils.showLongToast(error);
            }
        });

    }
    @Override
    public void showCommonDialog(int isSure) {
        CommonDialog commonDialog = null;
        if (isSure == 0) {
            commonDialog = new CommonDialog(this, "您的账号还未实名认证", "应国家政策要求，使用本功能必须进行实名认证，请完善相关信息后进行操作");
            CommonDialog finalCommonDialog = commonDialog;
            commonDialog.setSumbitClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finalCommonDialog.dismiss();
                    hideProgressDialog();
                    startActivity(new Intent(CaptureActivity.this, SmActivity.class));
                }
            });
            commonDialog.setNegativeClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    finalCommonDialog.dismiss();
                    finish();
                }
            });
        }

        // A dialog exists at this point only when the isSure == 0 branch above created it.
        commonDialog.show();
    }

    @OnClick({R.id.iv_left_back, R.id.tv_flashlights_control, R.id.tv_camera,R.id.tv_password_judge})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left_back:
                finish();
                break;
            case R.id.tv_flashlights_control:
                // Turning the flashlight on or off is left to the scan view.
                surfaceViewScan.onFlashLightClick();
                break;
        }

    }
}
