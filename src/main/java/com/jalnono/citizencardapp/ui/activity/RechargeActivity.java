/*
 * Runs the citizen-card top-up screen. The user either picks one of their own cards from a spinner
 * or types another person's card number, then chooses or types an amount in yuan and picks a
 * payment method. validateAndRecharge checks the input and starts a chain of server requests that
 * ends in placing an order. Each request method posts a built request string to the same API
 * address; when the reply's success flag is 1, it passes the re-serialised data object to a
 * matching @UiThread handler, which shows a message or starts the next step. The fields cardNo,
 * payMethodIndex, maxBalance, minAmount and boundCard carry state between these steps. Payment
 * finishes in the Alipay or WeChat SDK, or in the bank payment screen opened through Navigator,
 * and onResume reads a WeChat outcome from the wechatPayState app property.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.just.library.R;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.a.d;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.c;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.jalnono.citizencardapp.AppContext;
import com.jalnono.citizencardapp.ErrorMessages;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.bean.Balance;
import com.jalnono.citizencardapp.bean.BankCard;
import com.jalnono.citizencardapp.bean.BankCardList;
import com.jalnono.citizencardapp.bean.Card;
import com.jalnono.citizencardapp.bean.CardNo;
import com.jalnono.citizencardapp.bean.CardStatus;
import com.jalnono.citizencardapp.bean.DictList;
import com.jalnono.citizencardapp.bean.DictNode;
import com.jalnono.citizencardapp.bean.PayResult;
import com.jalnono.citizencardapp.bean.PreOrder;
import com.jalnono.citizencardapp.bean.UserInfo;
import com.jalnono.citizencardapp.bean.WechatPrePay;
import com.jalnono.citizencardapp.bean.http.response.Response;
import com.jalnono.citizencardapp.ui.adapter.RechargeItemAdapter;
import com.jalnono.citizencardapp.ui.adapter.PayMethodAdapter2;
import com.jalnono.citizencardapp.ui.view.MyDefineGridView;
import com.jalnono.citizencardapp.ui.view.MyDefineListView;
import com.jalnono.citizencardapp.ui.view.PaymethodItemView_;
import com.jalnono.citizencardapp.ui.view.RechargeItemView_;
import com.jalnono.citizencardapp.util.DialogUtil;
import com.jalnono.citizencardapp.util.ApiClient;
import com.jalnono.citizencardapp.util.StringUtil;
import com.jalnono.citizencardapp.util.NetworkUtil;
import com.jalnono.citizencardapp.util.Navigator;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.UiThread;

public class RechargeActivity extends BaseActivity {

    /**
     * None of the view and adapter fields are assigned in this class, so they must already be set
     * when setupViews runs.
     */
    protected Spinner cardSpinner;
    protected MyDefineGridView amountGrid;
    protected MyDefineListView payMethodList;
    protected EditText amountEdit;
    protected ScrollView scrollView;
    protected ImageView imageView;
    protected TextView balanceText;
    protected TextView otherTabText, selfTabText;
    protected View selfTabIndicator, otherTabIndicator;
    protected EditText otherCardEdit;
    protected RelativeLayout cardSelectLayout;
    protected TextView noticeText, limitText, titleText;
    /**
     * setupViews binds the amount grid and payment list to these adapters. selectAmount and
     * selectPayMethod then cast each grid or list child to its item view type to change its
     * highlight.
     */
    protected RechargeItemAdapter amountAdapter;
    protected PayMethodAdapter2 payMethodAdapter;

    /**
     * Each entry is the card number, a space, then a label. Code that needs the number takes the
     * text before the first space.
     */
    private List<String> cardList;
    /**
     * handleCardList replaces this adapter each time it runs, so the spinner always shows the
     * latest list.
     */
    private ArrayAdapter<String> cardAdapter;
    /**
     * A value of -1 means no preset amount is highlighted yet. selectAmount uses that to skip
     * clearing an old highlight.
     */
    private int selectedAmountIndex = -1;//充值金额项索引
    /**
     * Starts at 0, so Alipay is the default choice. It indexes payMethodNames and also picks the
     * branch in validateAndRecharge, handleCardStatus and handlePreOrder.
     */
    private int payMethodIndex = 0;//支付方式选项索引
    /**
     * The position of each name must match the row position in the payment list. The chosen name
     * is sent as pay_type, so 0 gives ALIPAY, 1 gives WECHAT and 2 gives WZBANK.
     */
    private String[] payMethodNames = {"ALIPAY", "WECHAT", "WZBANK"};
    /**
     * Set only by the two tab methods. It decides which card source and which limit checks
     * validateAndRecharge uses.
     */
    private boolean isOtherCard = false;
    /**
     * The card being charged. It is written by spinner selection, handleCardList,
     * validateAndRecharge and handleCardNoLookup, and read by every request that sends card_no.
     */
    private String cardNo = null;
    /**
     * Set by handleBankCardList just before submitBankRecharge, which reads it to fill the bank
     * payment request.
     */
    private BankCard boundCard = null;
    private String reserved = null;
    /**
     * Default limit of 400000 fen, shown as 4000.00 yuan. A dictionary entry of item type "0" in
     * handleRechargeLimits replaces it.
     */
    private int maxBalance = 400000;//余额上限（分）
    /**
     * Default of 2000 fen, shown as 20.00 yuan. A dictionary entry of item type "1" in
     * handleRechargeLimits replaces it.
     */
    private int minAmount = 2000;//充值下限（分）
    private String remark = "";

    @Override
    public void init() {
        cardList = new ArrayList<>();
        cardAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, cardList);
    }

    public void setupViews() {
        // Puts the views in their starting state and wires the listeners. The balance text starts
        // at "0.00" until a balance reply arrives.
        titleText.setText("账户充值");
        cardSpinner.setAdapter(cardAdapter);
        amountGrid.setAdapter(amountAdapter);
        payMethodList.setAdapter(payMethodAdapter);
        balanceText.setText("0.00");
        amountEdit.clearFocus();
        otherCardEdit.clearFocus();
        // Each tap on either input field adds a fresh layout listener. The listener removes itself
        // once it sees the keyboard, so the form scrolls down once per tap.
        otherCardEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listenKeyboardShow();
            }
        });
        amountEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listenKeyboardShow();
            }
        });
        cardSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The text before the space is the card number. Changing the selection reloads
                // that card's balance, and the limit check in validateAndRecharge later reads that
                // balance from balanceText.
                cardNo = cardList.get(position).split(" ")[0];
                loadSelfBalance();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    //监听输入法是否开启
    private void listenKeyboardShow() {
        //监听键盘
        getWindow().getDecorView().getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Treats the keyboard as open when the visible window area is shorter than
                        // the scroll view by more than a third of its height.
                        Rect r = new Rect();
                        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                        int screenHeight = scrollView.getHeight();
                        // Example: a scroll view 1800 px tall and a visible frame of 1000 px give
                        // a difference of 800. That is more than 600, so the keyboard counts as
                        // showing.
                        int heightDifference = screenHeight - (r.bottom - r.top);
                        boolean isKeyboardShowing = heightDifference > screenHeight / 3;
                        if (isKeyboardShowing) {//键盘已出现
                            //1.滚动到底部
                            scrollToBottom();
                            //2.移除监听事件
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                // Removing the listener inside its own callback stops further
                                // checks after the first time the keyboard is detected. Older API
                                // levels only offer the removeGlobalOnLayoutListener name for the
                                // same removal.
                                getWindow().getDecorView().getViewTreeObserver()
                                        .removeOnGlobalLayoutListener(this);
                            } else {
                                getWindow().getDecorView().getViewTreeObserver()
                                        .removeGlobalOnLayoutListener(this);
                            }
                        }
                    }
                });
    }

    private void scrollToBottom() {
        // The scroll is posted with a 100 ms delay on a Handler for the current thread. Here that
        // is the main thread, because layout callbacks run there.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);

            }
        }, 100);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes every Enter key event, both down and up, and hides the soft keyboard if it is
        // active and a view has focus. Because it returns true, no Enter ever reaches the input
        // fields.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            InputMethodManager manager = ((InputMethodManager) this.getSystemService(Activity.INPUT_METHOD_SERVICE));
            if (manager.isActive() && this.getCurrentFocus() != null) {
                manager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
            }
            return true;

        } else return super.dispatchKeyEvent(event);
    }

    public void selfTabLatout() {
        // Switches to the own-card tab. It shows the spinner and card row, hides the typed card
        // field, and swaps the tab colours.
        isOtherCard = false;
        otherTabText.setTextColor(getResources().getColor(R.color.ui_gray_text));
        selfTabText.setTextColor(getResources().getColor(R.color.ui_theme_blue));
        selfTabIndicator.setBackgroundResource(R.color.white);
        otherTabIndicator.setBackgroundResource(R.color.ui_theme_blue);
        cardSpinner.setVisibility(View.VISIBLE);
        otherCardEdit.setVisibility(View.GONE);
        cardSelectLayout.setVisibility(View.VISIBLE);
    }

    public void otherTabLayout() {
        // Switches to the other-card tab, the reverse of selfTabLatout. validateAndRecharge then
        // reads the typed card field instead of the spinner.
        isOtherCard = true;
        otherTabText.setTextColor(getResources().getColor(R.color.ui_theme_blue));
        selfTabText.setTextColor(getResources().getColor(R.color.ui_gray_text));
        selfTabIndicator.setBackgroundResource(R.color.ui_theme_blue);
        otherTabIndicator.setBackgroundResource(R.color.white);
        cardSpinner.setVisibility(View.GONE);
        otherCardEdit.setVisibility(View.VISIBLE);
        cardSelectLayout.setVisibility(View.GONE);
    }

    //将指定充值项设为选中
    public void selectAmount(int position) {
        // Clears the old highlight before showing the new one, so only one preset amount looks
        // selected.
        if (selectedAmountIndex >= 0) {
            ((RechargeItemView_) amountGrid.getChildAt(selectedAmountIndex)).setToDefault();
        }
        ((RechargeItemView_) amountGrid.getChildAt(position)).applySelected();
        selectedAmountIndex = position;
        // Copies the preset amount into the text field, so the typed amount is the single source
        // that validation and order building read.
        setPresetAmount(position);
    }

    private void setPresetAmount(int index) {
        // Maps grid positions 0 to 5 to 50, 100, 200, 300, 400 and 500 yuan. Any other position
        // leaves the field unchanged. Each case moves the cursor to the end of the new text.
        switch (index) {
            case 0: {
                amountEdit.setText(String.valueOf(50));
                amountEdit.setSelection(amountEdit.getText().length());
                break;
            }
            case 1: {
                amountEdit.setText(String.valueOf(100));
                amountEdit.setSelection(amountEdit.getText().length());
                break;
            }
            case 2: {
                amountEdit.setText(String.valueOf(200));
                amountEdit.setSelection(amountEdit.getText().length());
                break;
            }
            case 3: {
                amountEdit.setText(String.valueOf(300));
                amountEdit.setSelection(amountEdit.getText().length());
                break;
            }
            case 4: {
                amountEdit.setText(String.valueOf(400));
                amountEdit.setSelection(amountEdit.getText().length());
                break;
            }
            case 5: {
                amountEdit.setText(String.valueOf(500));
                amountEdit.setSelection(amountEdit.getText().length());
                break;
            }
            default:
                break;
        }
    }

    public void selectPayMethod(int position) {
        // Deselects the row at the current index, then selects the tapped row and stores its
        // position for the later branch choices.
        if (payMethodIndex >= 0) {
            ((PaymethodItemView_) payMethodList.getChildAt(payMethodIndex)).deselect();
        }
        ((PaymethodItemView_) payMethodList.getChildAt(position)).select();
        payMethodIndex = position;
    }

    /**
     * Checks run in this order: a card is chosen, the amount is present and numeric, it meets the
     * minimum, it stays within the balance limit, and the bank method is not used for another
     * person's card. Only then is cardNo resolved and the request chain started.
     */
    public void validateAndRecharge() {
        if (!isOtherCard) {
            // A position below 0 means the spinner has nothing selected, for example when
            // handleCardList found no active cards.
            if (cardSpinner.getSelectedItemPosition() < 0) {
                AppContext.showToast(R.string.recharge_select_card);
                return;
            }
        } else {
            if (otherCardEdit.length() == 0) {
                AppContext.showToast(R.string.recharge_card_no_empty);
                return;
            }
        }
        if (StringUtil.isEmpty(amountEdit.getText().toString())) {
            AppContext.showToast(R.string.recharge_amount_empty);
        } else {
            BigDecimal rAmount;
            try {
                // Converts yuan to fen, rounding half up to a whole fen. For example, "50.005"
                // becomes 5000.5 and then 5001. Text that is not a number throws
                // NumberFormatException, which the catch below turns into a toast.
                rAmount = new BigDecimal(amountEdit.getText().toString())
                        .multiply(new BigDecimal(100))
                        .setScale(0, BigDecimal.ROUND_HALF_UP);
            } catch (NumberFormatException e) {
                AppContext.showToast("充值金额输入有误，请核对");
                return;
            }
            // Uses a strict less-than, so an amount equal to the minimum is accepted. With the
            // default 2000 fen, 20 yuan passes and 19.99 yuan (1999 fen) is rejected.
            if (rAmount.intValue() < minAmount) {
                AppContext.showToast("充值金额必须大于" +
                        new BigDecimal(minAmount)
                                .divide(new BigDecimal(100))
                                .setScale(2, BigDecimal.ROUND_HALF_EVEN)
                                .toString() + "元");
                return;
            }
            if (!isOtherCard) {
                // balanceText holds yuan with two decimals, as written by handleSelfBalance, and
                // is turned back into fen here. For example, "3000.00" becomes 300000, and adding
                // 1500 yuan (150000) gives 450000, which is over 400000 and is rejected.
                if (balanceText.getText().length() > 0) {
                    BigDecimal balance = new BigDecimal(balanceText.getText().toString())
                            .multiply(new BigDecimal(100))
                            .setScale(0, BigDecimal.ROUND_HALF_EVEN);
                    if (rAmount.intValue() + balance.intValue() > maxBalance) {
                        AppContext.showToast("充值后余额不允许超过" +
                                new BigDecimal(maxBalance)
                                        .divide(new BigDecimal(100))
                                        .setScale(2, BigDecimal.ROUND_HALF_EVEN)
                                        .toString() + "元");
                        return;
                    }
                } else if (rAmount.intValue() > maxBalance) {
                    AppContext.showToast("充值后余额不允许超过" + new BigDecimal(maxBalance)
                            .divide(new BigDecimal(100))
                            .setScale(2, BigDecimal.ROUND_HALF_EVEN)
                            .toString() + "元");
                    return;
                }
            } else {
                // The other person's balance is unknown at this point, so only the amount is
                // checked here. handleOtherBalance repeats the check once that balance has been
                // fetched.
                if (rAmount.intValue() > maxBalance) {
                    AppContext.showToast("充值后余额不允许超过" +
                            new BigDecimal(maxBalance)
                                    .divide(new BigDecimal(100))
                                    .setScale(2, BigDecimal.ROUND_HALF_EVEN)
                                    .toString() + "元");
                    return;
                }
            }
            c.a("支付选项：" + payMethodIndex + "，isother:" + isOtherCard);
            // Index 2 is the bank option, WZBANK. It is refused for another person's card before
            // any request is sent.
            if (payMethodIndex == 2 && isOtherCard) {
                AppContext.showToast("银行快捷支付不支持为他人充值");
                return;
            }
            if (!isOtherCard) {
                // Reads the card number from the currently selected spinner entry, in case the
                // selection changed since the last balance load.
                cardNo = ((String) cardSpinner.getAdapter().getItem(cardSpinner.getSelectedItemPosition()))
                        .split(" ")[0];
            } else {
                cardNo = otherCardEdit.getText().toString();
                c.a("他人充值卡号:" + cardNo);
            }
            if (!isOtherCard) {
                verifyCitizenCard();
            } else {
                // A 20-character input goes straight to the balance query. Any other length is
                // first sent to the card-number lookup, whose reply handleCardNoLookup uses to
                // replace cardNo.
                if (cardNo.length() == 20) {//20位卡
                    loadOtherCardBalance();
                } else {
                    checkOtherCardInput();
                }
            }
        }
    }

    /**
     * Starts the lookup that resolves the typed text into a card number. Without a network it only
     * shows a toast.
     */
    public void checkOtherCardInput() {
        if (NetworkUtil.isNetworkAvailable()) {
            showProgress();
            requestCardNoLookup();
        } else {
            AppContext.showToast(getString(R.string.network_not_available));
        }
    }

    /**
     * Both the own-card path and the confirmed other-card path end here. The card-status reply
     * then decides between bank payment and a normal order.
     */
    public void verifyCitizenCard() {
        showProgress("正在验证市民卡");
        requestCardStatus();
    }

    /**
     * Parses the amount again with the same half-up rounding used in validation, so "50" is sent
     * as "5000". The payment method name comes from payMethodIndex.
     */
    public void submitRecharge() {
        showProgress("正在提交订单");
        BigDecimal amount = new BigDecimal(amountEdit.getText().toString())
                .multiply(new BigDecimal(100))
                .setScale(0, BigDecimal.ROUND_HALF_UP);
        requestRechargeOrder(cardNo, amount.toString(), payMethodNames[payMethodIndex]);
    }

    /**
     * Shows a progress dialog and queries the balance of the current cardNo. handleSelfBalance or
     * the error paths dismiss the dialog.
     */
    private void loadSelfBalance() {
        if (NetworkUtil.isNetworkAvailable()) {
            showProgress(R.string.loading_request);
            requestSelfBalance();
        } else {
            AppContext.showToast(getString(R.string.network_not_available));
        }
    }

    private void loadOtherCardBalance() {
        if (NetworkUtil.isNetworkAvailable()) {
            showProgress();
            requestOtherCardBalance(cardNo);
        } else {
            AppContext.showToast(getString(R.string.network_not_available));
        }
    }

    /**
     * Has no network check of its own; onResume checks the network before calling it.
     */
    private void loadCardList() {
        showProgress(R.string.loading_request);
        requestCardListFromServer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The wechatPayState property is read and then removed, so each stored WeChat outcome is
        // shown once. "0" shows the success alert and any other value shows the failure alert.
        String state = AppContext.getInstance().getProperty("wechatPayState");
        if (state != null) {
            if ("0".equals(state)) {
                DialogUtil.createAlert(this, getString(R.string.wechat_pay_success), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
            } else {
                DialogUtil.createAlert(this, getString(R.string.wechat_pay_failed), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
            }
            AppContext.getInstance().removeProperty("wechatPayState");
        }
        // Every resume fetches the recharge limits and the card list again. The card list then
        // triggers a balance load for its first entry.
        if (NetworkUtil.isNetworkAvailable()) {
            requestRechargeLimits();
            loadCardList();
        } else {
            AppContext.showToast(getString(R.string.network_not_available));
        }
    }

    //以下为回调
    @UiThread
    public void handleCardList(String response) {
        // Rebuilds cardList from the reply and keeps only cards whose status is "1". Cards of type
        // "100" are put in front with the main-card label, and the rest are appended with the
        // secondary-card label.
        dismissProgress();
        UserInfo userInfo = JSON.parseObject(response, UserInfo.class);
        cardList.clear();
        if (userInfo.getCard_list() != null && userInfo.getCard_list().size() > 0) {
            for (Card card : userInfo.getCard_list()) {
                if ("1".equals(card.getCard_status())) {
                    if ("100".equals(card.getCard_type())) {//主卡放到第0
                        cardList.add(0, card.getCard_no() + " 主卡");
                    } else {
                        cardList.add(card.getCard_no() + " 副卡");
                    }
                }
            }
        }
        //更新卡列表
        cardAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, cardList);
        // A new adapter over the same list is set on the spinner, so the spinner shows the rebuilt
        // entries.
        cardSpinner.setAdapter(cardAdapter);
        // The first entry becomes cardNo and its balance is loaded. If no card qualifies, cardNo
        // and the balance text keep their old values.
        if (cardList.size() > 0) {
            cardNo = cardList.get(0).split(" ")[0];
            loadSelfBalance();
        }
    }

    @UiThread
    public void handleCardStatus(String response) {
        // A null or empty response comes from requestCardStatus when the request fails or the
        // server reports an error, and it gives the verification-failed toast.
        dismissProgress();
        if (StringUtil.isEmpty(response)) {
            AppContext.showToast("市民卡状态验证失败，无法进行充值！");
        } else {
            CardStatus cardStatus = JSON.parseObject(response, CardStatus.class);
            if ("1".equals(cardStatus.getCard_status())
                    && "01".equals(cardStatus.getLjmmzt())) {//市民卡状态、验证过密码
                // Bank payment (index 2) first looks for a signed bank card. The other methods go
                // straight to placing an order.
                if (payMethodIndex == 2) {
                    requestBankCardList();
                } else {
                    submitRecharge();
                }
            } else if ("1".equals(cardStatus.getCard_status())
                    && "02".equals(cardStatus.getLjmmzt())) {
                // Status "1" with a password state of "02" means the card itself is usable but
                // payment is refused with this message.
                AppContext.showToast("市民卡交易密码未启用");
            } else {
                AppContext.showToast("该市民卡状态异常，无法进行充值！");
            }
        }
    }

    @UiThread
    public void handleSelfBalance(String response) {
        // Shows the balance in yuan. For example, a reply balance of 123456 fen becomes "1234.56".
        dismissProgress();
        Balance balance = JSON.parseObject(response, Balance.class);
        balanceText.setText(new BigDecimal(balance.getBalance())
                .divide(new BigDecimal(100))
                .setScale(2, BigDecimal.ROUND_HALF_EVEN)
                .toPlainString());
    }

    @UiThread
    public void handleOtherBalance(String response) {
        // Repeats the limit check for another person's card, now using the fetched balance. The
        // comparison is done in yuan with two decimals.
        dismissProgress();
        Balance balance = JSON.parseObject(response, Balance.class);
        BigDecimal accountBalance = new BigDecimal(balance.getBalance())
                .divide(new BigDecimal(100))
                .setScale(2, BigDecimal.ROUND_HALF_EVEN);
        // The typed amount is used as yuan without conversion, matching the yuan scale of the two
        // values it is compared with.
        BigDecimal inputAmount = new BigDecimal(amountEdit.getText().toString());
        BigDecimal rechargeMax = new BigDecimal(maxBalance)
                .divide(new BigDecimal(100))
                .setScale(2, BigDecimal.ROUND_HALF_EVEN);
        c.a("他人充值账户余额：" + accountBalance + "元；输入金额" + inputAmount + "元total：" + (inputAmount.add(accountBalance)) + ";rechargeMax=" + rechargeMax);
        // Example: a balance of 150000 fen (1500.00) plus 3000 typed gives 4500.00. That is more
        // than 4000.00, so it is refused. An exact total of 4000.00 passes, because only a result
        // greater than zero rejects.
        if (inputAmount.add(accountBalance).compareTo(rechargeMax) > 0) {
            AppContext.showToast("充值后余额不允许超过" + rechargeMax.toPlainString() + "元");
        } else {
            // Fetches the holder's name for this card, which confirmOtherRecharge then shows to
            // the user.
            requestOtherRecharge();
        }
    }

    @UiThread
    public void confirmOtherRecharge(String username) {
        dismissProgress();
        final androidx.appcompat.app.AlertDialog.Builder confirmDialog = DialogUtil.createConfirm(this, "确认为用户【" + username + "】进行充值？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                verifyCitizenCard();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // Not cancelable, so the dialog can only be closed with one of its two buttons.
        confirmDialog.setCancelable(false);
        confirmDialog.show();
    }

    @UiThread
    public void handleRechargeLimits(String jsonstring) {
        // Reads the limit dictionary: item type "0" sets maxBalance and item type "1" sets
        // minAmount, both in fen. Other types are ignored. With no usable list the current limits
        // stay as they are.
        DictList dictList = JSON.parseObject(jsonstring, DictList.class);
        if (dictList != null && dictList.getDic_list() != null) {
            for (DictNode node : dictList.getDic_list()) {
                if ("0".equals(node.getItem_type())) {
                    maxBalance = Integer.valueOf(node.getItem_value());
                }
                if ("1".equals(node.getItem_type())) {
                    minAmount = Integer.valueOf(node.getItem_value());
                }
            }
        }
        // Formats both limits as yuan for the notice texts. For example, 400000 becomes "4000.00"
        // and 2000 becomes "20.00".
        String max = new BigDecimal(maxBalance)
                .divide(new BigDecimal(100))
                .setScale(2, BigDecimal.ROUND_HALF_EVEN)
                .toString();
        String min = new BigDecimal(minAmount)
                .divide(new BigDecimal(100))
                .setScale(2, BigDecimal.ROUND_HALF_EVEN)
                .toString();
        noticeText.setText("1. 账户余额上限" + max + "元，充值下限" + min + "元");
        limitText.setText("余额上限不超过" + max + "元");
    }

    @UiThread
    public void showWechatError(String message) {
        // Used by payWithWechat when the WeChat client is missing or too old to pay.
        AppContext.showToast(message);
        c.a("wechatPayError" + message);
    }

    @UiThread
    public void handleBankCardList(String response) {
        // Picks the first bank card with bank type "1006" and sign status "02", and stores it in
        // boundCard. If there is no such card, or no cards at all, the user is sent to the bank
        // card signing screen instead of paying.
        dismissProgress();
        BankCardList cardList = JSON.parseObject(response, BankCardList.class);
        boolean binded = false;
        if (cardList.getRows() != null && cardList.getRows().size() > 0) {
            for (BankCard card : cardList.getRows()) {
                if ("1006".equals(card.getBank_type())
                        && "02".equals(card.getSign_status())) {
                    binded = true;
                    boundCard = card;
                    break;
                }
            }
            if (!binded){
                Navigator.toBankCardSign(this);
            }else {
                // boundCard has just been set, which requestBankCardPay needs because it reads
                // that card's fields.
                submitBankRecharge();
            }
        } else {
            Navigator.toBankCardSign(this);
        }
    }

    @UiThread
    public void submitBankRecharge() {
        // Converts the amount to fen the same way submitRecharge does, then requests bank payment
        // for cardNo with boundCard.
        showProgress();
        BigDecimal amount = new BigDecimal(amountEdit.getText().toString()).multiply(new BigDecimal(100)).setScale(0, BigDecimal.ROUND_HALF_UP);
        requestBankCardPay(cardNo, amount.toString(), boundCard);
    }

    @UiThread
    public void handleCardNoLookup(String response) {
        // Takes the card number the server resolved from the typed input and writes it back into
        // the field, so the user sees what will be charged. An empty result stops the flow with a
        // toast.
        dismissProgress();
        CardNo card = JSON.parseObject(response, CardNo.class);
        otherCardEdit.setText(card.getCard_no());
        cardNo = card.getCard_no();
        if (cardNo == null || cardNo.length() == 0) {
            AppContext.showToast("输入有误请重试");
        } else {
            // Goes on to the balance check, the same as a 20-character input does in
            // validateAndRecharge.
            loadOtherCardBalance();
        }
    }

    @UiThread
    public void startOrderPayment(String jsonstring) {
        // Reads trade_no from the bank-payment reply and opens the bank payment screen with that
        // order number.
        dismissProgress();
        JSONObject _jsonObject = JSONObject.parseObject(jsonstring);
        String orderNo = _jsonObject.getString("trade_no");
        Navigator.toBankPayment(this, orderNo, "0");
    }

    @UiThread
    public void handlePreOrder(String orderStr) {
        dismissProgress();
        PreOrder preOrder = JSON.parseObject(orderStr, PreOrder.class);
        switch (payMethodIndex) {
            case 0:
                payWithAlipay(preOrder.getOrder_info());
                break;
            case 1:
                payWithWechat(preOrder.getOrder_info());
                break;
            default:
                AppContext.showToast("错误支付方式");
                break;
        }
    }

    @UiThread
    public void handleAlipayResult(Map<String, String> alipayResult) {
        PayResult payResult = new PayResult(alipayResult);
        final String resultInfo = payResult.getResult();
        String resultStatus = payResult.getResultStatus();
        c.a("alipay resultInfo : " + resultInfo);
        // 判断resultStatus 为9000则代表支付成功
        if (TextUtils.equals(resultStatus, "9000")) {
            DialogUtil.createAlert(this, getString(R.string.wechat_pay_success), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        } else {
            DialogUtil.createAlert(this, getString(R.string.wechat_pay_failed), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        }
    }

    //以下为支付相关方法
    public void payWithAlipay(String info) {
        // payV2 waits for Alipay, so it runs off the main thread; handleAlipayResult runs on it
        new Thread(() -> {
        PayTask alipay = new PayTask(this);
        Map<String, String> result = alipay.payV2(info, true);
        c.a("alipay msp :" + result.toString());
        // Hands the SDK result map back, where handleAlipayResult reads its status and result.
        handleAlipayResult(result);
        }).start();
    }

    /**
     * Parses the server prepay data, checks that a WeChat client is installed and supports
     * payment, then sends a payment request built from that data. The outcome is not returned
     * here; onResume reads it from the wechatPayState property.
     */
    public void payWithWechat(String orderStr) {
        WechatPrePay prePayData = JSON.parseObject(orderStr, WechatPrePay.class);
        IWXAPI weixinapi = WXAPIFactory.createWXAPI(this, null);
        weixinapi.registerApp("YOUR_WECHAT_APP_ID");
        if (!weixinapi.isWXAppInstalled()) {
            showWechatError("未安装微信，请先安装微信客户端！");
        } else if (weixinapi.getWXAppSupportAPI() < com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT) {
            showWechatError("当前版本微信不支持支付功能，请更新微信客户端！");
        } else {
            PayReq payReq = new PayReq();
            // Each PayReq field is copied from the server-signed prepay data; only extData is set
            // locally.
            payReq.appId = prePayData.getAppid();
            payReq.partnerId = prePayData.getPartnerid();
            payReq.prepayId = prePayData.getPrepayid();
            payReq.timeStamp = prePayData.getTimestamp();
            payReq.packageValue = prePayData.getPack_age();
            payReq.nonceStr = prePayData.getNoncestr();
            payReq.sign = prePayData.getSign();
            payReq.extData = "app pay";
            weixinapi.sendReq(payReq);
        }
    }

    // 以下为网络请求方法
    public void requestCardStatus() {
        // Asks the server for the status of cardNo. Every failure path, including network errors,
        // server errors and an empty reply, calls handleCardStatus with null so the user sees one
        // verification-failed message.
        Map<String, Object> paramData = new HashMap<>();
        paramData.put("card_no", cardNo);
        String reqestString = ApiClient.buildRequest(paramData, "upp2033", AppContext.getInstance().getToken());
        c.a("ReqJson: " + reqestString);
        com.lidroid.xutils.http.b params = new com.lidroid.xutils.http.b();
        params.a("content", reqestString);
        ApiClient.getHttpClient().send(HttpRequest.HttpMethod.POST, "http://api.citizencard.example:8080/smkapp/smk_app/api", params,
                new d<String>() {
                    @Override
                    public void onFailure(HttpException e, String s) {
                        dismissProgress();
                        handleCardStatus(null);
                    }

                    @Override
                    public void onSuccess(com.lidroid.xutils.http.c<String> dataResponse) {
                        c.a("requstSuc,Sysreply: " + dataResponse.a);
                        // A non-empty callback string is parsed as a Response. Only a success flag
                        // of 1 forwards the data object, re-serialised to JSON, to the handler.
                        if (!StringUtil.isEmpty(dataResponse.a)) {
                            Response response = JSON.parseObject(dataResponse.a, Response.class);
                            if (response.getHeader().getSuccflag() == 1) {
                                handleCardStatus(JSON.toJSONString(response.getData()));
                            } else {
                                dismissProgress();
                                handleCardStatus(null);
                            }
                        } else {
                            dismissProgress();
                            handleCardStatus(null);
                        }
                    }
                });
    }

    public void requestSelfBalance() {
        // Loads the balance of the card in the cardNo field. A server error shows the message
        // ErrorMessages derives from the response header.
        Map<String, Object> paramData = new HashMap<>();
        paramData.put("card_no", cardNo);
        String reqestString = ApiClient.buildRequest(paramData, "upp2003", AppContext.getInstance().getToken());
        c.a("ReqJson: upp2003");
        com.lidroid.xutils.http.b params = new com.lidroid.xutils.http.b();
        params.a("content", reqestString);
        httpHandler = ApiClient.getHttpClient().send(HttpRequest.HttpMethod.POST, "http://api.citizencard.example:8080/smkapp/smk_app/api", params,
                new d<String>() {
                    @Override
                    public void onFailure(HttpException e, String s) {
                        dismissProgress();
                        AppContext.showToast(getString(R.string.network_request_error));
                    }

                    @Override
                    public void onSuccess(com.lidroid.xutils.http.c<String> dataResponse) {
                        c.a("requstSuc,Sysreply: " + dataResponse.a);
                        if (!StringUtil.isEmpty(dataResponse.a)) {
                            Response response = JSON.parseObject(dataResponse.a, Response.class);
                            if (response.getHeader().getSuccflag() == 1) {
                                handleSelfBalance(JSON.toJSONString(response.getData()));
                            } else {
                                dismissProgress();
                                AppContext.showToast(ErrorMessages.getMessage(response.getHeader(), RechargeActivity.this));
                            }
                        } else {
                            dismissProgress();
                            AppContext.showToast(getString(R.string.server_data_error));
                        }
                    }
                });
    }

    /**
     * Sends the same request code as requestSelfBalance, but for the card passed in. Its reply
     * goes to handleOtherBalance for the limit check instead of being shown.
     */
    public void requestOtherCardBalance(String cardNo) {
        Map<String, Object> paramData = new HashMap<>();
        paramData.put("card_no", cardNo);
        String reqestString = ApiClient.buildRequest(paramData, "upp2003", AppContext.getInstance().getToken());
        c.a("ReqJson: upp2003");
        com.lidroid.xutils.http.b params = new com.lidroid.xutils.http.b();
        params.a("content", reqestString);
        httpHandler = ApiClient.getHttpClient().send(HttpRequest.HttpMethod.POST, "http://api.citizencard.example:8080/smkapp/smk_app/api", params,
                new d<String>() {
                    @Override
                    public void onFailure(HttpException e, String s) {
                        dismissProgress();
                        AppContext.showToast(getString(R.string.network_request_error));
                    }

                    @Override
                    public void onSuccess(com.lidroid.xutils.http.c<String> dataResponse) {
                        c.a("requstSuc,Sysreply: " + dataResponse.a);
                        if (!StringUtil.isEmpty(dataResponse.a)) {
                            Response response = JSON.parseObject(dataResponse.a, Response.class);
                            if (response.getHeader().getSuccflag() == 1) {
                                handleOtherBalance(JSON.toJSONString(response.getData()));
                            } else {
                                dismissProgress();
                                AppContext.showToast(ErrorMessages.getMessage(response.getHeader(), RechargeActivity.this));
                            }
                        } else {
                            dismissProgress();
                            AppContext.showToast(getString(R.string.server_data_error));
                        }
                    }
                });
    }

    public void requestCardNoLookup() {
        // Sends the typed text as input_no so the server can resolve it to a card number. The
        // reply is handled by handleCardNoLookup.
        Map<String, Object> paramData = new HashMap<>();
        paramData.put("input_no", cardNo);
        String reqestString = ApiClient.buildRequest(paramData, "upp2031", AppContext.getInstance().getToken());
        c.a("ReqJson: " + reqestString);
        com.lidroid.xutils.http.b params = new com.lidroid.xutils.http.b();
        params.a("content", reqestString);
        httpHandler = ApiClient.getHttpClient().send(HttpRequest.HttpMethod.POST, "http://api.citizencard.example:8080/smkapp/smk_app/api", params,
                new d<String>() {
                    @Override
                    public void onFailure(HttpException e, String s) {
                        dismissProgress();
                        AppContext.showToast(getString(R.string.network_request_error));
                    }

                    @Override
                    public void onSuccess(com.lidroid.xutils.http.c<String> dataResponse) {
                        c.a("requstSuc,Sysreply: " + dataResponse.a);
                        if (!StringUtil.isEmpty(dataResponse.a)) {
                            Response response = JSON.parseObject(dataResponse.a, Response.class);
                            if (response.getHeader().getSuccflag() == 1) {
                                handleCardNoLookup(JSON.toJSONString(response.getData()));
                            } else {
                                dismissProgress();
                                // Two known server messages are replaced with fixed texts about
                                // wrong input or a bad card state. Any other error shows the
                                // message as it is.
                                if (getString(R.string.error_recharge_input).equals(ErrorMessages.getMessage(response.getHeader(), RechargeActivity.this))) {
                                    AppContext.showToast("输入有误,请核对");
                                } else if (getString(R.string.error_recharge_card_state).equals(ErrorMessages.getMessage(response.getHeader(), RechargeActivity.this))) {
                                    AppContext.showToast("该市民卡状态异常，无法进行充值！");
                                } else {
                                    AppContext.showToast(ErrorMessages.getMessage(response.getHeader(), RechargeActivity.this));
                                }
                            }
                        } else {
                            dismissProgress();
                            AppContext.showToast(getString(R.string.server_data_error));
                        }
                    }
                });
    }

    public void requestRechargeLimits() {
        // Fetches the dictionary of type "1000" holding the recharge limits. Failures and
        // unsuccessful replies are silent, so the current limits stay in force and the notice
        // texts are left as they were.
        Map<String, Object> paramData = new HashMap<>();
        paramData.put("type", "1000");
        String reqestString = ApiClient.buildRequest(paramData, "upp2032", AppContext.getInstance().getToken());
        c.a("ReqJson: " + reqestString);
        com.lidroid.xutils.http.b params = new com.lidroid.xutils.http.b();
        params.a("content", reqestString);
        ApiClient.getHttpClient().send(HttpRequest.HttpMethod.POST, "http://api.citizencard.example:8080/smkapp/smk_app/api", params,
                new d<String>() {
                    @Override
                    public void onFailure(HttpException e, String s) {
                    }

                    @Override
                    public void onSuccess(com.lidroid.xutils.http.c<String> dataResponse) {
                        c.a("requstSuc,Sysreply: " + dataResponse.a);
                        if (!StringUtil.isEmpty(dataResponse.a)) {
                            Response response = JSON.parseObject(dataResponse.a, Response.class);
                            if (response.getHeader().getSuccflag() == 1) {
                                handleRechargeLimits(JSON.toJSONString(response.getData()));
                            }
                        }
                    }
                });
    }

    public void requestCardListFromServer() {
        // Sends no parameters besides the request code and token. The reply lists the logged-in
        // user's cards for handleCardList.
        String reqestString = ApiClient.buildRequest(null, "upp2012", AppContext.getInstance().getToken());
        c.a("ReqJson: " + reqestString);
        com.lidroid.xutils.http.b params = new com.lidroid.xutils.http.b();
        params.a("content", reqestString);
        httpHandler = ApiClient.getHttpClient().send(HttpRequest.HttpMethod.POST, "http://api.citizencard.example:8080/smkapp/smk_app/api", params,
                new d<String>() {
                    @Override
                    public void onFailure(HttpException e, String s) {
                        dismissProgress();
                        AppContext.showToast(getString(R.string.network_request_error));
                    }

                    @Override
                    public void onSuccess(com.lidroid.xutils.http.c<String> dataResponse) {
                        c.a("requstSuc,Sysreply: " + dataResponse.a);
                        if (!StringUtil.isEmpty(dataResponse.a)) {
                            Response response = JSON.parseObject(dataResponse.a, Response.class);
                            if (response.getHeader().getSuccflag() == 1) {
                                handleCardList(JSON.toJSONString(response.getData()));
                            } else {
                                dismissProgress();
                                if (getString(R.string.error_recharge_input).equals(ErrorMessages.getMessage(response.getHeader(), RechargeActivity.this))) {
                                    AppContext.showToast("输入有误,请核对");
                                } else if (getString(R.string.error_recharge_card_state).equals(ErrorMessages.getMessage(response.getHeader(), RechargeActivity.this))) {
                                    AppContext.showToast("该市民卡状态异常，无法进行充值！");
                                } else {
                                    AppContext.showToast(ErrorMessages.getMessage(response.getHeader(), RechargeActivity.this));
                                }
                            }
                        } else {
                            dismissProgress();
                            AppContext.showToast(getString(R.string.server_data_error));
                        }
                    }
                });
    }

    public void requestOtherRecharge() {
        // On success the data is cast to a String and used as the holder name in
        // confirmOtherRecharge.
        Map<String, Object> paramData = new HashMap<>();
        paramData.put("card_no", cardNo);
        String reqestString = ApiClient.buildRequest(paramData, "upp2023", AppContext.getInstance().getToken());
        c.a("ReqJson: " + reqestString);
        com.lidroid.xutils.http.b params = new com.lidroid.xutils.http.b();
        params.a("content", reqestString);
        httpHandler = ApiClient.getHttpClient().send(HttpRequest.HttpMethod.POST, "http://api.citizencard.example:8080/smkapp/smk_app/api", params,
                new d<String>() {
                    @Override
                    public void onFailure(HttpException e, String s) {
                        dismissProgress();
                        AppContext.showToast(getString(R.string.network_request_error));
                    }

                    @Override
                    public void onSuccess(com.lidroid.xutils.http.c<String> dataResponse) {
                        c.a("requstSuc,Sysreply: " + dataResponse.a);
                        if (!StringUtil.isEmpty(dataResponse.a)) {
                            Response response = JSON.parseObject(dataResponse.a, Response.class);
                            if (response.getHeader().getSuccflag() == 1) {
                                confirmOtherRecharge((String) response.getData());
                            } else {
                                dismissProgress();
                                if (getString(R.string.error_recharge_input).equals(ErrorMessages.getMessage(response.getHeader(), RechargeActivity.this))) {
                                    AppContext.showToast("输入有误,请核对");
                                } else if (getString(R.string.error_recharge_card_state).equals(ErrorMessages.getMessage(response.getHeader(), RechargeActivity.this))) {
                                    AppContext.showToast("该市民卡状态异常，无法进行充值！");
                                } else {
                                    AppContext.showToast(ErrorMessages.getMessage(response.getHeader(), RechargeActivity.this));
                                }
                            }
                        } else {
                            dismissProgress();
                            AppContext.showToast(getString(R.string.server_data_error));
                        }
                    }
                });
    }

    public void requestRechargeOrder(String cardNo, String amount, String payMethod) {
        // amount must already be in fen as a whole-number string, and payMethod is one of the
        // payMethodNames entries. account_type and trade_type are fixed values.
        Map<String, Object> paramData = new HashMap<>();
        paramData.put("card_no", cardNo);
        paramData.put("total_amount", amount);
        paramData.put("pay_type", payMethod);
        paramData.put("account_type", "02");
        paramData.put("trade_type", "01");
        String reqestString = ApiClient.buildRequest(paramData, "upp2017", AppContext.getInstance().getToken());
        c.a("ReqJson: " + reqestString);
        com.lidroid.xutils.http.b params = new com.lidroid.xutils.http.b();
        params.a("content", reqestString);
        httpHandler = ApiClient.getHttpClient().send(HttpRequest.HttpMethod.POST, "http://api.citizencard.example:8080/smkapp/smk_app/api", params,
                new d<String>() {
                    @Override
                    public void onFailure(HttpException e, String s) {
                        dismissProgress();
                        AppContext.showToast(getString(R.string.network_request_error));
                    }

                    @Override
                    public void onSuccess(com.lidroid.xutils.http.c<String> dataResponse) {
                        c.a("requstSuc,Sysreply: " + dataResponse.a);
                        if (!StringUtil.isEmpty(dataResponse.a)) {
                            Response response = JSON.parseObject(dataResponse.a, Response.class);
                            if (response.getHeader().getSuccflag() == 1) {
                                handlePreOrder(JSON.toJSONString(response.getData()));
                            } else {
                                dismissProgress();
                                AppContext.showToast(ErrorMessages.getMessage(response.getHeader(), RechargeActivity.this));
                            }
                        } else {
                            dismissProgress();
                            AppContext.showToast(getString(R.string.server_data_error));
                        }
                    }
                });
    }

    public void requestBankCardList() {
        // Fetches the user's bank cards for handleBankCardList. Unlike most other requests here,
        // an empty reply shows the network error message.
        String reqestString = ApiClient.buildRequest(null, "upp2041", AppContext.getInstance().getToken());
        c.a("ReqJson: upp2041");
        com.lidroid.xutils.http.b params = new com.lidroid.xutils.http.b();
        params.a("content", reqestString);
        ApiClient.getHttpClient().send(HttpRequest.HttpMethod.POST, "http://api.citizencard.example:8080/smkapp/smk_app/api", params,
                new d<String>() {
                    @Override
                    public void onFailure(HttpException e, String s) {
                        dismissProgress();
                        AppContext.showToast(getString(R.string.network_request_error));
                    }

                    @Override
                    public void onSuccess(com.lidroid.xutils.http.c<String> dataResponse) {
                        c.a("requstSuc: " + dataResponse.a);
                        if (!StringUtil.isEmpty(dataResponse.a)) {
                            Response response = JSON.parseObject(dataResponse.a, Response.class);
                            if (response.getHeader().getSuccflag() == 1) {
                                handleBankCardList(JSON.toJSONString(response.getData()));
                            } else {
                                dismissProgress();
                                AppContext.showToast(ErrorMessages.getMessage(response.getHeader(), RechargeActivity.this));
                            }
                        } else {
                            dismissProgress();
                            AppContext.showToast(getString(R.string.network_request_error));
                        }
                    }
                });
    }

    public void requestBankCardPay(String cardNo, String amount, BankCard card) {
        // card must not be null, because its bank type, account number and account name are all
        // read here. The login user's ID card number is added from AppContext. On success the
        // reply goes to startOrderPayment.
        Map<String, Object> paramData = new HashMap<>();
        paramData.put("total_amount", amount);
        paramData.put("card_no", cardNo);
        paramData.put("trade_type", "01");
        paramData.put("bank_type", card.getBank_type());
        paramData.put("bank_acct_no", card.getUser_acctno());
        paramData.put("bank_acct_name", card.getUser_acct_name());
        paramData.put("login_id_no", AppContext.getInstance().getLoginUser().getId_card());
        String reqestString = ApiClient.buildRequest(paramData, "upp2039", AppContext.getInstance().getToken());
        c.a("ReqJson: " + reqestString);
        com.lidroid.xutils.http.b params = new com.lidroid.xutils.http.b();
        params.a("content", reqestString);
        ApiClient.getHttpClient().send(HttpRequest.HttpMethod.POST, "http://api.citizencard.example:8080/smkapp/smk_app/api", params,
                new d<String>() {
                    @Override
                    public void onFailure(HttpException e, String s) {
                        dismissProgress();
                        AppContext.showToast(getString(R.string.network_request_error));
                    }

                    @Override
                    public void onSuccess(com.lidroid.xutils.http.c<String> dataResponse) {
                        c.a("requstSuc: " + dataResponse.a);
                        if (!StringUtil.isEmpty(dataResponse.a)) {
                            Response response = JSON.parseObject(dataResponse.a, Response.class);
                            if (response.getHeader().getSuccflag() == 1) {
                                startOrderPayment(JSON.toJSONString(response.getData()));
                            } else {
                                dismissProgress();
                                AppContext.showToast(ErrorMessages.getMessage(response.getHeader(), RechargeActivity.this));
                            }
                        } else {
                            dismissProgress();
                            AppContext.showToast(getString(R.string.network_request_error));
                        }
                    }
                });
    }
}
