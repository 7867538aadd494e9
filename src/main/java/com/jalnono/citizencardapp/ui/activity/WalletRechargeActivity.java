/*
 * Runs the e-wallet top-up screen. The user picks a bound card from a spinner or types a number,
 * then picks a preset or typed amount and a payment method; submitRecharge starts a chain of
 * server calls that ends in the Alipay or WeChat SDK. A typed number may first be resolved with
 * upp2031, and the user then confirms the holder name from upp2023; a bound card skips both steps.
 * Each path then checks the balance limit (upp2034), runs the pre-recharge check (upp2030) and
 * creates the order (upp2017), and each step calls the next from its success callback. The steps
 * share selectedCardNo, selectedPayIndex, the amount field and the limits maxAmount and minAmount,
 * which onResume refreshes along with the card list.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import androidx.appcompat.app.AlertDialog;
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
import com.alipay.sdk.app.PayTask;
import com.just.library.R;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.jalnono.citizencardapp.AppContext;
import com.jalnono.citizencardapp.ErrorMessages;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.bean.Balance;
import com.jalnono.citizencardapp.bean.Card;
import com.jalnono.citizencardapp.bean.CardNo;
import com.jalnono.citizencardapp.bean.DictList;
import com.jalnono.citizencardapp.bean.DictNode;
import com.jalnono.citizencardapp.bean.PayResult;
import com.jalnono.citizencardapp.bean.PreOrder;
import com.jalnono.citizencardapp.bean.PreRecharge;
import com.jalnono.citizencardapp.bean.UserInfo;
import com.jalnono.citizencardapp.bean.WechatPrePay;
import com.jalnono.citizencardapp.bean.http.response.Response;
import com.jalnono.citizencardapp.ui.adapter.RechargeItemAdapter;
import com.jalnono.citizencardapp.ui.adapter.PayMethodAdapter3;
import com.jalnono.citizencardapp.ui.view.MyDefineGridView;
import com.jalnono.citizencardapp.ui.view.MyDefineListView;
import com.jalnono.citizencardapp.ui.view.PaymethodItemView_;
import com.jalnono.citizencardapp.ui.view.RechargeItemView_;
import com.jalnono.citizencardapp.util.DialogUtil;
import com.jalnono.citizencardapp.util.ApiClient;
import com.jalnono.citizencardapp.util.StringUtil;
import com.jalnono.citizencardapp.util.NetworkUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.UiThread;

/**
 * 电子钱包充值页面。
 *
 * 用户可通过两种方式指定充值卡：
 *   1. 从已绑定的卡列表中选择；
 *   2. 手动输入卡号。
 *
 * <p>支持的支付方式索引：
 *   0 = 支付宝（ALIPAY）
 *   1 = 微信（WECHAT）
 *   2 = 余额支付（BALANCE_RECHARGE）</p>
 *
 * <p>交易码说明：
 *   upp2012 = 查询用户已绑定卡列表
 *   upp2031 = 校验输入的号码并获取卡号
 *   upp2023 = 查询持卡人姓名供用户确认
 *   upp2030 = 预充值校验
 *   upp2034 = 查询电子钱包余额
 *   upp2017 = 创建充值订单
 *   upp2032 = 获取充值限额参数</p>
 */
public class WalletRechargeActivity extends BaseActivity {

    /**
     * 已绑定卡列表下拉框
     */
    protected Spinner cardSpinner;

    /**
     * 快捷金额网格
     */
    protected MyDefineGridView rechargeGrid;

    /**
     * 支付方式列表
     */
    protected MyDefineListView payMethodList;

    /**
     * 自定义金额输入框
     */
    protected EditText amountEdit;

    /**
     * 说明区域滚动容器，键盘弹出时自动向下滚动
     */
    protected ScrollView scrollView;

    /**
     * 顶栏标题文字
     */
    protected TextView titleView;

    /**
     * 页面图标
     */
    protected ImageView iconView;

    /**
     * 页面提示说明文字
     */
    protected TextView hintView;

    /**
     * 手动输入卡号 Tab 文字
     */
    protected TextView inputTabText;

    /**
     * 选择已绑定卡的 Tab 文字
     */
    protected TextView spinnerTabText;

    /**
     * 手动输入卡号 Tab 背景视图
     */
    protected View inputTab;

    /**
     * 选择已绑定卡 Tab 背景视图
     */
    protected View spinnerTab;

    /**
     * 卡号输入框
     */
    protected EditText cardNoEdit;

    /**
     * 注意事项提示区域（当前设置为 GONE）
     */
    protected RelativeLayout tipLayout;

    /**
     * 充值上/下限说明文字（"1. 账户余额上限..."）
     */
    protected TextView limitText;

    /**
     * 余额上限说明文字
     */
    protected TextView balanceLimitText;

    /**
     * 当前选中的快捷金额索引（-1 表示未选中预设金额）
     */
    private int selectedAmountIndex = -1;

    /**
     * 快捷金额网格适配器
     */
    protected RechargeItemAdapter rechargeAdapter;

    /**
     * 支付方式适配器
     */
    protected PayMethodAdapter3 payMethodAdapter;

    /**
     * 已绑定卡显示字符串列表（格式："卡号 主卡"/"卡号 副卡"）
     */
    private List<String> cardItems;

    /**
     * 卡号下拉框适配器
     */
    private ArrayAdapter<String> spinnerAdapter;

    /**
     * 当前选中的支付方式索引
     */
    private int selectedPayIndex = 0;

    /**
     * 支付方式标识列表，按支付方式索引取值
     * <p>元素为 "ALIPAY"/"WECHAT"/"BALANCE_RECHARGE"</p>
     */
    private String[] payTypes = new String[]{"ALIPAY", "WECHAT", "BALANCE_RECHARGE"};

    /**
     * 是否在手动输入卡号模式（true=手动输入Tab，false=下拉选择Tab）
     */
    private boolean inputCardMode = false;

    /**
     * 当前确认充值的目标卡号
     */
    private String selectedCardNo = null;

    private String savedCardNo = null;

    /**
     * 电子钱包余额上限，单位：分（默认 500.00 元）
     */
    private int maxAmount = 50000;

    /**
     * 电子钱包充值下限，单位：分（默认 0.01 元）
     */
    private int minAmount = 1;

    /**
     * 根据快捷金额网格中对应位置填充预设金额到输入框。
     *
     * @param amountIndex 被点击的快捷金额项索引
     */
    private void setPresetAmount(int amountIndex) {

        // Grid positions 0 to 5 map to 50, 100, 200, 300, 400 and 500 yuan. Any other position
        // leaves the amount field unchanged. Each case moves the cursor to the end of the new
        // text, so further typing appends to the amount.
        switch (amountIndex){
            case 0:
                amountEdit.setText(String.valueOf(50));
                amountEdit.setSelection(amountEdit.getText().length());
                break;

            case 1:
                amountEdit.setText(String.valueOf(100));
                amountEdit.setSelection(amountEdit.getText().length());
                break;

            case 2:
                amountEdit.setText(String.valueOf(200));
                amountEdit.setSelection(amountEdit.getText().length());
                break;

            case 3:
                amountEdit.setText(String.valueOf(300));
                amountEdit.setSelection(amountEdit.getText().length());
                break;

            case 4:
                amountEdit.setText(String.valueOf(400));
                amountEdit.setSelection(amountEdit.getText().length());
                break;

            case 5:
                amountEdit.setText(String.valueOf(500));
                amountEdit.setSelection(amountEdit.getText().length());
                break;
        }
    }

    /**
     * 检查网络后查询持卡人姓名（upp2023）。
     */
    private void checkAndRecharge(){
        // Loading is shown here and is hidden later by showConfirmDialog or by one of the failure
        // branches of the upp2023 callback. A missing network only shows a toast and starts no
        // request.
        if(!NetworkUtil.isNetworkAvailable()){
            AppContext.showToast(getString(R.string.network_not_available));
        }else{
            showLoading();
            verifyCardForRecharge();
        }
    }

    /**
     * 重新加载已绑定卡列表（页面 onResume 时调用）。
     */
    private void reloadCardList(){
        // Runs on every resume, so the spinner is rebuilt each time the screen comes back to the
        // front.
        loadCardList();
    }

    /**
     * 注册布局变化监听，键盘弹出时滚动到底部，
     * 确保输入框可见。
     */
    private void watchKeyboardLayout(){
        //获取当前页面的容器View
        final View contentView = getWindow().getDecorView();

        //注册一个回调函数，当软键盘弹出的时候会触发回调
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //判断窗口可见区域大小
                Rect r = new Rect();
                //获取屏幕的可见区域
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                //获取滚动容器的高度
                int contentHeight = scrollView.getHeight();
                //计算猜想的键盘高度（即通过和当前可见区域计算出键盘高度大小）
                int guess = contentHeight - (r.bottom - r.top);

                //当键盘高度大于容器高度的1/3，可以简单认为键盘已弹出。
                boolean collapse = (guess > contentHeight / 3 ? true : false);

                // Worked example: a scroll view 1200 px tall with a visible frame 700 px tall
                // gives guess 500, which is more than 400, so the view scrolls. The listener
                // removes itself only once the keyboard is detected, so until then it stays
                // registered, and each click on either input field adds another listener.
                if(collapse){
                    //移动布局
                    scrollToBottom();
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){ // API 16 起使用新的移除方法
                        getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }else{
                        getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                }
            }
        });

    }

    //滚动到底部
    private void scrollToBottom() {
        //延时100ms后执行滚动
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The short delay lets the layout pass that follows the keyboard resize finish
                // before scrolling, so the scroll reaches the real new bottom.
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        }, 100);
    }

    /**
     * 发送充值订单（upp2017）。
     *
     * @param cardNo  目标卡号
     * @param amount  充值金额，单位：分
     * @param payType 支付方式（ALIPAY/WECHAT/BALANCE_RECHARGE）
     */
    public void sendRechargeOrder(final String cardNo, final String amount, final String payType){
        // The amount is already a string in cents, as built by handlePreRecharge. For example, 50
        // yuan arrives here as "5000".
        Map<String, Object> requestMap = new HashMap<String, Object>();
        requestMap.put("card_no", cardNo);  //卡号
        requestMap.put("total_amount", amount); //充值金额(单位:分)
        requestMap.put("pay_type", payType);    //支付方式
        requestMap.put("account_type", "01");   //钱包账户类型
        requestMap.put("trade_type", "02");     //支付类型

        // Every request method in this class uses the same pattern: the map, the trade code and
        // the user token are wrapped into one JSON string, the string is sent as the "content"
        // form field, and the call is a POST to the shared API address.
        String reqJson = ApiClient.buildRequestJson(requestMap, "upp2017", AppContext.getInstance().getToken());
        LogUtils.a("ReqJson: " + reqJson);

        RequestParams params = new RequestParams();
        params.a("content", reqJson);

        // On success with succflag 1, the data moves on to handlePreOrder, which hides loading
        // itself. Every other outcome hides loading here and shows a toast, which ends the chain.
        requestHandler = ApiClient.getHttpUtils().send(HttpRequest.HttpMethod.POST, "http://api.example:8080/smkapp/smk_app/api", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                hideLoading();
                AppContext.showToast(getString(R.string.network_request_error));
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.a("requstSuc,Sysreply: " + responseInfo.result);
                if(!StringUtil.isEmpty(responseInfo.result)){   //判断不为空
                    Response response = JSON.parseObject(responseInfo.result, Response.class);
                    if(response.getHeader().getSuccflag() == 1){
                        // getData returns a generic object, so it is turned back into JSON text.
                        // This lets the next step parse it into its own bean type.
                        String json = JSON.toJSONString(response.getData());
                        handlePreOrder(json);
                    }else{
                        hideLoading();
                        AppContext.showToast(ErrorMessages.getErrorMessage(response.getHeader(), WalletRechargeActivity.this));
                    }
                }else{
                    hideLoading();
                    AppContext.showToast(getString(R.string.server_data_error));
                }
            }
        });
    }

    /**
     * 展示支付宝支付结果（在主线程中弹窗）。
     *
     * @param map 支付宝 SDK 返回的结果 map
     */
    @UiThread
    public void showAlipayResult(Map<String, String> map){
        // PayResult reads the status and result entries out of the raw map that the Alipay SDK
        // returns.
        PayResult payResult = new PayResult(map);
        String resultInfo = payResult.getResult();
        String resultStatus = payResult.getResultStatus();

        LogUtils.a("alipay resultInfo : " + resultInfo);
        // 判断resultStatus 为9000则代表支付成功
        if (TextUtils.equals(resultStatus, "9000")) {
            DialogUtil.buildDialog(this, getString(R.string.wechat_pay_success), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        }else {
            // Every status other than 9000 shows the failure dialog. The dialogs reuse the WeChat
            // success and failure strings.
            DialogUtil.buildDialog(this, getString(R.string.wechat_pay_failed), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        }
    }

    /**
     * 解析余额查询返回数据（主线程），校验充值上下限；
     * 若金额超限则弹出错误提示，否则继续调用预充值接口。
     *
     * @param data upp2034 接口返回的 data JSON 字符串
     */
    @UiThread
    public void checkRechargeLimit(String data){
        // Reached from the upp2034 callback. None of its exits hides loading. Failing checks end
        // the chain with a toast; passing checks continue to prepareRecharge.
        Balance balance = JSON.parseObject(data, Balance.class);
        if(balance != null && !StringUtil.isEmpty(balance.getBalance())){
            //充值金额
            BigDecimal bg1;
            try {
                // Converts yuan text to whole cents, rounding half up. For example, "12.345"
                // becomes 1234.5 and then 1235. Text that is not a number stops the chain with a
                // toast.
                bg1 = new BigDecimal(amountEdit.getText().toString()).multiply(new BigDecimal(100)).setScale(0 , BigDecimal.ROUND_HALF_UP);
            } catch (NumberFormatException e) {
                AppContext.showToast("充值金额输入有误，请核对");
                return;
            }
            // With the default minAmount of 1, an input of "0.004" becomes 0 cents and is
            // rejected. The message shows the limit in yuan, for example "0.01".
            if(bg1.intValue() < minAmount){
                AppContext.showToast("充值金额必须大于" + new BigDecimal(minAmount).divide(new BigDecimal(100)).setScale(2 , BigDecimal.ROUND_HALF_EVEN).toString() + "元");
            }else{
                //钱包余额
                BigDecimal bg2 = new BigDecimal(balance.getBalance()).setScale(0 , BigDecimal.ROUND_HALF_EVEN);

                // Balance and amount are both compared in cents. For example, with maxAmount 50000
                // and balance "45000", an amount of 60 yuan gives 6000 + 45000 = 51000, which is
                // over the limit, so the toast shows 500.00 and 450.00.
                if(bg1.intValue() + bg2.intValue() > maxAmount){
                    AppContext.showToast("电子钱包充值后余额不允许超过" + new BigDecimal(maxAmount).divide(new BigDecimal(100)).setScale(2 , BigDecimal.ROUND_HALF_EVEN).toString() + "元，当前钱包余额为" + bg2.divide(new BigDecimal(100)).setScale(2 , BigDecimal.ROUND_HALF_EVEN).toString() + "元");
                }else{
                    // Only an amount between minAmount and the remaining room under maxAmount goes
                    // on to the pre-recharge check.
                    prepareRecharge();
                }
            }
        }else{
            // A null response or an empty balance field blocks the recharge, because the upper
            // limit cannot be checked without a balance.
            AppContext.showToast("获取钱包余额失败，无法完成充值！");
        }

    }

    /**
     * 初始化各 View 控件的显示状态与事件监听（UI 初始化入口）。
     */
    public void setupViews() {
        // spinnerAdapter is created by init, so init must run before this method or the spinner
        // gets no adapter. The grid and pay-method adapters are not created here and must already
        // be set.
        titleView.setText(R.string.title_wallet_recharge);

        //初始化数据
        cardSpinner.setAdapter(spinnerAdapter);
        // Each grid child is cast to RechargeItemView_ in selectAmount, so the adapter has to
        // produce that view type.
        rechargeGrid.setAdapter(rechargeAdapter);
        payMethodList.setAdapter(payMethodAdapter);

        //隐藏补充说明
        tipLayout.setVisibility(View.GONE);

        //清除焦点
        amountEdit.clearFocus();
        cardNoEdit.clearFocus();

        // 监听软键盘弹出事件
        cardNoEdit.setOnClickListener(new View.OnClickListener() {
            // Tapping an input field arms the keyboard watcher, so the help area scrolls into view
            // once the keyboard opens.
            @Override
            public void onClick(View view) {
                watchKeyboardLayout();
            }
        });

        amountEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                watchKeyboardLayout();
            }
        });

        //下拉列表选中事件
        cardSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The card number is the text before the first space of the display string. For
                // example, "1234 主卡" gives "1234".
                selectedCardNo = cardItems.get(i).split(" ")[0];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        //注意事项 弹窗
        AlertDialog.Builder builder = DialogUtil.buildDialog(this, "当前为钱包预充值，充值完成后需要进行补登才能消费", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // The notice cannot be dismissed with back or by tapping outside; the user has to press
        // its button.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * 选中快捷金额项，取消上一个选中项并填充对应预设金额。
     *
     * @param position 被点击项的索引
     */
    public void selectAmount(int position) {
        //取消上一个选择项选中状态
        if (selectedAmountIndex >= 0) {
            ((RechargeItemView_)rechargeGrid.getChildAt(selectedAmountIndex)).setToDefault();
        }

        //选中当前项
        ((RechargeItemView_)rechargeGrid.getChildAt(position)).applySelected();
        // The first call skips the deselect step because the index starts at -1. After that, only
        // one grid item stays highlighted at a time.
        selectedAmountIndex = position;

        //填充充值金额
        setPresetAmount(position);
    }

    /**
     * 解析平台字典参数（主线程），提取余额上限（type=2）与充值下限（type=3）
     * 并更新页面限额说明文字。
     *
     * @param data upp2032 接口返回的 data JSON 字符串
     */
    @UiThread
    public void applyDictionary(String data){
        // Values from dictionary entries are taken as cents. If two entries share a type, the
        // later one wins. A null list keeps the current limits but still refreshes the labels.
        DictList dictList = JSON.parseObject(data, DictList.class);
        if(dictList != null && dictList.getDic_list() != null){
            for(DictNode sysDic : dictList.getDic_list()){
                //2:余额上限
                if("2".equals(sysDic.getItem_type())){
                    maxAmount = Integer.valueOf(sysDic.getItem_value());
                }

                //3:充值下限
                if("3".equals(sysDic.getItem_type())){
                    minAmount = Integer.valueOf(sysDic.getItem_value());
                }
            }
        }

        // Converts cents to yuan text with two decimals. For example, 50000 becomes "500.00" and 1
        // becomes "0.01".
        String maxAmountStr = new BigDecimal(maxAmount).divide(new BigDecimal(100)).setScale(2 , BigDecimal.ROUND_HALF_EVEN).toString();
        String minAmountStr = new BigDecimal(minAmount).divide(new BigDecimal(100)).setScale(2 , BigDecimal.ROUND_HALF_EVEN).toString();

        // Both labels are rewritten on every call, so they always show the latest limits.
        limitText.setText("1. 账户余额上限" + maxAmountStr + "元，充值下限" + minAmountStr + "元");
        balanceLimitText.setText("余额上限不超过" + maxAmountStr + "元");
    }

    /**
     * 检查网络后查询电子钱包余额。
     */
    public void checkAndQueryBalance(){
        // Unlike checkAndRecharge, this shows no loading indicator before querying the balance.
        if(!NetworkUtil.isNetworkAvailable()){
            AppContext.showToast(getString(R.string.network_not_available));
        }else{
            requestBalance();
        }
    }

    /**
     * 选中支付方式，取消上一个选中项并更新当前选中索引。
     *
     * @param position 被点击支付方式的索引
     */
    public void selectPayMethod(int position) {
        //取消上一个选择项选中状态
        if (selectedPayIndex >= 0) {
            ((PaymethodItemView_)payMethodList.getChildAt(selectedPayIndex)).deselect();
        }

        //选中当前项
        ((PaymethodItemView_)payMethodList.getChildAt(position)).select();
        // The index starts at 0, not -1, so the first call deselects item 0, which is the default
        // choice. The stored index later chooses both the pay_type string and the SDK branch in
        // handlePreOrder.
        selectedPayIndex = position;
    }

    /**
     * 处理卡号校验结果（主线程），校验通过后进入充值流程。
     *
     * @param data upp2031 接口返回的 data JSON 字符串（包含 card_no）
     */
    @UiThread
    public void handleCardCheck(String data){
        // The number that comes back from the server replaces both the field text and
        // selectedCardNo. The next steps therefore use the resolved card number, not what the user
        // typed.
        hideLoading();
        CardNo cardInfo = JSON.parseObject(data, CardNo.class);
        cardNoEdit.setText(cardInfo.getCard_no());
        selectedCardNo = cardInfo.getCard_no();
        // A null or empty card number from the server stops the flow with a toast instead of
        // querying the holder name.
        if(selectedCardNo != null && selectedCardNo.length() != 0){
            checkAndRecharge();
        }else{
            AppContext.showToast("输入有误请重试");
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The Enter key is consumed for both key down and key up and never reaches the focused
        // field. Its only effect is to close the soft keyboard when a view has focus.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) { //回车键
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive() && getCurrentFocus() != null)
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 请求电子钱包余额（upp2034）。
     */
    public void requestBalance() {
        // Uses whatever selectedCardNo holds at call time. submitRecharge or the confirm dialog
        // sets it just before this call.
        Map<String, Object> requestMap = new HashMap<String, Object>();
        requestMap.put("card_no", selectedCardNo);
        String reqJson = ApiClient.buildRequestJson(requestMap, "upp2034", AppContext.getInstance().getToken());
        LogUtils.a("ReqJson: " + reqJson);

        RequestParams params = new RequestParams();
        params.a("content", reqJson);

        ApiClient.getHttpUtils().send(HttpRequest.HttpMethod.POST, "http://api.example:8080/smkapp/smk_app/api", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                hideLoading();
                AppContext.showToast(getString(R.string.network_request_error));
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.a("requstSuc,Sysreply: " + responseInfo.result);
                if(!StringUtil.isEmpty(responseInfo.result)){   //判断不为空
                    Response response = JSON.parseObject(responseInfo.result, Response.class);
                    // Success passes the balance data to checkRechargeLimit. Failure branches hide
                    // loading and end the chain.
                    if(response.getHeader().getSuccflag() == 1){
                        String json = JSON.toJSONString(response.getData());
                        checkRechargeLimit(json);
                    }else{
                        hideLoading();
                        AppContext.showToast(ErrorMessages.getErrorMessage(response.getHeader(), WalletRechargeActivity.this));
                    }
                }else{
                    hideLoading();
                    AppContext.showToast(getString(R.string.server_data_error));
                }
            }
        });
    }

    /**
     * 处理预充值校验结果（主线程），根据 process_result 分别处理成功/拦截场景。
     *
     * @param data upp2030 接口返回的 data JSON 字符串（PreRecharge）
     */
    @UiThread
    public void handlePreRecharge(String data){
        // Loading is hidden before the result code is checked, so none of the blocking dialogs
        // below appear over a spinner.
        hideLoading();
        PreRecharge preRecharge = JSON.parseObject(data, PreRecharge.class);
        // Only "00" leads on to creating an order. Every other code ends the flow with a dialog.
        if("00".equals(preRecharge.getProcess_result())){
            //充值金额转为分
            BigDecimal bg = new BigDecimal(amountEdit.getText().toString()).multiply(new BigDecimal(100)).setScale(0 , BigDecimal.ROUND_HALF_UP);
            // The amount is read again from the field here, not carried over from the limit check.
            // "50" becomes 5000 cents and is sent as the string "5000".
            String rechargeAmt = bg.toString();

            //发起充值请求
            sendRechargeOrder(selectedCardNo, rechargeAmt, payTypes[selectedPayIndex]);
        }else if("01".equals(preRecharge.getProcess_result())){
            DialogUtil.buildDialog(this, "该卡存在灰记录，目前不允许充值！", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        }else if("10".equals(preRecharge.getProcess_result())){
            DialogUtil.buildDialog(this, "该卡已存在预充值记录，目前不允许充值！", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        }else if("11".equals(preRecharge.getProcess_result())){
            DialogUtil.buildDialog(this, "该卡状态异常，目前不支持充值！", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        }else{
            // Any code not matched above shows the same message as "11".
            DialogUtil.buildDialog(this, "该卡状态异常，目前不支持充值！", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        }
    }

    /**
     * 校验输入完整性后提交充值；支持下拉选卡和手动输入卡号两种模式。
     */
    public void submitRecharge() {
        //下拉选卡模式
        if(!inputCardMode){
            //判断下拉列表是否为空
            if (cardSpinner.getSelectedItemPosition() < 0) {
                // An empty spinner reports position -1, so a user with no bound normal card is
                // stopped here.
                AppContext.showToastRes(R.string.recharge_select_card);
                return;
            }
        }else{
            //判断输入卡号是否为空
            if(cardNoEdit.length() == 0){
                // Only an empty field is rejected here; the number's format is checked later by
                // the length test or by upp2031.
                AppContext.showToastRes(R.string.recharge_card_no_empty);
                return;
            }
        }

        // An amount that is only empty is rejected. Text that is not a number passes here and is
        // rejected later in checkRechargeLimit.
        if(StringUtil.isEmpty(amountEdit.getText().toString())){
            AppContext.showToastRes(R.string.recharge_amount_empty);
        }else{
            // The card number is taken again from the current UI state at submit time. Switching
            // tabs or changing the selection before submitting is therefore always reflected.
            if(!inputCardMode){
                //获取选中的卡
                selectedCardNo = ((String)cardSpinner.getAdapter().getItem(cardSpinner.getSelectedItemPosition())).split(" ")[0];
            }else{
                selectedCardNo = cardNoEdit.getText().toString();
            }

            if (!inputCardMode) {
                //选择下拉列表直接查询余额
                checkAndQueryBalance();
            } else {
                //20位卡号直接查询持卡人，否则先校验输入的号码
                if(selectedCardNo.length() == 20){
                    // A 20-character entry is treated as a card number and goes straight to the
                    // holder-name check. For example, a 20-digit number skips upp2031, and an
                    // 11-digit entry does not.
                    checkAndRecharge();
                }else{
                    // Shorter or longer entries are resolved by the server first, and
                    // handleCardCheck then continues the flow.
                    checkNetworkThenVerify();
                }
            }
        }
    }

    /**
     * 展示客户姓名确认弹窗。
     *
     * @param customerName 客户姓名（由服务器返回）
     */
    @UiThread
    public void showConfirmDialog(String customerName){
        // Hides the loading that checkAndRecharge showed. The user's choice decides whether the
        // chain continues.
        hideLoading();
        DialogUtil.buildDialog(this, "确认为用户【" + customerName + "】进行充值？", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Confirming continues with the balance check. Cancelling only closes the dialog
                // and sends nothing further.
                checkAndQueryBalance();
            }
        }, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * 检查网络后发起卡号有效性校验请求（upp2031）。
     */
    public void checkNetworkThenVerify(){
        // Loading shown here is hidden by handleCardCheck or by the failure branches of the
        // upp2031 callback.
        if(!NetworkUtil.isNetworkAvailable()){
            AppContext.showToast(getString(R.string.network_not_available));
        }else{
            showLoading();
            verifyCardNo();
        }
    }

    /**
     * 解析已绑定卡列表（主线程），仅将正常状态（status=1）的卡加入下拉列表，
     * 主卡排列在首位。
     *
     * @param data upp2012 接口返回的 data JSON 字符串（UserInfo）
     */
    @UiThread
    public void applyCardList(String data){
        // The shared list is cleared and refilled, so cards that are no longer returned disappear.
        // An empty or missing card list leaves the spinner empty.
        hideLoading();
        UserInfo userInfo = JSON.parseObject(data, UserInfo.class);
        cardItems.clear();
        if(userInfo.getCard_list() != null && userInfo.getCard_list().size() > 0){
            for(Card card : userInfo.getCard_list()){
                //正常的卡
                if("1".equals(card.getCard_status())){
                    //主卡排在第一位
                    if("100".equals(card.getCard_type())){
                        // A main card is inserted at the front and a secondary card is appended.
                        // For example, the order secondary A, main B, secondary C becomes B, A, C.
                        cardItems.add(0, card.getCard_no() + " 主卡");
                    }else{
                        cardItems.add(card.getCard_no() + " 副卡");
                    }
                }
            }
        }

        // The new adapter wraps the same cardItems list that the spinner listener reads. The
        // listener's indexes therefore always refer to the current entries.
        spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, cardItems);

        cardSpinner.setAdapter(spinnerAdapter);
    }

    /**
     * 显示加载状态并发起预充值校验。
     */
    public void prepareRecharge() {
        // Loading stays shown until handlePreRecharge hides it, or until the upp2030 callback
        // fails.
        showLoading();
        requestPreRecharge();
    }

    /**
     * 根据选中的支付方式分发到相应支付 SDK（主线程）。
     *
     * @param data upp2017 接口返回的 data JSON 字符串（PreOrder）
     */
    @UiThread
    public void handlePreOrder(String data){
        // The dispatch uses the current selectedPayIndex, so a change made while the requests were
        // running decides which SDK is used.
        hideLoading();
        PreOrder preOrder = JSON.parseObject(data, PreOrder.class);
        // The same order_info field is read as Alipay order text in one branch and as WeChat
        // prepay JSON in the other.
        switch (selectedPayIndex) {
            case 0: //支付宝支付
                payWithAlipay(preOrder.getOrder_info());
                break;
            case 1: //微信支付
                payWithWechat(preOrder.getOrder_info());
                break;
            // Only indexes 0 and 1 start a payment SDK. Any other index, including 2, only shows a
            // toast here.
            default:
                AppContext.showToast("错误支付方式");
                break;
        }
    }

    /**
     * 加载平台字典参数（upp2032）。
     */
    public void loadDictionary(){
        // The request asks the server for the recharge limit parameters. The type value is passed
        // through as given.
        Map<String, Object> requestMap = new HashMap<String, Object>();
        requestMap.put("type", "1000"); //字典类型

        String reqJson = ApiClient.buildRequestJson(requestMap, "upp2032", AppContext.getInstance().getToken());
        LogUtils.a("ReqJson: " + reqJson);

        RequestParams params = new RequestParams();
        params.a("content", reqJson);

        ApiClient.getHttpUtils().send(HttpRequest.HttpMethod.POST, "http://api.example:8080/smkapp/smk_app/api", params, new RequestCallBack<String>() {
            // A failed request is ignored on purpose. The previous limits, or the defaults of
            // 50000 and 1 cents, stay in force.
            @Override
            public void onFailure(HttpException error, String msg) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.a("requstSuc,Sysreply: " + responseInfo.result);
                if(!StringUtil.isEmpty(responseInfo.result)){   //判断不为空
                    Response response = JSON.parseObject(responseInfo.result, Response.class);
                    // A response with an error flag is also ignored, and the labels keep their
                    // previous text.
                    if(response.getHeader().getSuccflag() == 1){
                        String json = JSON.toJSONString(response.getData());
                        applyDictionary(json);
                    }
                }
            }
        });
    }

    /**
     * 拉起支付宝 SDK 完成支付，同步获取支付结果后展示。
     *
     * @param orderInfo 由服务器生成的支付宝订单信息
     */
    public void payWithAlipay(String orderInfo) {
        // payV2 waits for Alipay, so it runs off the main thread; showAlipayResult runs on it
        new Thread(() -> {
        // payV2 blocks until the Alipay flow finishes, which is why it runs on a background
        // thread.
        PayTask alipay = new PayTask(this);
        Map<String, String> msp = alipay.payV2(orderInfo, true);

        LogUtils.a("alipay msp :" + msp.toString());
        
        // Hands the raw result map to showAlipayResult, which picks the success or failure dialog
        // from the status.
        showAlipayResult(msp);
        }).start();
    }

    @Override
    public void init() {
        // Must run before setupViews, which attaches this adapter to the spinner. applyCardList
        // later replaces the adapter but keeps the same list object.
        cardItems = new ArrayList<String>();

        spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, cardItems);
    }

    /**
     * 预充值校验（upp2030），判断当前卡是否允许充值。
     */
    public void requestPreRecharge() {
        // Sent from prepareRecharge once the amount has passed both limits in checkRechargeLimit.
        Map<String, Object> requestMap = new HashMap<String, Object>();
        requestMap.put("card_no", selectedCardNo);
        String reqJson = ApiClient.buildRequestJson(requestMap, "upp2030", AppContext.getInstance().getToken());
        LogUtils.a("ReqJson: " + reqJson);

        RequestParams params = new RequestParams();
        params.a("content", reqJson);

        requestHandler = ApiClient.getHttpUtils().send(HttpRequest.HttpMethod.POST, "http://api.example:8080/smkapp/smk_app/api", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                hideLoading();
                AppContext.showToast(getString(R.string.network_request_error));
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.a("requstSuc,Sysreply: " + responseInfo.result);
                if(!StringUtil.isEmpty(responseInfo.result)){   //判断不为空
                    Response response = JSON.parseObject(responseInfo.result, Response.class);
                    // Success goes on to handlePreRecharge. Other outcomes hide loading and show
                    // the server's error text.
                    if(response.getHeader().getSuccflag() == 1){
                        String json = JSON.toJSONString(response.getData());
                        handlePreRecharge(json);
                    }else{
                        hideLoading();
                        AppContext.showToast(ErrorMessages.getErrorMessage(response.getHeader(), WalletRechargeActivity.this));
                    }
                }else{
                    hideLoading();
                    AppContext.showToast(getString(R.string.server_data_error));
                }
            }
        });
    }

    /**
     * 调起微信 SDK 完成支付，校验微信客户端版本和安装情况后发起支付请求。
     *
     * @param data upp2017 接口返回的订单信息 JSON 字符串（WechatPrePay）
     */
    public void payWithWechat(String data) {
        // The WeChat prepay fields come from the order_info text that upp2017 returned.
        WechatPrePay wechatPay = JSON.parseObject(data, WechatPrePay.class);
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);

        // The app has to be registered with the SDK before the install and support checks and
        // before sendReq.
        api.registerApp("YOUR_WECHAT_APP_ID");

        // A missing client or a client too old for payment ends the flow with a dialog; no request
        // is sent.
        if(!api.isWXAppInstalled()){
            DialogUtil.buildDialog(this, "未安装微信，请先安装微信客户端！", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        }else if(api.getWXAppSupportAPI() < com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT){
            // Compares the client's supported API level with the minimum level the SDK needs for
            // payment.
            DialogUtil.buildDialog(this, "当前版本微信不支持支付功能，请更新微信客户端！", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        }else{
            // Each PayReq field is copied one to one from the server response. The response field
            // pack_age fills packageValue.
            PayReq request = new PayReq();
            request.appId = wechatPay.getAppid();
            request.partnerId = wechatPay.getPartnerid();
            request.prepayId= wechatPay.getPrepayid();
            request.timeStamp= wechatPay.getTimestamp();
            request.packageValue = wechatPay.getPack_age();
            request.nonceStr= wechatPay.getNoncestr();
            request.sign= wechatPay.getSign();
            request.extData = "app pay";

            // The payment result does not come back here. onResume reports it later from the
            // wechatPayState property.
            api.sendReq(request);
        }
    }

    /**
     * 校验用户输入的号码（upp2031），成功后回填卡号并进入充值流程。
     */
    public void verifyCardNo() {
        // Sends the raw text the user typed as input_no. The server returns the card number it
        // resolves to.
        Map<String, Object> requestMap = new HashMap<String, Object>();
        requestMap.put("input_no", selectedCardNo);
        String reqJson = ApiClient.buildRequestJson(requestMap, "upp2031", AppContext.getInstance().getToken());
        LogUtils.a("ReqJson: " + reqJson);

        RequestParams params = new RequestParams();
        params.a("content", reqJson);

        requestHandler = ApiClient.getHttpUtils().send(HttpRequest.HttpMethod.POST, "http://api.example:8080/smkapp/smk_app/api", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                hideLoading();
                AppContext.showToast(getString(R.string.network_request_error));
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.a("requstSuc,Sysreply: " + responseInfo.result);
                if(!StringUtil.isEmpty(responseInfo.result)){   //判断不为空
                    Response response = JSON.parseObject(responseInfo.result, Response.class);
                    // Success goes on to handleCardCheck, which fills in the resolved card number.
                    if(response.getHeader().getSuccflag() == 1){
                        String json = JSON.toJSONString(response.getData());
                        //卡号校验
                        handleCardCheck(json);
                    }else{
                        // The server message is looked up and compared with two known strings so
                        // that a shorter local wording can be shown. Any other message is shown
                        // unchanged.
                        hideLoading();
                        //输入有误
                        if(getString(R.string.error_recharge_input).equals(ErrorMessages.getErrorMessage(response.getHeader(), WalletRechargeActivity.this))){
                            AppContext.showToast("输入有误,请核对");
                        }else if(getString(R.string.error_recharge_card_state).equals(ErrorMessages.getErrorMessage(response.getHeader(), WalletRechargeActivity.this))){
                            AppContext.showToast("该市民卡状态异常，无法进行充值！");
                        }else{
                            AppContext.showToast(ErrorMessages.getErrorMessage(response.getHeader(), WalletRechargeActivity.this));
                        }
                    }
                }else{
                    hideLoading();
                    AppContext.showToast(getString(R.string.server_data_error));
                }
            }
        });
    }

    /**
     * 查询持卡人姓名（upp2023），成功后展示确认弹窗。
     */
    public void verifyCardForRecharge() {
        // Asks for the holder name of selectedCardNo so the user can confirm it before any money
        // is charged.
        Map<String, Object> requestMap = new HashMap<String, Object>();
        requestMap.put("card_no", selectedCardNo);
        String reqJson = ApiClient.buildRequestJson(requestMap, "upp2023", AppContext.getInstance().getToken());
        LogUtils.a("ReqJson: " + reqJson);

        RequestParams params = new RequestParams();
        params.a("content", reqJson);

        requestHandler = ApiClient.getHttpUtils().send(HttpRequest.HttpMethod.POST, "http://api.example:8080/smkapp/smk_app/api", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                hideLoading();
                AppContext.showToast(getString(R.string.network_request_error));
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.a("requstSuc,Sysreply: " + responseInfo.result);
                if(!StringUtil.isEmpty(responseInfo.result)){   //判断不为空
                    Response response = JSON.parseObject(responseInfo.result, Response.class);
                    // Here the data is a plain string holding the holder name, so it is cast
                    // directly instead of being re-serialized.
                    if(response.getHeader().getSuccflag() == 1){
                        //展示用户姓名，由用户确认
                        showConfirmDialog((String) response.getData());
                    }else{
                        hideLoading();
                        AppContext.showToast(ErrorMessages.getErrorMessage(response.getHeader(), WalletRechargeActivity.this));
                    }
                }else{
                    hideLoading();
                    AppContext.showToast(getString(R.string.server_data_error));
                }
            }
        });
    }

    /**
     * 请求用户已绑定卡列表（upp2012）。
     */
    public void loadCardList() {
        // Only the token identifies the user, so no request map is passed.
        String reqJson = ApiClient.buildRequestJson(null, "upp2012", AppContext.getInstance().getToken());
        LogUtils.a("ReqJson: " + reqJson);

        RequestParams params = new RequestParams();
        params.a("content", reqJson);

        requestHandler = ApiClient.getHttpUtils().send(HttpRequest.HttpMethod.POST, "http://api.example:8080/smkapp/smk_app/api", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                hideLoading();
                AppContext.showToast(getString(R.string.network_request_error));
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.a("requstSuc,Sysreply: " + responseInfo.result);
                if(!StringUtil.isEmpty(responseInfo.result)){   //判断不为空
                    Response response = JSON.parseObject(responseInfo.result, Response.class);
                    if(response.getHeader().getSuccflag() == 1){
                        String json = JSON.toJSONString(response.getData());
                        applyCardList(json);
                    }else{
                        hideLoading();
                        AppContext.showToast(ErrorMessages.getErrorMessage(response.getHeader(), WalletRechargeActivity.this));
                    }
                }else{
                    hideLoading();
                    AppContext.showToast(getString(R.string.server_data_error));
                }
            }
        });
    }

    /**
     * 切换到手动输入卡号模式，隐藏下拉框显示输入框。
     */
    public void switchToInputCard() {
        // Only the mode flag and the visibility change. selectedCardNo is recomputed from the
        // field when the user submits.
        inputCardMode = true;
        inputTabText.setTextColor(getResources().getColor(R.color.ui_theme_blue));
        spinnerTabText.setTextColor(getResources().getColor(R.color.ui_gray_text));
        inputTab.setBackgroundResource(R.color.ui_theme_blue);
        spinnerTab.setBackgroundResource(R.color.white);
        cardSpinner.setVisibility(View.GONE);
        cardNoEdit.setVisibility(View.VISIBLE);
    }

    /**
     * 切换到下拉选择卡模式，隐藏输入框显示下拉框。
     */
    public void switchToSpinnerCard() {
        // The spinner's current selection is used again the next time the user submits.
        inputCardMode = false;
        inputTabText.setTextColor(getResources().getColor(R.color.ui_gray_text));
        spinnerTabText.setTextColor(getResources().getColor(R.color.ui_theme_blue));
        inputTab.setBackgroundResource(R.color.white);
        spinnerTab.setBackgroundResource(R.color.ui_theme_blue);
        cardSpinner.setVisibility(View.VISIBLE);
        cardNoEdit.setVisibility(View.GONE);
    }
    
    @Override
    protected void onDestroy() {
        // Clearing the property when the screen closes keeps an old WeChat result from showing on
        // the next visit.
        super.onDestroy();
        //删除微信支付状态值
        AppContext.getInstance().removeProperty("wechatPayState");
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // The property is read when the user returns from the WeChat client.
        String wechatPayState = AppContext.getInstance().getProperty("wechatPayState");
        if(wechatPayState != null){
            // Only "0" counts as success. Any other non-null value shows the failure dialog, and
            // the property is then removed so the dialog appears once.
            if("0".equals(wechatPayState)){
                DialogUtil.buildDialog(this, getString(R.string.wechat_pay_success), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
            }else{
                DialogUtil.buildDialog(this, getString(R.string.wechat_pay_failed), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
            }
            
            //删除微信支付状态值
            AppContext.getInstance().removeProperty("wechatPayState");
        }
        
        // Without a network, neither the limits nor the card list is refreshed, and the earlier
        // values stay.
        if(!NetworkUtil.isNetworkAvailable()){
            AppContext.showToast(getString(R.string.network_not_available));
        }else{
            // The two requests run independently, so the limits and the card list may update in
            // either order.
            loadDictionary();
            reloadCardList();
        }
    }
}
