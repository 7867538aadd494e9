/*
 * Runs the fitness discount screen, which shows the allowed and used amounts and whether
 * password-free payment is on, and walks the user through signing the electronic social security
 * card. Each onResume reloads the amounts with searchSport and then the payment state with
 * searchSportCode, whose outcome sets isOpenPay and so decides whether the pay row may be used. A
 * tap on the pay row, or confirming the first-visit prompt from init, checks for an existing card
 * with haveSheBao, which leads to getSign, then startEsscSdk, then getSignData. The steps must run
 * in that order, because getSign stores the sign text that startEsscSdk appends to the SDK URL.
 * getSignData then either unbinds on the server or saves the returned sign number, level and area.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.base.BaseConst;
import com.jalnono.citizencardapp.encodeutils.PswUntils;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.bean.SearchSportBean;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.main_function.main_activity.MainWebActivity;
import com.jalnono.citizencardapp.main_function.main_activity.NosecretPayActivity;
import com.jalnono.citizencardapp.main_function.main_activity.OyCodeActivity;
import com.jalnono.citizencardapp.main_function.main_bean.AC27ResultBean;
import com.jalnono.citizencardapp.main_function.main_bean.AlipayBean;
import com.jalnono.citizencardapp.main_function.main_bean.SignBean;
import com.jalnono.citizencardapp.main_function.main_model.SerchCountReq;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.SpringText;
import com.jalnono.citizencardapp.utils.StringUtils;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.utils.log.LogUtils;
import com.jalnono.citizencardapp.widght.CommonDialog;
import com.jalnono.citizencardapp.widght.ToolBar;

import essclib.pingan.ai.request.biap.Biap;

import hc.mhis.paic.com.essclibrary.EsscSDK;
import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack;

/**
 * 健身优惠
 */
public class PeCouponActivity extends BaseActivity {
    /**
     * PeCouponActivity_ViewBinding fills these views and sets them back to null in its unbind. It
     * sends clicks on rlScanPay to onClicks.
     */
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.tv_limit)
    TextView limitTv;
    @BindView(R.id.tv_use_limit)
    TextView useLimitTv;
    @BindView(R.id.txt_zfopenxy)
    TextView txt_zfopenxy;
    @BindView(R.id.rl_scan_pay)
    RelativeLayout rlScanPay;
    @BindView(R.id.tv_scan_pay)
    TextView tvScanPay;

    /**
     * Holds the sign text from querySheBaoSign, which startEsscSdk appends to the SDK URL after
     * "?". It is null until getSign gets a "0" result.
     */
    private String sign;
    /**
     * Both are read from the SDK result in getSignData, and saveSign runs only when both are
     * non-empty.
     */
    private String signNo, signLevel;
    /**
     * Holds "88" after a network failure in initData, which makes onClicks refuse the pay row. A
     * later status reply with any result code sets it back to "0".
     */
    private String isOpenPay = "0";//是否可以开启成功

    /**
     * Taken from the SDK result through getAab301 and sent unchanged as es_area_code by saveSign.
     */
    private String es_area_code;//参保所在地

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pe_coupon;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void init() {
        mToolBar.setTitle("健身优惠");
        mToolBar.setBackImage();
        mToolBar.back(this);
        // The query runs unless the stored flag is exactly "0". On a first visit the flag is null,
        // so the query runs; if open_state is "1", the flag becomes "0" and later visits skip the
        // query.
        String promptFlag = SharePerfUtils.getString(this, "parvite_pecoupon");
        if (promptFlag == null || !promptFlag.equals("0")) {//说明是第一次进来,查询一下有没有开启过
            SerchCountReq req = new SerchCountReq();
            UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(this);
            req.login_name = userKeyBean.login_name;
            req.ses_id = userKeyBean.ses_id;
            UserResponsibly.getInstance(this).searchSportCode(req, new BaseResponsably.ResultCallback() {
                @Override
                public void onSuccess(Object response) {
                    AC27ResultBean bean = new Gson().fromJson(response.toString(), AC27ResultBean.class);
                    if ("0".equals(bean.result)) {
                        // Here "1" means not enabled, which is the opposite of initData, where
                        // only "0" labels the row as enabled.
                        if (bean.getOpen_state().equals("1")) {
                            //没有开启,那么就显示开启弹框
                            CommonDialog commonDialog = new CommonDialog(PeCouponActivity.this, "是否开启免密支付", "开启后，您通过电子社保卡码、瓯越码进行体育健身消费时,无需输入交易密码，实现快速完成账户或资金操作。");
                            commonDialog.setPositiveText("去启用");
                            commonDialog.setSumbitClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    commonDialog.dismiss();
                                    // The stored key is read again when the button is clicked, so
                                    // any session stored since the first request is used.
                                    UserKeyBean userKeyBean = new UserKeyBean();
                                    UserKeyBean user = SharePerfUtils.getUserKeyBean(PeCouponActivity.this);
                                    userKeyBean.login_name = user.login_name;
                                    userKeyBean.ses_id = user.ses_id;
                                    UserResponsibly.getInstance(PeCouponActivity.this).haveSheBao(userKeyBean, new BaseResponsably.ResultCallback() {
                                        @Override
                                        public void onSuccess(Object response) {
                                            LogUtils.e("TAG", response.toString());
                                            AlipayBean sheBaoBean = new Gson().fromJson(response.toString(), AlipayBean.class);
                                            // When is_exists is "1", it goes straight to getSign.
                                            // When it is "0", change_flag chooses the next step.
                                            // Any other value of is_exists, or a change_flag other
                                            // than "0" or "1", does nothing.
                                            if ("1".equals(sheBaoBean.getIs_exists())) {//1=存在
                                                //直接获取签约信息
                                                getSign();
                                            } else if ("0".equals(sheBaoBean.getIs_exists())) {//0=不存在
                                                String change_flag = sheBaoBean.getChange_flag();
                                                if ("0".equals(change_flag)) {
                                                    showPop();
                                                } else if ("1".equals(change_flag)) {
                                                    // Passes open_state and pwd_state from the outer
                                                    // reply as the extras isOpen and pwdOpen. In this
                                                    // branch isOpen is always "1", because the branch
                                                    // runs only after that check.
                                                    startActivity(new Intent(PeCouponActivity.this, NosecretPayActivity.class).putExtra("isOpen", bean.getOpen_state()).putExtra("pwdOpen", bean.getPwd_state()));
                                                }
                                            }
                                        }

                                        @Override
                                        public void onError(String response) {
                                            showToast(response);
                                        }
                                    });
                                }
                            });
                            //将是否榜单该页面进行缓存,以便下次进入不进行弹框
                            SharePerfUtils.putString(PeCouponActivity.this, "parvite_pecoupon", "0");
                            commonDialog.show();
                        }

                    } else {
                        showToast(bean.msg);
                    }


                }

                @Override
                public void onError(String response) {
                    showToast(response);

                }
            });

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
        initView();
    }

    private void initData() {
        SerchCountReq req = new SerchCountReq();
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(this);
        req.login_name = userKeyBean.login_name;
        req.ses_id = userKeyBean.ses_id;
        // The status request below is started only from this request's onSuccess, whatever result
        // code comes back. If this request fails at the network level, the error is shown and
        // isOpenPay is set to "88".
        UserResponsibly.getInstance(this).searchSport(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                LogUtils.e("TAG", response.toString());
                SearchSportBean bean = new Gson().fromJson(response.toString(), SearchSportBean.class);
                if ("0".equals(bean.result)) {
                    limitTv.setText(StringUtils.changeToMoney(bean.allow_amt, 2));
                    useLimitTv.setText(StringUtils.changeToMoney(bean.used_amt, 2));
                } else if (bean.result.equals("999996")) {//重新登录
                    Utilss.Relogin(PeCouponActivity.this);
                } else {
                    showToast(bean.msg);

                }
                SerchCountReq req = new SerchCountReq();
                UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(PeCouponActivity.this);
                req.login_name = userKeyBean.login_name;
                req.ses_id = userKeyBean.ses_id;
                UserResponsibly.getInstance(PeCouponActivity.this).searchSportCode(req, new BaseResponsably.ResultCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        AC27ResultBean bean = new Gson().fromJson(response.toString(), AC27ResultBean.class);
                        if ("0".equals(bean.result)) {
                            //是否开启免密支付
                            if ("0".equals(bean.getOpen_state())) {
                                tvScanPay.setText("免密支付已开启");
                            } else {
                                tvScanPay.setText("免密支付未开启");
                            }
                            // Both branches set "0". So any reply, even one with an error result,
                            // unblocks the pay row after an earlier network failure.
                            isOpenPay = "0";
                        } else {
                            isOpenPay = "0";
                        }

                    }

                    @Override
                    public void onError(String response) {
                        showToast(response);
                        isOpenPay = "88";
                    }
                });
            }

            @Override
            public void onError(String response) {
                showToast(response);
                isOpenPay = "88";
            }
        });

    }

    private void initView() {

        // Colors and makes clickable characters 0 to 8 of the explanation text, which is the full
        // length of the 8-character string passed in. A click opens MainWebActivity at
        // BaseConst.JSYH with that same title.
        SpringText.ForegroundColorSpanClick(txt_zfopenxy, "体育健身优惠说明", getResources().getColor(R.color.all_back), 0, 8, new SpringText.Setlisener() {
            @Override
            public void click() {
                Intent intent = new Intent(PeCouponActivity.this, MainWebActivity.class);
                intent.putExtra("title", "体育健身优惠说明");
                intent.putExtra("url", BaseConst.JSYH);
                startActivity(intent);
            }
        });
    }

    /**
     * This is started from the pay row. It branches like the prompt in init, except that
     * change_flag "1" opens OyCodeActivity.
     */
    private void checkShebao() {
        //请求一下社保
        UserKeyBean userKeyBean = new UserKeyBean();
        UserKeyBean user = SharePerfUtils.getUserKeyBean(PeCouponActivity.this);
        userKeyBean.login_name = user.login_name;
        userKeyBean.ses_id = user.ses_id;
        UserResponsibly.getInstance(this).haveSheBao(userKeyBean, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                LogUtils.e("TAG", response.toString());
                AlipayBean sheBaoBean = new Gson().fromJson(response.toString(), AlipayBean.class);
                if ("1".equals(sheBaoBean.getIs_exists())) {//1=存在
                    //直接获取签约信息
                    getSign();
                } else if ("0".equals(sheBaoBean.getIs_exists())) {//0=不存在
                    String change_flag = sheBaoBean.getChange_flag();
                    if ("0".equals(change_flag)) {
                        showPop();
                    } else if ("1".equals(change_flag)) {
                        startActivity(new Intent(PeCouponActivity.this, OyCodeActivity.class));
                    }
                }
            }

            @Override
            public void onError(String response) {
                showToast(response);
            }
        });
    }

    private void showPop() {
        // Shown when no card exists and change_flag is "0". Confirming dismisses the dialog and
        // calls getSign, the same step taken when the card already exists.
        CommonDialog commonDialog = new CommonDialog(this, "", "您有补换卡记录，请前往省平台重新申领电子社保卡，确定则跳转省社保平台，否则返回父级页面");
        commonDialog.setSumbitClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
                hideProgressDialog();

                getSign();
            }
        });
        commonDialog.show();

    }

    private void getSign() {
        UserKeyBean bean = new UserKeyBean();
        UserKeyBean user = SharePerfUtils.getUserKeyBean(PeCouponActivity.this);
        bean.login_name = user.login_name;
        bean.ses_id = user.ses_id;
        // This is the only request in the screen that sets access_key as well as login_name and
        // ses_id.
        bean.access_key = "YOUR_ACCESS_KEY";
        UserResponsibly.getInstance(this).querySheBaoSign(bean, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                LogUtils.e("TAG", response.toString());
                SignBean bean = new Gson().fromJson(response.toString(), SignBean.class);
                // A "0" result stores sign_text and only then starts the SDK, so sign is set
                // before startEsscSdk builds its URL.
                if ("0".equals(bean.result)) {
                    sign = bean.getSign_text();
                    startEsscSdk();
                } else if (bean.result.equals("999996")) {//重新登录
                    Utilss.Relogin(PeCouponActivity.this);
                } else {
                    showToast(bean.msg);
                }
            }

            @Override
            public void onError(String response) {
                showToast(response);
            }
        });
    }

    private void startEsscSdk() {
        // The URL is the Biap main URL with the whole sign text as its query, in the form
        // mainUrl?sign_text. The SDK reports back through onESSCResult.
        EsscSDK.getInstance().startSdk(this, Biap.getInstance().getMainUrl() + "?" + sign, new ESSCCallBack() {
            @Override
            public void onESSCResult(String s) {
                //解析签约结果
                if (TextUtils.isEmpty(s)) {
                    // A null or empty result only shows a failure toast. Otherwise the string is
                    // parsed as SignBean JSON in getSignData.
                    Toast.makeText(PeCouponActivity.this, "失败", Toast.LENGTH_LONG).show();
                } else {
                    getSignData(s);
                }
            }
        });
    }

    private void getSignData(String data) {
        SignBean bean = new Gson().fromJson(data, SignBean.class);
        signNo = bean.getSignNo();
        signLevel = bean.getSignLevel();
        es_area_code = bean.getAab301();
        // An action type of "003" logs the card out on the server. The save check below still runs
        // afterwards, so a result that has both that action and sign data both unbinds and saves.
        if ("003".equals(bean.getActionType())) {//003解绑
            unBind();
        }
        // Saving needs non-empty signNo and signLevel. The area code is passed on as it is, even
        // when it is null or empty.
        if (!TextUtils.isEmpty(signNo) && !TextUtils.isEmpty(signLevel)) {
            saveSign(signNo, signLevel, es_area_code);
        }
    }

    private void unBind() {
        UserKeyBean bean = new UserKeyBean();
        UserKeyBean user = SharePerfUtils.getUserKeyBean(PeCouponActivity.this);
        bean.login_name = user.login_name;
        // Only login_name is sent, without the session id. A success is only logged; a failure is
        // shown as a toast.
        UserResponsibly.getInstance(this).shebaoLogout(bean, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                LogUtils.e("TAG", response.toString());
            }

            @Override
            public void onError(String response) {
                showToast(response);
            }
        });
    }

    private void saveSign(String signNo, String signLevel, String es_area_code) {
        UserKeyBean bean = new UserKeyBean();
        UserKeyBean user = SharePerfUtils.getUserKeyBean(PeCouponActivity.this);
        bean.login_name = user.login_name;
        bean.ses_id = user.ses_id;
        // Only the sign number goes through PswUntils.en3des. The level and area code are sent
        // unchanged.
        bean.issue_no = PswUntils.en3des(signNo);
        bean.issue_grade = signLevel;
        bean.es_area_code = es_area_code;
        // A success is only logged; a failure is shown as a toast.
        UserResponsibly.getInstance(this).saveSheBaoSign(bean, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                LogUtils.e("TAG", response.toString());
            }

            @Override
            public void onError(String response) {
                showToast(response);
            }
        });
    }

    @OnClick({R.id.rl_scan_pay})
    public void onClicks(View view) {
        int id = view.getId();
        if (id == R.id.rl_scan_pay) {
            // Handles only the pay row. After a network failure ("88") the tap shows a retry toast
            // instead of starting the card check. After success or before any reply, it starts
            // checkShebao.
            if (!"88".equals(isOpenPay)) {
                checkShebao();
            } else {
                showToast("网络请求错误，请稍后重试");
            }
        }
    }

}
