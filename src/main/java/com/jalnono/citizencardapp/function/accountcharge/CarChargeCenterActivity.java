/*
 * Recharge center screen. Back closes the screen, and two entries open
 * AccountChargeSecondActivity. The third entry asks the server, through NFCResponsibility's AC38
 * call and the saved login session, whether a recharge is still waiting to be written to the card.
 * With nothing pending, the user goes to wallet charging or first to its guide, depending on a
 * saved flag. With an amount pending, a dialog offers to keep charging or to go write it to the
 * card. A progress dialog is shown before the request and hidden in both callbacks.
 */
package com.jalnono.citizencardapp.function.accountcharge;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.intcreator.commmon.android.util.ActivityUtils;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.function.accountcharge.activity.AccountChargeSecondActivity;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.main_function.main_bean.CA04Req;
import com.jalnono.citizencardapp.nfc.NFCResponsibility;
import com.jalnono.citizencardapp.nfc.entity.resp.QueryRecordResp;
import com.jalnono.citizencardapp.nfc.nfc_activity.NfcChargeGuideActivity;
import com.jalnono.citizencardapp.nfc.nfc_activity.NfcChargeLastActivity;
import com.jalnono.citizencardapp.nfc.nfc_activity.NfcWalletChargeActivity;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.rxjavaUtils.utils.UsualUtils;
import com.jalnono.citizencardapp.utils.CommonDialog;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.Utilss;

/**
 * @Description: 账户充值
 */
public class CarChargeCenterActivity extends BaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_cardchargecenter;
    }

    /**
     * Only turns on the immersive status bar, and view clicks come in through the ButterKnife
     * binding.
     */
    @Override
    protected void init() {
        ImmersionBar.with(this)
                .init();
    }


    /**
     * rl_deal and rl_yhk both lead to the same charge screen, so changing one target changes both.
     */
    @OnClick({R.id.img_back, R.id.rl_deal, R.id.rl_get, R.id.rl_yhk})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.rl_deal:
                jumpCharge();
                break;
            case R.id.rl_get:
                //补登查询
                queryBD();
                break;
            case R.id.rl_yhk:
                jumpCharge();
                break;
            default:
                break;
        }
    }

    private void jumpCharge(){
        startActivity(new Intent(this, AccountChargeSecondActivity.class));
    }


    /**
     * Sends the saved login name and session id. The reply is matched on result: "0" means data
     * came back, "999996" means the session expired, and anything else just shows the server
     * message.
     */
    private void queryBD() {
        showProgressDialog();
        CA04Req req = new CA04Req();
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(this);
        req.login_name = userKeyBean.login_name;
        req.ses_id = userKeyBean.ses_id;
        NFCResponsibility.getInstance(this).getAC38(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                // The callback gets a raw object, which is turned back into JSON text and parsed
                // into QueryRecordResp before any field is read.
                QueryRecordResp queryRecordResp = new Gson().fromJson(object.toString(), QueryRecordResp.class);
                hideProgressDialog();
                if (queryRecordResp.result.equals("0")) {// 有数据
                    // 查询是否有补登数据
                    if (queryRecordResp.getRecharge_balance().equals("0")) {//没有
                        // 主动钱包。新手指引。
                        if (SharePerfUtils.getBoolean(CarChargeCenterActivity.this, "nfc_gudie")) {
                            ActivityUtils.startActivity(NfcWalletChargeActivity.class);
                        } else {
                            ActivityUtils.startActivity(NfcChargeGuideActivity.class);
                        }
                    } else {
                        // amt stays in the server's raw form and is passed on unchanged. Only the
                        // dialog text shows it through fenToYuan.
                        String amt = queryRecordResp.getRecharge_balance();
                        String cardno = queryRecordResp.getCard_no();
                        CommonDialog commonDialog = new CommonDialog(context, "您有一笔金额待补登，请前往补登", "补登卡号：" + cardno
                                + "\n补登金额：" + UsualUtils.fenToYuan(amt) + "元");
                        commonDialog.setPositiveText("继续充值");
                        commonDialog.setNegativeText("去补登");
                        commonDialog.setNegativeColor(getResources().getColor(R.color.color_338AFB));
                        // The positive button, labelled continue charging, ignores the pending
                        // amount and opens wallet charging.
                        commonDialog.setSumbitClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                commonDialog.dismiss();
                                ActivityUtils.startActivity(NfcWalletChargeActivity.class);
                            }
                        });
                        // The negative button hands the raw amount, the card number and
                        // recharge_type "01" to NfcChargeLastActivity, which finishes the pending
                        // write.
                        commonDialog.setNegativeClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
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
                } else if (queryRecordResp.result.equals("999996")) {// 登陆过期
                    showToast(queryRecordResp.msg);
                    // After showing the message, sends the user back to log in, because the stored
                    // session is no longer valid.
                    Utilss.Relogin(context);
                } else {
                    showToast(queryRecordResp.msg);
                }
            }

            // Network or transport failures only hide the progress dialog and show the error, and
            // the screen stays as it was.
            @Override
            public void onError(String msg) {
                hideProgressDialog();
                showToast(msg);
            }
        });
    }


}
