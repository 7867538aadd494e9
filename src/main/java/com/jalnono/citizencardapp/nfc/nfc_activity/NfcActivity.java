/*
 * Shows the NFC card menu and opens a different screen for each tapped item. The wallet recharge
 * item first asks the server whether some amount is still waiting to be posted to a card. init
 * finds the views and registers this activity as the click handler for six menu texts. onClick
 * switches on the view id and starts ScanNFCActivity or NfcWalletChargeActivity with a string
 * flag, or starts ModelSerchActivity. The wallet item calls queryBD, which sends the saved login
 * name and session id through NFCResponsibility.getAC38. From the reply it opens the charge screen
 * or the guide, or offers a dialog for the pending amount.
 */
package com.jalnono.citizencardapp.nfc.nfc_activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.intcreator.commmon.android.util.ActivityUtils;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.main_function.main_bean.CA04Req;
import com.jalnono.citizencardapp.nfc.NFCResponsibility;
import com.jalnono.citizencardapp.nfc.entity.resp.QueryRecordResp;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.rxjavaUtils.utils.UsualUtils;
import com.jalnono.citizencardapp.utils.DipUtils;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.StatusBarCompat;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.widght.CommonDialog;

/**
 * nfc充值
 */
public class NfcActivity extends BaseActivity implements View.OnClickListener {

    private ImageView img_back;
    private TextView mTvType;
    private TextView mTvSubway;
    private TextView mTvCharge;
    private TextView mTvConsume;
    private TextView mTvRemain;
    private TextView mTvWallet;
    private ImageView mIvCard;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nfc;
    }

    @Override
    protected void init() {
        // Views are looked up directly with findViewById, and the back arrow only finishes this
        // activity.
        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mIvCard = findViewById(R.id.iv_card);
        mTvWallet = findViewById(R.id.tv_wallet_charge);
        mTvRemain = findViewById(R.id.tv_remain);
        mTvConsume = findViewById(R.id.tv_consume_detail);
        mTvCharge = findViewById(R.id.tv_charge_detail);
        mTvSubway = findViewById(R.id.tv_subway);
        mTvType = findViewById(R.id.tv_type);
        // All six menu items go to the onClick below, which tells them apart by view id.
        mTvWallet.setOnClickListener(this);
        mTvRemain.setOnClickListener(this);
        mTvConsume.setOnClickListener(this);
        mTvCharge.setOnClickListener(this);
        mTvSubway.setOnClickListener(this);
        mTvType.setOnClickListener(this);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // ImmersionBar is set up again on every resume, not only once in init.
        ImmersionBar.with(this).init();
    }

    private void setImageBg() {
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The card image fills the width, and its height is screen width × 282 / 375 in integer
        // arithmetic. For a width of 1080 the height is 304560 / 375 = 812. Multiplying before
        // dividing matters: 1080 / 375 * 282 would give 564.
        linearParams.height = DipUtils.getScreenWidth(this) * 282 / 375;
        mIvCard.setLayoutParams(linearParams);
    }


    @Override
    protected void onStart() {
        super.onStart();
        //状态栏适配
        StatusBarCompat.compat(this, ContextCompat.getColor(this, R.color.card_top));
    }

    @Override
    public void onClick(View view) {
        // One Intent is created per click and filled only in the branch that uses it. The wallet
        // branch ignores it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_wallet_charge: //钱包充值
                queryBD();
                break;
            // The string extra "flag" ("2" here, "3" to "5" below) is the only thing that
            // separates these launches of the same two screens.
            case R.id.tv_remain://余额查询
                intent.setClass(NfcActivity.this, NfcWalletChargeActivity.class).putExtra("flag", "2");
                startActivity(intent);
                break;
            case R.id.tv_consume_detail://消费记录
                intent.setClass(NfcActivity.this, ScanNFCActivity.class).putExtra("flag", "3");
                startActivity(intent);
                break;
            case R.id.tv_charge_detail://充值记录
                intent.setClass(NfcActivity.this, ScanNFCActivity.class).putExtra("flag", "4");
                startActivity(intent);
                break;
            case R.id.tv_subway://最近乘车
                intent.setClass(NfcActivity.this, ScanNFCActivity.class).putExtra("flag", "5");
                startActivity(intent);
                break;
            case R.id.tv_type://换卡类型
                intent.setClass(NfcActivity.this, ModelSerchActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void showNoticeCard() {
        // The dialog can be closed only through its two buttons. Both buttons finish this
        // activity, and only the positive one opens wallet charge first.
        CommonDialog commonDialog = new CommonDialog(NfcActivity.this, "温馨提示", "当前登录用户主卡有一笔金额待补\n登，识别卡号与主卡非同一卡，是否\n继续为该卡充值");
        commonDialog.setPositiveText("继续充值");
        commonDialog.setSumbitClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commonDialog.dismiss();
                ActivityUtils.startActivity(NfcWalletChargeActivity.class);
                finish();
            }
        });
        commonDialog.setNegativeText("取消");
        commonDialog.setNegativeClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commonDialog.dismiss();
                finish();
            }
        });
        commonDialog.setCancelable(false);
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.show();
    }


    private void queryBD() {
        // The progress dialog shown here is hidden at the start of both onSuccess and onError, so
        // every reply clears it before acting.
        showProgressDialog();
        CA04Req param = new CA04Req();
        // The request is authenticated with the login name and session id read from shared
        // preferences.
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(this);
        param.login_name = userKeyBean.login_name;
        param.ses_id = userKeyBean.ses_id;
        NFCResponsibility.getInstance(this).getAC38(param, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                // The reply is converted back to text and parsed with Gson into QueryRecordResp,
                // so its toString must produce the JSON body.
                QueryRecordResp recordResp = new Gson().fromJson(response.toString(), QueryRecordResp.class);
                hideProgressDialog();

                // result "0" continues below. "999996" shows the message and sends the user to log
                // in again through Utilss.Relogin. Any other code only shows the message.
                if (recordResp.result.equals("0")) {
                    // The balance is compared as a string, so only exactly "0" counts as nothing
                    // pending. In that case the user goes straight to wallet charge if the guide
                    // screen has saved nfc_gudie as true, and to NfcChargeGuideActivity otherwise.
                    if (recordResp.getRecharge_balance().equals("0")) {
                        if (SharePerfUtils.getBoolean(NfcActivity.this, "nfc_gudie")) {
                            ActivityUtils.startActivity(NfcWalletChargeActivity.class);
                        } else {
                            ActivityUtils.startActivity(NfcChargeGuideActivity.class);
                        }

                    } else {
                        // The raw amount string goes unchanged into the extras for the posting
                        // screen. Only the dialog text runs it through fenToYuan.
                        String amt = recordResp.getRecharge_balance();
                        String cardno = recordResp.getCard_no();
                        // This dialog is the utils CommonDialog, not the widght one that
                        // showNoticeCard uses.
                        final com.jalnono.citizencardapp.utils.CommonDialog commonDialog = new com.jalnono.citizencardapp.utils.CommonDialog(context, "您有一笔金额待补登，请前往补登", "补登卡号：" + cardno + "\n补登金额：" + UsualUtils.fenToYuan(amt) + "元");
                        commonDialog.setPositiveText("继续充值");
                        commonDialog.setNegativeText("去补登");
                        commonDialog.setNegativeColor(getResources().getColor(R.color.color_338AFB));

                        // Continuing skips the pending amount and opens wallet charge. Unlike
                        // showNoticeCard, this path does not finish this activity.
                        commonDialog.setSumbitClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                commonDialog.dismiss();
                                ActivityUtils.startActivity(NfcWalletChargeActivity.class);

                            }
                        });
                        // Going to post the amount opens NfcChargeLastActivity with the amount,
                        // the card number and recharge_type "01" as extras.
                        commonDialog.setNegativeClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(context, NfcChargeLastActivity.class);
                                intent.putExtra("amt", amt);
                                intent.putExtra("cardno", cardno);
                                intent.putExtra("recharge_type", "01");
                                startActivity(intent);
                                commonDialog.dismiss();
                            }
                        });
                        commonDialog.show();
                    }
                } else if (recordResp.result.equals("999996")) {
                    showToast(recordResp.msg);
                    Utilss.Relogin(context);
                } else {
                    showToast(recordResp.msg);
                }
            }

            @Override
            public void onError(String msg) {
                // On a transport error, the progress dialog is hidden and the error text is shown
                // as a toast.
                hideProgressDialog();
                showToast(msg);
            }
        });
    }

}
