/*
 * Menu screen for the card account. Back closes the screen, rl_yhk opens the account-out list and
 * rl_deal opens the trade list. rl_get queries the user's cards and opens AccountApplyActivity for
 * the first card typed "主卡". Clicks arrive through the generated CardAccountActivity_ViewBinding.
 * The query uses the stored session and user details with the certificate number encrypted. Result
 * "0" is success, "999996" starts a relogin, and any other code shows the server message.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.encodeutils.PswUntils;
import com.jalnono.citizencardapp.function.accountcharge.entity.resp.CardListResp;
import com.jalnono.citizencardapp.function.accountout.activity.AccountApplyActivity;
import com.jalnono.citizencardapp.function.accountout.activity.AccountOutListActivity;
import com.jalnono.citizencardapp.function.tradedetail.activity.TradeListActivity;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.entity.req.UserCardReq;
import com.jalnono.citizencardapp.function.user.entity.resp.UserDetailMessageResp;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.Utilss;

public class CardAccountActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cardaccount;
    }

    @Override
    protected void init() {

    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * One handler serves all four ids; a view id not listed here falls through and does nothing.
     */
    @OnClick({R.id.img_back, R.id.rl_get, R.id.rl_yhk, R.id.rl_deal})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;

            // 申请卡内余额
            case R.id.rl_get:
                initData();
                break;

            //退管理银行卡号获取
            case R.id.rl_yhk:
                startActivity(new Intent(this, AccountOutListActivity.class));
                break;

            //资金流水
            case R.id.rl_deal:
                Intent intentDeal = new Intent(this, TradeListActivity.class);
                // The flag is a String extra, so the receiver must read it with getStringExtra;
                // getIntExtra would return its default.
                intentDeal.putExtra("flag","6");
                startActivity(intentDeal);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The immersive bar setup is applied again each time the screen comes back to the front.
        ImmersionBar.with(this).init();
    }

    private void initData() {

        UserCardReq userCardReq = new UserCardReq();
        // Both stored beans are dereferenced right away; if either is null this throws before any
        // request is sent.
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(this);
        UserDetailMessageResp userDetailMessageResp = SharePerfUtils.getUserDetailBean(this);
        userCardReq.login_name = userKeyBean.login_name;
        userCardReq.ses_id = userKeyBean.ses_id;
        // No card number is sent, so only the certificate number and type identify the holder in
        // this request.
        userCardReq.card_no = "";
        // The certificate number is encrypted with en3des before sending, while its type goes as
        // stored.
        userCardReq.cert_no = PswUntils.en3des(userDetailMessageResp.cert_no);
        userCardReq.cert_type = userDetailMessageResp.cert_type;
        UserResponsibly.getInstance(this).postUserCard(userCardReq, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                // The progress dialog is dismissed first on both the success and the error path.
                hideProgressDialog();
                CardListResp cardListResp = new Gson().fromJson(result.toString(), CardListResp.class);
                // result is compared as a string, so a reply with no result field throws here. For
                // example, "0" goes to the list check, "999996" to relogin, and "1" shows msg.
                if (cardListResp.result.equals("0")) {
                    if (cardListResp.list == null || cardListResp.list.size() == 0) {
                        showToast("未查询到账户信息");
                    } else {
                        String cardNo = "";
                        boolean isRightCard = false;
                        // Stops at the first card whose type equals "主卡" and ignores later
                        // matches. For [副卡, 主卡, 主卡] it takes index 1.
                        for (int i =0 ; i< cardListResp.list.size() ; i++){
                            if (cardListResp.list.get(i).getCardType().equals("主卡")) {
                                cardNo = cardListResp.list.get(i).card_no;
                                isRightCard = true;
                                break;
                            }
                        }
                        // The boolean marks a match, not cardNo, because the matched card's number
                        // could itself be empty.
                        if (isRightCard) {
                            Intent intent = new Intent(CardAccountActivity.this, AccountApplyActivity.class);
                            intent.putExtra("card_no", cardNo);
                            // The card number and type code "06" pass as String extras to the
                            // apply screen.
                            intent.putExtra("type", "06");
                            startActivity(intent);
                        } else {
                            showToast("未查询到账户信息");
                        }
                    }
                } else if (cardListResp.result.equals("999996")) {
                    // Session expiry hands off to Utilss.Relogin, and no toast is shown.
                    Utilss.Relogin(CardAccountActivity.this);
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
}
