/*
 * Shows the user's library card with a QR code and lets the user open the card. On start, query()
 * asks the server for the reader, e-card and ehc open flags and shows either the masked name and
 * number with a QR code or the "not opened" row. code() fetches a QR string, draws it and arms a
 * timer that calls code() again. The open button calls open(), sometimes after an e-card signature
 * step, and a successful open starts LibraryResultActivity, whose result 1102 triggers a fresh
 * code(). The eye icon switches the name and certificate number between masked and full, asking
 * once for SMS verification.
 */
package com.jalnono.citizencardapp.function.library;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.base.BaseConst;
import com.jalnono.citizencardapp.function.library.bean.LibraryResp;
import com.jalnono.citizencardapp.function.library.bean.OpenLibraryReq;
import com.jalnono.citizencardapp.function.library.bean.QueryCodeResp;
import com.jalnono.citizencardapp.function.user.entity.resp.UserDetailMessageResp;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.main_function.main_activity.MainWebActivity;
import com.jalnono.citizencardapp.main_function.main_model.BaseResp;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.utils.CommonDialog;
import com.jalnono.citizencardapp.utils.DipUtils;
import com.jalnono.citizencardapp.utils.NewQRcodeUtils;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.StringUtils;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.utils.ecardopen.EcardOpenInterface;
import com.jalnono.citizencardapp.utils.ecardopen.EcardOpenutils;
import com.jalnono.citizencardapp.widght.smsdialog.SMSDiialog;
import com.jalnono.citizencardapp.widght.smsdialog.SmsInputCallback;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 图书馆二维码开通界面
 */
public class LibraryCodeActivity extends BaseActivity {


    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.library_no)
    TextView libraryNo;
    @BindView(R.id.code)
    ImageView code;
    @BindView(R.id.but)
    Button but;
    @BindView(R.id.line_no)
    LinearLayout lineNo;
    @BindView(R.id.real_name)
    RelativeLayout realName;
    @BindView(R.id.iv_eyes)
    ImageView iveyes;
    @BindView(R.id.line_text)
    LinearLayout lineText;
    /**
     * Filled only by query(); the button handler and open() read its flags, so the button waits
     * for a successful query.
     */
    LibraryResp resp;
    /**
     * Set together in code() and cleared together in stopClock(), which checks only task before
     * cancelling both.
     */
    Timer timer;
    task task;
    /**
     * Becomes true after the first signature request, so the next tap on the button calls open()
     * directly even if the signing listener never fired.
     */
    boolean ecard_firt = false;
    EcardOpenutils utils;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_library_code;
    }


    @Override
    protected void init() {
        query();
        //电子社保卡开通
        utils = new EcardOpenutils(this);
        utils.setOpenListener(new EcardOpenInterface() {
            @Override
            public void Sucesss(String Tresult) {
                open();
            }

            @Override
            public void failure(String result) {
                open();
            }
        });
    }

    /**
     * Does nothing when no task is scheduled, which lets code() call it before every reschedule
     * without a check.
     */
    private void stopClock() {
        if (task != null) {
            task.cancel();
            task = null;
            timer.purge();
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ImmersionBar.with(this).init();
    }

    @OnClick({R.id.back, R.id.but, R.id.code,R.id.img_ad,R.id.iv_eyes,R.id.img_ad2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.but:
                // With e-card flag "0", opening goes straight to open(). Otherwise the first tap
                // requests a signature, and the listener set in init() then calls open(). Until a
                // query has succeeded there are no flags, and the tap does nothing.
                if (resp == null || !"0".equals(resp.result)) {
                    break;
                }
                if(resp.getEcard_open_flag().equals("0")){
                    open();
                }else {
                    if (ecard_firt){
                        open();
                    }else {
                        utils.getSign(this);
                        ecard_firt = true;
                    }

                }

                break;
            case R.id.code:
                // Tapping the QR image fetches a fresh code at once and restarts the refresh
                // timer.
                code();
                break;
            case R.id.img_ad:
                Intent intent = new Intent(this, MainWebActivity.class);
                intent.putExtra("title", "温州图书馆");
                intent.putExtra("url", BaseConst.LIBRARY);
                startActivity(intent);
                break;
            case R.id.img_ad2:
                Intent intent2 = new Intent(this, MainWebActivity.class);
                intent2.putExtra("title", "温州城市书房");
                intent2.putExtra("url", BaseConst.CITYBOOKHOUSE);
                startActivity(intent2);
                break;
            // isShow false means the details are masked. Once isVerify is true, SMS verification
            // is skipped for the rest of this screen's life.
            case R.id.iv_eyes:
                UserDetailMessageResp detailMessageResp = SharePerfUtils.getUserDetailBean(this);

                if (!isShow){
                    if (isVerify){
                        name.setText(detailMessageResp.getName());
                        libraryNo.setText(detailMessageResp.getCert_no());
                        iveyes.setImageResource(R.mipmap.icon_zy);
                        isShow = !isShow;
                        return;
                    }else {
                        CommonDialog commdlg = new CommonDialog(LibraryCodeActivity.this, "温馨提示", "是否查看隐藏信息");
                        commdlg.setSumbitClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                new SMSDiialog(LibraryCodeActivity.this, new SmsInputCallback() {
                                    @Override
                                    public void VerifyResult(Boolean result) {
                                        if (result) {
                                            isVerify = true;
                                            name.setText(detailMessageResp.getName());
                                            libraryNo.setText(detailMessageResp.getCert_no());
                                            iveyes.setImageResource(R.mipmap.icon_zy);
                                            isShow = true;
                                        }
                                    }
                                }).show();
                                commdlg.dismiss();
                            }
                        });
                        commdlg.show();
                        // This break skips the toggle below, because the SMS callback sets isShow
                        // itself and only on success; closing either dialog leaves the details
                        // masked.
                        break;
                    }


                }else {
                    // Masks with the same Desensit modes as query(): 3 for the name and 1 for the
                    // certificate number.
                    name.setText(StringUtils.Desensit(detailMessageResp.getName(), 3));
                    libraryNo.setText(StringUtils.Desensit(detailMessageResp.getCert_no(),1));
                    iveyes.setImageResource(R.mipmap.icon_by);
                }

                isShow = !isShow;
                break;
        }
    }

    /**
     * Replies with result "99996" lead to Relogin, other failures show the server message, and a
     * null parse does nothing.
     */
    private void query() {
        UserKeyBean bean = SharePerfUtils.getUserKeyBean(this);
        LibraryResponly.getInstance(this).postQueryLibrary(bean, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                Gson gson = new Gson();
                resp = gson.fromJson(o.toString(),LibraryResp.class);
                if (resp != null&&resp.result.equals("0")) {
                   if (resp.getReader_open_flag().equals("0")){
                       // The non-short-circuit | reads both flags; either one being "0" shows the
                       // code. For example, e-card "1" and ehc "0" still shows it.
                       if (resp.getEcard_open_flag().equals("0") | resp.getEhc_open_flag().equals("0")){
                           realName.setVisibility(View.VISIBLE);
                           code.setVisibility(View.VISIBLE);
                           lineNo.setVisibility(View.GONE);
                           UserDetailMessageResp detailMessageResp = SharePerfUtils.getUserDetailBean(LibraryCodeActivity.this);
                           name.setText(StringUtils.Desensit(detailMessageResp.getName(),3));
                           libraryNo.setText(StringUtils.Desensit(detailMessageResp.getCert_no(),1));
                       }else {
                           realName.setVisibility(View.GONE);
                           code.setVisibility(View.GONE);
                           lineNo.setVisibility(View.VISIBLE);
                       }
                       // Runs whenever the reader flag is "0", even when the QR view was just
                       // hidden, so the refresh timer starts in both cases.
                       code();
                   }else {
                       realName.setVisibility(View.GONE);
                       code.setVisibility(View.GONE);
                       lineNo.setVisibility(View.VISIBLE);
                   }
                   //判断是否开通电子社保卡

                    //判断是否开通医保
                    //不同状态配置不同的界面
                    //符合条件生成二维码
                }else if (resp != null) {
                    //异常处理 票据过期 用户未登陆
                    if (resp.result.equals("99996")){
                        Utilss.Relogin(LibraryCodeActivity.this);
                    }else {
                        showToast(resp.msg);
                    }

                }
            }

            @Override
            public void onError(String msg) {
                showToast(msg);
            }
        });

    }

    private void code() {
        UserKeyBean bean = SharePerfUtils.getUserKeyBean(this);
        LibraryResponly.getInstance(this).postCodeLibrary(bean, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                Gson gson = new Gson();
                QueryCodeResp codeResp = gson.fromJson(o.toString(),QueryCodeResp.class);
                // An empty body, or a reply after the screen is gone, starts no refresh timer.
                if (codeResp == null || isDestroyed()) {
                    return;
                }
                // A reply with result "0" but an empty qrcode is treated as a failure and shows
                // its msg.
                if (codeResp.result.equals("0")&&!codeResp.qrcode.equals("")){
                    lineText.setVisibility(View.VISIBLE);
                    stopClock();
                    timer = new Timer(true);
                    task = new task();
                    // The first run comes after 60 s and then every 10 s. Each successful reply
                    // cancels and reschedules the timer, so while replies return within 10 s the
                    // code refreshes about once a minute.
                    timer.schedule(task,1000 * 60, 1000 * 10);

                    // Draws a square bitmap 400 dp on each side, converted to pixels for this
                    // screen.
                    Bitmap bitmap = NewQRcodeUtils.createImage2(2, codeResp.qrcode, DipUtils.dip2px(LibraryCodeActivity.this, 400), DipUtils.dip2px(LibraryCodeActivity.this, 400), null);
                    code.setImageBitmap(bitmap);
                }else {
                    if (codeResp.result.equals("99996")){
                        Utilss.Relogin(LibraryCodeActivity.this);
                    }else {
                        showToast(codeResp.msg);
                    }
                }
            }

            @Override
            public void onError(String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * Reads the flags from resp, so it relies on the button handler's check that a query has
     * succeeded. It sends the session keys and echoes back the ehc and reader flags.
     */
    private void open() {
        UserKeyBean bean = SharePerfUtils.getUserKeyBean(this);
        OpenLibraryReq req = new OpenLibraryReq();
        req.login_name = bean.login_name;
        req.ses_id = bean.ses_id;
        req.ehc_open_flag = resp.getEhc_open_flag();
        req.reader_open_flag = resp.getReader_open_flag();
        LibraryResponly.getInstance(this).postOpenLibrary(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                Gson gson = new Gson();
                BaseResp openResp = gson.fromJson(o.toString(),BaseResp.class);
                if (openResp != null && openResp.result.equals("0")) {
                    Intent intent = new Intent(LibraryCodeActivity.this,LibraryResultActivity.class);
                    // Request code 1101 is not checked on return; only the result code is.
                    startActivityForResult(intent,1101);
                } else if (openResp != null) {
                    if (openResp.result.equals("99996")){
                        Utilss.Relogin(LibraryCodeActivity.this);
                    }else {
                        showToast(openResp.msg);
                    }
                }
            }

            @Override
            public void onError(String msg) {
                showToast(msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1102 comes from the first button of LibraryResultActivity and refreshes the QR code.
        if (resultCode == 1102){
            code();
        }
    }
    /**
     * Runs on the Timer's own thread, not the UI thread, and only triggers code().
     */
    class task extends TimerTask {

        @Override
        public void run() {
            code();
        }
    }

    /**
     * True while the full name and certificate number are shown.
     */
    private boolean isShow = false;
    boolean isVerify = false;



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further timer calls. Replies already in flight are dropped by the isDestroyed()
        // check in code().
        stopClock();
    }
}
