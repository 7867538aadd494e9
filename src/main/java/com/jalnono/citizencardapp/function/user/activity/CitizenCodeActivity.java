/*
 * Shows the user's virtual card number and sends the user on to related screens. init sets up the
 * toolbar and calls initData. initData posts a card-list request built from the stored session and
 * certificate details, then parses the reply with Gson. A result of "0" fills the number, "999996"
 * triggers Utilss.Relogin, and any other result shows the server message. click routes taps on
 * four views, and the help item first fetches a URL and then opens it in MainWebActivity.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.encodeutils.PswUntils;
import com.jalnono.citizencardapp.function.accountcharge.entity.resp.CardListResp;
import com.jalnono.citizencardapp.function.accountquery.activity.QueryAccountListActivity;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.entity.LocalProBean;
import com.jalnono.citizencardapp.function.user.entity.req.UserCardReq;
import com.jalnono.citizencardapp.function.user.entity.resp.LocalProReq;
import com.jalnono.citizencardapp.function.user.entity.resp.UserDetailMessageResp;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.main_function.main_activity.MainWebActivity;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.widght.ToolBar;

public class CitizenCodeActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.tv_number)
    TextView numberTv;

    /**
     * Assigned in init and never cleared here, so it holds the most recent instance that ran init,
     * even after that instance is gone.
     */
    public static CitizenCodeActivity citizenCodeActivity;

    @Override
    protected void init() {
        citizenCodeActivity = this;
        mToolBar.hideFgx();
        mToolBar.setBackImage();
        mToolBar.back(this);
        initData();
    }

    private void initData() {
        UserCardReq userKeyReq = new UserCardReq();
        // Both stored beans are dereferenced without checks, so this screen assumes a logged-in
        // user whose details are already saved.
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(CitizenCodeActivity.this);
        UserDetailMessageResp citizenDetailBean = SharePerfUtils.getUserDetailBean(CitizenCodeActivity.this);
        userKeyReq.login_name = userKeyBean.login_name;
        userKeyReq.ses_id = userKeyBean.ses_id;
        // card_no is sent empty; only the certificate fields and session identify whose cards are
        // listed.
        userKeyReq.card_no = "";
        // Only cert_no passes through PswUntils.en3des; cert_type, login_name and ses_id are sent
        // as stored.
        userKeyReq.cert_no = PswUntils.en3des(citizenDetailBean.cert_no);
        userKeyReq.cert_type = citizenDetailBean.cert_type;
        UserResponsibly.getInstance(CitizenCodeActivity.this).postUserCard(userKeyReq, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                hideProgressDialog();
                Gson gson = new Gson();
                // The raw response is turned into a string and parsed as CardListResp; result and
                // msg are read as strings from it.
                CardListResp cardListResp = gson.fromJson(response.toString(), CardListResp.class);
                if (cardListResp.result.equals("0")) {
                    // Show the number of the virtual card
                    for (int i = 0; i < cardListResp.list.size(); i++) {
                        // Each matching entry overwrites the text, so if two cards match, the
                        // later one in the list is shown. If none match, tv_number keeps whatever
                        // text it had.
                        if ("虚拟卡".equals(cardListResp.list.get(i).getCardType())) {
                            numberTv.setText(cardListResp.list.get(i).card_no);
                        }
                    }
                } else if (cardListResp.result.equals("999996")) {
                    // The "999996" result leads to Utilss.Relogin instead of a toast.
                    Utilss.Relogin(CitizenCodeActivity.this);
                } else {
                    showToast(cardListResp.msg);
                }
            }

            @Override
            public void onError(String error) {
                hideProgressDialog();
                showToast(error);
            }
        });
    }

    /**
     * A single handler serves all four views; each id listed here needs a matching case below, or
     * its taps do nothing.
     */
    @OnClick({R.id.tv_go_code, R.id.rl_open_shanghu, R.id.rl_use_help, R.id.rl_use_history})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_go_code:
                startActivity(new Intent(this, ZFscodeActivity.class));
                break;
            case R.id.rl_open_shanghu:
                showToast("敬请期待...");
                break;
            case R.id.rl_use_help:
                Loadprotocol();
                break;
            case R.id.rl_use_history:
                Intent intent = new Intent(CitizenCodeActivity.this, QueryAccountListActivity.class);
                // The extra key and value are both "city"; QueryAccountListActivity reads it under
                // that key.
                intent.putExtra("city", "city");
                startActivity(intent);
                break;
        }
    }

    /**
     * The dialog is shown before the request, and both callbacks hide it, so it closes on success,
     * on a server error code and on a transport error.
     */
    private void Loadprotocol() {
        showProgressDialog("获取内容中");
        LocalProReq localProReq = new LocalProReq();
        // elec_type is fixed at "06" for this request.
        localProReq.elec_type = "06";
        UserResponsibly.getInstance(this).sendGetLocal(localProReq, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                hideProgressDialog();
                Gson gson = new Gson();
                LocalProBean localProBean = gson.fromJson(response.toString(), LocalProBean.class);
                if (localProBean.getResult().equals("0")) {
                    Intent intent = new Intent(CitizenCodeActivity.this, MainWebActivity.class);
                    intent.putExtra("title", "电子市民卡使用帮助");
                    // The URL comes from the response and reaches MainWebActivity under "url",
                    // with a fixed page title under "title".
                    intent.putExtra("url", localProBean.getElec_url());
                    startActivity(intent);
                } else if (localProBean.getResult().equals("999996")) {
                    Utilss.Relogin(CitizenCodeActivity.this);
                } else {
                    showToast(localProBean.getMsg());
                }
            }

            @Override
            public void onError(String error) {
                // On error the dialog is closed and the error message is shown.
                hideProgressDialog();
                showToast(error);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // BaseActivity inflates this layout, so every id bound or clicked in this class must exist
        // in it.
        return R.layout.activity_citizen_code;
    }
}
