/*
 * Runs the payment to a merchant whose QR code was scanned, charged to a citizen card account.
 * init reads the code from the intent and, if the stored profile has a name, calls ME16 to load
 * the merchant, the balance and the card; if not, it asks for real-name verification. A tap on the
 * pay area calls ME17 for a quote, compares the quoted amount with the balance, and opens a
 * PayDialog, which returns the password through Payfinish so that ME18 can make the payment. Each
 * step fills fields (card_no, biz_id, balance, bindid, userName, moneyDQStr) that later steps
 * read, so the order is ME16, then ME17, then the dialog, then ME18. showPeople switches the
 * paying user and runs ME16 again for that user.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.base.Myapplication;
import com.jalnono.citizencardapp.encodeutils.PswUntils;
import com.jalnono.citizencardapp.function.accountcharge.activity.AccountChargeSecondActivity;
import com.jalnono.citizencardapp.function.accountcharge.entity.resp.CardListResp;
import com.jalnono.citizencardapp.function.refacerecognition.ref_activity.SmActivity;
import com.jalnono.citizencardapp.function.tradedetail.entity.resp.AccountInnerList;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.activity.CityCardOpenActivity;
import com.jalnono.citizencardapp.function.user.activity.CityCardOpenTrActivity;
import com.jalnono.citizencardapp.function.user.activity.CityCardOpenTypeActivity;
import com.jalnono.citizencardapp.function.user.entity.req.UserCardReq;
import com.jalnono.citizencardapp.function.user.entity.resp.UserDetailMessageResp;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.main_function.main_adapter.A025PayAdapter;
import com.jalnono.citizencardapp.main_function.main_adapter.CardPayAdapter;
import com.jalnono.citizencardapp.main_function.main_bean.A025Req;
import com.jalnono.citizencardapp.main_function.main_bean.A025Resp;
import com.jalnono.citizencardapp.main_function.main_bean.CodeMsgResp;
import com.jalnono.citizencardapp.main_function.main_bean.ME16Req;
import com.jalnono.citizencardapp.main_function.main_bean.ME16Resp;
import com.jalnono.citizencardapp.main_function.main_bean.ME17Req;
import com.jalnono.citizencardapp.main_function.main_bean.ME17Resp;
import com.jalnono.citizencardapp.main_function.main_bean.ME18Req;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.rxjavaUtils.utils.UsualUtils;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.UnionEncrypUtils;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.utils.log.LogUtils;
import com.jalnono.citizencardapp.widght.CommonDialog;
import com.jalnono.citizencardapp.widght.ToolBar;
import com.jalnono.citizencardapp.widght.inputView.PayDialog;
import com.jalnono.citizencardapp.widght.keyborad;

import java.util.List;

/**
 * The overridden callbacks at the end (GetPass, Payfinish, onSucc, onForget) come from the two
 * implemented interfaces; only Payfinish and onSucc do any work.
 */
public class ScanningPayActivity extends BaseActivity implements PayDialog.PayInterface, keyborad.GetMessage {
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.tool_bar_left_img)
    ImageView tool_bar_left_img;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_name)
    TextView nameTv;
    @BindView(R.id.tv_use)
    TextView tv_use;
    @BindView(R.id.tv_zh_money)
    TextView tv_zh_money;
    @BindView(R.id.tv_yhq)
    TextView tv_yhq;
    @BindView(R.id.img_select)
    ImageView img_select;
    @BindView(R.id.et_note)
    TextView edNote;
    @BindView(R.id.ll_pay)
    LinearLayout llPay;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.et_remarks)
    EditText etRemarks;
    private int failCount = 0;
    PayDialog payDialog;
    /**
     * Latest ME16 response; it stays null until the first successful query, and the pay click
     * reads its card_pwd_state only when it is set.
     */
    ME16Resp resp;
    CardPayAdapter cardPayAdapter;
    List<CardListResp.CardBean> cardData;
    A025PayAdapter payAdapter;
    List<A025Resp.UserListBean> userListBeanList;
    private String qrcode;
    /**
     * Replaced by the bind_id of whichever user is tapped in showPeople; showPayDialog and
     * showCommonDialog use it to choose their target screen, and the result screen receives it as
     * "user".
     */
    String bindid = "000000";// 付款用户绑定ID，000000为本人
    String cert_no;//使用人证件号码、、、、、
    /**
     * Trimmed amount text taken at the pay tap; both CommonDialog pickers also receive it.
     */
    String amt;
    /**
     * Set to "0" on every pay tap and then replaced by the ME17 value, with an empty string mapped
     * to "0", before it goes to PayDialog.
     */
    String total_discount;//优惠金额
    /**
     * Amount in fen: first the converted input, then overwritten by ME17's tr_amt, which is the
     * value compared with balance.
     */
    String moneyStr;
    /**
     * Raw, untrimmed text of the money field, recorded by afterTextChanged; it stays null until
     * the first edit, and every fen amount sent out (ME17 in_amt, PayDialog, ME18 amt) is
     * converted from it.
     */
    String moneyDQStr;
    /**
     * Note and open flag from ME17, handed on unchanged to PayDialog.
     */
    String dissnote;
    String opendiss;
    /**
     * openPayDialog clears this field, but pay works from its own status parameter, which comes
     * from the dialog callback.
     */
    boolean status;
    String biz_id;
    String biz_name;
    /**
     * "您" when the payer is the logged-in user, otherwise the bound user's name; pay tests
     * equals("您") to choose between the reset-password dialog and an inline error.
     */
    String userName;
    keyborad keyborad;//键盘、、、、
    /**
     * Holds this activity as the keyboard listener, so input finished after card selection arrives
     * in GetPass.
     */
    keyborad.GetMessage getMessage;

    @Override
    protected void init() {
        setBarColor(R.color.white);
        mToolBar.setTitle("付款");
        mToolBar.hideFgx();
        mToolBar.setBackImage();
        mToolBar.back(this);
        tool_bar_left_img.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        // The scanned QR text; getMsg, ME16 and ME18 all send it, so it must be set before any of
        // them runs.
        String qr = intent.getStringExtra("qrcode");
        qrcode = qr;
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Attached before any text is entered, so moneyDQStr follows every edit, including the
        // truncation the watcher makes itself.
        etMoney.addTextChangedListener(textWatcher);

        UserDetailMessageResp bean = SharePerfUtils.getUserDetailBean(this);
        // A non-empty stored name counts as verified; only then is ME16 queried. Without a name
        // the auth dialog either sends the user to verification or closes the screen.
        if (bean.name != null && !bean.name.equals("")) {
            userName = "您";
            ME16Req req = new ME16Req();
            UserKeyBean keyBean = SharePerfUtils.getUserKeyBean(this);
            req.login_name = keyBean.login_name;
            req.ses_id = keyBean.ses_id;
            req.qrcode = qr;
            getQrCodeData(req);
        } else {
            authdialog();
        }
        // Created after the branch, so the keyboard exists and the payer list (A025) is requested
        // whether or not the user is verified.
        keyborad = new keyborad(this);
        getMessage = this;
        getA025List();
    }

    /**
     * Not cancelable, so the user must choose. Submit opens SmActivity and leaves this screen on
     * the stack; the negative button closes it.
     */
    private void authdialog() {//未认证dialog
        CommonDialog commonDialog = new CommonDialog(this, "您的账号还未实名认证", "应国家政策要求，使用本功能必须进行实名认证，请完善相关信息后进行操作");
        commonDialog.setCancelable(false);
        commonDialog.setSumbitClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ScanningPayActivity.this, SmActivity.class));
            }
        });
        commonDialog.setNegativeClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        commonDialog.show();
    }

    /**
     * Asks getCodeMsg about the same qrcode and fills in the merchant name, logo (only when the
     * URL is non-empty) and biz_id. It hides the progress dialog without showing it, so it relies
     * on the caller to show it if needed.
     */
    private void getMsg() {
        UserCardReq userCardReq = new UserCardReq();
        UserKeyBean bean = SharePerfUtils.getUserKeyBean(this);
        userCardReq.login_name = bean.login_name;
        userCardReq.ses_id = bean.ses_id;
        userCardReq.qrcode = qrcode;
        UserResponsibly.getInstance(this).getCodeMsg(userCardReq, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                hideProgressDialog();
                LogUtils.e("TAG", obj.toString());
                CodeMsgResp resp = new Gson().fromJson(obj.toString(), CodeMsgResp.class);
                if (resp.result.equals("0")) {
                    biz_name = resp.getBiz_name();
                    nameTv.setText(biz_name);
                    String imgUrl = resp.getImg_url();
                    if (!TextUtils.isEmpty(imgUrl)) {
                        Glide.with(ScanningPayActivity.this).load(imgUrl).into(ivLogo);
                    }
                    biz_id = resp.getBiz_id();
                } else {
                    if (resp.result.equals("999996")) {
                        Utilss.Relogin(ScanningPayActivity.this);
                    } else {
                        showToast(resp.msg);
                    }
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
     * Keeps the integer part of the amount to at most four digits and records the current text for
     * later conversion to fen.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //限制了输入的整数位
            if (!s.toString().contains(".")) {
                if (s.toString().trim().length() > 4) {
                    // setText calls the watcher again; that second pass sees four characters and
                    // stops, and its afterTextChanged records the shortened text.
                    etMoney.setText(s.toString().substring(0, 4));
                    etMoney.setSelection(4);
                    showToast("市民卡单日累计付款限额1万元");
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            moneyDQStr = s.toString();
        }
    };
    /**
     * Account balance as a fen string from ME16; getME17 parses it with Integer.valueOf for the
     * comparison.
     */
    String balance;
    /**
     * Plain card number from ME16 or from the card picker; it is encrypted with en3des only when
     * put into a request, but the recharge screen gets it unencrypted as payCardNo.
     */
    String card_no;

    /**
     * Shows progress, calls ME16 and on result "0" fills the merchant, balance (shown converted
     * from fen to yuan, and only when non-empty) and card number; "999996" forces a new login and
     * any other code is shown as a toast.
     */
    private void getQrCodeData(ME16Req req) {
        showProgressDialog();
        UserResponsibly.getInstance(this).getME16(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                hideProgressDialog();
                resp = new Gson().fromJson(obj.toString(), ME16Resp.class);
                if (resp.result.equals("0")) {
                    biz_name = resp.getBiz_name();
                    nameTv.setText(biz_name);
                    biz_id = resp.getBiz_id();
                    balance = resp.getBalance();
                    if (!TextUtils.isEmpty(resp.getBalance()))
                        tv_zh_money.setText("￥" + UsualUtils.fenToYuan(resp.getBalance()));
                    card_no = resp.getCard_no();
                } else {
                    if (resp.result.equals("999996")) {
                        Utilss.Relogin(ScanningPayActivity.this);
                    } else {
                        showToast(resp.msg);
                    }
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
     * Click handler bound through ButterKnife; img_select is in the binding list but has no case,
     * so a tap on it does nothing.
     */
    @OnClick({R.id.tv_use, R.id.tv_go_charge, R.id.img_select, R.id.ll_pay})
    public void onClicks(View v) {
        switch (v.getId()) {
            case R.id.ll_pay:
                // A card_pwd_state of "02" means no pay password is set, so the user is sent to
                // set one before any amount check or ME17 call; without a loaded resp this check
                // is skipped.
                if (resp != null) {
                    String card_pwd_state = resp.getCard_pwd_state();
                    if (card_pwd_state.equals("02")) {
                        showPayDialog(this);
                        return;
                    }
                }
                amt = etMoney.getText().toString().trim();
                // Rejects empty text and the exact text "0"; anything else goes to the server
                // quote.
                if (TextUtils.isEmpty(amt) || amt.equals("0")) {
                    showToast("请输入正确金额");
                } else {
                    // The discount is reset before each quote so a value from an earlier quote is
                    // not shown if ME17 leaves it unchanged.
                    total_discount = "0";
                    moneyStr = UsualUtils.yuanToFem(moneyDQStr);
                    getME17();
                }
                break;
            case R.id.tv_use:
                showPeople();
                break;
            case R.id.tv_go_charge:
                Intent intent = new Intent(this, AccountChargeSecondActivity.class);
                intent.putExtra("type", AccountChargeSecondActivity.TYPE_SELF_CHARGE);
                startActivity(intent);
                break;
        }
    }

    /**
     * Loads the user's cards by certificate (card_no left empty) and, when the list is non-empty,
     * clears every selection and opens the card picker. An empty list opens nothing and shows no
     * message.
     */
    public void getCardListData() {
        UserCardReq userCardReq = new UserCardReq();
        UserKeyBean bean = SharePerfUtils.getUserKeyBean(this);
        UserDetailMessageResp user = SharePerfUtils.getUserDetailBean(this);
        userCardReq.login_name = bean.login_name;
        userCardReq.ses_id = bean.ses_id;
        userCardReq.card_no = "";
        // The certificate number is encrypted with en3des before sending, as card_no and cert_no
        // are in the other requests.
        userCardReq.cert_no = PswUntils.en3des(user.cert_no);
        userCardReq.cert_type = user.cert_type;
        UserResponsibly.getInstance(this).postUserCard(userCardReq, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                hideProgressDialog();
                LogUtils.e("TAG", obj.toString());
                CardListResp cardListResp = new Gson().fromJson(obj.toString(), CardListResp.class);
                if (cardListResp.result.equals("0")) {
                    if (cardListResp.list != null && cardListResp.list.size() != 0) {
                        cardData = cardListResp.list;
                        // Clears any selection the server data may carry, so the picker opens with
                        // no card chosen and the user must pick one.
                        for (int i = 0; i < cardData.size(); i++) {
                            cardData.get(i).setCheck(false);
                        }
                        showDialog();
                    }
                } else {
                    if (cardListResp.result.equals("999996")) {
                        Utilss.Relogin(ScanningPayActivity.this);
                    } else {
                        showToast(cardListResp.msg);
                    }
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
     * Loads the list of users this account may pay for (self_flag "1"). It shows the progress
     * dialog, which init's ME16 call shows again.
     */
    private void getA025List() {
        showProgressDialog();
        A025Req req = new A025Req();
        UserKeyBean bean = SharePerfUtils.getUserKeyBean(this);
        req.login_name = bean.login_name;
        req.ses_id = bean.ses_id;
        req.self_flag = "1";
        UserResponsibly.getInstance(this).getA025(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                hideProgressDialog();
                A025Resp a025Resp = new Gson().fromJson(obj.toString(), A025Resp.class);
                if (a025Resp.result.equals("0")) {
                    if (a025Resp.getUser_list() != null && a025Resp.getUser_list().size() != 0) {
                        userListBeanList = a025Resp.getUser_list();
                        // The first entry is pre-selected; if the list is empty the field stays
                        // null and showPeople has no data.
                        userListBeanList.get(0).setCheck(true);
                    }
                } else {
                    if (a025Resp.result.equals("999996")) {
                        Utilss.Relogin(ScanningPayActivity.this);
                    } else {
                        showToast(a025Resp.msg);
                    }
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
     * Asks the server to quote the payment for the current merchant, card, amount and location,
     * then decides between the recharge prompt and the password dialog.
     */
    private void getME17() {
        showProgressDialog();
        ME17Req meR = new ME17Req();
        UserKeyBean keyBean = SharePerfUtils.getUserKeyBean(this);
        meR.login_name = keyBean.login_name;
        meR.ses_id = keyBean.ses_id;
        meR.biz_id = biz_id;
        meR.card_no = PswUntils.en3des(card_no);
        // in_amt is built from moneyDQStr, the latest edited text, not from the trimmed amt.
        meR.in_amt = String.valueOf(UsualUtils.yuanToFem(moneyDQStr));
        // Longitude and latitude come from the application-wide location object, which must
        // already hold a fix or this call fails before the request is sent.
        meR.lon = String.valueOf(Myapplication.getInstance().mBDLocation.getLongitude());
        meR.lat = String.valueOf(Myapplication.getInstance().mBDLocation.getLatitude());
        UserResponsibly.getInstance(this).getME17(meR, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                hideProgressDialog();
                ME17Resp me17Resp = new Gson().fromJson(obj.toString(), ME17Resp.class);
                if (me17Resp.result != null && me17Resp.result.equals("0")) {
                    // An empty discount becomes "0" so that PayDialog always gets a number string.
                    total_discount = me17Resp.getTotal_discount().equals("") ? "0" : me17Resp.getTotal_discount();
                    moneyStr = me17Resp.getTr_amt();
                    dissnote = me17Resp.getNote();
                    opendiss = me17Resp.getOpen();
                    // Both branches make the same balance test in fen: balance "500" with tr_amt
                    // "1200" gives 500 < 1200 and opens the recharge prompt; balance "2000" opens
                    // the pay dialog. A null or non-numeric value lands in the catch and shows
                    // "账户数据异常".
                    if (me17Resp.getTotal_discount() == null || me17Resp.getTotal_discount().equals("0")) {
                        try {
                            if (Integer.valueOf(balance) < Integer.valueOf(moneyStr)) {
                                showCommonDialog(context);
                            } else
                                openPayDialog();
                        } catch (Exception e) {
                            showToast("账户数据异常");
                        }
                    } else {
                        try {
                            if (Integer.valueOf(balance) < Integer.valueOf(moneyStr)) {
                                showCommonDialog(context);
                            } else {
                                UsualUtils.fenToYuan(me17Resp.getTotal_discount());
                                openPayDialog();
                            }
                        } catch (Exception e) {
                            showToast("账户数据异常");
                        }
                    }
                } else {
                    // Server-side shortfalls are recognised two ways, code "100012" or a message
                    // containing "可用余额不足支付"; both open the same recharge prompt as the local
                    // balance check.
                    if (me17Resp.result.equals("999996")) {
                        Utilss.Relogin(ScanningPayActivity.this);
                    } else if (me17Resp.result.equals("100012")) {
                        showCommonDialog(context);
                    } else if (me17Resp.msg.contains("可用余额不足支付")) {
                        showCommonDialog(context);
                    } else {
                        showToast(me17Resp.msg);
                    }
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
     * Plain alert showing a discount note, closed by its button or by a touch outside.
     */
    private void showDissNote(String note) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("温馨提示").setMessage(note).setPositiveButton("确定", null);
        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }

    /**
     * Bottom-sheet card picker, full screen width and not closable by an outside touch, built over
     * cardData; it allows at most one checked card.
     */
    private void showDialog() {
        CommonDialog commonDialog = new CommonDialog(amt, this);

        RecyclerView recyclerView = commonDialog.getRecyclerView();
        cardPayAdapter = new CardPayAdapter(this, R.layout.item_pay_card, cardData);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(cardPayAdapter);

        cardPayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An unchecked card becomes the only checked one only if its card_state is "1" and
                // its balance is not "0"; other cards ignore the tap. Tapping the checked card
                // clears it, so there can be no selection at all.
                if (!cardData.get(position).isCheck()) {
                    if ("1".equals(cardData.get(position).card_state)) {
                        if (!"0".equals(cardData.get(position).balance)) {
                            cardData.get(position).setCheck(true);
                            for (int i = 0; i < cardData.size(); i++) {
                                if (i != position) {
                                    cardData.get(i).setCheck(false);
                                }
                            }
                        }
                    }
                } else {
                    cardData.get(position).setCheck(false);
                }
                cardPayAdapter.notifyDataSetChanged();
            }
        });
        commonDialog.setRecharge(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        commonDialog.setFalseIvClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
            }
        });
        commonDialog.setClickPay(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes the last checked card. Because at most one is checked this is the single
                // selection, or null when none is checked; card_no is overwritten even when it is
                // null.
                String cardNo = null;
                for (int i = 0; i < cardData.size(); i++) {
                    if (cardData.get(i).isCheck) {
                        cardNo = cardData.get(i).card_no;
                    }
                }
                card_no = cardNo;
                if (TextUtils.isEmpty(cardNo)) {
                    showToast("请选择卡片");
                } else {
                    commonDialog.dismiss();
                    // The keyboard reports back through getMessage, which is this activity.
                    keyborad.skyBoard(getMessage);
                }
            }
        });
        commonDialog.setCanceledOnTouchOutside(false);
        // Setting the window width to the display width and gravity to BOTTOM makes the dialog a
        // bottom sheet; the attributes must be set again after the width changes.
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attr = commonDialog.getWindow().getAttributes();
        attr.width = display.getWidth();
        commonDialog.getWindow().setAttributes(attr);
        commonDialog.getWindow().setGravity(Gravity.BOTTOM);
        commonDialog.show();
    }

    /**
     * Bottom-sheet picker of payers from the A025 list; picking one closes the sheet and loads
     * that user's account.
     */
    private void showPeople() {
        CommonDialog commonDialog = new CommonDialog(amt, "请选择付款用户", this);

        RecyclerView recyclerView = commonDialog.getRecyclerView();
        payAdapter = new A025PayAdapter(this, R.layout.item_userpay_card, userListBeanList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(payAdapter);

        payAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the checked entry unchecks it, but the code below still reads the tapped
                // entry, so that user becomes the payer either way.
                if (!userListBeanList.get(position).isCheck()) {
                    userListBeanList.get(position).setCheck(true);
                    for (int i = 0; i < userListBeanList.size(); i++) {
                        if (i != position) {
                            userListBeanList.get(i).setCheck(false);
                        }
                    }
                } else {
                    userListBeanList.get(position).setCheck(false);
                }
                payAdapter.notifyDataSetChanged();
                commonDialog.dismiss();
                cert_no = userListBeanList.get(position).getCert_no();
                bindid = userListBeanList.get(position).getBind_id();
                userName = userListBeanList.get(position).getName();
                // Bind id "000000" marks the logged-in user, who is shown as "自己" and addressed as
                // "您"; any other payer is shown by name.
                if (bindid.equals("000000")) {
                    userName = "您";
                    tv_use.setText("自己");
                } else {
                    tv_use.setText(userName);
                }
                // ME16 runs again with the chosen payer's encrypted cert_no, so merchant, balance
                // and card_no now belong to that payer before the next quote.
                ME16Req req = new ME16Req();
                UserKeyBean keyBean = SharePerfUtils.getUserKeyBean(ScanningPayActivity.this);
                req.login_name = keyBean.login_name;
                req.ses_id = keyBean.ses_id;
                req.qrcode = qrcode;
                req.cert_no = PswUntils.en3des(cert_no);
                getQrCodeData(req);
            }
        });
        commonDialog.setFalseIvClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
            }
        });
        commonDialog.setCanceledOnTouchOutside(false);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attr = commonDialog.getWindow().getAttributes();
        attr.width = display.getWidth();
        commonDialog.getWindow().setAttributes(attr);
        commonDialog.getWindow().setGravity(Gravity.BOTTOM);
        commonDialog.show();
    }

    Vibrator vibrator;

    /**
     * Opens the password dialog with the fen amount, card, discount details and payer name; this
     * activity receives its callbacks.
     */
    private void openPayDialog() {
        status=false;
        payDialog = new PayDialog(this, UsualUtils.yuanToFem(moneyDQStr), card_no,
                total_discount, opendiss, dissnote,
                userName, this);
        payDialog.setColorId(ContextCompat.getColor(this, R.color.theme_color));
        payDialog.show();
    }

    @Override
    public void GetPass(String s) {

    }

    /**
     * Called by PayDialog with the entered password and the dialog's coupon choice; the call goes
     * straight to pay.
     */
    @Override
    public void Payfinish(String password, boolean status) {
        pay(password, status);
    }

    /**
     * Sends the payment (ME18) and handles the result: success opens the result screen and closes
     * this one, while errors are shown in the still-open PayDialog or lead to another screen.
     */
    private void pay(String password, boolean status) {
        ME18Req req = new ME18Req();
        UserKeyBean keyBean = SharePerfUtils.getUserKeyBean(this);
        req.login_name = keyBean.login_name;
        req.ses_id = keyBean.ses_id;
        req.qrcode = qrcode;
        req.card_no = PswUntils.en3des(card_no);
        req.note = edNote.getText().toString().trim();
        // The fen amount is kept in payAmt as well, so the result screen shows exactly the amount
        // that was sent.
        String payAmt = req.amt = UsualUtils.yuanToFem(moneyDQStr);
        req.pwd = UnionEncrypUtils.UnionEncrypt(password);
        // The coupon flag is taken from the callback argument, not from the status field.
        if (status) {
            req.usecoupon = "Y";
        } else {
            req.usecoupon = "N";
        }
        UserResponsibly.getInstance(this).getME18(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                hideProgressDialog();
                // Each nested check guards against a dialog or view that is already gone before
                // its spinner is hidden.
                if (payDialog != null) {
                    if (payDialog.isShowing()) {
                        if (payDialog.payPassView != null) {
                            if (payDialog.payPassView.progress != null) {
                                payDialog.payPassView.progress.setVisibility(View.GONE);
                            }
                        }
                    }
                }
                LogUtils.e("TAG", obj.toString());
                AccountInnerList resultBean = new Gson().fromJson(obj.toString(), AccountInnerList.class);
                // On success the result screen receives the amount, merchant name, payer id and
                // the parsed response, and finish removes this screen from the back stack.
                if (resultBean.result.equals("0")) {
                    Intent intent = new Intent(ScanningPayActivity.this, PayCodeResultActivity.class);
                    intent.putExtra("msg", payAmt);
                    intent.putExtra("result", "true");
                    intent.putExtra("biz_name", biz_name);
                    intent.putExtra("user", bindid);
                    intent.putExtra("order", resultBean);
                    startActivity(intent);
                    finish();
                } else {
                    // Code "100003" opens the reset-password dialog only when paying for oneself;
                    // for another payer the message is shown in the pay dialog and the input is
                    // cleared for a retry.
                    if (resultBean.result.equals("100003")) {
                        if (userName.equals("您"))
                            showDissountDialog(ScanningPayActivity.this);
                        else {
                            payDialog.setError(resultBean.msg);
                            payDialog.keyboard.clearInput();
                        }
                    } else if (resultBean.result.equals("999996")) {
                        Utilss.Relogin(ScanningPayActivity.this);
                    } else if (resultBean.result.equals("100008")) {
                        startActivity(new Intent(ScanningPayActivity.this, CityCardOpenTypeActivity.class));
                    } else if (resultBean.result.equals("100012")) {
                        showCommonDialog(context);
                    } else {
                        payDialog.setError(resultBean.msg);
                        payDialog.keyboard.clearInput();
                    }
                }
            }

            @Override
            public void onError(String error) {
                if (payDialog != null) {
                    if (payDialog.isShowing()) {
                        if (payDialog.payPassView != null) {
                            if (payDialog.payPassView.progress != null) {
                                payDialog.payPassView.progress.setVisibility(View.GONE);
                            }
                        }
                    }
                }
                hideProgressDialog();
                showToast(error);
            }
        });
    }


    /**
     * Closes the password dialog; it assumes openPayDialog has already created it.
     */
    @Override
    public void onSucc() {
        payDialog.cancel();
    }

    /**
     * Tells the user the password attempt limit has been reached. The negative slot carries the
     * action ("重置密码", which opens ResetPwdActivity), while the submit slot is labelled "取消" and
     * only dismisses.
     */
    private void showDissountDialog(Context mContext) {
        CommonDialog commonDialog = new CommonDialog(mContext, null, "您已超过密码输入限制，需重置密码");
        commonDialog.noTitle();
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.setPositiveText("取消");
        commonDialog.setNegativeText("重置密码");
        commonDialog.setNegativeColor(getResources().getColor(R.color.bus_blue));
        commonDialog.setNegativeClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
                mContext.startActivity(new Intent(mContext, ResetPwdActivity.class));
            }
        });
        commonDialog.setSumbitClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
            }
        });
        commonDialog.show();
    }

    /**
     * Asks the user to set a pay password; the negative slot holds "去设置" and the submit slot
     * cancels.
     */
    private void showPayDialog(Context mContext) {
        CommonDialog commonDialog = new CommonDialog(mContext, null, "您还未设置支付密码，是否立即设置");
        commonDialog.noTitle();
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.setPositiveText("取消");
        commonDialog.setNegativeText("去设置");
        commonDialog.setNegativeColor(getResources().getColor(R.color.bus_blue));
        commonDialog.setNegativeClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
                // The logged-in user goes to CityCardOpenActivity and a bound user to
                // CityCardOpenTrActivity; this screen then closes, so paying has to start again
                // from a new scan.
                if (bindid.equals("000000"))
                    startActivity(new Intent(ScanningPayActivity.this, CityCardOpenActivity.class));
                else
                    startActivity(new Intent(ScanningPayActivity.this, CityCardOpenTrActivity.class));
                finish();
            }
        });
        commonDialog.setSumbitClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
            }
        });
        commonDialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scanning_pay;
    }

    /**
     * Recharge prompt shown when the payer's available balance is too low; again the negative slot
     * holds the action ("去充值").
     */
    private void showCommonDialog(Context mContext) {
        CommonDialog commonDialog = new CommonDialog(mContext, "", "当前付款用户的市民卡账户可用余额不足，请及时充值");
        commonDialog.noTitle();
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.setPositiveText("取消");
        commonDialog.setNegativeText("去充值");
        commonDialog.setNegativeColor(getResources().getColor(R.color.bus_blue));
        commonDialog.setNegativeClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
                // A self payer opens self-charge; a bound payer opens other-charge with the plain
                // card_no as payCardNo. This screen stays open so payment can be tried again after
                // recharging.
                if (bindid.equals("000000")) {
                    Intent intent = new Intent(ScanningPayActivity.this, AccountChargeSecondActivity.class);
                    intent.putExtra("type", AccountChargeSecondActivity.TYPE_SELF_CHARGE);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ScanningPayActivity.this, AccountChargeSecondActivity.class);
                    intent.putExtra("type", AccountChargeSecondActivity.TYPE_OTHER_CHARGE);
                    intent.putExtra("payCardNo", card_no);
                    startActivity(intent);
                }

            }
        });
        commonDialog.setSumbitClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
            }
        });
        commonDialog.show();
    }

    /**
     * Empty callback; choosing "forgot password" in the dialog has no effect here.
     */
    @Override
    public void onForget() {

    }
}
