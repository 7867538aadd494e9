package com.jalnono.citizencardapp.main_function.main_activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.base.BaseConst;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.activity.CityCardOpenActivity;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.main_function.main_bean.AC27ResultBean;
import com.jalnono.citizencardapp.main_function.main_bean.OyCodeResultBean;
import com.jalnono.citizencardapp.main_function.main_bean.TokenUrlResp;
import com.jalnono.citizencardapp.main_function.main_model.SerchCountReq;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.utils.BitmapUtil;
import com.jalnono.citizencardapp.utils.DipUtils;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.StringUtils;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.utils.zxingcore.EncodingUtils;
import com.jalnono.citizencardapp.widght.CommonDialog;
import com.jalnono.citizencardapp.widght.ToolBar;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class OyCodeActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.img_code)
    ImageView imgCode;
    @BindView(R.id.tv_card_no)
    TextView tvCardNo;
    @BindView(R.id.tv_open_state)
    TextView tvOpenState;
    @BindView(R.id.tv_sub_card_no)
    TextView tvSubCardNo;
    @BindView(R.id.tv_card_state)
    TextView tvCardState;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.rl_nosecretpay)
    RelativeLayout rlNosecretpay;
    @BindView(R.id.rl_boolean)
    RelativeLayout rl_boolean;
    @BindView(R.id.rl_info)
    RelativeLayout rl_info;
    @BindView(R.id.tv_zaroom)
    TextView tvZaroom;
    @BindView(R.id.tv_book)
    TextView tvBook;

    @BindView(R.id.img_none)
    ImageView imgNone;
    /**
     * Holds the server's open_state after a successful query. "88" marks the status as unknown and
     * blocks opening the password-free screen.
     */
    private String isOpen = "0";//"0"=已开启，"88"=状态未知
    private String pwdOpen = "88";

    /**
     * True while rl_info is hidden; each rl_boolean tap flips it.
     */
    private boolean isRlBol = false;

    @Override
    protected int getLayoutId() {
        return R.layout.act_oy_code;
    }

    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            update();
            // Reposts itself after each run. With the 60000 ms first delay from init, refreshes
            // happen at about 60 s, 180 s, 300 s and so on.
            handler.postDelayed(this, 120000);
        }

        void update() {
            searchType();
        }
    };

    @Override
    protected void init() {
        setWindowBrightness(1);
        mToolBar.setTitle("瓯越码");
        mToolBar.setBackImage();
        mToolBar.back(this);
        handler.postDelayed(runnable, 60000);
    }

    @Override
    protected void onResume() {
        super.onResume();

        searchType();
    }

    public void searchType() {
        final SerchCountReq req = new SerchCountReq();
        UserKeyBean bean = SharePerfUtils.getUserKeyBean(this);
        req.login_name = bean.login_name;
        req.ses_id = bean.ses_id;
        UserResponsibly.getInstance(this).searchSportCode(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                AC27ResultBean result = new Gson().fromJson(o.toString(), AC27ResultBean.class);
                if ("0".equals(result.result)) {
                    if ("0".equals(result.getOpen_state())) {
                        tvOpenState.setText("已开启");
                    } else {
                        tvOpenState.setText("未开启");
                    }
                    // Stored only on result "0"; the relogin branch leaves the previous values
                    // unchanged.
                    isOpen = result.getOpen_state();
                    pwdOpen = result.getPwd_state();
                } else if ("999996".equals(result.result)) {
                    Utilss.Relogin(OyCodeActivity.this);
                } else {
                    isOpen = "88";
                    // Clears the pending refresh and so ends the timed loop. onResume and code
                    // taps still query.
                    handler.removeCallbacksAndMessages(null);
                }
                // Issued inside the first callback, so it runs only after searchSportCode succeeds
                // at transport level, whatever its result code. It reuses the same req.
                UserResponsibly.getInstance(OyCodeActivity.this).SearchOyCode(req, new BaseResponsably.ResultCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        OyCodeResultBean resultBean = new Gson().fromJson(o.toString(), OyCodeResultBean.class);
                        if ("0".equals(resultBean.result)) {
                            tvSubCardNo.setText(resultBean.getSub_card_no());
                        } else {
                            tvSubCardNo.setText("无实体卡");
                        }
                        // Runs after the first response has set tvOpenState, so an empty sub card
                        // number overrides that text.
                        if(TextUtils.isEmpty(resultBean.getSub_card_no())){
                            tvOpenState.setText("无实体卡");
                        }
                        tvName.setText("姓名：" + resultBean.getName());
                        tvCardNo.setText("社会保障号码：" + resultBean.getCert_no());
                        if (TextUtils.isEmpty(resultBean.getQrcode())) {
                            Glide.with(OyCodeActivity.this).load(R.mipmap.bus_ewm).into(imgCode);
                        } else {
                            // Width and height are both 300 dp converted to pixels for this
                            // screen.
                            imgCode.setImageBitmap(EncodingUtils.createQRCode(resultBean.getQrcode(), DipUtils.dip2px(OyCodeActivity.this, 300f), DipUtils.dip2px(OyCodeActivity.this, 300f), null, "00"));
                        }
                        if (!TextUtils.isEmpty(resultBean.getPhoto())) {
                            imgHead.setImageBitmap(BitmapUtil.ElestringtoBitmap(resultBean.getPhoto()));
                        }
                        if ("0".equals(resultBean.getCard_status())) {
                            tvCardState.setText("已申领");
                        } else {
                            tvCardState.setText("未申领");
                        }
                        if (!TextUtils.isEmpty(resultBean.getCard_balance())) {
                            tvMoney.setText(StringUtils.changeToMoney(resultBean.getCard_balance(), 2) + "元");
                        }
                    }

                    @Override
                    public void onError(String error) {
                        showToast(error);
                    }
                });

            }

            @Override
            public void onError(String error) {
                showToast(error);
                isOpen = "88";
            }
        });
    }

    @OnClick({R.id.img_code, R.id.rl_nosecretpay, R.id.rl_boolean,R.id.tv_zaroom,R.id.tv_book})
    public void onClicks(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.img_code:
                // Re-running onResume re-queries both endpoints and redraws the code.
                onResume();
                break;
            case R.id.rl_nosecretpay://免密支付
                // Before any response arrives, isOpen still holds its initial "0", so the screen
                // opens.
                if ("88".equals(isOpen)) {
                    showToast("请确认是否申领卡");
                } else {
                    startActivity(new Intent(this, NosecretPayActivity.class).putExtra("isOpen", isOpen).putExtra("pwdOpen", pwdOpen));
                }
                break;
            case R.id.rl_boolean://显示隐藏
                if (isRlBol) {
                    isRlBol = false;
                    rl_info.setVisibility(View.VISIBLE);
                    Glide.with(this).load(R.mipmap.icon_oy_jt).into(imgNone);
                } else {
                    isRlBol = true;
                    rl_info.setVisibility(View.GONE);
                    Glide.with(this).load(R.mipmap.icon_oy_sq).into(imgNone);
                }
                break;
            case R.id.tv_zaroom:
                UserKeyBean bean = new UserKeyBean();
                UserKeyBean keyBean = SharePerfUtils.getUserKeyBean(this);
                bean.login_name = keyBean.login_name;
                bean.ses_id = keyBean.ses_id;
                // url_seq selects which token URL the server returns.
                bean.url_seq = "5";
                UserResponsibly.getInstance(this).getTokenUrl(bean, new BaseResponsably.ResultCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        TokenUrlResp userBean = new Gson().fromJson(o.toString(), TokenUrlResp.class);
                        if (userBean.result.equals("0")) {
                            String token_url = userBean.getToken_url();
                            try {
                                // The string's default-charset bytes are read back as UTF-8, then
                                // URL-decoded. For example, "a%3Db+c" becomes "a=b c".
                                String toURLDecoded = new String(token_url.getBytes(), "UTF-8");
                                String result = URLDecoder.decode(toURLDecoded, "UTF-8");
                                Intent intent = new Intent(OyCodeActivity.this, DSBWebActivity.class);
                                intent.putExtra("url", result);
                                startActivity(intent);
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Only 999996 is handled. Other result codes show nothing to the
                            // user.
                            if (userBean.result.equals("999996")) {
                                Utilss.Relogin(OyCodeActivity.this);
                            }
                        }
                    }

                    @Override
                    public void onError(String error) {
                        showToast(error);
                    }
                });
                break;
            case R.id.tv_book:
                startActivity(new Intent(this, MainWebActivity.class)
                        .putExtra("title", "图书馆")
                        .putExtra("url", BaseConst.TSG));
                break;
        }
    }

    /**
     * The submit button dismisses the dialog and passes a CityCardOpenActivity intent to isReal,
     * which checks login and real-name data first.
     */
    @Override
    public void showSmkQyDialog() {
        final CommonDialog finalCommonDialog = new CommonDialog(this, "提示", "使用该功能必须启用市民卡，是否前往？");
        finalCommonDialog.setPositiveText("去启用");
        finalCommonDialog.setSumbitClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finalCommonDialog.dismiss();
                isReal(OyCodeActivity.this, new Intent(OyCodeActivity.this, CityCardOpenActivity.class));
            }
        });
        finalCommonDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the refresh loop so no further searchType calls run after the activity is gone.
        handler.removeCallbacksAndMessages(null);
    }
}
