/*
 * Reads a tapped contactless card and shows the exchange as a text log. When the base class
 * delivers a tag, HandleNFCTag connects to it and, on a zero status, calls writeType, which first
 * checks whether the card answers the nfcJtcode read and then follows one of two command
 * sequences. Each sent command and its reply are appended to the shared StringBuilder before the
 * log is written into tv_content. The tag and the card-type flag are kept in fields that each read
 * overwrites, and NFC errors are turned into a retry toast.
 */
package com.jalnono.citizencardapp;

import android.content.Intent;
import android.nfc.tech.IsoDep;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cosw.nfcsdk.NfcException;
import com.jalnono.citizencardapp.base.BaseConst;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.main_function.main_bean.CA01Req;
import com.jalnono.citizencardapp.nfc.nfc_activity.ScanAndTransmitActivity;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.utils.StringUtils;
import com.jalnono.citizencardapp.utils.nfc.NfcData;
import com.jalnono.citizencardapp.utils.nfc.NfcReadUtil;
import com.jalnono.citizencardapp.widght.CommonDialog;
import com.jalnono.citizencardapp.widght.ToolBar;

public class TestNFCCardActivity extends ScanAndTransmitActivity {
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.tv_content)
    TextView tv_content;


    /**
     * Last tag passed to one of the read methods; each call overwrites it.
     */
    IsoDep tag;
    /**
     * Set from whether the nfcJtcode read succeeds; it picks which command sequence writeType
     * follows.
     */
    private boolean isJtCard;
    CommonDialog commonDialog;


    @Override
    protected int getLayoutId() {
        return R.layout.act_test_nfc_card;
    }

    @Override
    protected void init() {
        mToolBar.setTitle("注销");
        mToolBar.setBackImage();
        mToolBar.back(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Reload();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    @Override
    protected void HandleNFCTag(IsoDep tag) {
        try {
            // Only status 0 continues to the read; any other value ends the handling without a
            // toast.
            int sta = Connect(tag);
            if (sta == 0) {
                // The dialog may be null, so it is checked before isShowing; an open one is
                // dismissed before the log is written.
                if (commonDialog != null) {
                    if (commonDialog.isShowing()) {
                        commonDialog.dismiss();
                    }
                }
                writeType(tag);
            }
        } catch (NfcException e) {
            e.printStackTrace();
            showToast("读卡失败，请重新贴卡");
        }

    }


    private void RecdCard(IsoDep tag) throws NfcException {
        this.tag = tag;
        isJtCard = NfcReadUtil.getInstance().readNFc(new String[]{BaseConst.nfcJtcode}, tag).isSuccess();
        if (isJtCard) {
            //交通卡
            NfcData kh = NfcReadUtil.getInstance().readNFc(new String[]{BaseConst.jt_kh}, this.tag);
            if (!kh.isSuccess())
                return;
            String cardid = kh.getResult().substring(3, 22);
        } else {
            String s_selectDefault = StringUtils.byteArrayToHexString(TransmitAPDU(tag, StringUtils.hexStringToByteArray("00A404000E315041592E5359532E4444463031")));
            if (s_selectDefault.indexOf("9000") < 0) {
                showToast("读卡失败，请重新贴卡");
                return;
            }
            String s_selectDir = StringUtils.byteArrayToHexString(TransmitAPDU(tag, StringUtils.hexStringToByteArray("00A4040009A00000000386980701")));
            if (s_selectDir.indexOf("9000") < 0) {
                showToast("读卡失败，请重新贴卡");
                return;
            }
            String s_getcardNum = StringUtils.byteArrayToHexString(TransmitAPDU(tag, StringUtils.hexStringToByteArray("805C000204")));
            if (s_getcardNum.indexOf("9000") >= 0) {
                String cardNum = s_getcardNum.substring(0, 8);
            } else {
                showToast("读卡失败，请重新贴卡");
                return;
            }
            String s_getMoney = StringUtils.byteArrayToHexString(TransmitAPDU(tag, StringUtils.hexStringToByteArray("00b0950202")));
            if (s_getMoney.indexOf("9000") >= 0) {
                String money = s_getMoney.substring(0, 4);
            } else {
                showToast("读卡失败，请重新贴卡");
                return;
            }
            String s_getyxq = StringUtils.byteArrayToHexString(TransmitAPDU(tag, StringUtils.hexStringToByteArray("00B0950C08")));
            if (s_getyxq.indexOf("9000") >= 0) {
                // 去掉末尾的状态字
                String yxq = s_getyxq.substring(0, s_getyxq.length() - 4);
            } else {
                showToast("读卡失败，请重新贴卡");
                return;
            }

        }
    }


    private void write(IsoDep tag) throws NfcException {
        this.tag = tag;
        isJtCard = NfcReadUtil.getInstance().readNFc(new String[]{BaseConst.nfcJtcode}, tag).isSuccess();
        if (isJtCard) {
            //交通卡
            NfcData jtcode = NfcReadUtil.getInstance().readNFc(new String[]{BaseConst.nfcRead}, this.tag);
            if (!jtcode.isSuccess()) {
                return;
            }
            NfcData nfcRead = NfcReadUtil.getInstance().readNFc(new String[]{BaseConst.nfcRead}, this.tag);
            if (!nfcRead.isSuccess())
                return;
            NfcReadUtil.getInstance().readNFc(new String[]{BaseConst.nfcJtcode}, this.tag);
            NfcData kh = NfcReadUtil.getInstance().readNFc(new String[]{BaseConst.jt_kh}, this.tag);
            if (!kh.isSuccess())
                return;
            String cardid = kh.getResult().substring(3, 22);
            NfcData yhyxq = NfcReadUtil.getInstance().readNFc(new String[]{BaseConst.jt_yhyxq}, this.tag);
            if (!yhyxq.isSuccess())
                return;
            String j_yhyxq = yhyxq.getResult();
            NfcData sjs = NfcReadUtil.getInstance().readNFc(new String[]{BaseConst.jt_sjs}, this.tag);
            if (!sjs.isSuccess())
                return;
            String j_sjs = sjs.getResult();

        }
    }

    StringBuilder sb;

    /**
     * 读取卡信息并显示读取过程
     *
     * @param tag 获取tag对象
     * @throws NfcException 读卡异常
     */
    private void writeType(IsoDep tag) throws NfcException {
        // A fresh builder per call keeps the log of one tap from carrying over into the next.
        sb = new StringBuilder();
        this.tag = tag;
        // Only the success flag of this read is used: a card that answers it is handled by the
        // first branch, any other card by the raw command chain.
        isJtCard = NfcReadUtil.getInstance().readNFc(new String[]{BaseConst.nfcJtcode}, tag).isSuccess();
        if (isJtCard) {
            //交通卡

            byte[] byteid = tag.getHistoricalBytes();
            String ids = StringUtils.byteArrayToHexString(byteid);
            // Keeps the last 16 hex characters (8 bytes), or all of them if there are fewer than 8
            // historical bytes.
            ids = ids.substring(Math.max(0, ids.length() - 16), ids.length());

            // Each step below logs the command before checking the result, so on failure the
            // method returns with the command logged but no reply line; because tv_content is set
            // only at the end of this branch, the screen keeps whatever text it showed before.
            NfcData kh = NfcReadUtil.getInstance().readNFc(new String[]{BaseConst.jt_kh}, this.tag);
            sb.append(">> " + BaseConst.jt_kh);
            if (!kh.isSuccess())
                return;
            // Takes characters 3 to 21, nineteen in all; a result shorter than 22 characters
            // throws StringIndexOutOfBoundsException, which is not caught here or in HandleNFCTag.
            String cardid = kh.getResult().substring(3, 22);
            sb.append("\n<< 卡号：" + cardid);

            NfcData sjs = NfcReadUtil.getInstance().readNFc(new String[]{BaseConst.jt_sjs}, this.tag);
            sb.append("\n>> " + BaseConst.jt_sjs);
            if (!sjs.isSuccess())
                return;
            // Keeps the first 8 characters and pads with four zeros, for example a result of
            // 1A2B3C4D5E6F becomes 1A2B3C4D0000; a result shorter than 8 characters throws.
            String j_sjs = sjs.getResult().substring(0, 8) + "0000";
            sb.append("\n<< 随机数：" + j_sjs);

            NfcData yhyxq = NfcReadUtil.getInstance().readNFc(new String[]{BaseConst.jt_bcd}, this.tag);
            sb.append("\n>> " + BaseConst.jt_bcd);
            if (!yhyxq.isSuccess())
                return;
            String j_yhyxq = yhyxq.getResult();
            sb.append("\n<< 优惠有效期：" + j_yhyxq);
            tv_content.setText(sb.toString());
        } else {
            //APDU响应数据，以“9000”结尾时，表示卡片成功响应
            final String nfcRead = BaseConst.nfcRead;
            sb.append(">> " + nfcRead);
            // The command's hex text is converted to bytes for TransmitAPDU and its byte reply
            // back to hex, so the reply can be logged and searched for 9000.
            String selecdefault = StringUtils.byteArrayToHexString(TransmitAPDU(tag, StringUtils.hexStringToByteArray(nfcRead)));
            sb.append("\n<< " + selecdefault);
            // Each command in this chain runs only if the previous reply contains 9000 anywhere in
            // its hex text; the first reply without it stops the chain, and whatever was logged up
            // to that point is still shown below.
            if (selecdefault.indexOf("9000") >= 0) {
                final String jt_zitype = BaseConst.jt_zitype;
                // Each command starts on its own line in the log.
                sb.append("\n>> " + jt_zitype);
                String selectdir = StringUtils.byteArrayToHexString(TransmitAPDU(tag, StringUtils.hexStringToByteArray(jt_zitype)));
                sb.append("\n<< " + selectdir);
                if (selectdir.indexOf("9000") >= 0) {
                    // nfcRead is sent a second time here, after the jt_zitype step has succeeded.
                    sb.append("\n>> " + nfcRead);
                    String getCardNum = StringUtils.byteArrayToHexString(TransmitAPDU(tag, StringUtils.hexStringToByteArray(nfcRead)));
                    sb.append("\n<< " + getCardNum);
                    if (getCardNum.indexOf("9000") >= 0) {
                        final String nfcEdcode = BaseConst.nfcEdcode;
                        sb.append("\n>> " + nfcEdcode);
                        String s_getMoney = StringUtils.byteArrayToHexString(TransmitAPDU(tag, StringUtils.hexStringToByteArray(nfcEdcode)));
                        sb.append("\n<< " + s_getMoney);
                        // The last reply is only logged; unlike the earlier ones it is not checked
                        // for 9000.
                        if (s_getMoney.indexOf("9000") >= 0) {
                            final String jt_yxq = BaseConst.jt_yxq;
                            sb.append("\n>> " + jt_yxq);
                            String s_getyxq = StringUtils.byteArrayToHexString(TransmitAPDU(tag, StringUtils.hexStringToByteArray(jt_yxq)));
                            sb.append("\n<< " + s_getyxq);
                        }
                    }
                }
            }

//            显示读取内容
            tv_content.setText(sb.toString());
        }
    }

    private void getCa01(CA01Req req) {
        UserResponsibly responsibly = UserResponsibly.getInstance(this);
        responsibly.getCA01(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object result) {

            }

            @Override
            public void onError(String errorMsg) {
                showToast(errorMsg);
            }
        });
    }

    @Override
    protected void HandleNFCEvent(final short type) {
    }

    @OnClick({R.id.btn_read})
    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.btn_read:

        }
    }
}
