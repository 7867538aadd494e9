/*
 * Reads a contactless card over IsoDep and sends what it reads to the server to query discount
 * activation. HandleNFCTag connects, shows a progress dialog and calls readDetail. readDetail
 * takes one of two paths: if the BaseConst.nfcJtcode read succeeds, it gathers several records
 * into a wallet string and an area string and calls both getCA98 and getCA04; otherwise it runs a
 * fixed chain of APDUs and calls only getCA04. The fields citizenCardNo, sb, tag and isJtCard are
 * overwritten on each read. Every failure branch and every server callback hides the progress
 * dialog.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.content.Intent;
import android.nfc.tech.IsoDep;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.cosw.nfcsdk.NfcException;
import com.google.gson.Gson;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseConst;
import com.jalnono.citizencardapp.encodeutils.PswUntils;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.main_function.main_bean.CA04Req;
import com.jalnono.citizencardapp.main_function.main_bean.CA04Resp;
import com.jalnono.citizencardapp.main_function.main_bean.CA98Req;
import com.jalnono.citizencardapp.main_function.main_bean.CA98Resp;
import com.jalnono.citizencardapp.nfc.nfc_activity.ScanAndTransmitActivity;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.StringUtils;
import com.jalnono.citizencardapp.utils.nfc.NfcData;
import com.jalnono.citizencardapp.utils.nfc.NfcReadUtil;
import com.jalnono.citizencardapp.widght.CommonDialog;
import com.jalnono.citizencardapp.widght.ToolBar;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class DiscountOpenActivity extends ScanAndTransmitActivity {

    @BindView(R.id.tool_bar)
    ToolBar mToolBar;

    @Override
    protected int getLayoutId() {
        return R.layout.act_discount_open;
    }

    @Override
    protected void init() {
        mToolBar.setTitle("开通查询");
        mToolBar.setBackImage();
        mToolBar.back(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // init sets up the toolbar, and onResume repeats the same three calls each time the screen
        // comes back.
        mToolBar.setTitle("开通查询");
        mToolBar.setBackImage();
        mToolBar.back(this);
        // Reload runs only when checkPhoneNfc returns true; otherwise onResume ends after the
        // toolbar setup.
        if(!NfcReadUtil.getInstance().checkPhoneNfc(this)){
            return;
        }
        Reload();
    }

    @Override
    protected void HandleNFCEvent(short nfcState) {
        // State 0 leads to a toast and an information dialog, and state 1 leads to a toast and
        // gotoOpenNfc; any other value is ignored here.
        if (nfcState == 0) {
            showToast("手机不支持NFC！");
            showCommonDialog();
        } else if (nfcState == 1) {
            showToast("请先开启NFC！");
            gotoOpenNfc();
        }

    }
    CommonDialog commonDialog;
    private void showCommonDialog() {
        // A new dialog is built in a local variable on each call, and its submit button only
        // dismisses it.
        final CommonDialog commonDialog = new CommonDialog(this,"","温馨提示,您的手机不支持NFC！");
        commonDialog.noTitle();
        commonDialog.setSumbitClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
            }
        });
        commonDialog.show();
    }
    @Override
    protected void HandleNFCTag(IsoDep isoDep) {
        try {
            // Only a Connect result of 0 goes on to read; any other result leaves the screen as it
            // is. An NfcException from Connect or from any read in readDetail is caught below,
            // shown as a read failure, and the progress dialog is hidden.
            short conenctState = Connect(isoDep);
            if (conenctState == 0) {
                if (commonDialog != null) {
                    if (commonDialog.isShowing()) {
                        commonDialog.dismiss();
                    }
                }
                // The progress dialog opened here stays up until a failure branch in readDetail or
                // a server callback hides it.
                showProgressDialog(this, "查询中，请勿移动卡片");
                readDetail(isoDep);
            }
        } catch (NfcException e) {
            e.printStackTrace();
            showToast("读卡失败，请重新贴卡");
            hideProgressDialog();
        }

    }

    /**
     * These fields are written by readDetail for each tag; citizenCardNo is set only on the path
     * where isJtCard is true.
     */
    String citizenCardNo;
    StringBuilder sb;
    IsoDep tag;

    private boolean isJtCard;

    private void readDetail(IsoDep isoDep) throws NfcException {
        // sb is recreated on every read, so a wallet string never carries data from an earlier
        // card.
        sb = new StringBuilder();
        tag = isoDep;
        NfcData nfcJt0403 = NfcReadUtil.getInstance().readNFc(
                new String[]{BaseConst.nfcJtcode},
                tag);
        isJtCard = nfcJt0403.isSuccess();
        // Each nested read must succeed before the next one is sent. On this path the first
        // failing read only hides the progress dialog, with no toast, unlike the other path.
        if (isJtCard) {
            NfcData nfcJtr0015 = NfcReadUtil.getInstance().readNFc(new String[]{BaseConst.jt_r_0015}, tag);
            if (nfcJtr0015.isSuccess()) {
                String hexStrJtr015 = nfcJtr0015.getResult();
                // Hex characters 20 through 39 of this result are kept as a 20-character card
                // number; the server calls below use its characters 1 to 19, dropping the first
                // one.
                citizenCardNo = hexStrJtr015.substring(20, 40);
                // The wallet string starts with "J" followed by the whole result minus its last
                // four hex characters.
                sb.append("J").append(hexStrJtr015.substring(0, hexStrJtr015.length() - 4));

                NfcData nfcJtr0017 = NfcReadUtil.getInstance().readNFc(new String[]{BaseConst.jt_r_0017}, tag);
                if (nfcJtr0017.isSuccess()) {
                    // Appends hex characters 16 to 21 of record 0017 here, then characters 62 to
                    // 73 of record 0005 below, at fixed offsets.
                    sb.append(nfcJtr0017.getResult().substring(16, 22));

                    NfcData nfcJtr0005 = NfcReadUtil.getInstance().readNFc(new String[]{BaseConst.jt_r_0005}, tag);
                    if (nfcJtr0005.isSuccess()) {
                        sb.append(nfcJtr0005.getResult().substring(62, 74));

                        NfcData nfcJfBalance = NfcReadUtil.getInstance().readNFc(new String[]{BaseConst.jt_money}, tag);
                        if (nfcJfBalance.isSuccess()) {
                            String nfcJfBalanceStr = nfcJfBalance.getResult().substring(0, 8);
                            // The first 8 hex characters are read as a base-16 int and padded to
                            // 10 decimal digits. For example, "000003E8" gives 1000 and then
                            // "0000001000". Values from 80000000 up are taken as negative 32-bit
                            // values.
                            int integer = (int) Long.parseLong(nfcJfBalanceStr, 16);
                            sb.append(String.format("%010d",integer));
                            //姓名
                            NfcData name = NfcReadUtil.getInstance().readNFc(new String[]{BaseConst.jt_r_0016}, tag);
                            if (name.isSuccess()) {
                                // The name record is split by fixed offsets: characters 2-3 are
                                // kept as hex, 4-43 (20 bytes) are decoded as GBK, 44-107 (32
                                // bytes) are decoded as UTF-8, and 108-109 are kept as hex; a
                                // space then ends the wallet string.
                                sb.append(name.getResult().substring(2, 4));
                                String n1 = name.getResult().substring(4, 44);
                                sb.append(new String(StringUtils.hexStringToByteArray(n1), Charset.forName("GBK")));
                                String n2 = name.getResult().substring(44, 108);
                                sb.append(new String(StringUtils.hexStringToByteArray(n2), StandardCharsets.UTF_8));
                                String n3 = name.getResult().substring(108, 110);
                                sb.append(n3);
                                sb.append(" ");
                                // The area string is "J", then the 20-character card number, two
                                // hex characters from the jt_jbd read and the first 128 hex
                                // characters of record 1201, for 151 characters in all.
                                String area_info = "J" + citizenCardNo;
                                NfcData arerData = NfcReadUtil.getInstance().readNFc(new String[]{BaseConst.jt_jbd}, tag);
                                if (arerData.isSuccess()) {
                                    area_info = area_info + arerData.getResult().substring(0, 2);
                                    NfcData arerDataR1201 = NfcReadUtil.getInstance().readNFc(new String[]{BaseConst.jt_r_1201}, tag);
                                    if (arerDataR1201.isSuccess()) {
                                        // Once every read succeeds, getCA98 and getCA04 are both
                                        // called with the same 19-character number. The CA04
                                        // callback opens the detail screen whatever CA98 returns.
                                        area_info = area_info + arerDataR1201.getResult().substring(0, 128);
                                        //获取CA98交易
                                        getCA98(citizenCardNo.substring(1, 20), sb.toString(), area_info);
                                        //获取CA04交易
                                        getCA04(citizenCardNo.substring(1, 20));
                                    } else {
                                        hideProgressDialog();
                                    }
                                } else {
                                    hideProgressDialog();
                                }
                            } else {
                                hideProgressDialog();
                            }
                        } else {
                            hideProgressDialog();
                        }
                    } else {
                        hideProgressDialog();
                    }
                } else {
                    hideProgressDialog();
                }
            } else {
                hideProgressDialog();
            }
        } else {
            // Other cards go through a fixed chain of five commands. Each response is turned into
            // hex and checked for the substring "9000" anywhere in it before the next command is
            // sent, and any failed step shows the read-failure toast.
            String select1001 = StringUtils.byteArrayToHexString(
                    TransmitAPDU(tag, StringUtils.hexStringToByteArray("00A404000E315041592E5359532E4444463031"))
            );
            if (!TextUtils.isEmpty(select1001)) {
                if (select1001.indexOf("9000") >= 0) {
                    String select1002 = StringUtils.byteArrayToHexString(
                            TransmitAPDU(tag, StringUtils.hexStringToByteArray("00A4040009A00000000386980701"))
                    );

                    if (select1002.indexOf("9000") >= 0) {
                        String select1003 = StringUtils.byteArrayToHexString(
                                TransmitAPDU(tag, StringUtils.hexStringToByteArray("805C000204"))
                        );
                        if (select1003.indexOf("9000") >= 0) {
                            // 读京津冀卡相应自定义文件
                            String cmdJjjResult = StringUtils.byteArrayToHexString(
                                    TransmitAPDU(tag, StringUtils.hexStringToByteArray("00b0950202"))
                            );
                            if (cmdJjjResult.indexOf("9000") >= 0) {
                                // The first four hex characters of this response form the head of
                                // the card number sent to CA04.
                                String jjjcard_head = cmdJjjResult.substring(0, 4);
                                String jjjcard_body = StringUtils.byteArrayToHexString(
                                        TransmitAPDU(tag, StringUtils.hexStringToByteArray("00B0950C08"))
                                );
                                // The CA04 card number is the head followed by the body response
                                // minus its last four hex characters. For example, head "AB12" and
                                // body "0011223344556677" plus four trailing characters give
                                // "AB120011223344556677".
                                if (jjjcard_body.indexOf("9000") >= 0) {
                                    //获取CA04交易
                                    getCA04(jjjcard_head + jjjcard_body.substring(0, jjjcard_body.length() - 4));
                                } else {
                                    showToast("读卡失败，请重新贴卡");
                                    hideProgressDialog();
                                }
                            } else {
                                showToast("读卡失败，请重新贴卡");
                                hideProgressDialog();
                            }
                        } else {
                            showToast("读卡失败，请重新贴卡");
                            hideProgressDialog();
                        }
                    } else {
                        showToast("读卡失败，请重新贴卡");
                        hideProgressDialog();
                    }
                } else {
                    showToast("读卡失败，请重新贴卡");
                    hideProgressDialog();
                }
            } else {
                showToast("读卡失败，请重新贴卡");
                hideProgressDialog();
            }

        }
    }

    //获取CA98交易
    private void getCA98(String cardno, String wallet_info, String area_info) {
        // Sends CA98 with the saved login name and session id, the card number passed through
        // PswUntils.en3des, and the wallet and area strings unchanged. A result of "0" shows the
        // server's message as a toast; any other result, or an error, shows it in a dialog.
        CA98Req ca98Req = new CA98Req();
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(this);
        ca98Req.login_name = userKeyBean.login_name;
        ca98Req.ses_id = userKeyBean.ses_id;
        ca98Req.card_no = PswUntils.en3des(cardno);
        ca98Req.area_info = area_info;
        ca98Req.wallet_info = wallet_info;
        UserResponsibly.getInstance(this).getCA98(ca98Req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                Gson gson = new Gson();
                CA98Resp ca98Resp = gson.fromJson(result.toString(), CA98Resp.class);
                if ("0".equals(ca98Resp.result)) {
                    showToast(ca98Resp.msg);
                    hideProgressDialog();
                } else {
                    hideProgressDialog();
                    showCommonDialog(ca98Resp.msg);
                }
            }

            @Override
            public void onError(String e) {
                hideProgressDialog();
                showCommonDialog(e);
            }
        });
    }

    //获取CA04交易
    private void getCA04(String cardno) {
        // CA04 uses the same login fields and en3des card number. On result "0" it opens
        // DiscountDetailActivity with the parsed response under "ca04Data" and the card number
        // from before en3des under "cardno".
        CA04Req ca04Req = new CA04Req();
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(this);
        ca04Req.login_name = userKeyBean.login_name;
        ca04Req.ses_id = userKeyBean.ses_id;
        ca04Req.card_no = PswUntils.en3des(cardno);
        UserResponsibly.getInstance(this).getCA04(ca04Req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                Gson gson = new Gson();
                CA04Resp ca04 = gson.fromJson(result.toString(), CA04Resp.class);
                if ("0".equals(ca04.result)) {
                    showToast("查询成功");
                    hideProgressDialog();
                    startActivity(new Intent(DiscountOpenActivity.this, DiscountDetailActivity.class).putExtra("ca04Data", ca04).putExtra("cardno", cardno));
                } else {
                    hideProgressDialog();
                    showCommonDialog(ca04.msg);
                }
            }

            @Override
            public void onError(String e) {
                hideProgressDialog();
                showCommonDialog(e);
            }
        });
    }

    /**
     * Holds the last message dialog so that each call dismisses the previous one before showing a
     * replacement.
     */
    CommonTextDialog dialog;
    private void showCommonDialog(String msg) {
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new CommonTextDialog(context, "", msg);
        dialog.setPositiveText("确认");
        // The dialog can't be cancelled; the only way to close it set up here is the submit click,
        // which dismisses it.
        dialog.setCancelable(false);
        dialog.setNagetiveGone();
        dialog.setNegativeColor(R.color.theme_color);
        dialog.setSumbitClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
