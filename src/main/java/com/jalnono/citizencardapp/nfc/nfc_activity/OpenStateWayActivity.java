/*
 * Opens the metro function on a citizen card over NFC and shows whether it is already open.
 * Pressing the button sets flag to 1 and waits for a card. The next tap runs a chain of card
 * commands that collect a balance, the card number and a random value. Openstateway sends these
 * with the saved login to the server. If the server accepts, Open writes the returned instruction
 * to the same card and switches the screen to the opened state. The flag, cardno, randnum and tag
 * fields carry state between these steps.
 */
package com.jalnono.citizencardapp.nfc.nfc_activity;

import android.nfc.tech.IsoDep;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cosw.nfcsdk.NfcException;
import com.google.gson.Gson;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.encodeutils.PswUntils;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.nfc.NFCResponsibility;
import com.jalnono.citizencardapp.nfc.entity.req.OpenWayReq;
import com.jalnono.citizencardapp.nfc.entity.resp.OpenWayResp;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.StringUtils;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.widght.CommonDialog;
import com.jalnono.citizencardapp.widght.ToolBar;

public class OpenStateWayActivity extends ScanAndTransmitActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_state_way;
    }


    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tool_bar)
    ToolBar toolBar;
    @BindView(R.id.state_ll)
    LinearLayout stateLl;
    @BindView(R.id.open_btn)
    Button openBtn;

    @Override
    protected void init() {
        toolBar.setTitle("地铁开通");
        toolBar.setBackImage();
        toolBar.back(this);
        // The "flag" extra sets the first display. If it is absent or false, the not-opened text
        // shows in red with the open button visible. If it is true, the opened text shows in blue
        // and the button is hidden. Both branches leave the flag field at 0, so a card tap does
        // nothing until the button is pressed.
        if (!getIntent().getBooleanExtra("flag", false)) {
            flag = 0;
            stateLl.setVisibility(View.VISIBLE);
            tvState.setText("未开通");
            tvState.setTextColor(getResources().getColor(R.color.red));
            openBtn.setVisibility(View.VISIBLE);
        } else {
            flag = 0;
            tvState.setText("已开通");
            tvState.setTextColor(getResources().getColor(R.color.text_blue));
            openBtn.setVisibility(View.GONE);
        }

    }

    @OnClick(R.id.open_btn)
    public void onViewClicked() {
        // A double tap inside the Utilss.isFastDoubleClick window is ignored, so the card session
        // is not started twice.
        if (Utilss.isFastDoubleClick())
            return;
        showProgressDialog(OpenStateWayActivity.this, "请将卡片贴至手机背部");
        // Setting flag to 1 arms HandleNFCTag. The inherited Reload is then called to wait for the
        // card.
        flag = 1;
        Reload();
    }

    /**
     * flag is 1 while an opening is pending after the button press and 0 otherwise. The next four
     * fields carry card data and the tag from HandleNFCTag, across the asynchronous server call,
     * into Open.
     */
    int flag = 0;
    String cardno;
    String cardmoney;
    String randnum;
    IsoDep tag;

    @Override
    protected void HandleNFCTag(IsoDep Tag) {
        String msg = "";
        try {
            // Connect must return 0; any other value ends with the read-failure toast.
            if (Connect(Tag) == 0) {
                // With no pending request (flag 0), a connected tag is left alone and no message
                // is shown.
                if (flag == 1) {
                    // The tag is kept so Open can send the server's instruction to the same card
                    // once the network reply arrives.
                    tag = Tag;
                    // Each command below runs only if the previous reply's hex text contains 9000
                    // somewhere. The first miss shows the read-failure toast and stops, so the
                    // server is contacted only after every read succeeds.
                    String strSelect = StringUtils.byteArrayToHexString(
                            TransmitAPDU(Tag, StringUtils.hexStringToByteArray("00A404000E315041592E5359532E4444463031")));
                    if (!TextUtils.isEmpty(strSelect)) {
                        if (strSelect.indexOf("9000") >= 0) {
                            strSelect = StringUtils.byteArrayToHexString(
                                    TransmitAPDU(Tag,
                                            StringUtils.hexStringToByteArray(
                                                    "00A4040009A00000000386980701")));
                            if (strSelect.indexOf("9000") >= 0) {
                                strSelect = StringUtils.byteArrayToHexString(
                                        TransmitAPDU(Tag,
                                                StringUtils.hexStringToByteArray("805C000204")));
                                if (strSelect.indexOf("9000") >= 0) {
                                    // The first 8 hex digits (4 bytes) are read as an int; for
                                    // example "000003E8" gives 1000. Digits above 7FFFFFFF are
                                    // taken as negative 32-bit values.
                                    int value = (int) Long.parseLong(strSelect.substring(0, 8), 16);
                                    // cardmoney holds the parsed value after
                                    // StringUtils.changeMoney, called with 2 as its second
                                    // argument.
                                    cardmoney = StringUtils.changeMoney(value + "", 2);
                                    strSelect = StringUtils.byteArrayToHexString(
                                            TransmitAPDU(Tag,
                                                    StringUtils.hexStringToByteArray("00b0950202")));
                                    if (strSelect.indexOf("9000") >= 0) {
                                        // The card number begins with the first four hex digits of
                                        // this reply.
                                        String cardnoHead = strSelect.substring(0, 4);
                                        strSelect = StringUtils.byteArrayToHexString(
                                                TransmitAPDU(Tag,
                                                        StringUtils.hexStringToByteArray("00B0950C08")));
                                        if (strSelect.indexOf("9000") >= 0) {
                                            // The reply's last four hex digits are dropped and the
                                            // rest is appended. A head of "1234" and a reply of
                                            // "00112233445566779000" give cardno
                                            // "12340011223344556677".
                                            String cardnoTail = strSelect.substring(0, strSelect.length() - 4);
                                            cardno = cardnoHead + cardnoTail;
                                            strSelect = StringUtils.byteArrayToHexString(
                                                    TransmitAPDU(Tag,
                                                            StringUtils.hexStringToByteArray("0084000004")));
                                            if (strSelect.indexOf("9000") >= 0) {
                                                // randnum is this reply minus its last four hex
                                                // digits. It goes to the server unencrypted,
                                                // alongside the card number.
                                                randnum = strSelect.substring(0, strSelect.length() - 4);
                                                // The progress dialog from the button press is still
                                                // up; Openstateway replaces it with the loading
                                                // dialog.
                                                Openstateway();
                                            } else {
                                                msg = "读卡失败，请重新贴卡";
                                                showToast(msg);
                                            }

                                        } else {
                                            msg = "读卡失败，请重新贴卡";
                                            showToast(msg);
                                            return;
                                        }
                                    } else {
                                        msg = "读卡失败，请重新贴卡";
                                        showToast(msg);
                                        return;
                                    }
                                } else {
                                    msg = "读卡失败，请重新贴卡";
                                    showToast(msg);
                                    return;
                                }

                            } else {
                                msg = "读卡失败，请重新贴卡";
                                showToast(msg);
                                return;
                            }

                        } else {
                            msg = "读卡失败，请重新贴卡";
                            showToast(msg);
                            return;
                        }
                    } else {
                        msg = "读卡失败，请重新贴卡";
                        showToast(msg);
                        return;
                    }
                }
            } else {
                msg = "读卡失败，请重新贴卡";
                showToast(msg);
                return;
            }

        } catch (NfcException e) {
            // Any NfcException in the chain ends with the same read-failure toast as a rejected
            // reply.
            e.printStackTrace();
            msg = "读卡失败，请重新贴卡";
            showToast(msg);
            return;
        }
    }

    /**
     * Builds the request from the stored login name and session id, the card number encrypted by
     * PswUntils.en3des, and the plain random value, then posts it through NFCResponsibility. On a
     * successful reply, the dialog stays up until Open finishes.
     */
    private void Openstateway() {
        showProgressDialog(OpenStateWayActivity.this);
        OpenWayReq body = new OpenWayReq();
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(OpenStateWayActivity.this);
        body.login_name = userKeyBean.login_name;
        body.ses_id = userKeyBean.ses_id;
        body.card_no = PswUntils.en3des(cardno);
        body.random_no = randnum;
        NFCResponsibility.getInstance(OpenStateWayActivity.this).OpenStateWay(body, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                OpenWayResp bean = new Gson().fromJson(response.toString(), OpenWayResp.class);
                String result = bean.result;
                // Result "0" hands the instruction to Open, which closes the dialog itself.
                // "999996" goes to Utilss.Relogin. Any other result closes the dialog and shows
                // the server's msg.
                if (result.equals("0")) {
                    Open(tag, bean.instruction);
                } else if (result.equals("999996")) {
                    Utilss.Relogin(OpenStateWayActivity.this);
                } else {
                    hideProgressDialog();
                    showToast(bean.msg);
                }
            }

            @Override
            public void onError(String msg) {
                // On a network error only the dialog is closed. flag stays 1, so the next card tap
                // runs the whole read chain again.
                hideProgressDialog();
            }
        });

    }

    /**
     * Sends the server-supplied hex instruction to the kept tag as one command. A reply containing
     * 9000 sets flag to 0 so later taps are ignored, disconnects, and shows the opened state with
     * the button hidden. Any other reply, or an NfcException, shows the failure toast and leaves
     * flag at 1. The dialog is closed in every case.
     */
    private void Open(IsoDep Tag, String instruction) {
        String strSelect = "";
        try {
            strSelect = StringUtils.byteArrayToHexString(
                    TransmitAPDU(Tag,
                            StringUtils.hexStringToByteArray(instruction)));
            if (strSelect.indexOf("9000") >= 0) {
                showToast("开通地铁成功");
                flag = 0;
                DisConnect(Tag);
                tvState.setText("已开通");
                tvState.setTextColor(getResources().getColor(R.color.text_blue));
                openBtn.setVisibility(View.GONE);
            } else {
                showToast("开通地铁失败");
            }
            hideProgressDialog();
        } catch (NfcException e) {
            hideProgressDialog();
            e.printStackTrace();
            showToast("开通地铁失败");
        }
    }

    private void showCommonDialog() {
        // The dialog has no title, and its submit button only dismisses it.
        CommonDialog commonDialog = new CommonDialog(OpenStateWayActivity.this ,"", "温馨提示,您的手机不支持NFC！");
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
    protected void HandleNFCEvent(short event) {
        // 0: NFC not supported, 1: NFC switched off
        if (event == 0) {
            showToast("手机不支持NFC！");
            showCommonDialog();
        } else if (event == 1) {
            showToast("请先开启NFC！");
            gotoOpenNfc();
        }
    }
}
