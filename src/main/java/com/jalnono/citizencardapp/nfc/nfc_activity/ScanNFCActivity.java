/*
 * Reads a contactless card tapped on the phone and, depending on the "flag" intent extra, shows
 * its balance, lists its transaction records or checks a metro opening flag. HandleNFCTag connects
 * to the IsoDep tag and passes it to RecdCard, which first probes the card through NfcReadUtil.
 * Cards that answer the probe are read with NfcReadUtil commands from BaseConst; all others are
 * read with raw APDUs sent through TransmitAPDU. RecdCard then starts the next screen or calls
 * GetOrder, GetCOrder or ReadStateFlag, so it must run first, because it sets the shared fields
 * cardno, tag and isJtCard that those methods read. Openstateway and Open send the card number to
 * a server and replay the returned command on the stored tag.
 */
package com.jalnono.citizencardapp.nfc.nfc_activity;

import android.animation.AnimatorSet;
import android.content.Intent;
import android.nfc.tech.IsoDep;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.cosw.nfcsdk.NfcException;
import com.google.gson.Gson;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseConst;
import com.jalnono.citizencardapp.encodeutils.PswUntils;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.nfc.NFCResponsibility;
import com.jalnono.citizencardapp.nfc.entity.req.OpenWayReq;
import com.jalnono.citizencardapp.nfc.entity.resp.OpenWayResp;
import com.jalnono.citizencardapp.nfc.nfc_bean.NFCRecordBean;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.StringUtils;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.utils.nfc.NfcData;
import com.jalnono.citizencardapp.utils.nfc.NfcReadUtil;
import com.jalnono.citizencardapp.widght.CommonDialog;
import com.jalnono.citizencardapp.widght.ToolBar;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Connect, TransmitAPDU, Reload, showToast, gotoOpenNfc and the HandleNFCEvent/HandleNFCTag hooks
 * are not declared here, so they come from ScanAndTransmitActivity or its ancestors.
 */
public class ScanNFCActivity extends ScanAndTransmitActivity {
    /**
     * Sent unchanged as random_no in the request that Openstateway builds.
     */
    String randnum;
    /**
     * Card number from the most recent read. On the APDU path it is a 4-hex-digit prefix followed
     * by the card number file. On the NfcReadUtil path it is copied from the jt_kh slice, but only
     * when flag is "5". ReadStateFlag and Openstateway both use it.
     */
    String cardno;
    /**
     * Balance text from the APDU path, already run through StringUtils.changeMoney, and passed on
     * as the "money" extra.
     */
    String cardmoney;
    /**
     * Last tag handed to RecdCard. It is kept so that Open can send the server's command to the
     * same card after the network callback returns.
     */
    IsoDep tag;
    /**
     * Recreated in onResume and filled by GetOrder or GetCOrder, then serialized into the record
     * screen's intent. A stale list from an earlier tap therefore never reaches the next screen.
     */
    List<NFCRecordBean> list;
    @BindView(R.id.tv_warning_tips)
    TextView tv_warning_tips;
    @BindView(R.id.img_kp)
    ImageView img_kp;
    @BindView(R.id.iv_nfc_card_bg)
    ImageView iv_nfc_card_bg;

    /**
     * Created in init. RecdCard uses it to post message 1 when the balance read fails on the
     * NfcReadUtil path.
     */
    private MyHandler handler;
    /**
     * Set to 3 only when the intent flag is "2". RecdCard tests it to choose the balance branch
     * for NfcReadUtil cards, and it stays 0 otherwise.
     */
    private int flag;
    /**
     * Result of the probe in RecdCard. GetOrder and GetCOrder test it to choose readCardDealRecord
     * or raw READ RECORD APDUs.
     */
    private boolean isJtCard;
    @BindView(R.id.tool_bar)
    ToolBar toolBar;
    /**
     * Static nested class, so a queued message refers to the activity only through the weak
     * reference below and does not hold the activity in memory.
     */
    public static class MyHandler extends Handler {
        // 持有弱引用HandlerActivity,GC回收时会被回收掉.
        WeakReference<ScanNFCActivity> mWeakReference;

        public MyHandler(ScanNFCActivity activity) {
            mWeakReference = new WeakReference<ScanNFCActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Null once the activity has been collected, and then the message is dropped without
            // any effect.
            final ScanNFCActivity activity = mWeakReference.get();
            int what = msg.what;
            if (activity != null) {
                switch (what) {

                    // Shows the same retry toast that the other read failures use.
                    case 1:
                        activity.showToast("读卡失败，请重新贴卡");
                        break;
                    case 3:
                        String certNo = msg.getData().getString("citizenCardNo");
                        String cardName = msg.getData().getString("cardName");
                        String cardNo = msg.getData().getString("cardCertNo");

                        break;
                }
            }
        }
    }

    @Override
    protected void init() {
        // Built before any tag arrives so that RecdCard can post to it.
        handler = new MyHandler(this);
        setBarColor(R.color.white);
        toolBar.hideFgx();
        toolBar.setBackImage();
        toolBar.back(this);
        // Intent flag "5" opens the metro screen flow, "2" reads the balance and sets flag to 3,
        // and any other value, as used by "3" and "4", shows record details.
        if (getIntent().getStringExtra("flag").equals("5")) {
            toolBar.setTitle("地铁开通");
        } else if (getIntent().getStringExtra("flag").equals("2")) {
            toolBar.setTitle("查询余额");
            flag = 3;
        } else {
            toolBar.setTitle("查询明细");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the phone check fails, the method returns here, so Reload is skipped and list is
        // not recreated.
        if (!NfcReadUtil.getInstance().checkPhoneNfc(this)) return;
        Reload();
        // A new empty list on every resume keeps records from an earlier tap from piling up,
        // because GetOrder and GetCOrder append to this field.
        list = new ArrayList<>();
        iv_nfc_card_bg.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    AnimatorSet animatorSet;

    @Override
    public void onPause() {
        super.onPause();
        // Stops any running card animation when the screen leaves the foreground. Nothing is done
        // when no animation was created.
        if (animatorSet != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                animatorSet.cancel();
            } else {
                animatorSet.cancel();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_nfc;
    }

    @Override
    protected void HandleNFCEvent(short nEventID) {
        // Event 0 means the phone has no NFC, so a dialog is shown. Event 1 means NFC is switched
        // off, so the user is sent to enable it.
        if (nEventID == 0) {
            showToast("手机不支持NFC！");
            showCommonDialog();
        } else if (nEventID == 1) {
            showToast("请先开启NFC！");
            gotoOpenNfc();
        }
    }

    @Override
    protected void HandleNFCTag(IsoDep tag) {
        int ret = 0;
        try {
            // Only a return value of 0 counts as connected. Any other value, or an NfcException
            // thrown anywhere in the read chain, gives the same retry toast.
            ret = Connect(tag);
            if (ret == 0) {
                RecdCard(tag);
            } else {
                showToast("读卡失败，请重新贴卡");
            }
        } catch (NfcException e) {
            e.printStackTrace();
            showToast("读卡失败，请重新贴卡");
        }
    }

    private void RecdCard(IsoDep tag) throws NfcException {
        this.tag = tag;
        // Probe command: a successful read here marks the card for the NfcReadUtil path in this
        // method and in GetOrder and GetCOrder.
        isJtCard = NfcReadUtil.getInstance().readNFc(new String[]{BaseConst.nfcJtcode}, tag).isSuccess();
        if (isJtCard) {
            NfcData nfcData = NfcReadUtil.getInstance().readNFc(new String[]{BaseConst.jt_kh}, tag);
            if (!nfcData.isSuccess()) return;
            // Keeps the 19 characters from index 3 up to but not including 22 of the card number
            // response as the card number.
            String jt_number = nfcData.getResult().substring(3, 22);
            // flag is 3 only when the intent flag is "2", so this is the balance query for probed
            // cards.
            if (flag == 3) {
                NfcData data = NfcReadUtil.getInstance().readNFc(new String[]{BaseConst.jt_money}, tag);
                if (!data.isSuccess()) {
                    handler.sendEmptyMessage(1);
                    return;
                }
                String dataStr = data.getResult();
                // The first 8 hex digits are the balance. For example 00002710 gives 10000. Values
                // above 7FFFFFFF are taken as negative 32-bit values.
                dataStr = "" + (int) Long.parseLong(dataStr.substring(0, 8), 16);
                // Hands the number and the formatted balance to the recharge screen. finish
                // removes this scan screen from the back stack.
                Intent intent = new Intent(ScanNFCActivity.this, NfcRechargeActivity.class);
                intent.putExtra("cardno", jt_number);
                intent.putExtra("money", StringUtils.changeToMoney(dataStr, 2));
                startActivity(intent);
                finish();
            } else if (getIntent().getStringExtra("flag").equals("3")) {
                GetCOrder(tag);
            } else if (getIntent().getStringExtra("flag").equals("4")) {
                GetOrder(tag);
            } else if (getIntent().getStringExtra("flag").equals("5")) {
                cardno = jt_number;
                ReadStateFlag(this.tag);
            }
        } else {//第一步选择包：00A404000E315041592E5359532E4444463031
            // Raw APDU path. Each step counts as successful only when its hex reply contains
            // "9000", and any failure ends the chain with the retry toast. The two SELECT commands
            // must run before the reads.
            String bao1 = StringUtils.byteArrayToHexString(TransmitAPDU(tag, StringUtils.hexStringToByteArray("00A404000E315041592E5359532E4444463031")));
            if (!TextUtils.isEmpty(bao1)) {
                int index1 = bao1.indexOf("9000");
                if (index1 >= 0) {
                    //第二步选择包：00A4040009A00000000386980701
                    String bao2 = StringUtils.byteArrayToHexString(TransmitAPDU(tag, StringUtils.hexStringToByteArray("00A4040009A00000000386980701")));
                    int index2 = bao2.indexOf("9000");
                    if (index2 >= 0) {
                        //第三部读余额：805C000204
                        String money = StringUtils.byteArrayToHexString(TransmitAPDU(tag, StringUtils.hexStringToByteArray("805C000204")));
                        int index3 = money.indexOf("9000");
                        if (index3 >= 0) {
                            // The first 8 hex digits are the balance. For example, the reply
                            // 000003E89000 gives 000003E8, which is 1000, and that is then
                            // formatted by changeMoney with 2.
                            cardmoney = "" + (int) Long.parseLong(money.substring(0, 8), 16);
                            cardmoney = StringUtils.changeMoney(cardmoney, 2);
                            //读卡号
                            String rand = StringUtils.byteArrayToHexString(TransmitAPDU(tag, StringUtils.hexStringToByteArray("00b0950202")));
                            int index4 = rand.indexOf("9000");
                            if (index4 >= 0) {
                                rand = rand.substring(0, 4);
                                //读卡号：00B0950C08
                                String availablebalance = StringUtils.byteArrayToHexString(TransmitAPDU(tag, StringUtils.hexStringToByteArray("00B0950C08")));
                                int index5 = availablebalance.indexOf("9000");
                                if (index5 >= 0) {
                                    // Drops the trailing 4-digit status word. For example, a
                                    // prefix of 1234 and a reply of 01020304050607089000 give the
                                    // cardno 12340102030405060708.
                                    cardno = availablebalance.substring(0, availablebalance.length() - 4);
                                    cardno = rand + cardno;
                                    // The balance query finishes here. The checks that follow
                                    // cannot match "2", so only one branch runs for each intent
                                    // flag.
                                    if (getIntent().getStringExtra("flag").equals("2")) {
                                        Intent intent = new Intent(ScanNFCActivity.this, NfcRechargeActivity.class);
                                        intent.putExtra("cardno", cardno);
                                        intent.putExtra("money", cardmoney);
                                        startActivity(intent);
                                        finish();
                                    }
                                    if (getIntent().getStringExtra("flag").equals("3")) {
                                        GetCOrder(tag);
                                    } else if (getIntent().getStringExtra("flag").equals("4")) {
                                        GetOrder(tag);
                                    } else if (getIntent().getStringExtra("flag").equals("5")) {
                                        ReadStateFlag(this.tag);
                                    }
                                } else {
                                    showToast("读卡失败，请重新贴卡");
                                }
                            } else {
                                showToast("读卡失败，请重新贴卡");
                            }
                        } else {
                            showToast("读卡失败，请重新贴卡");
                        }
                    } else {
                        showToast("读卡失败，请重新贴卡");
                    }
                } else {
                    showToast("读卡失败，请重新贴卡");
                }
            } else {
                showToast("读卡失败，请重新贴卡");
            }
        }

    }

    /**
     * Selects both packages again before the read, so it does not depend on what the card had
     * selected before.
     */
    private void ReadStateFlag(IsoDep tag) throws NfcException {
        this.tag = tag;
        String bao1 = StringUtils.byteArrayToHexString(TransmitAPDU(tag, StringUtils.hexStringToByteArray("00A404000E315041592E5359532E4444463031")));
        if (!TextUtils.isEmpty(bao1)) {
            int index1 = bao1.indexOf("9000");
            if (index1 >= 0) {
                //第二步选择包：00A4040009A00000000386980701
                String bao2 = StringUtils.byteArrayToHexString(TransmitAPDU(tag, StringUtils.hexStringToByteArray("00A4040009A00000000386980701")));
                int index2 = bao2.indexOf("9000");
                if (index2 >= 0) {
                    //读地铁开通标志：00B0951C02
                    String flagState = StringUtils.byteArrayToHexString(TransmitAPDU(tag, StringUtils.hexStringToByteArray("00B0951C02")));
                    int index3 = flagState.indexOf("9000");
                    if (index3 >= 0) {
                        // A reply containing FFFF, for example FFFF9000, starts the screen with
                        // flag false. Any other successful reply, for example 00019000, passes
                        // true.
                        if (flagState.indexOf("FFFF") >= 0) {
                            Intent intent = new Intent(ScanNFCActivity.this, OpenStateWayActivity.class);
                            intent.putExtra("cardno", cardno);
                            intent.putExtra("flag", false);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(ScanNFCActivity.this, OpenStateWayActivity.class);
                            intent.putExtra("cardno", cardno);
                            intent.putExtra("flag", true);
                            startActivity(intent);
                        }
                    } else {
                        showToast("读卡失败,请重新贴卡");
                    }
                } else {
                    showToast("读卡失败,请重新贴卡");
                }
            } else {
                showToast("读卡失败,请重新贴卡");
            }
        } else {
            showToast("读卡失败,请重新贴卡");
        }
    }

    /**
     * Builds the record list for intent flag "4" and opens NfcChargeRecordActivity with "4".
     * Probed cards use readCardDealRecord with type "1". Other cards read up to 10 records with
     * READ RECORD commands whose last parameter byte is D4.
     */
    private void GetOrder(IsoDep tag) throws NfcException {
        if (isJtCard) {
            List<NFCRecordBean> list = readCardDealRecord(BaseConst.jyjlNum, tag, "1");
            // Appends to the field that onResume recreated.
            this.list.addAll(list);
        } else {
            //第一步选择包：00A404000E315041592E5359532E4444463031
            StringUtils.byteArrayToHexString(TransmitAPDU(tag, StringUtils.hexStringToByteArray("00A404000E315041592E5359532E4444463031")));
            //第二步选择包：00A4040009A00000000386980701
            StringUtils.byteArrayToHexString(TransmitAPDU(tag, StringUtils.hexStringToByteArray("00A4040009A00000000386980701")));
            // Runs for i from 1 to 10. Record 10 has its own branch because "00B20" + 10 would
            // build 00B2010D400, an odd-length hex string, so 0A is written out instead.
            for (int i = 1; i < 11; i++) {
                if (i == 10) {
                    byte[] ret = TransmitAPDU(tag, StringUtils.hexStringToByteArray("00B20AD400"));
                    String xf = StringUtils.byteArrayToHexString(ret);
                    // A reply that is only 6A83 ends the loop, and the records read so far are
                    // kept.
                    if (StringUtils.byteArrayToHexString(ret).equals("6A83")) {
                        break;
                    }
                    // The last 4 hex digits are the status word, and everything before them is
                    // record data.
                    if (xf.substring(xf.length() - 4, xf.length()).equals("9000")) {
                        // A record of 46 zero hex digits, which is 23 zero bytes, is taken as the
                        // end of the records.
                        if (xf.substring(0, xf.length() - 4).equals("0000000000000000000000000000000000000000000000")) {
                            break;
                        }
                        // Hex layout of the record: [0,4) sequence, [10,18) amount in cents,
                        // [18,20) type, [20,32) pasm_no, [32,46) yyyyMMddHHmmss.
                        String ls = StringUtils.byteArrayToHexString(ret).substring(0, 4);
                        // For example, an amount of 000001F4 gives cost 500 and cost_double 5.0.
                        int cost = Integer.parseInt(StringUtils.byteArrayToHexString(ret).substring(10, 18), 16);
                        double cost_double = (double) cost / 100;
                        String type = StringUtils.byteArrayToHexString(ret).substring(18, 20);
                        // 02 becomes 充值, and 06 or 09 become 消费. Any other code stays as its two
                        // hex digits.
                        if (type.equals("02")) {
                            type = "充值";
                        } else {
                            if (type.equals("06")||type.equals("09")) {
                                type = "消费";
                            }
                        }
                        // Canceltime holds the date digits yyyyMMdd, Cancelnum holds HHmmss, and
                        // time holds both together.
                        String Canceltime = StringUtils.byteArrayToHexString(ret).substring(32, 40);
                        String Cancelnum = StringUtils.byteArrayToHexString(ret).substring(40, 46);
                        String time = StringUtils.byteArrayToHexString(ret).substring(32, 46);
                        String pasm_no = StringUtils.byteArrayToHexString(ret).substring(20, 32);
                        SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMddHHmmss");
                        SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        SimpleDateFormat format3 = new SimpleDateFormat("yyyyMMdd");
                        SimpleDateFormat format4 = new SimpleDateFormat("HHmmss");
                        Date date = null;
                        Date date3 = null;
                        Date date4 = null;
                        try {
                            // If parsing fails, the exception is only printed, and the matching
                            // Date stays null.
                            date = format1.parse(time);
                            date3 = format3.parse(Canceltime);
                            date4 = format4.parse(Cancelnum);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Reformats the timestamp for display, for example 20240102030405 becomes
                        // 2024-01-02 03:04:05.
                        String timestr = format2.format(date);
                        String tradenum = format3.format(date3);
                        String outnum = format4.format(date4);
                        NFCRecordBean recordBean = new NFCRecordBean();
                        recordBean.setTime(outnum);
                        recordBean.setDate(tradenum);
                        recordBean.setWallet_seq(ls);
                        recordBean.setWallet_balance(cost + "");
                        // Every record gets trans_type "02", whatever type code the card returned.
                        recordBean.setTrans_type("02");
                        recordBean.setPasm_no(pasm_no);
                        recordBean.setOrderType(type);
                        recordBean.setOrderMoney(cost_double + "");
                        recordBean.setOrderDate(timestr);
                        list.add(recordBean);
                    } else {
                        // A non-9000 reply on the last record only shows a toast, and the loop
                        // ends anyway because i is 10.
                        Toast.makeText(ScanNFCActivity.this, "请重新贴卡", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (i < 10) {
                        // Builds the record number from a single digit. For example, i = 3 gives
                        // 00B203D400.
                        byte[] ret = TransmitAPDU(tag, StringUtils.hexStringToByteArray("00B20" + i + "D400"));
                        String xf = StringUtils.byteArrayToHexString(ret);
                        if (StringUtils.byteArrayToHexString(ret).equals("6A83")) {
                            break;
                        }
                        if (xf.substring(xf.length() - 4, xf.length()).equals("9000")) {
                            if (xf.substring(0, xf.length() - 4).equals("0000000000000000000000000000000000000000000000")) {
                                break;
                            }
                            String ls = StringUtils.byteArrayToHexString(ret).substring(0, 4);
                            int cost = Integer.parseInt(StringUtils.byteArrayToHexString(ret).substring(10, 18), 16);
                            double cost_double = (double) cost / 100;
                            String b = StringUtils.byteArrayToHexString(ret);
                            String type = StringUtils.byteArrayToHexString(ret).substring(18, 20);
                            if (type.equals("02")) {
                                type = "充值";
                            } else {
                                if (type.equals("06")||type.equals("09")) {
                                    type = "消费";
                                }
                            }
                            String Canceltime = StringUtils.byteArrayToHexString(ret).substring(32, 40);
                            String Cancelnum = StringUtils.byteArrayToHexString(ret).substring(40, 46);
                            String time = StringUtils.byteArrayToHexString(ret).substring(32, 46);
                            String pasm_no = StringUtils.byteArrayToHexString(ret).substring(20, 32);
                            SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMddHHmmss");
                            SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            SimpleDateFormat format3 = new SimpleDateFormat("yyyyMMdd");
                            SimpleDateFormat format4 = new SimpleDateFormat("HHmmss");
                            Date date = null;
                            Date date3 = null;
                            Date date4 = null;
                            try {
                                date = format1.parse(time);
                                date3 = format3.parse(Canceltime);
                                date4 = format4.parse(Cancelnum);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            String timestr = format2.format(date);
                            String tradenum = format3.format(date3);
                            String outnum = format4.format(date4);
                            NFCRecordBean recordBean = new NFCRecordBean();
                            recordBean.setDate(tradenum);
                            recordBean.setTime(outnum);
                            recordBean.setWallet_seq(ls);
                            recordBean.setWallet_balance(cost + "");
                            recordBean.setTrans_type("02");
                            recordBean.setPasm_no(pasm_no);
                            recordBean.setOrderType(type);
                            recordBean.setOrderMoney(cost_double + "");
                            recordBean.setOrderDate(timestr);
                            list.add(recordBean);
                        } else {
                            // A non-9000 reply stops reading, but the records collected so far are
                            // still shown.
                            showToast("读卡失败，请重新贴卡");
                            break;
                        }
                    }
                }
            }
        }
        // Always opens the record screen, even when the list is empty, and finish closes this scan
        // screen.
        Intent intent = new Intent(ScanNFCActivity.this, NfcChargeRecordActivity.class);
        intent.putExtra("list", (Serializable) list);
        intent.putExtra("flag", "4");
        startActivity(intent);
        finish();
    }

    /**
     * Same as GetOrder but for intent flag "3". Probed cards use readCardDealRecord with type "2".
     * Other cards send READ RECORD commands whose last parameter byte is C4, and the screen is
     * opened with flag "3".
     */
    private void GetCOrder(IsoDep tag) throws NfcException {
        if (isJtCard) {
            List<NFCRecordBean> list = readCardDealRecord(BaseConst.jyjlNum, tag, "2");
            // Appends to the field that onResume recreated.
            this.list.addAll(list);
        } else {
            //第一步选择包：00A404000E315041592E5359532E4444463031
            StringUtils.byteArrayToHexString(TransmitAPDU(tag, StringUtils.hexStringToByteArray("00A404000E315041592E5359532E4444463031")));
            //第二步选择包：00A4040009A00000000386980701
            StringUtils.byteArrayToHexString(TransmitAPDU(tag, StringUtils.hexStringToByteArray("00A4040009A00000000386980701")));
            // Record 10 is written as 0A for the same reason as in GetOrder.
            for (int i = 1; i < 11; i++) {
                if (i == 10) {
                    // Last record, sent with the number written out as 0A.
                    byte[] ret = TransmitAPDU(tag, StringUtils.hexStringToByteArray("00B20AC400"));
                    String xf = StringUtils.byteArrayToHexString(ret);
                    if (StringUtils.byteArrayToHexString(ret).equals("6A83")) {
                        break;
                    }
                    if (xf.substring(xf.length() - 4, xf.length()).equals("9000")) {
                        if (xf.substring(0, xf.length() - 4).equals("0000000000000000000000000000000000000000000000")) {
                            break;
                        }
                        String ls = StringUtils.byteArrayToHexString(ret).substring(0, 4);
                        int cost = Integer.parseInt(StringUtils.byteArrayToHexString(ret).substring(10, 18), 16);
                        double cost_double = (double) cost / 100;
                        String type = StringUtils.byteArrayToHexString(ret).substring(18, 20);
                        if (type.equals("02")) {
                            type = "充值";
                        } else {
                            if (type.equals("06")||type.equals("09")) {
                                type = "消费";
                            }
                        }
                        String Canceltime = StringUtils.byteArrayToHexString(ret).substring(32, 40);
                        String Cancelnum = StringUtils.byteArrayToHexString(ret).substring(40, 46);
                        String time = StringUtils.byteArrayToHexString(ret).substring(32, 46);
                        String pasm_no = StringUtils.byteArrayToHexString(ret).substring(20, 32);
                        SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMddHHmmss");
                        SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        SimpleDateFormat format3 = new SimpleDateFormat("yyyyMMdd");
                        SimpleDateFormat format4 = new SimpleDateFormat("HHmmss");
                        Date date = null;
                        Date date3 = null;
                        Date date4 = null;
                        try {
                            date = format1.parse(time);
                            date3 = format3.parse(Canceltime);
                            date4 = format4.parse(Cancelnum);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String timestr = format2.format(date);
                        String tradenum = format3.format(date3);
                        String outnum = format4.format(date4);
                        NFCRecordBean recordBean = new NFCRecordBean();
                        recordBean.setTime(outnum);
                        recordBean.setDate(tradenum);
                        recordBean.setWallet_seq(ls);
                        recordBean.setWallet_balance(cost + "");
                        recordBean.setTrans_type("02");
                        recordBean.setPasm_no(pasm_no);
                        recordBean.setOrderType(type);
                        recordBean.setOrderMoney(cost_double + "");
                        recordBean.setOrderDate(timestr);
                        list.add(recordBean);
                    } else {
                        Toast.makeText(ScanNFCActivity.this, "请重新贴卡", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (i < 10) {
                        // For example, i = 7 gives 00B207C400.
                        byte[] ret = TransmitAPDU(tag, StringUtils.hexStringToByteArray("00B20" + i + "C400"));
                        String xf = StringUtils.byteArrayToHexString(ret);
                        if (StringUtils.byteArrayToHexString(ret).equals("6A83")) {
                            break;
                        }
                        if (xf.substring(xf.length() - 4, xf.length()).equals("9000")) {
                            if (xf.substring(0, xf.length() - 4).equals("0000000000000000000000000000000000000000000000")) {
                                break;
                            }
                            String ls = StringUtils.byteArrayToHexString(ret).substring(0, 4);
                            int cost = Integer.parseInt(StringUtils.byteArrayToHexString(ret).substring(10, 18), 16);
                            double cost_double = (double) cost / 100;
                            String b = StringUtils.byteArrayToHexString(ret);
                            String type = StringUtils.byteArrayToHexString(ret).substring(18, 20);
                            if (type.equals("02")) {
                                type = "充值";
                            } else {
                                if (type.equals("06")||type.equals("09")) {
                                    type = "消费";
                                }
                            }
                            String Canceltime = StringUtils.byteArrayToHexString(ret).substring(32, 40);
                            String Cancelnum = StringUtils.byteArrayToHexString(ret).substring(40, 46);
                            String time = StringUtils.byteArrayToHexString(ret).substring(32, 46);
                            String pasm_no = StringUtils.byteArrayToHexString(ret).substring(20, 32);
                            SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMddHHmmss");
                            SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            SimpleDateFormat format3 = new SimpleDateFormat("yyyyMMdd");
                            SimpleDateFormat format4 = new SimpleDateFormat("HHmmss");
                            Date date = null;
                            Date date3 = null;
                            Date date4 = null;
                            try {
                                date = format1.parse(time);
                                date3 = format3.parse(Canceltime);
                                date4 = format4.parse(Cancelnum);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            String timestr = format2.format(date);
                            String tradenum = format3.format(date3);
                            String outnum = format4.format(date4);
                            NFCRecordBean recordBean = new NFCRecordBean();
                            recordBean.setDate(tradenum);
                            recordBean.setTime(outnum);
                            recordBean.setWallet_seq(ls);
                            recordBean.setWallet_balance(cost + "");
                            recordBean.setTrans_type("02");
                            recordBean.setPasm_no(pasm_no);
                            recordBean.setOrderType(type);
                            recordBean.setOrderMoney(cost_double + "");
                            recordBean.setOrderDate(timestr);
                            list.add(recordBean);
                        } else {
                            showToast("读卡失败，请重新贴卡");
                            break;
                        }
                    }

                }
            }
        }
        // The list is sent even when empty, and the flag "3" tells the record screen which kind it
        // holds.
        Intent intent = new Intent(ScanNFCActivity.this, NfcChargeRecordActivity.class);
        intent.putExtra("list", (Serializable) list);
        intent.putExtra("flag", "3");
        startActivity(intent);
        finish();
    }

    /**
     * 城市交通卡交易记录
     *
     * @param type （0-全部记录 1-圈存 2-消费）
     */
    private List<NFCRecordBean> readCardDealRecord(String[] os, IsoDep tag, String type) {
        // Each entry of os is a single NfcReadUtil command and yields at most one record. The
        // first failed read stops the loop, and the records already collected are returned.
        List<NFCRecordBean> mList = new ArrayList<>();
        for (int i = 0; i < os.length; i++) {
            String str = null;
            NfcData nfcData = NfcReadUtil.getInstance().readNFc(new String[]{os[i]}, tag);
            if (!nfcData.isSuccess()) {
                break;
            }
            str = nfcData.getResult();
            // The type code sits at hex [18,20), the same place as in the APDU records.
            String trans_type = str.substring(18, 20);
            // Type "2" skips charge records (02), and type "1" skips every other record. Any other
            // type, such as "0", keeps both kinds.
            if (trans_type.equals("02")) {
                if (type.equals("2")) {
                    continue;
                }
                trans_type = "充值";
            } else {
                if (type.equals("1")) {
                    continue;
                }
                trans_type = "消费";
            }
            // cancel_time holds the HHmmss digits. cancel_num starts as the full yyyyMMddHHmmss
            // string and is replaced by its display form.
            String cancel_time = str.substring(40, 46);
            String cancel_num = str.substring(32, 46);
            SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMddHHmmss");
            SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = null;
            try {
                date = format1.parse(cancel_num);
            } catch (Exception e) {
                e.printStackTrace();
            }
            cancel_num = format2.format(date);
            // tradenum holds the yyyyMMdd digits, which go into the date field.
            String tradenum = str.substring(32, 40);
            // amountCents is the amount as decimal cents and goes into wallet_balance, the same value the
            // APDU path stores there.
            String amountCents = String.valueOf(Integer.parseInt(str.substring(10, 18), 16));
            String amountHex = str.substring(10, 18);
            // Parses the sequence as a decimal number, unlike the APDU path, which stores the raw
            // hex. For example, 000A gives 10 here and 000A there.
            String walletSeq = String.valueOf(Integer.parseInt(str.substring(0, 4), 16));
            String pasmNo = str.substring(20, 32);
            // For example amountHex = 000001F4 gives 500, so cost is 5.0.
            double cost = Double.parseDouble(String.valueOf(Integer.parseInt(amountHex, 16))) / 100;
            NFCRecordBean recordBean = new NFCRecordBean();
            recordBean.setOrderType(trans_type);
            recordBean.setOrderDate(cancel_num);
            recordBean.setOrderMoney(cost + "");
            recordBean.setPasm_no(pasmNo);
            recordBean.setWallet_balance(amountCents);
            recordBean.setWallet_seq(walletSeq);
            // trans_type is fixed to "02" here too, so the readable type is kept only in
            // orderType.
            recordBean.setTrans_type("02");
            recordBean.setTime(cancel_time);
            recordBean.setDate(tradenum);
            mList.add(recordBean);
        }
        return mList;
    }

    /**
     * Sends the card number, encrypted by PswUntils.en3des, with the stored session to the server.
     * It needs cardno and tag from an earlier RecdCard call.
     */
    private void Openstateway() {
        showProgressDialog(this);
        OpenWayReq openWayReq = new OpenWayReq();
        // login_name and ses_id come from the user key that SharePerfUtils has stored.
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(ScanNFCActivity.this);
        openWayReq.login_name = userKeyBean.login_name;
        openWayReq.ses_id = userKeyBean.ses_id;
        openWayReq.card_no = PswUntils.en3des(cardno);
        openWayReq.random_no = randnum;
        NFCResponsibility.getInstance(this).OpenStateWay(openWayReq, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                OpenWayResp resp = new Gson().fromJson(object.toString(), OpenWayResp.class);
                // Result "0" carries a hex APDU in instruction, which Open sends to the card.
                // Result "999996" starts a fresh login through Utilss.Relogin.
                if (resp.result.equals("0")) {
                    Open(tag, resp.instruction);
                } else if (resp.result.equals("999996")) {
                    Utilss.Relogin(ScanNFCActivity.this);
                }
                // The server's msg is shown for every successful response, including the cases
                // that go on to Open or Relogin.
                showToast(resp.msg);
            }

            @Override
            public void onError(String msg) {
                // On a network error the progress dialog is closed, and no toast is shown.
                hideProgressDialog();
            }
        });

    }

    /**
     * Sends the server-built command to the card. A reply that contains 9000 counts as success.
     * The progress dialog is hidden after both outcomes and after an NfcException.
     */
    private void Open(IsoDep tag, String instruction) {
        try {
            byte[] ret = TransmitAPDU(tag, StringUtils.hexStringToByteArray(instruction));
            String reply = StringUtils.byteArrayToHexString(ret);
            int index = reply.indexOf("9000");
            if (index >= 0) {
                showToast("开通地铁成功");
            } else {
                showToast("开通地铁失败");
            }
            hideProgressDialog();
        } catch (NfcException e) {
            hideProgressDialog();
            e.printStackTrace();
        }
    }

    /**
     * Shown when the phone has no NFC. The submit button only dismisses the dialog and does not
     * leave the screen.
     */
    private void showCommonDialog() {
        CommonDialog diadlog = new CommonDialog(this, "", "温馨提示,您的手机不支持NFC！");
        diadlog.noTitle();//禁用标题
        diadlog.setSumbitClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                diadlog.dismiss();
            }
        });
        diadlog.show();
    }
}
