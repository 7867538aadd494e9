/*
 * Shows how much of the sports subsidy and the consumption discount is used and opens the related
 * pages. Each onResume runs initData, which asks searchSport for the amounts; searchSportCode is
 * started only from a searchSport reply other than 999996, so the two queries run in that order.
 * openState and pwdState from the second reply are what the pay-code taps in onClicks hand on.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.base.BaseConst;
import com.jalnono.citizencardapp.function.accountcharge.activity.AccountChargeSecondActivity;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.bean.SearchSportBean;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.main_function.main_activity.MainWebActivity;
import com.jalnono.citizencardapp.main_function.main_activity.NosecretPayActivity;
import com.jalnono.citizencardapp.main_function.main_bean.AC27ResultBean;
import com.jalnono.citizencardapp.main_function.main_model.SerchCountReq;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.StringUtils;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.widght.ToolBar;

/**
 * 运动偏好（体育健身优惠）：体育补贴和消费优惠的额度与已用部分（SearchSport），免密支付是否开通
 * （TyNoSecretPay，同 PeCouponActivity）；说明页、启用市民卡、账户充值和付款码入口。
 */
public class SportsPreferenceActivity extends BaseActivity {

    ToolBar mToolBar;
    WebView web_content;
    TextView tv_open_state;
    ProgressBar progressBar;
    ProgressBar progressBar2;
    TextView tv_tybt;
    TextView tv_xfed;

    /**
     * Null until a searchSportCode reply with result "0"; onClicks holds back the pay-code screen
     * while it is empty.
     */
    private String openState;
    /**
     * Passed on as pwdOpen together with openState as isOpen.
     */
    private String pwdState;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sports_preference;
    }

    @Override
    protected void init() {
        mToolBar.setTitle("运动偏好");
        mToolBar.setBackImage();
        mToolBar.back(this);
    }

    @Override
    protected void onResume() {
        // Both queries run again on every resume, so returning from recharge or pay-code pages
        // shows fresh amounts and state.
        super.onResume();
        initData();
    }

    /**
     * Both queries send only the stored login_name and ses_id.
     */
    private SerchCountReq loginReq() {
        SerchCountReq req = new SerchCountReq();
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(this);
        req.login_name = userKeyBean.login_name;
        req.ses_id = userKeyBean.ses_id;
        return req;
    }

    /**
     * Amounts come in fen. Each bar shows the used share of its quota, e.g. 2000 of 200000 is 1%.
     */
    private void initData() {
        UserResponsibly.getInstance(this).searchSport(loginReq(), new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                SearchSportBean bean = new Gson().fromJson(response.toString(), SearchSportBean.class);
                if ("0".equals(bean.result)) {
                    tv_tybt.setText("体育补贴：已用" + StringUtils.changeToMoney(bean.used_amt, 2) + "元 / 共" + StringUtils.changeToMoney(bean.allow_amt, 2) + "元");
                    tv_xfed.setText("消费优惠：已用" + StringUtils.changeToMoney(bean.discount_used_amt, 2) + "元 / 共" + StringUtils.changeToMoney(bean.discount_allow_amt, 2) + "元");
                    progressBar.setProgress(percent(bean.used_amt, bean.allow_amt));
                    progressBar2.setProgress(percent(bean.discount_used_amt, bean.discount_allow_amt));
                } else if ("999996".equals(bean.result)) {
                    Utilss.Relogin(SportsPreferenceActivity.this);
                    // Returns before queryOpenState, so after a 999996 reply openState stays unset
                    // and the pay-code taps keep showing the waiting toast.
                    return;
                } else {
                    showToast(bean.msg);
                }
                // Also reached after a failure other than 999996, so the open state is fetched
                // even when the amounts could not be shown.
                queryOpenState();
            }

            @Override
            public void onError(String message) {
                // A network error stops here: queryOpenState is not called and openState keeps its
                // earlier value.
                showToast(message);
            }
        });
    }

    /**
     * Rounds used*100/allow to a whole percent: used 2500 of 200000 gives 1.25, rounded to 1; an
     * allow of zero or below gives 0, and a null or non-numeric string is caught and also gives 0.
     * Used above allow yields more than 100.
     */
    private static int percent(String used, String allow) {
        try {
            double total = Double.parseDouble(allow);
            return total <= 0 ? 0 : (int) Math.round(Double.parseDouble(used) * 100 / total);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * open_state "0" means 免密支付 is on.
     */
    private void queryOpenState() {
        UserResponsibly.getInstance(this).searchSportCode(loginReq(), new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                AC27ResultBean bean = new Gson().fromJson(response.toString(), AC27ResultBean.class);
                if ("0".equals(bean.result)) {
                    // Only a "0" reply updates these; any other result leaves openState as it was.
                    openState = bean.getOpen_state();
                    pwdState = bean.getPwd_state();
                    tv_open_state.setText("0".equals(openState) ? "免密支付已开启" : "免密支付未开启");
                }
            }

            @Override
            public void onError(String message) {
                showToast(message);
            }
        });
    }

    public void onClicks(View view) {
        int id = view.getId();
        // All three entries open the same explanation page.
        if (id == R.id.tv_xxjs || id == R.id.tv_yhzn || id == R.id.rl_map) {
            Intent intent = new Intent(this, MainWebActivity.class);
            intent.putExtra("title", "体育健身优惠说明");
            intent.putExtra("url", BaseConst.JSYH);
            startActivity(intent);
        } else if (id == R.id.tv_citi_open) {
            // The intent is handed to BaseActivity's isReal instead of being started here.
            isReal(this, new Intent(this, CityCardOpenActivity.class));
        } else if (id == R.id.tv_zhcz) {
            startActivity(new Intent(this, AccountChargeSecondActivity.class));
        } else {
            // tv_ewm, tv_start, img_start, img_sy: the pay code with its 免密 switch.
            if (TextUtils.isEmpty(openState)) {
                showToast("正在查询免密支付状态，请稍后");
                return;
            }
            startActivity(new Intent(this, NosecretPayActivity.class).putExtra("isOpen", openState).putExtra("pwdOpen", pwdState));
        }
    }
}
