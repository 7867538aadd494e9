/*
 * Shows the logged-in user's own work card. The card is requested with the stored login name and
 * session id, and the JSON reply fills the name, identity number, employer, area, QR image and
 * photo. The request runs in init, again on each timer tick and whenever the QR image is tapped,
 * and the timer is cancelled in onDestroy. Name and identity number pass through
 * StringUtils.Desensit, and the eye button swaps them for the stored user detail values after a
 * confirm dialog and a passing SMS check. IS_EYE and isVerify carry that toggle state from one
 * click to the next.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.entity.resp.UserDetailMessageResp;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.main_function.main_bean.U060Resp;
import com.jalnono.citizencardapp.main_function.main_model.SerchCountReq;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.utils.BitmapUtil;
import com.jalnono.citizencardapp.utils.CommonDialog;
import com.jalnono.citizencardapp.utils.DipUtils;
import com.jalnono.citizencardapp.utils.RxTimerUtil;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.StringUtils;
import com.jalnono.citizencardapp.utils.zxingcore.EncodingUtils;
import com.jalnono.citizencardapp.widght.ToolBar;
import com.jalnono.citizencardapp.widght.smsdialog.SMSDiialog;
import com.jalnono.citizencardapp.widght.smsdialog.SmsInputCallback;

public class WorkProveActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_no)
    TextView tvNo;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(R.id.img_code)
    ImageView imgCode;
    @BindView(R.id.eye)
    ImageView eye;
    @BindView(R.id.tv_xq)
    TextView tv_xq;

    /**
     * Holds the cert number from the latest reply. It is replaced on every fetch, whichever branch
     * runs, and may be null or empty.
     */
    private String idcard;
    private boolean isLook = false;
    /**
     * True while the Desensit values are shown, so the next eye tap reveals; false while the plain
     * values are shown, so the next tap masks again.
     */
    boolean IS_EYE = true;
    /**
     * Set only by a passing SMS check and never reset, so after the first success later reveals in
     * this activity skip both dialogs.
     */
    boolean isVerify = false;

    @Override
    protected void init() {

        mToolBar.setTitle("工作证");
        mToolBar.setBackImage();
        mToolBar.hideFgx();
        mToolBar.setBackgroudColor(getResources().getColor(R.color.color_F5F6FA));
        mToolBar.back(this);

        // Loads the card at once; the timer then repeats the same request, and each call opens its
        // own progress dialog.
        getWorkCard();
        // The period is 5 * 60 * 1000 = 300 000, which is five minutes if counted in milliseconds;
        // each tick calls getWorkCard again.
        RxTimerUtil.interval(5 * 60 * 1000, new RxTimerUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                getWorkCard();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_work_prove;
    }

    @Override
    protected void onResume() {
        super.onResume();
        setBarColor(R.color.color_F5F6FA);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the repeating refresh started in init, so later ticks don't call getWorkCard
        // after the activity is destroyed.
        RxTimerUtil.cancel();
    }

    /**
     * 获取工作证
     */
    private void getWorkCard() {
        // The progress dialog opened here is closed in both onSuccess and onError, so every
        // finished request clears it.
        showProgressDialog();
        SerchCountReq serchCountReq = new SerchCountReq();
        // Credentials are read from SharePerfUtils on every call, so each refresh uses whatever
        // login is stored at that moment.
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(this);
        serchCountReq.login_name = userKeyBean.login_name;
        serchCountReq.ses_id = userKeyBean.ses_id;
        UserResponsibly.getInstance(this).getWorkCard(serchCountReq, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                hideProgressDialog();
                // The reply is parsed from its toString form. Result "0" is taken as success; any
                // other value toasts msg and still fills the fields.
                U060Resp resp = new Gson().fromJson(response.toString(), U060Resp.class);
                if (resp.result.equals("0")) {
                    // Only the success branch writes the area line; on failure tv_xq keeps
                    // whatever an earlier fetch put there.
                    tv_xq.setText("辖区："+resp.getEmp_eara());
                    if (TextUtils.isEmpty(resp.getName())) {
                        tvName.setText("暂无");
                    } else {
                        //姓名脱敏
                        tvName.setText(StringUtils.Desensit(resp.getName(), 3));
                    }
                    //身份证号脱敏
                    if (TextUtils.isEmpty(resp.getCert_no())) {
                        tvNo.setText("暂无");
                    } else {
                        // The identity number uses Desensit argument 1 and the name uses 3. The
                        // eye handler re-masks with the same pairs, so the text matches what a
                        // fetch shows.
                        tvNo.setText(StringUtils.Desensit(resp.getCert_no(), 1));
                    }
                    idcard = resp.getCert_no();
                    if (TextUtils.isEmpty(resp.getEmp_name())) {
                        tvAddress.setText("暂无");
                    } else {
                        tvAddress.setText(resp.getEmp_name());
                    }
                    // With no qrcode string, a bundled image is shown. Otherwise the string is
                    // encoded into a 300dp by 300dp bitmap, converted to pixels for this screen's
                    // density.
                    if (TextUtils.isEmpty(resp.getQrcode())) {
                        Glide.with(WorkProveActivity.this).load(R.mipmap.bus_ewm).into(imgCode);
                    } else {
                        Bitmap qrCodeBitmap = EncodingUtils.createQRCode(resp.getQrcode(), DipUtils.dip2px(WorkProveActivity.this, 300),
                                DipUtils.dip2px(WorkProveActivity.this, 300), null, "00");
                        imgCode.setImageBitmap(qrCodeBitmap);
                    }
                    // The photo arrives as a string and BitmapUtil turns it into a bitmap; when it
                    // is missing, a bundled placeholder is loaded through Glide.
                    if (!TextUtils.isEmpty(resp.getPhoto())) {
                        img_head.setImageBitmap(BitmapUtil.ElestringtoBitmap(resp.getPhoto()));
                    } else {
                        Glide.with(WorkProveActivity.this).load(R.mipmap.guanyw_w_2x).into(img_head);
                    }
                } else {
                    // After the toast, a failed result still fills the same fields from whatever
                    // the reply carries, with "暂无" for empty values.
                    showToast(resp.msg);
                    if (TextUtils.isEmpty(resp.getName())) {
                        tvName.setText("暂无");
                    } else {
                        //姓名脱敏
                        tvName.setText(StringUtils.Desensit(resp.getName(),3));
                    }
                    //身份证号脱敏
                    if (TextUtils.isEmpty(resp.getCert_no())) {
                        tvNo.setText("暂无");
                    } else {
                        tvNo.setText(StringUtils.Desensit(resp.getCert_no(), 1));
                    }
                    idcard = resp.getCert_no();
                    if (TextUtils.isEmpty(resp.getEmp_name())) {
                        tvAddress.setText("暂无");
                    } else {
                        tvAddress.setText(resp.getEmp_name());
                    }
                    if (TextUtils.isEmpty(resp.getQrcode())) {
                        Glide.with(WorkProveActivity.this).load(R.mipmap.bus_ewm).into(imgCode);
                    } else {
                        Bitmap qrCodeBitmap = EncodingUtils.createQRCode(resp.getQrcode(), DipUtils.dip2px(WorkProveActivity.this, 300),
                                DipUtils.dip2px(WorkProveActivity.this, 300), null, "00");
                        imgCode.setImageBitmap(qrCodeBitmap);
                    }
                    if (!TextUtils.isEmpty(resp.getPhoto())) {
                        img_head.setImageBitmap(BitmapUtil.ElestringtoBitmap(resp.getPhoto()));
                    } else {
                        Glide.with(WorkProveActivity.this).load(R.mipmap.guanyw_w_2x).into(img_head);
                    }
                }
            }

            @Override
            public void onError(String errormsg) {
                // On error the views keep their previous content; only the dialog closes and the
                // message is toasted.
                hideProgressDialog();
                showToast(errormsg);
            }
        });
    }

    @OnClick({R.id.tv_no, R.id.img_code, R.id.eye})
    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.eye:
                // The plain values come from the stored user detail, not from the last work-card
                // reply, so they can differ from what a fetch displayed.
                final UserDetailMessageResp userDetailBean = SharePerfUtils.getUserDetailBean(this);
                // Starting with IS_EYE true, a verified tap reveals, sets IS_EYE false and breaks.
                // An unverified tap only opens dialogs and breaks, so IS_EYE stays true until the
                // SMS callback sets it false. With IS_EYE false, the else branch re-masks and
                // falls through to the shared toggle, which makes it true again.
                if (IS_EYE) {
                    if (isVerify) {
                        tvNo.setText(userDetailBean.getCert_no());
                        tvName.setText(userDetailBean.getName());
                        eye.setBackgroundResource(R.mipmap.eye_open);
                        IS_EYE = !IS_EYE;
                        // This break skips the toggle at the end of the case; without it IS_EYE
                        // would flip twice and stay true.
                        break;
                    } else {
                        // 显示对话框
                        final CommonDialog commdlg = new CommonDialog(WorkProveActivity.this, "温馨提示", "是否查看隐藏信息");
                        commdlg.setSumbitClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                //弹出短信验证对话框
                                new SMSDiialog(WorkProveActivity.this, new SmsInputCallback() {
                                    @Override
                                    public void VerifyResult(Boolean result) {
                                        // A failed check changes nothing, so the next eye tap asks
                                        // again.
                                        if (result) {
                                            //短信校验成功
                                            isVerify = true;
                                            tvNo.setText(userDetailBean.getCert_no());
                                            tvName.setText(userDetailBean.getName());
                                            eye.setBackgroundResource(R.mipmap.eye_open);
                                            // Assigned directly rather than toggled, because the
                                            // outer break already skipped the shared toggle for
                                            // this tap.
                                            IS_EYE = false;
                                        }
                                    }
                                }).show();
                                commdlg.dismiss();
                            }
                        });
                        commdlg.show();
                        // Breaks before the shared toggle, because the reveal only happens later
                        // in the SMS callback, if at all.
                        break;
                    }
                } else {
                    //身份证号脱敏
                    tvNo.setText(StringUtils.Desensit(userDetailBean.getCert_no(), 1));
                    //姓名脱敏
                    tvName.setText(StringUtils.Desensit(userDetailBean.getName(),3));
                    eye.setBackgroundResource(R.mipmap.eye_close);
                }
                IS_EYE = !IS_EYE;
                break;
            case R.id.img_code:
                // Tapping the QR image requests a fresh card at once, outside the timer schedule.
                getWorkCard();
                break;
        }
    }
}
