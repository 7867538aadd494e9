/*
 * Shows the signed-in user's payment QR code and barcode with masked cardholder details, and polls
 * the server to learn whether the shown code has been used. init reads the user key, and initData
 * fetches and draws a code, then starts a Timer that calls search every 5 s. search counts its
 * polls, stops after about 20, and opens the success or payment screen depending on the reply. A
 * Handler runnable calls initData again after 60 s and then every 2 minutes. onStop cancels the
 * runnable and the timer, and onRestart schedules both again, so the order of lifecycle calls
 * decides whether polling runs.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.function.accountcharge.activity.SelectCardActivity;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.activity.CodeLandActivity;
import com.jalnono.citizencardapp.function.user.bean.PayCodeOpenBean;
import com.jalnono.citizencardapp.function.user.bean.PayCodeResultBean;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.utils.BitmapUtil;
import com.jalnono.citizencardapp.utils.CommonDialog;
import com.jalnono.citizencardapp.utils.DipUtils;
import com.jalnono.citizencardapp.utils.DisplayUtil;
import com.jalnono.citizencardapp.utils.QRcodeUtils;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.StringUtils;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.utils.log.LogUtils;
import com.jalnono.citizencardapp.utils.webview.OnlyWebview;
import com.jalnono.citizencardapp.utils.zxingcore.EncodingUtils;
import com.jalnono.citizencardapp.widght.smsdialog.SMSDiialog;
import com.jalnono.citizencardapp.widght.smsdialog.SmsInputCallback;

import java.util.Timer;
import java.util.TimerTask;

public class NewQrCodeActivity extends BaseActivity {
    /**
     * Static reference to the instance most recently created, assigned in onCreate.
     */
    public static NewQrCodeActivity newQrCodeActivity;
    @BindView(R.id.img_txmscode)
    ImageView imgTxmscode;                  //条形码
    @BindView(R.id.txt_serchnumber)
    TextView txtSerchnumber;                //532**** 查看数字
    @BindView(R.id.img_ewmscode)
    ImageView imgEwmscode;                  //二维码
    @BindView(R.id.rl_info)
    RelativeLayout rlInfo;                  //个人信息布局
    @BindView(R.id.img_head)
    ImageView imgHead;                      //头像
    @BindView(R.id.tv_cardname)
    TextView tvCardname;                    //姓名
    @BindView(R.id.tv_sub_card_no)
    TextView tvSubCardNo;                    //卡号
    @BindView(R.id.tv_certno)
    TextView tvCertno;                      //社会保障号码
    @BindView(R.id.iv_eyes)
    ImageView iveyes;                       //显示/隐藏信息开关
    private boolean isRlBol = false;
    /**
     * Polling timer for the current code. A cancelled Timer cannot be scheduled again, so initData
     * and onRestart build a new one each time.
     */
    Timer timer;
    /**
     * Code last returned by the server. The timer task reads this field on every run, and search
     * compares its argument against it to tell whether a reply is for the code still on screen.
     */
    String qr_code;
    /**
     * Number of poll requests sent for the current code. search stops the timer when a response
     * sees this at 20 or more, so the cap is about 20 polls at 5 s apart.
     */
    volatile int canSearch = 0;
    /**
     * Holds login_name and ses_id for every request. It is loaded in init before initData, which
     * reads it without a null check.
     */
    UserKeyBean userKeyBean;
    /**
     * Latest successful response; null until the first one arrives. The eye button does nothing
     * while it is null, and desent reads names and numbers from it.
     */
    PayCodeResultBean resultBean;

    private Handler handler = new Handler();

    /**
     * Each run calls initData and reposts itself 120000 ms later. init posts it first at 60000 ms,
     * so refreshes fall at 1, 3, 5 minutes and so on while the activity stays visible.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            update();
            handler.postDelayed(this, 2 * 60000);
        }

        void update() {
            initData();
        }
    };
    Bitmap bitmap;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_qr_code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Sets this window to full brightness; the attribute ranges from 0 to 1.
        params.screenBrightness = 1;
        window.setAttributes(params);
        newQrCodeActivity = this;
    }

    @Override
    protected void init() {
        setBarColor(R.color.color_008BFF);
        userKeyBean = SharePerfUtils.getUserKeyBean(this);
        initData();
        // Only schedules the first refresh; the runnable reposts itself after that.
        handler.postDelayed(runnable, 60000);
    }

    private void initData() {
        final PayCodeOpenBean openBean = new PayCodeOpenBean();
        openBean.login_name = userKeyBean.login_name;
        openBean.ses_id = userKeyBean.ses_id;
        openBean.need_photo = "0";
        UserResponsibly.getInstance(this).getShebao(openBean, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                LogUtils.e("TAG", "code--------------" + object.toString());
                resultBean = new Gson().fromJson(object.toString(), PayCodeResultBean.class);
                // Text starts masked, which matches isShow starting true, so the first eye tap
                // reveals the full values.
                tvCardname.setText("姓名：" + StringUtils.Desensit(resultBean.getName(), 3));
                tvCertno.setText("社会保障号码：" + StringUtils.Desensit(resultBean.getCert_no(), 7));
                tvSubCardNo.setText(StringUtils.Desensit(resultBean.getSub_card_no(), 8));
                if (!TextUtils.isEmpty(resultBean.getPhoto())) {
                    imgHead.setImageBitmap(BitmapUtil.ElestringtoBitmap(resultBean.getPhoto()));
                }
                // Result "0" draws the code. "999996" sends the user to log in again, and any
                // other result shows the server message with the no-physical-card text.
                if ("0".equals(resultBean.result)) {
                    String ecard_balance = resultBean.getEcard_balance();
                    qr_code = resultBean.getQrcode();
                    // Needs qr_code to hold at least four characters; a null or shorter code
                    // throws here, before the empty check further down.
                    String substring = qr_code.substring(0, 4);
                    String color_code = resultBean.getColor_code();
                    txtSerchnumber.setText(substring + " ****** " + "查看数字");
                    bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
                    // The QR bitmap is 300 dp square, converted to pixels, and gets the server's
                    // color_code with a null logo argument.
                    Bitmap erCodeBitmap = EncodingUtils.createQRCode(qr_code,
                            DipUtils.dip2px(NewQrCodeActivity.this, 300), DipUtils.dip2px(NewQrCodeActivity.this, 300), null, color_code);
                    imgEwmscode.setImageBitmap(erCodeBitmap);
                    // The barcode spans the full screen width and is given 200 as its height.
                    Bitmap codeBitmap = QRcodeUtils.createBarcode(qr_code, DisplayUtil.getScreenWidth(NewQrCodeActivity.this), 200, false);
                    imgTxmscode.setImageBitmap(codeBitmap);
                    // Resets the counter so each new code gets a fresh budget of about 20 polls.
                    canSearch = 0;
                    if (!TextUtils.isEmpty(qr_code)) {
                        // stop the previous polling before starting a new one
                        if (timer != null) {
                            timer.cancel();
                        }
                        timer = new Timer();
                        // The first run happens at once (delay 0) and then every 5000 ms, on the
                        // Timer's own background thread rather than the UI thread.
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                search(qr_code);
                            }
                        }, 0, 5000);
                    }
                } else {
                    if (resultBean.result.equals("999996")) {
                        Utilss.Relogin(NewQrCodeActivity.this);
                    } else {
                        tvSubCardNo.setText("无实体卡");
                        showToast(resultBean.msg);
                    }
                }

            }

            @Override
            public void onError(String exception) {

            }
        });
    }


    /**
     * Counts one poll, then asks the server about codeString on behalf of login_name. The reply
     * decides whether polling continues, a result screen opens, or the user must log in again.
     */
    private void search(final String codeString) {
        canSearch++;
        PayCodeOpenBean openBean = new PayCodeOpenBean();
        openBean.login_name = userKeyBean.login_name;
        openBean.qr_code = codeString;
        UserResponsibly.getInstance(this).searchPayCode(openBean, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                LogUtils.e("TAG", "canSearch:" + canSearch);
                // The counter is read when a reply arrives. With polls at 0 s, 5 s and so on, the
                // 20th is sent at 95 s, and its reply, or a later one, cancels the timer.
                if (canSearch >= 20) {
                    timer.cancel();
                }
                PayCodeResultBean result = new Gson().fromJson(object.toString(), PayCodeResultBean.class);
                if ("0".equals(result.result)) {
                    // is_exists "0" opens the success screen with the amount, stops polling and
                    // closes this screen. This check and the is_pay check are separate ifs, so one
                    // reply can satisfy both.
                    if ("0".equals(result.is_exists)) {
                        Intent intent_s = new Intent(NewQrCodeActivity.this, CodeSuccessActivity.class);
                        intent_s.putExtra("money", result.tr_amt);
                        startActivity(intent_s);
                        timer.cancel();
                        finish();
                    }
                    // is_pay "1" passes the order details to the payment screen and stops polling,
                    // but this activity stays open.
                    if ("1".equals(result.is_pay)) {
                        Intent intent_p = new Intent(NewQrCodeActivity.this, CodePaymentActivity.class);
                        intent_p.putExtra("tr_amt", result.tr_amt);
                        intent_p.putExtra("card_no", result.card_no);
                        intent_p.putExtra("med_amt", result.med_amt);
                        intent_p.putExtra("hospital_name", result.hospital_name);
                        intent_p.putExtra("total_amt", result.total_amt);
                        intent_p.putExtra("tr_serv_no", result.tr_serv_no);
                        intent_p.putExtra("create_time", result.create_time);
                        intent_p.putExtra("order_name", result.order_name);
                        startActivity(intent_p);
                        timer.cancel();
                    }

                } else {
                    // "999992" and any unlisted error stop polling for the current code. "999996"
                    // asks for a new login and leaves the timer running.
                    if (result.result.equals("999992")) {
                        // Cancels only when the reply is for the code still shown. A late reply
                        // for a replaced code leaves the new code's timer running.
                        if (timer != null && codeString.equals(qr_code)) {
                            timer.cancel();
                        }
                    } else {
                        if (result.result.equals("999996")) {
                            Utilss.Relogin(NewQrCodeActivity.this);
                        } else {
                            if (timer != null && codeString.equals(qr_code)) {
                                timer.cancel();
                            }
                        }
                    }
                }


            }

            @Override
            public void onError(String exception) {

            }

        });

    }

    @OnClick({R.id.img_ewmscode, R.id.img_txmscode, R.id.txt_serchnumber, R.id.tool_bar_left_img,
            R.id.iv_eyes, R.id.tv_query, R.id.tv_refresh, R.id.tv_scan, R.id.tv_bus_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the QR image, like the refresh text, fetches a new code, and initData
            // replaces the running timer.
            case R.id.img_ewmscode:
                initData();
                break;
            case R.id.tv_bus_code:
                //跳转公交码
                OnlyWebview.initBus(this, "bus_qrcode", "10101");
                break;
            case R.id.tv_scan:
                //跳转扫一扫
                OnlyWebview.toWebfunc(this, "sweep_sweep", null);
                break;
            // This case and the barcode case open the same landscape screen with the current code.
            case R.id.txt_serchnumber: {
                //跳转查看数字
                Intent intent = new Intent(NewQrCodeActivity.this, CodeLandActivity.class);
                intent.putExtra("content", qr_code);
                startActivity(intent);
                break;
            }
            case R.id.img_txmscode: {
                //跳转横屏查看
                Intent intent = new Intent(NewQrCodeActivity.this, CodeLandActivity.class);
                intent.putExtra("content", qr_code);
                startActivity(intent);
                break;
            }
            case R.id.tool_bar_left_img:
                finish();
                break;
            // While isShow is true the next tap reveals the details. The first reveal asks for
            // confirmation and then an SMS check, and later reveals skip both because isVerify
            // stays set for this instance. Hiding never asks for verification.
            case R.id.iv_eyes:
                if (resultBean == null) {
                    break;
                }
                if (isShow) {
                    //需要验证，弹窗处理
                    if (isVerify) {
                        desent();
                        iveyes.setBackgroundResource(R.mipmap.icon_zy);
                    } else {
                        CommonDialog commdlg = new CommonDialog(this, "温馨提示", "是否查看隐藏信息");
                        commdlg.setSumbitClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                final SMSDiialog smsDiialog = new SMSDiialog(NewQrCodeActivity.this, new SmsInputCallback() {
                                    @Override
                                    public void VerifyResult(Boolean verify) {
                                        if (verify) {
                                            //验证成功后不再需要验证，显示信息
                                            isVerify = true;
                                            desent();
                                            iveyes.setBackgroundResource(R.mipmap.icon_zy);
                                        }
                                    }
                                });
                                smsDiialog.show();
                                // The confirm dialog closes only after the SMS dialog has been
                                // shown.
                                commdlg.dismiss();
                            }
                        });
                        commdlg.show();
                    }
                } else {
                    desent();
                    iveyes.setBackgroundResource(R.mipmap.icon_by);
                }
                break;
            case R.id.tv_refresh:
                initData();
                break;
            case R.id.tv_query:
                startActivity(new Intent(this, SelectCardActivity.class));
                break;
        }
    }

    /**
     * Set only by a successful SMS check and never cleared, so verification is asked once per
     * activity instance.
     */
    boolean isVerify = false;

    /**
     * Writes full or masked text depending on isShow, then flips it. Callers pick the eye icon
     * after the call, so icon_zy goes with revealed text and icon_by with masked text.
     */
    private void desent() {
        if (isShow) {
            tvCardname.setText("姓名：" + resultBean.getName());
            tvCertno.setText("社会保障号码：" + resultBean.getCert_no());
            tvSubCardNo.setText(resultBean.getSub_card_no());
        } else {
            tvCardname.setText("姓名：" + StringUtils.Desensit(resultBean.getName(), 3));
            tvCertno.setText("社会保障号码：" + StringUtils.Desensit(resultBean.getCert_no(), 7));
            tvSubCardNo.setText(StringUtils.Desensit(resultBean.getSub_card_no(), 8));
        }
        isShow = !isShow;
    }

    /**
     * True while the masked text is on screen, meaning the next eye tap reveals.
     */
    private boolean isShow = true;

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.e("TAG", "onResume");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.e("TAG", "onStop");
        // Polling and the refresh runnable stop here; onRestart schedules the refresh again.
        handler.removeCallbacks(runnable);
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtils.e("TAG", "onRestart");
        // Starts refreshing again at 60 s. Polling restarts only if a timer existed before and a
        // code is loaded, with the counter reset to 0.
        handler.postDelayed(runnable, 60000);
        if (timer != null) {
            if (!TextUtils.isEmpty(qr_code)) {
                canSearch = 0;
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        search(qr_code);
                    }
                }, 0, 5000);

            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending refresh so it cannot run initData after the activity is gone.
        handler.removeCallbacks(runnable);
        bitmap = null;
        if (timer != null) {
            timer.cancel();
        }
    }


}
