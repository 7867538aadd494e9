/*
 * Shows the signed-in user's card wallet, with a social-security card panel, a citizen pay-code
 * card and a bus-code card, each filled from a server query keyed by the saved login name and
 * session id. On init the activity registers with EventBus and fires initData and initBus in
 * parallel; their callbacks switch the open and unopened panels, fill masked names, and store
 * result flags in fields. Card taps route to other activities based on those fields or on the
 * pay-code flag re-read from shared preferences. Applying for the electronic social-security card
 * chains checkShebao, getSign, the EsscSDK launch, getSignData and saveSign, while opening the pay
 * code chains showDialog and open. UpdateEvents posted elsewhere re-run a query or refresh the
 * pay-code card image.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.encodeutils.PswUntils;
import com.jalnono.citizencardapp.function.accountcharge.activity.AccountChargeSecondActivity;
import com.jalnono.citizencardapp.function.accountquery.activity.QueryAccountListActivity;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.activity.BusCodeActivity;
import com.jalnono.citizencardapp.function.user.activity.CitizenCodeActivity;
import com.jalnono.citizencardapp.function.user.activity.SocialCodeActivity;
import com.jalnono.citizencardapp.function.user.activity.ZFpayOpenActivity;
import com.jalnono.citizencardapp.function.user.bean.CloseCodeBean;
import com.jalnono.citizencardapp.function.user.bean.PayCodeOpenBean;
import com.jalnono.citizencardapp.function.user.bean.UpdateEvent;
import com.jalnono.citizencardapp.function.user.entity.resp.UserDetailMessageResp;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.main_function.main_bean.AlipayBean;
import com.jalnono.citizencardapp.main_function.main_bean.EleResultBean;
import com.jalnono.citizencardapp.main_function.main_bean.SignBean;
import com.jalnono.citizencardapp.main_function.main_model.SerchCountReq;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.StringUtils;
import com.jalnono.citizencardapp.utils.UnionEncrypUtils;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.utils.log.LogUtils;
import com.jalnono.citizencardapp.utils.webview.OnlyWebview;
import com.jalnono.citizencardapp.widght.CommonDialog;
import com.jalnono.citizencardapp.widght.ToolBar;
import com.ziyeyouhu.library.KeyboardUtil;

import essclib.pingan.ai.request.biap.Biap;

import hc.mhis.paic.com.essclibrary.EsscSDK;
import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CardWalletActivity extends BaseActivity {

    @BindView(R.id.iv_card_one)
    ImageView cardOneIv;
    @BindView(R.id.iv_card_two)
    ImageView cardTwoIv;
    @BindView(R.id.iv_card_three)
    ImageView cardThreeIv;
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.name1)
    TextView name1;
    @BindView(R.id.cert_no)
    TextView certNo;
    @BindView(R.id.elect_card_open)
    LinearLayout electCardOpen;
    @BindView(R.id.elect_card_unopen)
    TextView electCardUnopen;
    @BindView(R.id.open_bus)
    LinearLayout openBus;
    @BindView(R.id.un_open_bus)
    TextView unOpenBus;
    @BindView(R.id.tool_bar_left_img)
    ImageView tool_bar_left_img;
    Context context;
    /**
     * Holds the pay_code_flag from preferences. Both the event handler and the card-two click
     * re-read it from preferences before use, so the value loaded in init is only a starting
     * snapshot.
     */
    String ifOpen;
    /**
     * Result code of the last successful social-card query. The code treats "150013" as not
     * applied for and "999996" as a forced re-login.
     */
    String result;
    /**
     * Filled from every successful social-card reply, together with needPhoto, whatever the result
     * code.
     */
    String ecard_no;
    /**
     * Stays null until initBus gets a reply with result "0". The card-three click treats null or
     * empty the same as "0" and "1".
     */
    String busResult;
    String needPhoto;
    /**
     * Created by showDialog. open() dismisses it and reads pwdEt, so open must only run after
     * showDialog has built the dialog.
     */
    Dialog dialog;
    EditText pwdEt;
    /**
     * Snapshots taken once in init. open() sends userKeyBean's credentials and writes the new
     * pay-code flag into userDetailBean before saving it back.
     */
    UserKeyBean userKeyBean;
    UserDetailMessageResp userDetailBean;
    /**
     * Sign text returned by getSign. test() appends it after "?" on the SDK URL, so it must be set
     * before test runs.
     */
    private String sign;
    /**
     * Values parsed from the SDK reply in getSignData and passed on to saveSign.
     */
    private String signNo;
    private String signLevel;
    private KeyboardUtil keyboardUtil;


    @Override
    protected void init() {
        setBarColor(R.color.white);
        context = this;
        // Paired with the unregister in onDestroy. From here on, UpdateEvents reach MainEventBus
        // on the main thread.
        EventBus.getDefault().register(this);
        userKeyBean = SharePerfUtils.getUserKeyBean(this);
        userDetailBean = SharePerfUtils.getUserDetailBean(this);
        mToolBar.setTitle("卡包");
        mToolBar.setBackImage();
        mToolBar.back(this);
        tool_bar_left_img.setVisibility(View.VISIBLE);
        // Only initData's callbacks hide this spinner. It stays up until the social-card query
        // answers, whether it succeeds or fails, however fast initBus finishes.
        showProgressDialog("正在加载");
        // Reads the flag from a fresh preferences lookup, not from the userDetailBean snapshot
        // loaded two lines above.
        ifOpen = SharePerfUtils.getUserDetailBean(this).getPay_code_flag();
        // Both requests run at once. Only initBus writes name1, setting it in every branch
        // where result is "0". initData does not write name1.
        initData();
        initBus();
    }

    /**
     * 加载社保卡
     */
    private void initData() {
        // The certificate number goes through PswUntils.en3des before sending, cert_type is fixed
        // at "1", and the login name and session id come from the stored key.
        SerchCountReq serchCountReq = new SerchCountReq();
        UserKeyBean savedKey = SharePerfUtils.getUserKeyBean(this);
        // This local re-read from preferences shadows the field of the same name, so the field
        // snapshot is left untouched.
        UserDetailMessageResp userDetailBean = SharePerfUtils.getUserDetailBean(this);
        serchCountReq.cert_no = PswUntils.en3des(userDetailBean.cert_no);
        serchCountReq.cert_type = "1";
        serchCountReq.login_name = savedKey.login_name;
        serchCountReq.ses_id = savedKey.ses_id;

        UserResponsibly.getInstance(this).queryEleCard(serchCountReq, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                hideProgressDialog();
                EleResultBean eleResultBean = new Gson().fromJson(response.toString(), EleResultBean.class);
                result = eleResultBean.getResult();
                // "150013" shows the unopened panel and labels the card 未申请. The constant is
                // placed first in the comparison, so a null result reaches the next branch.
                if ("150013".equals(result)) {
                    electCardUnopen.setVisibility(View.VISIBLE);
                    electCardOpen.setVisibility(View.GONE);
                    name.setText("未申请");


                } else if (result.equals("999996")) {
                    //被重复登录
                    LogUtils.e("TAG", "执行了1111111111111");
                    Utilss.Relogin(CardWalletActivity.this);
                } else {
                    UserDetailMessageResp userDetailMessageResp = SharePerfUtils.getUserDetailBean(CardWalletActivity.this);
                    // Any result other than "150013" or "999996" shows the opened panel. The name
                    // is masked with StringUtils.Desensit mode 3 and the certificate number with
                    // mode 1, both taken from preferences rather than from the reply.
                    name.setText(StringUtils.Desensit(userDetailMessageResp.name, 3));
                    certNo.setText(StringUtils.Desensit(userDetailMessageResp.cert_no, 1));

                    electCardUnopen.setVisibility(View.GONE);
                    electCardOpen.setVisibility(View.VISIBLE);


                    }
                // These fields are stored after every successful reply, including the not-applied
                // and re-login branches.
                needPhoto = eleResultBean.getNeed_photo();
                ecard_no = eleResultBean.getEcard_no();
            }

            @Override
            public void onError(String errorMessage) {
                // On failure only the spinner is hidden. Neither panel's visibility is changed, so
                // the layout defaults remain.
                hideProgressDialog();

            }
        });

    }


    /**
     * 电子乘车卡业务
     */
    private void initBus() {
        // Only the login name and session id are sent. The reply is a full user detail, of which
        // this screen uses only result, msg and bus_code_flag, and nothing is written back to
        // preferences.
        UserKeyBean req = new UserKeyBean();
        UserKeyBean savedKey = SharePerfUtils.getUserKeyBean(this);
        req.login_name = savedKey.login_name;
        req.ses_id = savedKey.ses_id;

        UserResponsibly.getInstance(this).postUserDetailMessage(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                LogUtils.e("电子乘车卡", response.toString());

                UserDetailMessageResp userDetailMessageResp = new Gson().fromJson(response.toString(), UserDetailMessageResp.class);
                if ("0".equals(userDetailMessageResp.result)) {
                    busResult = userDetailMessageResp.getBus_code_flag();
                    // A null or empty flag, or "1", shows the unopened bus panel with 未申请. "0"
                    // shows the opened panel with the masked stored name. Any other non-empty flag
                    // leaves both panels as they were.
                    if (TextUtils.isEmpty(busResult)) {
                        openBus.setVisibility(View.GONE);
                        unOpenBus.setVisibility(View.VISIBLE);
                        name1.setText("未申请");
                    } else {
                        if ("0".equals(busResult)) {
                            UserDetailMessageResp userDetailMessageResp1 = SharePerfUtils.getUserDetailBean(CardWalletActivity.this);
                            name1.setText(StringUtils.Desensit(userDetailMessageResp1.name, 3));
                            openBus.setVisibility(View.VISIBLE);
                            unOpenBus.setVisibility(View.GONE);
                        } else if ("1".equals(busResult)) {
                            openBus.setVisibility(View.GONE);
                            unOpenBus.setVisibility(View.VISIBLE);
                            name1.setText("未申请");
                        }
                    }
                } else if (userDetailMessageResp.result.equals("999996")) {
                    Utilss.Relogin(CardWalletActivity.this);
                } else {
                    // Any result other than "0" or "999996" shows the server's msg as a toast.
                    showToast(userDetailMessageResp.msg);
                }

            }

            // Failures are ignored. busResult keeps its previous value, which is null on the first
            // load.
            @Override
            public void onError(String errorMessage) {

            }
        });

    }


    //订阅方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MainEventBus(UpdateEvent event) {

        // Dispatches on the event's message text. "市民卡" only refreshes the card-two image, "社保卡"
        // repeats the social-card query, "乘车卡" repeats the bus query, and any other text does
        // nothing.
        if (event != null) {
            //判断类型
            if ("市民卡".equals(event.getMsg())) {
                ifOpen = SharePerfUtils.getUserDetailBean(this).getPay_code_flag();
                // A pay-code flag of "1" or "2" shows the card_no_two image. Any other value,
                // including null or "0", shows card_bg_two, the same image open() sets after a
                // successful opening.
                if ("1".equals(ifOpen) || "2".equals(ifOpen)) {
                    cardTwoIv.setImageResource(R.mipmap.card_no_two);
                } else {
                    cardTwoIv.setImageResource(R.mipmap.card_bg_two);
                }

            } else if ("社保卡".equals(event.getMsg())) {
                // Re-running initData also hides the progress dialog when the reply arrives, even
                // though this path never shows it.
                initData();

            }else if ("乘车卡".equals(event.getMsg())){
                initBus();
            }
        }
    }


    @OnClick({R.id.charge, R.id.recoder, R.id.query, R.id.look_cert, R.id.elect_card_unopen, R.id.iv_card_two, R.id.iv_card_one, R.id.iv_card_three, R.id.un_open_bus})
    public void jump(View view) {
        // Each case starts one screen or one request. Cases that read state use either busResult
        // from initBus or the pay-code flag freshly read from preferences.
        switch (view.getId()) {
            case R.id.charge:
                //充值
                Intent intent = new Intent(CardWalletActivity.this, AccountChargeSecondActivity.class);
                intent.putExtra("type", AccountChargeSecondActivity.TYPE_SELF_CHARGE);
                startActivity(intent);
                break;
            case R.id.recoder:
                //交易明细列表
                Intent intent2 = new Intent(CardWalletActivity.this, QueryAccountListActivity.class);
                intent2.putExtra("bus", "bus");
                startActivity(intent2);
                break;
            case R.id.look_cert:
                //查看社保凭证
                Intent intent3 = new Intent(CardWalletActivity.this, NewShebaoActivity.class);
                startActivity(intent3);
                break;
            case R.id.iv_card_one:
                Intent intent4 = new Intent(CardWalletActivity.this, SocialCodeActivity.class);
                startActivity(intent4);
                break;
            case R.id.iv_card_two:
                // Re-read so that a flag saved by open() or by another screen is seen. Traces: "2"
                // opens the password dialog, "0" opens CitizenCodeActivity, null or empty opens
                // ZFpayOpenActivity with type "1", and "1" or "3" opens it with that same value as
                // type.
                ifOpen = SharePerfUtils.getUserDetailBean(this).getPay_code_flag();
                if ("2".equals(ifOpen)) {//未开通支付码
                    showDialog();
                } else if ("0".equals(ifOpen)) {//已开通支付码
                    Intent startApp = new Intent(CardWalletActivity.this, CitizenCodeActivity.class);
                    startActivity(startApp);
                } else {
                    Intent intent1 = new Intent(CardWalletActivity.this, ZFpayOpenActivity.class);
                    if (TextUtils.isEmpty(ifOpen)) {
                        intent1.putExtra("type", "1");

                    } else {
                        intent1.putExtra("type", ifOpen);

                    }
                    startActivity(intent1);
                }
                break;
            case R.id.iv_card_three:
                // Each branch that starts anything opens BusCodeActivity, so the flag only decides
                // whether it opens. A busResult other than empty, "0" or "1" starts nothing.
                if (TextUtils.isEmpty(busResult)){
                    startActivity(new Intent(CardWalletActivity.this, BusCodeActivity.class));
                }else {
                    if ("0".equals(busResult)) {
                        startActivity(new Intent(CardWalletActivity.this, BusCodeActivity.class));
                    } else if ("1".equals(busResult)) {
                        startActivity(new Intent(CardWalletActivity.this, BusCodeActivity.class));
                    }

                }



                break;
            case R.id.elect_card_unopen:
                //查询是否有社保卡
                checkShebao();
                break;
            case R.id.un_open_bus:
                Intent intent5 = new Intent(CardWalletActivity.this, BusCodeActivity.class);
                startActivity(intent5);
                break;
            case R.id.query: {
                // Hands the fixed code "11" to OnlyWebview.getPassUrl, which decides what page to
                // open.
                OnlyWebview.getPassUrl(CardWalletActivity.this, "11");
            }
            break;
        }

    }

    /**
     * 查询是否有社保卡
     */
    private void checkShebao() {
        UserKeyBean req = new UserKeyBean();
        UserKeyBean savedKey = SharePerfUtils.getUserKeyBean(this);
        req.login_name = savedKey.login_name;
        req.ses_id = savedKey.ses_id;

        // is_exists "1" goes straight to getSign. is_exists "0" with change_flag "0" shows showPop
        // first, and with change_flag "1" opens NewShebaoActivity. Any other combination, such as
        // a null is_exists, does nothing.
        UserResponsibly.getInstance(this).haveSheBao(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                LogUtils.e("TAG", response.toString());
                AlipayBean alipayBean = new Gson().fromJson(response.toString(), AlipayBean.class);
                if ("1".equals(alipayBean.getIs_exists())) {//已有
                    getSign();
                } else if ("0".equals(alipayBean.getIs_exists())) {//无
                    String change_flag = alipayBean.getChange_flag();
                    if ("0".equals(change_flag)) {//补换卡记录
                        showPop();
                    } else if ("1".equals(change_flag)) {//无补换卡记录
                        Intent intent2 = new Intent(CardWalletActivity.this,
                                NewShebaoActivity.class);
                        startActivity(intent2);
                    }

                }
            }

            @Override
            public void onError(String errorMessage) {
                showToast(errorMessage);
            }
        });
    }


    /**
     * 有补换卡记录提示
     */
    private void showPop() {
        // Empty title. Only the submit button gets a listener here, and it leads on to getSign.
        // What the other buttons do is up to CommonDialog.
        CommonDialog commonDialog = new CommonDialog(this, "", "您有补换卡记录，请前往省平台重新申领电子社保卡，确定则跳转省社保平台，否则返回父级页面");
        commonDialog.setSumbitClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
                // Hides the progress dialog before the signing request starts.
                hideProgressDialog();
                getSign();
            }
        });

        commonDialog.show();
    }

    /*
     * 获取社保签名
     * */
    private void getSign() {
        UserKeyBean req = new UserKeyBean();
        UserKeyBean savedKey = SharePerfUtils.getUserKeyBean(this);
        req.login_name = savedKey.login_name;
        req.ses_id = savedKey.ses_id;
        req.access_key = "YOUR_ACCESS_KEY";
        UserResponsibly.getInstance(this).querySheBaoSign(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                LogUtils.e("TAG", response.toString());
                SignBean signBean = new Gson().fromJson(response.toString(), SignBean.class);
                // Only result "0" stores the sign text and launches the SDK. Because sign is
                // assigned before test() is called, the URL never carries a missing sign from this
                // path.
                if ("0".equals(signBean.result)) {
                    sign = signBean.getSign_text();
                    test();
                } else if (signBean.result.equals("999996")) {
                    Utilss.Relogin(CardWalletActivity.this);
                } else {
                    showToast(signBean.msg);
                }
            }

            @Override
            public void onError(String errorMessage) {
                showToast(errorMessage);
            }
        });
    }

    /*
     * 启动电子社保卡SDK
     * */
    private void test() {
        // The SDK URL is Biap's main URL, then "?", then the raw sign text. For example, sign
        // "a=1&b=2" gives mainUrl?a=1&b=2.
        EsscSDK.getInstance().startSdk(CardWalletActivity.this, Biap.getInstance().getMainUrl() + "?" + sign, new ESSCCallBack() {
            @Override
            public void onESSCResult(String data) {
                // An empty or null reply from the SDK counts as failure and only shows a toast.
                // Any other reply is treated as JSON and passed to getSignData.
                if (TextUtils.isEmpty(data)) {
                    //失败
                    Toast.makeText(CardWalletActivity.this, "失败", Toast.LENGTH_LONG).show();

                } else {
                    //获取参数
                    getSignData(data);
                }

            }
        });

    }

    //获取参数
    private void getSignData(String data) {
        // Parses the SDK reply as a SignBean. If either signNo or signLevel is empty, nothing is
        // saved and no message is shown.
        SignBean signBean = new Gson().fromJson(data, SignBean.class);
        signNo = signBean.getSignNo();
        signLevel = signBean.getSignLevel();
        if (!TextUtils.isEmpty(signNo) && !TextUtils.isEmpty(signLevel)) {
            saveSign(signNo, signLevel);
        }
    }

    //保存
    private void saveSign(String number, String issue_grade) {
        UserKeyBean signReq = new UserKeyBean();
        UserKeyBean savedKey = SharePerfUtils.getUserKeyBean(this);
        signReq.login_name = savedKey.login_name;
        signReq.ses_id = savedKey.ses_id;
        // The issue number goes through PswUntils.en3des, the same as the certificate number in
        // initData, while the grade is sent unchanged.
        signReq.issue_no = PswUntils.en3des(number);
        signReq.issue_grade = issue_grade;
        UserResponsibly.getInstance(this).saveSheBaoSign(signReq, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                // The save reply is logged, and an error result is shown to the user.
                LogUtils.e("TAG", response.toString());
                SignBean saveBean = new Gson().fromJson(response.toString(), SignBean.class);
                // "999996" is tested first and leads to a re-login. Result "0" takes no further
                // action, and any other result, including null, shows msg.
                if ("999996".equals(saveBean.result)) {
                    Utilss.Relogin(CardWalletActivity.this);
                } else if (!"0".equals(saveBean.result)) {
                    showToast(saveBean.msg);
                }
            }

            @Override
            public void onError(String errorMessage) {
                showToast(errorMessage);
            }
        });
    }


    /**
     * 输入密码的弹窗
     */
    private void showDialog() {
        // Builds a fresh dialog on every call and replaces the previous dialog and pwdEt
        // references.
        dialog = new Dialog(CardWalletActivity.this, R.style.loadingDialog);// 创建自定义样式dialog
        dialog.setContentView(R.layout.dialog_put_password);
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
        Window window = dialog.getWindow();

        // Sets the window width to 75% of the display width, truncated to an int. For example, a
        // 1080-pixel-wide display gives 810 and a 1079-pixel one gives 809.
        window.getAttributes().width = (int) (d.getWidth() * 0.75);

        window.setGravity(Gravity.CENTER); // 此处可以设置dialog显示的位置为居中
        RelativeLayout cancelBt = (RelativeLayout) dialog.findViewById(R.id.dialog_cancel);
        RelativeLayout sureBt = (RelativeLayout) dialog.findViewById(R.id.dialog_sure);
        pwdEt = (EditText) dialog.findViewById(R.id.et_put_pwd);
        cancelBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        sureBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed input must be non-empty, so a password of only spaces shows 请输入密码
                // instead of sending a request.
                if (pwdEt.getText().toString().trim().length() > 0) {
                    showProgressDialog("正在验证");
                    open();
                } else {
                    showToast("请输入密码");
                }
            }
        });
        // Touches outside the dialog do not close it. It closes through the cancel button or when
        // open() receives a reply.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's inflated layout.
        // The callbacks started in init use those fields.
        ButterKnife.bind(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_wallet;
    }

    /**
     * 市民卡开通
     */
    private void open() {


        // Uses the credential snapshot taken in init rather than a fresh preferences read. The
        // trimmed password is passed through UnionEncrypUtils.UnionEncrypt before it is sent.
        PayCodeOpenBean openReq = new PayCodeOpenBean();
        openReq.login_name = userKeyBean.login_name;
        openReq.ses_id = userKeyBean.ses_id;
        openReq.pwd = UnionEncrypUtils.UnionEncrypt(pwdEt.getText().toString().trim());

        UserResponsibly.getInstance(this).openPayCode(openReq, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                // On any successful reply the spinner is hidden and the dialog dismissed before
                // parsing, so it closes whatever the result code. On onError only the spinner is
                // hidden and the dialog stays open for another try.
                hideProgressDialog();
                dialog.dismiss();
                CloseCodeBean closeCodeBean = new Gson().fromJson(response.toString(), CloseCodeBean.class);
                if ("0".equals(closeCodeBean.result)) {
                    // Writes the returned flag into the snapshot from init and saves the whole
                    // snapshot, so a later card-two tap reads the new flag. Any detail fields
                    // stored by other screens since init are replaced.
                    userDetailBean.pay_code_flag = closeCodeBean.pay_code_flag;
                    SharePerfUtils.setUserDetailBean(CardWalletActivity.this, userDetailBean);
                    //修改后需要更新图片
                    cardTwoIv.setImageResource(R.mipmap.card_bg_two);
                    //页面跳转
                    Intent startApp = new Intent(CardWalletActivity.this, CitizenCodeActivity.class);
                    startActivity(startApp);
                } else if (closeCodeBean.result.equals("999996")) {
                    //被重复登录
                    Utilss.Relogin(CardWalletActivity.this);
                } else {
                    showToast(closeCodeBean.msg);
                }
            }

            @Override
            public void onError(String errorMessage) {
                hideProgressDialog();
                showToast(errorMessage);
            }
        });
    }

    /**
     * 校验登录
     */
    private boolean ifLogin() {
        // Returns false only when no key is stored. A stored key with empty fields still counts as
        // logged in.
        UserKeyBean savedKey = SharePerfUtils.getUserKeyBean(this);
        if (savedKey == null) {
            return false;
        } else {
            return true;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every sticky event on the default bus, not only those this activity used, and
        // then unregisters the subscription made in init.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Implements KeyboardUtil's state callback with an empty body, so keyboard state changes
     * reported to it have no effect.
     */
    class KeyBoardStateListener implements KeyboardUtil.KeyBoardStateChangeListener {

        @Override
        public void KeyBoardStateChange(int state, EditText editText) {
        }
    }

}
