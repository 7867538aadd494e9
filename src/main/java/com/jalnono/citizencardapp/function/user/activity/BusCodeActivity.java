package com.jalnono.citizencardapp.function.user.activity;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.alipay.mobile.android.verify.sdk.interfaces.IService;
import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.intcreator.commmon.android.util.NetworkUtils;
import com.intcreator.commmon.android.util.ScreenUtils;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.base.Myapplication;
import com.jalnono.citizencardapp.function.accountcharge.activity.AccountChargeSecondActivity;
import com.jalnono.citizencardapp.function.accountquery.activity.QueryAccountListActivity;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.bean.AC36Resp;
import com.jalnono.citizencardapp.function.user.bean.AC39Req;
import com.jalnono.citizencardapp.function.user.bean.AC40Resp;
import com.jalnono.citizencardapp.function.user.bean.AC42Resp;
import com.jalnono.citizencardapp.function.user.bean.Ac39Resp;
import com.jalnono.citizencardapp.function.user.bean.BusCodeBean;
import com.jalnono.citizencardapp.function.user.bean.OpenBusResult;
import com.jalnono.citizencardapp.function.user.bean.PayCodeOpenBean;
import com.jalnono.citizencardapp.function.user.bean.SearchFaceBean;
import com.jalnono.citizencardapp.function.user.bean.UpdateEvent;
import com.jalnono.citizencardapp.function.user.entity.LocalProBean;
import com.jalnono.citizencardapp.function.user.entity.resp.LocalProReq;
import com.jalnono.citizencardapp.function.user.entity.resp.UserDetailMessageResp;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.function.user.present.BuCodeView;
import com.jalnono.citizencardapp.function.user.present.BusCodePresent;
import com.jalnono.citizencardapp.main_function.main_activity.DSBWebActivity;
import com.jalnono.citizencardapp.main_function.main_activity.MainWebActivity;
import com.jalnono.citizencardapp.main_function.main_bean.AC43Req;
import com.jalnono.citizencardapp.main_function.main_bean.AC43Resp;
import com.jalnono.citizencardapp.main_function.main_bean.UserSm2Bean;
import com.jalnono.citizencardapp.main_function.main_model.SerchCountReq;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.utils.BaiDuLocationUtils;
import com.jalnono.citizencardapp.utils.CheckUtils;
import com.jalnono.citizencardapp.utils.Config;
import com.jalnono.citizencardapp.utils.DipUtils;
import com.jalnono.citizencardapp.utils.LocationStateBroadcastReceiver;
import com.jalnono.citizencardapp.utils.NewQRcodeUtils;
import com.jalnono.citizencardapp.utils.Permisonutils.PermissionsUtils;
import com.jalnono.citizencardapp.utils.RxTimerUtil;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.Sm2Utils;
import com.jalnono.citizencardapp.utils.SpringText;
import com.jalnono.citizencardapp.utils.StringUtils;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.utils.log.LogUtils;
import com.jalnono.citizencardapp.utils.log.ToastUtils;
import com.jalnono.citizencardapp.widght.BusCodeBotomPup;
import com.jalnono.citizencardapp.widght.BusCodeDialog;
import com.jalnono.citizencardapp.widght.CommonDialog;
import com.jalnono.citizencardapp.widght.smsdialog.SMSDiialog;
import com.jalnono.citizencardapp.widght.smsdialog.SmsInputCallback;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements BuCodeView so that BusCodePresent can hand AC36, AC40 and AC42 results, permission
 * text and failures back through the callbacks further down.
 */
public class BusCodeActivity extends BaseActivity implements BuCodeView {

    @BindView(R.id.tool_bar_left_img)
    ImageView backIv;
    @BindView(R.id.img_ewmscode)
    ImageView imgEwmscode;
    @BindView(R.id.user_text)
    TextView userText;
    @BindView(R.id.below_code_tx)
    TextView belowCodeTx;
    @BindView(R.id.relative_unopen)
    LinearLayout relativeUnopen;
    @BindView(R.id.relative_open)
    LinearLayout relativeOpen;
    @BindView(R.id.normal_question)
    ImageView normalQuestion;
    @BindView(R.id.text_insture)
    ImageView textInsture;
    @BindView(R.id.apply_code)
    Button applyCode;
    @BindView(R.id.paranet)
    RelativeLayout paranet;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.care_notice)
    TextView careNotice;
    @BindView(R.id.tv_card_name)
    TextView cardName;
    @BindView(R.id.cert_no)
    TextView certNo;
    @BindView(R.id.top_bg)
    ImageView topbg;
    @BindView(R.id.bottom_meun)
    LinearLayout bottomMeun;
    @BindView(R.id.line_bottom)
    LinearLayout lineBottom;
    @BindView(R.id.tv_jl)
    TextView tvjl;
    @BindView(R.id.tv_zhcz)
    TextView tvzhcz;
    @BindView(R.id.middle_meun)
    LinearLayout middleMeun;
    @BindView(R.id.prvice_text)
    TextView prviceText;
    @BindView(R.id.select)
    AppCompatCheckBox select;
    @BindView(R.id.tv_count)
    TextView countTv;
    @BindView(R.id.tv_refresh)
    TextView refreshTv;
    @BindView(R.id.iv_loading)
    ImageView iv_loading;
    @BindView(R.id.rl_no_ewmscode)
    RelativeLayout rl_no_ewmscode;
    @BindView(R.id.iv_eyes)
    ImageView ivEyes;
    @BindView(R.id.open_agree)
    TextView openAgree;
    @BindView(R.id.unopen_agree)
    RelativeLayout unopenAgree;
    @BindView(R.id.apply_special_code)
    TextView applySpecialCode;
    @BindView(R.id.tv_splitline_1)
    View tv_splitline_1;
    @BindView(R.id.tv_splitline_2)
    View tv_splitline_2;
    @BindView(R.id.tv_splitline_3)
    View tv_splitline_3;
    @BindView(R.id.tv_splitline_4)
    View tv_splitline_4;
    @BindView(R.id.bootm_text)
    TextView bootmText;
    @BindView(R.id.unopen_txt)
    TextView unopenTxt;
    /**
     * Created in init with this activity as both context and view, so it must exist before AC36,
     * AC40 or AC42 is called; it answers through AC36Scuess, AC40Scuess, AC42Scuess,
     * setLocationPermissons and Fail.
     */
    BusCodePresent busCodePresent;
    /**
     * Latest online QR content, set by initData and AC36Scuess; the offline code built in
     * showOffBusCode is drawn directly and never stored here.
     */
    String code;
    String qr_id;
    private PowerManager.WakeLock wakeLock = null;

    /**
     * 防止重复点击
     */
    boolean click = true;

    BigDecimal minCount;
    BigDecimal myCount;
    /**
     * Kept in step with the agreement checkbox by iniListener; for standard codes apply_code
     * starts face verification only when this is true.
     */
    boolean IsAgree = false;//判断是否同意协议
    private Disposable mDisposable, mDisposable2;
    private Observable observable;
    private Handler refreshHandler = new Handler();
    /**
     * 传值的标志
     */
    String flag = null;
    /**
     * Written in the picker's select handler just before flag changes, and copied back into flag
     * by AC42Scuess when the state is "1".
     */
    String orgflag = null;//用于取消认证时获取前一个状态flag
    /**
     * Cached profile loaded in init; bus_code_flag "0" marks the standard code as opened, and
     * openBus writes the new value into both this object and SharePerfUtils.
     */
    UserDetailMessageResp userDetailMessageResp;
    /**
     * Login name and session id, read once in init and attached to the initData, AC39 and AC43
     * requests; AliFace and openBus read a fresh copy from SharePerfUtils instead.
     */
    UserKeyBean userKeyBean;

    /**
     * Set to true only after SMS verification succeeds and set back at once by iv_eyes; every load
     * passes it to showPersonMessage, so a reload keeps the current masking.
     */
    boolean IS_EYE_OPEN = false;//是否展开

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            update();
            refreshHandler.postDelayed(this, 60000); //每隔60秒执行一次
        }

        void update() {
            initData(true);
        }
    };
    private Handler handlertime = new Handler();
    /**
     * Clock under the code: each run formats the current time to the second and posts itself again
     * 1000 ms later, so once posted it keeps ticking until onDestroy removes it.
     */
    private Runnable runnabletime = new Runnable() {
        @Override
        public void run() {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String currentTime = simpleDateFormat.format(new Date());
            time.setText(currentTime);
            handlertime.postDelayed(this, 1000); //每隔1000毫秒执行一次
        }
    };
    /**
     * Preferential qualifications from the last successful AC39 query; it starts empty, is
     * replaced by each non-empty result, and changeState marks entries as opened.
     */
    List<Ac39Resp.ListBean> specialCodeList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bus_code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(context).init();
        //屏幕亮度调到最大，并禁止截屏
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // screenBrightness runs from 0 to 1, so 1 forces full brightness for this window only and
        // leaves the system setting unchanged.
        float brightness = 1;
        attributes.screenBrightness = brightness;
        window.setAttributes(attributes);
        // FLAG_SECURE blocks screenshots and screen recording of this window and blanks it in the
        // recent-apps preview.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    protected void init() {
        busCodePresent = new BusCodePresent(BusCodeActivity.this, BusCodeActivity.this);
        userDetailMessageResp = SharePerfUtils.getUserDetailBean(this);
        userKeyBean = SharePerfUtils.getUserKeyBean(this);
        // flag comes from the caller and selects the code type; passType is read from the same
        // intent.
        flag = getIntent().getStringExtra("flag");
        passType = getIntent().getStringExtra("passType");
        // With no flag the standard code is meant: bus_code_flag "0" means it is already opened,
        // so the code loads in mode 4; otherwise the unopened layout, mode 1, is shown and nothing
        // is requested.
        if (TextUtils.isEmpty(flag) || flag == null) {
            if ("0".equals(userDetailMessageResp.bus_code_flag)) {
                initData(false);
                changeView(4);
            } else {
                changeView(1);
            }
        } else {
            // A flag is present: "99" loads through initData in mode 4, and every other type, "00"
            // included, goes through AC36 in mode 3.
            changePic(flag);
            if ("99".equals(flag)) {
                changeView(4);
                initData(false);
            } else {
                changeView(3);
                AC36(false);
            }
        }
        // The span covers the bracketed agreement title at offsets 8 to 23 of the sentence and
        // opens it through Loadprotocol, so any change to the sentence needs new offsets.
        SpringText.ForegroundColorSpanClick(prviceText, "我已经阅读并同意《温州交通出行码业务管理协议》",
                getResources().getColor(R.color.all_back), 8, 23, new SpringText.Setlisener() {
                    @Override
                    public void click() {
                        Loadprotocol();
                    }
                });
        // The checkbox listener and the location-state receiver are attached last; the receiver
        // stays registered until onDestroy calls stopDetection.
        iniListener();
        startDetection();
    }

    String passType;

    /**
     * Re-arms the minute refresh: the running RxTimerUtil interval is cancelled before a new 60
     * 000 ms one starts, which matters because every successful load and each onRestart call this
     * again. Ticks do nothing while flag is empty; "99" reloads through initData and any other
     * type through AC36, with refresh set so the refreshed notice appears.
     */
    private void beginTimer() {
        RxTimerUtil.cancel();
        RxTimerUtil.interval(60 * 1000, new RxTimerUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                if (!TextUtils.isEmpty(flag)) {
                    if ("99".equals(flag)) {
                        initData(true);
                    } else {
                        AC36(true);
                    }
                }
            }
        });
    }

    /**
     * Null, "00" and "99" need no location: online they request the code with empty coordinates
     * and also check the offline seed, and offline they draw the locally signed code, whose method
     * hides the progress dialog shown here. Any other special type goes through
     * getLocationPrepare, so it needs location services and permission; refresh is passed along so
     * AC36Scuess can show the refreshed notice.
     */
    private void AC36(boolean refresh) {
        if (flag == null || flag.equals("00") || flag.equals("99")) {
            showProgressDialog("正在加载");
            if (NetworkUtils.isConnected()) {
                busCodePresent.AC36(flag, refresh, "", "");
                checkBusCodeSeed("", "");
            } else {
                showOffBusCode();
            }
        } else {
            getLocationPrepare(refresh, false);
        }
    }

    /**
     * Ticking the box hides the "please agree" hint; unticking only clears IsAgree and leaves the
     * hint as it is.
     */
    private void iniListener() {
        select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                IsAgree = b;
                LogUtils.e("TAG", IsAgree + "-------");
                if (IsAgree) {
                    openAgree.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Loads the standard or "99" code through refreshBusCode instead of the presenter. The name
     * and ID rows are filled first, so they show while the request runs, and refresh only decides
     * whether the two-second "已刷新" notice appears.
     */
    private void initData(boolean refresh) {
        showPersonMessage(IS_EYE_OPEN);
        showProgressDialog("正在加载");
        PayCodeOpenBean payCodeOpenBean = new PayCodeOpenBean();
        payCodeOpenBean.login_name = userKeyBean.login_name;
        payCodeOpenBean.ses_id = userKeyBean.ses_id;
        // mBDLocation is filled by getLocation, so coordinates are only sent once an earlier fix
        // has been cached; otherwise latitude and longitude stay unset.
        if (Myapplication.getInstance().mBDLocation != null) {
            payCodeOpenBean.latitude = String.valueOf(Myapplication.getInstance().mBDLocation.getLatitude());
            payCodeOpenBean.longitude = String.valueOf(Myapplication.getInstance().mBDLocation.getLongitude());
        }
        UserResponsibly.getInstance(this).refreshBusCode(payCodeOpenBean, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                hideProgressDialog();
                // Result "0" draws the code and restarts the timer, "999996" sends the user to log
                // in again, "150015" switches to the no-code layout (mode 5), and any other result
                // shows the server message; every non-zero result stops the minute timer.
                BusCodeBean busCodeBean = new Gson().fromJson(o.toString(), BusCodeBean.class);
                middleMeun.setVisibility(View.GONE);
                if ("0".equals(busCodeBean.result)) {
                    beginTimer();
                    handlertime.post(runnabletime);
                    code = busCodeBean.qr_code;
                    qr_id = busCodeBean.qr_id;
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.code_center_logo);
                    // The QR is drawn square at 70% of the screen width, passed through dip2px,
                    // with the centre logo laid over it; on a 1080-pixel-wide screen the value
                    // handed to dip2px is 756.
                    imgEwmscode.setImageBitmap(NewQRcodeUtils.createImage2(1, code, DipUtils.dip2px(BusCodeActivity.this, (float) (ScreenUtils.getScreenWidth() * 0.7)), DipUtils.dip2px(BusCodeActivity.this, (float) (ScreenUtils.getScreenWidth() * 0.7)), bitmap));
                    if (refresh) {
                        refreshTv.setText("已刷新");
                        // While the notice shows, click is false; message 66, sent two seconds
                        // later, restores the hint text and sets click back to true.
                        click = false;
                        handler.sendEmptyMessageDelayed(66, 2000);
                    }
                    // The balance arrives in fen and is shown in yuan, for example "2350" becomes
                    // "23.50".
                    String money = changeMoney(busCodeBean.ecard_balance, 2);
                    countTv.setVisibility(View.VISIBLE);
                    countTv.setText("当前余额:" + money + "元");
                } else if (busCodeBean.result.equals("999996")) {
                    RxTimerUtil.cancel();
                    Utilss.Relogin(BusCodeActivity.this);
                } else if (busCodeBean.result.equals("150015")) {
                    RxTimerUtil.cancel();
                    changeView(5);
                } else {
                    RxTimerUtil.cancel();
                    showToast(busCodeBean.msg);
                }
            }

            @Override
            public void onError(String msg) {
                hideProgressDialog();
                showToast(msg);
            }
        });
    }


    /**
     * Asks AC39 for the user's preferential qualifications. A non-empty list replaces
     * specialCodeList and opens the picker through showOpen; an empty or missing list only shows a
     * toast, and "999996" forces a relogin.
     */
    public void queryqualifications() {
        AC39Req ac39Req = new AC39Req();
        ac39Req.login_name = userKeyBean.login_name;
        ac39Req.ses_id = userKeyBean.ses_id;
        UserResponsibly.getInstance(this).AC39(ac39Req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                Ac39Resp ac39Resp = new Gson().fromJson(o.toString(), Ac39Resp.class);
                if ("0".equals(ac39Resp.result)) {
                    if (ac39Resp.getList() != null && ac39Resp.getList().size() > 0) {
                        specialCodeList = ac39Resp.getList();
                        showOpen();
                    } else {
                        showToast("暂未查询到优待资格");
                    }
                } else if (ac39Resp.result.equals("999996")) {
                    Utilss.Relogin(BusCodeActivity.this);
                } else {
                    showToast(ac39Resp.msg);
                }
            }

            @Override
            public void onError(String msg) {
                hideProgressDialog();
                showToast(msg);
            }
        });
    }

    /**
     * A single ButterKnife handler for every listed view, dispatched by view id.
     */
    @OnClick({R.id.tool_bar_left_img, R.id.go_charge, R.id.normal_question, R.id.apply_code, R.id.select_code, R.id.tv_jl, R.id.img_ewmscode, R.id.user_text, R.id.apply_special_code, R.id.tv_zhcz, R.id.tv_refresh, R.id.iv_eyes})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.go_charge://充值
                Intent lightActivity = new Intent(BusCodeActivity.this, AccountChargeSecondActivity.class);
                lightActivity.putExtra("type", AccountChargeSecondActivity.TYPE_SELF_CHARGE);
                startActivity(lightActivity);
                // Leaving for the charge page drops the pending refresh-notice message; the minute
                // timer itself is stopped by onPause and restarted by onRestart.
                mIsTimerRunning = false;
                handler.removeCallbacksAndMessages(null);
                refreshHandler.removeCallbacksAndMessages(null);
                break;
            case R.id.iv_eyes:
                // Revealing needs a confirmation dialog and then SMS verification; hiding happens
                // at once without any check.
                if (!IS_EYE_OPEN) {
                    CommonDialog commonDialog = new CommonDialog(this, "温馨提示", "是否查看隐藏信息");
                    commonDialog.setSumbitClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SmsCheck();
                            commonDialog.dismiss();
                        }
                    });
                    commonDialog.show();
                } else {
                    certNo.setVisibility(View.GONE);
                    ivEyes.setImageResource(R.mipmap.icon_by);
                    IS_EYE_OPEN = !IS_EYE_OPEN;
                    showPersonMessage(IS_EYE_OPEN);
                }
                break;
            case R.id.normal_question:
                // Type "2" makes AC40Scuess title the dialog as common questions.
                busCodePresent.AC40(flag, "2");
                break;
            case R.id.apply_code:
                // Standard codes (no flag, "00" or "99") need the agreement ticked and then go
                // through face verification; other types are applied for in a web page, and
                // is_open makes onRestart ask AC42 for the outcome.
                if (!TextUtils.isEmpty(flag)) {
                    if ("99".equals(flag) || "00".equals(flag)) {
                        if (!IsAgree) {
                            openAgree.setVisibility(View.VISIBLE);
                        } else {
                            AliFace();
                        }
                    } else {
                        is_open = true;
                        String url = "https://buscode.example:8068/wechat/wzcode/appApply/index.html#/specialCodeNew/openCode?type=" + flag;
                        Intent intent = new Intent(this, DSBWebActivity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);

                    }
                } else {
                    if (!IsAgree) {
                        openAgree.setVisibility(View.VISIBLE);
                    } else {
                        AliFace();
                    }
                }
                break;
            case R.id.select_code://查询资格
                queryqualifications();
                break;
            case R.id.tool_bar_left_img://退出
                finish();
                break;
            case R.id.img_ewmscode://刷新二维码
                // Tapping the code refreshes it the same way as a timer tick; nothing happens
                // while flag is empty.
                if (!TextUtils.isEmpty(flag)) {
                    if ("99".equals(flag)) {
                        initData(true);
                    } else {
                        AC36(true);
                    }
                }
                break;
            case R.id.tv_jl://明细
                Intent intent1 = new Intent(this, QueryAccountListActivity.class);
                intent1.putExtra("bus", "bus");
                startActivity(intent1);
                mIsTimerRunning = false;
                handler.removeCallbacksAndMessages(null);
                refreshHandler.removeCallbacksAndMessages(null);
                break;
            case R.id.apply_special_code://查询资格

                queryqualifications();
                break;
            case R.id.tv_zhcz: {
                Intent lightActivity1 = new Intent(BusCodeActivity.this, AccountChargeSecondActivity.class);
                lightActivity1.putExtra("type", AccountChargeSecondActivity.TYPE_SELF_CHARGE);
                startActivity(lightActivity1);
                mIsTimerRunning = false;
                handler.removeCallbacksAndMessages(null);
                refreshHandler.removeCallbacksAndMessages(null);
                break;
            }
            case R.id.user_text:
                // Opens the web detail page for the current type; changeView makes this row
                // visible only for special types, so flag is normally a non-null type here.
                String url = "https://buscode.example:8068/wechat/wzcode/appApply/index.html#/specialCodeNew/detail?type=1&bus_type=" + flag;
                Intent intent = new Intent(this, DSBWebActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
                break;
            case R.id.tv_refresh:
                if (!TextUtils.isEmpty(flag)) {
                    if ("99".equals(flag)) {
                        initData(true);
                    } else {
                        AC36(true);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onRestart() {
        // Coming back to this screen restarts the minute refresh that onPause cancelled and, once
        // a web application page has been opened, asks AC42 whether the application for flag went
        // through.
        super.onRestart();
        beginTimer();
        if (is_open) {
            busCodePresent.AC42(flag);
        }
    }

    /**
     * 分转元，保留两位小数
     */
    public static String changeMoney(String a, int count) {
        // Divides by 100 at scale 2 with HALF_UP rounding: "1234" gives "12.34", "5" gives "0.05",
        // and a fractional "0.5" gives "0.01". Empty or null input returns "0" rather than "0.00",
        // and text that is not a number throws NumberFormatException.
        if(TextUtils.isEmpty(a)){
            return "0";
        }else{
        BigDecimal num = new BigDecimal("100.00");
        BigDecimal changenum = new BigDecimal(a);
        return changenum.divide(num, 2, BigDecimal.ROUND_HALF_UP) + "";}
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tears down everything the screen started: the location receiver, the clock tick, the Rx
        // minute timer and pending handler messages, so none of them runs after the activity is
        // gone.
        mIsTimerRunning = false;
        stopDetection();
        handlertime.removeCallbacks(runnabletime);
        RxTimerUtil.cancel();
        handler.removeCallbacksAndMessages(null);
        refreshHandler.removeCallbacksAndMessages(null);
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the minute refresh whenever the screen is hidden; onRestart re-arms it.
        RxTimerUtil.cancel();
    }


    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 66 is handled: two seconds after a refresh it swaps "已刷新" back to the
            // auto-refresh hint, the short one for "99" and the longer transit hint otherwise.
            if (msg.what == 66) {
                if (!TextUtils.isEmpty(flag) && "99".equals(flag)) {
                    refreshTv.setText("每分钟自动刷新");
                } else {
                    refreshTv.setText("支持温州市区公交、温州轨道交通刷码乘车\n每分钟自动刷新");
                }
                click = true;
            }
        }
    };
    /**
     * The qualification picker; it is non-null while open, and showOpen will not build a second
     * one while it is showing.
     */
    BusCodeBotomPup pup = null;
    /**
     * Set when a special-type application page is launched; onRestart uses it to send AC42.
     */
    boolean is_open = false;
    /**
     * Cleared when the screen leaves for the charge or detail pages and in onDestroy.
     */
    boolean mIsTimerRunning = true;

    private LocationStateBroadcastReceiver locationStateReceiver;

    // 注册广播接收器
    private void startDetection() {
        // Listens for LocationManager.PROVIDERS_CHANGED_ACTION; when location services come back
        // on, the code reloads as a manual refresh would, so a special type blocked by disabled
        // location can load. The listener is set through a static method on the receiver class,
        // not on the instance created here.
        locationStateReceiver = new LocationStateBroadcastReceiver();
        LocationStateBroadcastReceiver.setOnLocationStateChangeListener(new LocationStateBroadcastReceiver.OnLocationStateChangeListener() {
            @Override
            public void onLocationServiceTurnedOn() {
                // 系统位置服务已打开
                if (!TextUtils.isEmpty(flag)) {
                    if ("99".equals(flag)) {
                        initData(true);
                    } else {
                        AC36(true);
                    }
                }
            }

            @Override
            public void onLocationServiceTurnedOff() {
                // 系统位置服务已关闭
            }
        });
        IntentFilter intentFilter = new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION);
        registerReceiver(locationStateReceiver, intentFilter);
    }

    // 反注册广播接收器
    private void stopDetection() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so the field is nulled after the first call and later calls skip it.
        if (locationStateReceiver != null) {
            unregisterReceiver(locationStateReceiver);
            locationStateReceiver = null;
        }
    }

    /**
     * 开通优待码
     */
    private void AliFace() {

        // Asks the server for a face-verification certify_id using the stored login name and
        // session. Only a "0" result with a non-empty id shows the auth dialog, whose confirm
        // button starts verification; request errors are ignored without feedback.
        SerchCountReq req = new SerchCountReq();
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(BusCodeActivity.this);
        req.login_name = userKeyBean.login_name;
        req.ses_id = userKeyBean.ses_id;
        UserResponsibly.getInstance(this).aliFace(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                LogUtils.e("TAG", o.toString());
                SearchFaceBean faceBean = new Gson().fromJson(o.toString(), SearchFaceBean.class);
                if ("0".equals(faceBean.result)) {
                    if (!TextUtils.isEmpty(faceBean.certify_id)) {
                        showAuthDialog(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startAliFace(faceBean.certify_id);
                            }
                        });
                    }
                } else if (faceBean.result.equals("999996")) {
                    Utilss.Relogin(BusCodeActivity.this);
                } else {
                    showToast(faceBean.msg);
                }
            }

            @Override
            public void onError(String msg) {
            }
        });

    }

    /**
     * Verification service built anew on each startAliFace call; the result map from its callback
     * decides whether openBus runs.
     */
    private IService mService;

    /**
     * 开始人脸识别
     *
     * @param certifyId
     */
    private void startAliFace(String certifyId) {
        // Face verification needs READ_PHONE_STATE; when it is refused, once or permanently, only
        // the explanatory permission dialog is shown.
        PermissionsUtils.getInstance().chekPermissions(context, new String[]{Manifest.permission.READ_PHONE_STATE}, new PermissionsUtils.IPermissionsResult() {
            @Override
            public void passPermissons() {
                Map<String, Object> params = new HashMap<>();
                // The parameters carry the fixed business code and the certifyId obtained by
                // AliFace.
                params.put("bizCode", "FACE_SDK");
                params.put("certifyId", certifyId);
                mService = ServiceFactory.create(BusCodeActivity.this).build();
                mService.startService(params, true, new ICallback() {
                    @Override
                    public void onResponse(Map<String, String> map) {
                        // The response map is turned into JSON and parsed into SearchFaceBean to
                        // read resultStatus. Only status "9000" goes on to openBus, the three
                        // other listed statuses each get their own toast, and any other status
                        // shows a generic failure toast.
                        final SearchFaceBean resultBean = new Gson().fromJson(JSON.toJSONString(map), SearchFaceBean.class);
                        if ("9000".equals(resultBean.resultStatus)) {
                            openBus();
                        } else if ("6004".equals(resultBean.resultStatus)) {
                            showToast("刷脸频次过高或失败次数过多，请您稍等再试。");
                        } else if ("6005".equals(resultBean.resultStatus)) {
                            showToast("API 限流中");
                        } else if ("4002".equals(resultBean.resultStatus)) {
                            showToast("没有赋予摄像头权限");
                        } else {
                            showToast("人脸认证失败");
                        }
                    }
                });
            }

            @Override
            public void forbitedPermissons(String[] permissions) {
                showPressionDialog("读取用户手机状态权限用于人脸识别，拒绝权限会导致该功能无法使用，如果想开启权限，请点击“权限设置”按钮前往权限管理中开通");
            }

            @Override
            public void forbitPermissons() {
                showPressionDialog("读取用户手机状态权限用于人脸识别，拒绝权限会导致该功能无法使用，如果想开启权限，请点击“权限设置”按钮前往权限管理中开通");
            }
        });

    }

    /**
     * Opens the standard code after face verification. On "0" the returned bus_code_flag is stored
     * in the cached profile and persisted, changeState marks the current type as opened, and the
     * screen reloads: "99" in mode 4 via initData, null or "00" in mode 3 via AC36, and any other
     * type without a layout change. An UpdateEvent is then posted on EventBus for other
     * subscribers.
     */
    private void openBus() {

        SerchCountReq req = new SerchCountReq();
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(BusCodeActivity.this);
        req.login_name = userKeyBean.login_name;
        req.ses_id = userKeyBean.ses_id;
        UserResponsibly.getInstance(this).openBus(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                LogUtils.e("TAG", o.toString());
                OpenBusResult openBusResult = new Gson().fromJson(o.toString(), OpenBusResult.class);
                if ("0".equals(openBusResult.result)) {
                    // This local flag shadows the field; the field is reached as
                    // BusCodeActivity.this.flag below.
                    String flag = openBusResult.bus_code_flag;
                    userDetailMessageResp.bus_code_flag = flag;
                    SharePerfUtils.setUserDetailBean(BusCodeActivity.this, userDetailMessageResp);
                    changeState();
                    if ("99".equals(BusCodeActivity.this.flag)) {
                        changeView(4);
                        initData(false);
                    } else {
                        if (BusCodeActivity.this.flag == null || "00".equals(BusCodeActivity.this.flag)) {
                            changeView(3);
                            AC36(false);
                        }
                    }
                    EventBus.getDefault().post(new UpdateEvent("乘车卡"));
                } else if (openBusResult.result.equals("999996")) {
                    Utilss.Relogin(BusCodeActivity.this);
                } else {
                    showToast(openBusResult.msg);
                }
            }

            @Override
            public void onError(String msg) {

            }
        });

    }


    /**
     * A list with fewer than two entries counts as no qualification, so a single entry gets the
     * same toast as an empty list.
     */
    private void showOpen() {
        if (pup != null && pup.isShowing()) {
            return;
        } else {
            if (specialCodeList.size() < 2) {
                showToast("暂未查询到优待资格");
                return;
            }
            pup = new BusCodeBotomPup(this, paranet, new BusCodeBotomPup.onSelect() {
                @Override
                public void select(int data) {
                    // The old type is kept in orgflag so a cancelled application can fall back to
                    // it in AC42Scuess, and the timer is cancelled because the code it refreshes
                    // is about to change.
                    orgflag = flag;
                    RxTimerUtil.cancel();
                    flag = specialCodeList.get(data).getBus_type();
                    // State "0" means the chosen type is already opened, so its code loads in mode
                    // 4 for "99" or mode 3 otherwise. Any other state shows the unopened layout
                    // for "99" and "00", or the pending layout plus the web application page for
                    // special types.
                    if ("0".equals(specialCodeList.get(data).getState())) {
                        if ("99".equals(flag)) {
                            changeView(4);
                            initData(false);
                        } else {
                            AC36(false);
                            changeView(3);
                        }
                        changePic(flag);
                        careNotice.setText("温馨提示：\n仅限本人使用，如发现借用、冒用将取消优待资格。");
                    } else {
                        RxTimerUtil.cancel();
                        if ("99".equals(flag) || "00".equals(flag)) {
                            changeView(1);
                        } else {
                            changeView(2);
                            is_open = true;
                            String url = "https://buscode.example:8068/wechat/wzcode/appApply/index.html#/specialCodeNew/openCode?type=" + specialCodeList.get(data).getBus_type();
                            Intent intent = new Intent(BusCodeActivity.this, DSBWebActivity.class);
                            intent.putExtra("url", url);
                            startActivity(intent);
                        }
                    }

                    // The picker is dismissed and dropped after every selection, so the next query
                    // builds a new one.
                    pup.dismiss();
                    pup = null;
                }
            });
            if (specialCodeList != null && specialCodeList.size() > 0) {
                pup.setdata(specialCodeList);
                pup.show();
            }
        }
    }

    /**
     * 加载使用协议
     */
    private void Loadprotocol() {

        // Fetches the agreement document address with elec_type "08" and opens it in
        // MainWebActivity under a fixed title; a failure forces a relogin on "999996" or shows the
        // server message otherwise.
        showProgressDialog("获取协议中");
        LocalProReq localProReq = new LocalProReq();
        localProReq.elec_type = "08";
        UserResponsibly.getInstance(this).sendGetLocal(localProReq, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object t) {
                hideProgressDialog();
                LocalProBean result = new Gson().fromJson(t.toString(), LocalProBean.class);
                if (result.getResult().equals("0")) {
                    Intent intent = new Intent(BusCodeActivity.this, MainWebActivity.class);
                    intent.putExtra("title", "温州市民卡“乘车码”服务使用协议");
                    intent.putExtra("url", result.getElec_url());
                    startActivity(intent);
                } else if (result.getResult().equals("999996")) {
                    Utilss.Relogin(BusCodeActivity.this);
                } else {
                    showToast(result.getMsg());
                }


            }

            @Override
            public void onError(String msg) {
                hideProgressDialog();
                showToast(msg);
            }
        });

    }

    private void SmsCheck() {
        // Only a successful SMS verification reveals the ID number and flips IS_EYE_OPEN; a failed
        // or abandoned dialog leaves the masked view in place.
        new SMSDiialog(this, new SmsInputCallback() {
            @Override
            public void VerifyResult(Boolean verified) {
                if (verified) {
                    certNo.setVisibility(View.VISIBLE);
                    ivEyes.setImageResource(R.mipmap.icon_zy);
                    IS_EYE_OPEN = !IS_EYE_OPEN;
                    showPersonMessage(IS_EYE_OPEN);
                }
            }
        }).show();
    }


    /**
     * Both rows come from the cached profile: open shows them in full, closed passes the name
     * through StringUtils.setNameEncrypt and the ID through Desensit before display.
     */
    private void showPersonMessage(boolean IS_OPEN) {
        String name = userDetailMessageResp.getName();
        String certno = userDetailMessageResp.getCert_no();
        if (IS_OPEN) {
            cardName.setText(name);
            certNo.setText("身份证号：" + certno);

        } else {
            cardName.setText(StringUtils.setNameEncrypt(name));
            certNo.setText("身份证号：" + StringUtils.Desensit(certno, 1));
        }
    }

    /**
     * careNotice is visible only for a non-null type other than "00" and "99", and belowCodeTx is
     * hidden in every case. The background is cleared first, so a type missing from the switch
     * ends up with no header image, while a null or empty type gets the "00" image.
     */
    private void changePic(String flag) {
        topbg.setBackground(null);
        if ("00".equals(flag)) {
            careNotice.setVisibility(View.GONE);
            belowCodeTx.setVisibility(View.GONE);
        } else if ("99".equals(flag)) {
            careNotice.setVisibility(View.GONE);
            belowCodeTx.setVisibility(View.GONE);
        } else {
            if (flag == null) {
                careNotice.setVisibility(View.GONE);
                belowCodeTx.setVisibility(View.GONE);
            } else {
                careNotice.setVisibility(View.VISIBLE);
                belowCodeTx.setVisibility(View.GONE);
            }
        }
        if (!TextUtils.isEmpty(flag)) {
            switch (flag) {
                case "50":

                    topbg.setBackgroundResource(R.drawable.bus_code_bg_50);
                    break;
                case "51":

                    topbg.setBackgroundResource(R.drawable.bus_code_bg_51);
                    break;
                case "52":

                    topbg.setBackgroundResource(R.drawable.bus_code_bg_58);
                    break;
                case "59":

                    topbg.setBackgroundResource(R.drawable.bus_code_bg_59);
                    break;
                case "58":

                    topbg.setBackgroundResource(R.drawable.bus_code_bg_52);
                    break;
                case "54":

                    topbg.setBackgroundResource(R.drawable.bus_code_bg_54);
                    break;
                case "55":

                    topbg.setBackgroundResource(R.drawable.bus_code_bg_55);
                    break;
                case "56":

                    topbg.setBackgroundResource(R.drawable.bus_code_bg_56);
                    break;
                case "57":

                    topbg.setBackgroundResource(R.drawable.bus_code_bg_57);
                    break;
                case "99":

                    topbg.setBackgroundResource(R.drawable.bus_code_bg_99);
                    break;
                case "00":

                    topbg.setBackgroundResource(R.drawable.bus_code_bg_00);
                    break;
                default:
                    break;
            }
        } else {
            topbg.setBackgroundResource(R.drawable.bus_code_bg_00);
        }
    }

    /**
     * 切换状态
     */
    private void changeView(int flag) {//1 ：未开通 2：待身份核实 3：已开通 4 转换为内部优待码
        // The int parameter shadows the field, so this.flag is the code type while flag is the
        // mode; mode 5 is the no-code layout chosen when a load returns "150015".
        if (flag == 1) {
            relativeOpen.setVisibility(View.GONE);
            relativeUnopen.setVisibility(View.VISIBLE);
            bottomMeun.setVisibility(View.VISIBLE);
            lineBottom.setVisibility(View.GONE);
            unopenTxt.setVisibility(View.GONE);
            applyCode.setText("立即开通");
            tvzhcz.setVisibility(View.GONE);
            tv_splitline_1.setVisibility(View.GONE);
            tvjl.setVisibility(View.GONE);
            tv_splitline_2.setVisibility(View.GONE);

            applySpecialCode.setVisibility(View.VISIBLE);
            tv_splitline_3.setVisibility(View.GONE);
            userText.setVisibility(View.GONE);
            tv_splitline_4.setVisibility(View.GONE);
            // The agreement row only appears for standard codes (null, "00", "99"), since special
            // types are applied for on the web page instead.
            if (this.flag == null || "00".equals(this.flag) || "99".equals(this.flag)) {
                unopenAgree.setVisibility(View.VISIBLE);
            } else {
                unopenAgree.setVisibility(View.GONE);
            }
            // In mode 1 the header image comes only from "99" or the "00" default, regardless of
            // any special type.
            if (this.flag != null) {
                if ("99".equals(this.flag)) {
                    topbg.setBackgroundResource(R.drawable.bus_code_bg_99);
                } else {
                    topbg.setBackgroundResource(R.drawable.bus_code_bg_00);
                }
            } else {
                topbg.setBackgroundResource(R.drawable.bus_code_bg_00);
            }
            bootmText.setVisibility(View.GONE);
            belowCodeTx.setVisibility(View.GONE);
        } else if (flag == 2) {
            // Mode 2 shows the unopened panel with the pending text and the notice, and relabels
            // the apply button for the preferential application.
            relativeOpen.setVisibility(View.GONE);
            relativeUnopen.setVisibility(View.VISIBLE);
            bottomMeun.setVisibility(View.GONE);
            lineBottom.setVisibility(View.VISIBLE);
            unopenTxt.setVisibility(View.VISIBLE);
            careNotice.setVisibility(View.VISIBLE);
            unopenTxt.setVisibility(View.VISIBLE);
            applyCode.setText("优待资格开通");
            userText.setVisibility(View.GONE);
            if (this.flag == null || "00".equals(this.flag) || "99".equals(this.flag)) {
                unopenAgree.setVisibility(View.VISIBLE);
            } else {
                unopenAgree.setVisibility(View.GONE);
            }
        } else if (flag == 3) {
            String text = "本服务由温州市交通运输局、温州市人力资源和社会保障局主管，由示例机构提供服务";
            // The footer credit adds the veterans' department for types "59" and "57", is hidden
            // for "99", and uses the default wording for every other type, null included.
            if ("59".equals(this.flag) || "57".equals(this.flag)) {
                text = "本服务由温州市交通运输局、退役军人事务局、人力资源和社会保障局主管，由示例机构提供服务";
                bootmText.setText(text);
                bootmText.setVisibility(View.VISIBLE);
            } else if ("99".equals(this.flag)) {
                bootmText.setVisibility(View.GONE);
            } else {
                bootmText.setText(text);
                bootmText.setVisibility(View.VISIBLE);
            }
            // Only "99" gets the short auto-refresh hint; null and every other type get the longer
            // transit hint.
            if (this.flag == null) {
                refreshTv.setText("支持温州市区公交、温州轨道交通刷码乘车\n每分钟自动刷新");
            } else {
                if ("99".equals(this.flag)) {
                    refreshTv.setText("每分钟自动刷新");
                } else {
                    refreshTv.setText("支持温州市区公交、温州轨道交通刷码乘车\n每分钟自动刷新");
                }
            }
            relativeOpen.setVisibility(View.VISIBLE);
            relativeUnopen.setVisibility(View.GONE);
            bottomMeun.setVisibility(View.VISIBLE);
            lineBottom.setVisibility(View.VISIBLE);
            // Mode 3 hides the charge entry, and AC36Scuess shows it again when is_free is "1".
            tvzhcz.setVisibility(View.GONE);
            tvjl.setVisibility(View.VISIBLE);
            middleMeun.setVisibility(View.GONE);
            // The type detail row is shown only for special types.
            if (this.flag != null && !"00".equals(this.flag) && !"99".equals(this.flag)) {
                userText.setVisibility(View.VISIBLE);
            } else {
                userText.setVisibility(View.GONE);
            }
            unopenAgree.setVisibility(View.GONE);
            ivEyes.setVisibility(View.VISIBLE);
            applySpecialCode.setVisibility(View.VISIBLE);
        } else if (flag == 4) {
            // Mode 4 differs from mode 3 mainly by showing the charge entry and hiding lineBottom;
            // a null or "99" type hides the footer credit and gets the short refresh hint.
            String text = "本服务由温州市交通运输局、人力资源和社会保障局主管，由示例机构提供服务";
            if ("59".equals(this.flag) || "57".equals(this.flag)) {
                text = "本服务由温州市交通运输局、退役军人事务局、人力资源和社会保障局主管，由示例机构提供服务";
                bootmText.setText(text);
                bootmText.setVisibility(View.VISIBLE);
            } else {
                if (this.flag == null || "99".equals(this.flag)) {
                    bootmText.setVisibility(View.GONE);
                    belowCodeTx.setVisibility(View.GONE);
                } else {
                    bootmText.setText(text);
                    bootmText.setVisibility(View.VISIBLE);
                }
            }
            if ("99".equals(this.flag) || this.flag == null) {
                refreshTv.setText("每分钟自动刷新");
            } else {
                refreshTv.setText("支持温州市区公交、温州轨道交通刷码乘车\n每分钟自动刷新");
            }

            relativeOpen.setVisibility(View.VISIBLE);
            relativeUnopen.setVisibility(View.GONE);
            bottomMeun.setVisibility(View.VISIBLE);
            lineBottom.setVisibility(View.GONE);
            middleMeun.setVisibility(View.GONE);
            tvzhcz.setVisibility(View.VISIBLE);
            tvzhcz.setVisibility(View.VISIBLE);
            tvjl.setVisibility(View.VISIBLE);
            applySpecialCode.setVisibility(View.VISIBLE);
            userText.setVisibility(View.GONE);
            unopenAgree.setVisibility(View.GONE);
            ivEyes.setVisibility(View.VISIBLE);
        } else if (flag == 5) {
            // Mode 5 replaces the code with the rl_no_ewmscode placeholder and hides the refresh
            // hint, loading image and balance; AC36Scuess makes them visible again after a later
            // successful load.
            if ("59".equals(this.flag) || "57".equals(this.flag)) {
                String text = "本服务由温州市交通运输局、退役军人事务局、人力资源和社会保障局主管，由示例机构提供服务";
                bootmText.setText(text);
                bootmText.setVisibility(View.VISIBLE);
            } else {
                if (this.flag != null && !"99".equals(this.flag)) {
                    String text = "本服务由温州市交通运输局、人力资源和社会保障局主管，由示例机构提供服务";
                    bootmText.setText(text);
                    bootmText.setVisibility(View.VISIBLE);
                } else {
                    bootmText.setVisibility(View.GONE);
                }
            }
            refreshTv.setVisibility(View.GONE);
            iv_loading.setVisibility(View.GONE);
            rl_no_ewmscode.setVisibility(View.VISIBLE);
            imgEwmscode.setVisibility(View.GONE);
            countTv.setVisibility(View.GONE);
            unopenAgree.setVisibility(View.GONE);
            if (this.flag != null && !"00".equals(this.flag) && !"99".equals(this.flag)) {
                userText.setVisibility(View.VISIBLE);
            } else {
                userText.setVisibility(View.GONE);
            }

            ivEyes.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void AC42Scuess(AC42Resp resp) {
        // State "0" means the type in flag was approved: it is marked opened in specialCodeList
        // and its code loads in mode 3.
        if ("0".equals(resp.getState())) {
            changeState();
            changePic(flag);
            changeView(3);
            AC36(false);
            if (!TextUtils.isEmpty(flag) && !flag.equals("00") && !flag.equals("99")) {
                careNotice.setText("温馨提示：\n仅限本人使用，如发现借用、冒用将取消优待资格。");
            }
        } else if ("1".equals(resp.getState())) {
            //取消认证，查看前一个状态，根据前一个flag进行资格开通
            if (TextUtils.isEmpty(orgflag)) {
                flag = orgflag;
                changeView(1);
            } else {
                flag = orgflag;
                if ("99".equals(flag) || "00".equals(orgflag)) {
                    if ("0".equals(userDetailMessageResp.bus_code_flag)) {
                        initData(true);
                        changeView(4);
                    } else {
                        changeView(1);
                    }
                } else {
                    changeView(3);
                }
            }
            changePic(flag);

        } else {
            // Any other state forces a relogin on "999996" and otherwise only resets the notice
            // text.
            if (resp.result.equals("999996")) {
                Utilss.Relogin(BusCodeActivity.this);
            } else {
                careNotice.setText("温馨提示：\n仅限本人使用，如发现借用、冒用将取消优待资格。");
            }
        }

    }

    /**
     * Marks every qualification whose bus_type equals flag as state "0", so picking that type
     * again loads its code instead of sending the user back to the application page; it does
     * nothing when flag is null or the list is empty.
     */
    private void changeState() {
        if (flag != null && specialCodeList != null && specialCodeList.size() > 0) {
            for (int i = 0; i < specialCodeList.size(); i++) {
                if (flag.equals(specialCodeList.get(i).getBus_type())) {
                    specialCodeList.get(i).setState("0");
                }
            }
        }
    }

    @Override
    public void AC36Scuess(AC36Resp resp, boolean refresh) {
        // Header, name masking, refresh notice and care notice are updated before the result is
        // checked, so they change even when the load failed.
        hideProgressDialog();
        showPersonMessage(IS_EYE_OPEN);
        changePic(flag);
        if ("00".equals(flag)) {
            middleMeun.setVisibility(View.GONE);
        }
        if (refresh) {
            refreshTv.setText("已刷新");
            click = false;
            handler.sendEmptyMessageDelayed(66, 2000);
        }
        if (!TextUtils.isEmpty(flag) && !flag.equals("00") && !flag.equals("99")) {
            careNotice.setText("温馨提示：\n仅限本人使用，如发现借用、冒用将取消优待资格。");
        }
        // Result "0" restarts the timer and makes the code widgets visible again after a mode 5
        // layout; failures stop the timer and then relogin on "999996", show mode 5 on "150015",
        // or toast the message.
        if ("0".equals(resp.result)) {
            beginTimer();
            refreshTv.setVisibility(View.VISIBLE);
            iv_loading.setVisibility(View.VISIBLE);
            rl_no_ewmscode.setVisibility(View.GONE);
            imgEwmscode.setVisibility(View.VISIBLE);
            countTv.setVisibility(View.VISIBLE);
            // The charge entry and the balance only appear when is_free is "1"; any other value
            // hides both.
            if ("1".equals(resp.getIs_free())) {
                tvzhcz.setVisibility(View.VISIBLE);
                countTv.setVisibility(View.VISIBLE);
                String money = changeMoney(resp.getEcard_balance(), 2);
                countTv.setVisibility(View.VISIBLE);
                countTv.setText("当前余额:" + money + "元");
            } else {
                tvzhcz.setVisibility(View.GONE);
                countTv.setVisibility(View.GONE);
            }
            handlertime.post(runnabletime);
            code = resp.getQrcode();
            Bitmap bitmap;
            // Null and "00" get the ss centre image; every other type gets code_center_logo.
            if (flag == null || flag.equals("00")) {
                bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ss);
            } else {
                bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.code_center_logo);
            }
            imgEwmscode.setImageBitmap(NewQRcodeUtils.createImage2(1, code, DipUtils.dip2px(BusCodeActivity.this, (float) (ScreenUtils.getScreenWidth() * 0.7)), DipUtils.dip2px(BusCodeActivity.this, (float) (ScreenUtils.getScreenWidth() * 0.7)), bitmap));
        } else {
            if (resp.result.equals("999996")) {
                RxTimerUtil.cancel();
                Utilss.Relogin(BusCodeActivity.this);
            } else if ("150015".equals(resp.result)) {
                RxTimerUtil.cancel();
                changeView(5);
            } else {
                RxTimerUtil.cancel();
                showToast(resp.msg);
            }
        }
    }

    @Override
    public void AC40Scuess(AC40Resp resp, String type) {
        // Type "1" titles the dialog as usage instructions and anything else as common questions;
        // an empty note shows a failure toast with that title instead of the dialog.
        String title = "1".equals(type) ? "使用说明" : "常见问题";
        if (!TextUtils.isEmpty(resp.getNote())) {
            BusCodeDialog busCodeDialog = new BusCodeDialog(this, resp.getNote(), title);
            busCodeDialog.show();
        } else {
            showToast(title + "获取失败");
        }
    }

    @Override
    public void Fail(String exception) {
        // Shared presenter failure callback: it hides any progress dialog and toasts the message.
        hideProgressDialog();
        showToast(exception);
    }

    /**
     * With location services off, only the tip dialog appears and no code is requested. With fine
     * location granted, the old code bitmap is released and a fix is requested; when permission is
     * refused, the code is still requested online without coordinates, and offline only the
     * permission dialog appears. The boolean b is passed to getLocation unchanged.
     */
    private void getLocationPrepare(boolean refresh, boolean b) {
        if (CheckUtils.isLocationEnabled(context)) {
            PermissionsUtils.getInstance().chekPermissions(context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new PermissionsUtils.IPermissionsResult() {
                @Override
                public void passPermissons() {
                    clearBusCode();
                    getLocation(refresh, b);
                }

                @Override
                public void forbitedPermissons(String[] permissions) {
                    if (NetworkUtils.isConnected()) {
                        busCodePresent.AC36(flag, refresh, "", "");
                    } else {
                        showPressionDialog("优待码需要使用定位权限，拒绝权限会导致该功能无法使用，如果想开启权限，请点击“权限设置”按钮前往权限管理中开通");
                    }
                    clearBusCode();
                }

                @Override
                public void forbitPermissons() {
                    if (NetworkUtils.isConnected()) {
                        busCodePresent.AC36(flag, refresh, "", "");
                    } else {
                        showPressionDialog("优待码需要使用定位权限，拒绝权限会导致该功能无法使用，如果想开启权限，请点击“权限设置”按钮前往权限管理中开通");
                    }
                    clearBusCode();
                }
            });
        } else {
            showOpenLocalTip();
        }
    }

    /**
     * 释放二维码图片占用内存
     */
    public void clearBusCode() {
        // Only a BitmapDrawable has its bitmap recycled, while any other drawable is just
        // detached; the view's drawable is set to null in the same call, so the view holds no
        // reference to the recycled bitmap.
        if (imgEwmscode.getDrawable() instanceof BitmapDrawable) {
            BitmapDrawable drawable = (BitmapDrawable) imgEwmscode.getDrawable();
            if (drawable.getBitmap() != null) {
                drawable.getBitmap().recycle();
            }
        }
        imgEwmscode.setImageDrawable(null);
    }

    @Override
    public void setLocationPermissons(String permissions) {
        // The progress dialog is hidden first so the permission dialog is not left under a
        // spinner.
        hideProgressDialog();
        showPressionDialog(permissions);
    }

    private void getLocation(boolean refresh, boolean b) {
        BaiDuLocationUtils instance = BaiDuLocationUtils.getInstance(this);
        // The callback is set before startLocation, and locating stops after the first success or
        // failure. A fix is cached in Myapplication, where initData also reads it; then AC36 is
        // sent with longitude before latitude, the offline seed is checked with the same
        // coordinates, and without network the offline code is drawn instead.
        instance.setBDLocationCallBack(new BaiDuLocationUtils.BDLocationCallBack() {
            @Override
            public void getLocationSuccess(AMapLocation aMapLocation) {
                Myapplication.getInstance().mBDLocation = aMapLocation;
                instance.stopLocation();
                showProgressDialog("正在加载");
                if (NetworkUtils.isConnected()) {
                    busCodePresent.AC36(flag, refresh, String.valueOf(Myapplication.getInstance().mBDLocation.getLongitude()), String.valueOf(Myapplication.getInstance().mBDLocation.getLatitude()));
                    if (NetworkUtils.isConnected()) {
                        checkBusCodeSeed(String.valueOf(Myapplication.getInstance().mBDLocation.getLongitude()),
                                String.valueOf(Myapplication.getInstance().mBDLocation.getLatitude()));
                    }
                } else {
                    showOffBusCode();
                }
            }

            @Override
            public void getLocationFail(String permission) {
                instance.stopLocation();
                showOpenLocalTip();
            }
        });
        instance.startLocation();
    }

    /**
     * 提示开启位置信息
     */
    private void showOpenLocalTip() {
        // A single-button notice that only closes itself; it does not open the system location
        // settings.
        CommonDialog mCommonDialog = new CommonDialog(context, "温馨提示", "优待码需要使用位置信息，请先开启位置信息。");
        mCommonDialog.setNagetiveGone();
        mCommonDialog.setPositiveText("确定");
        mCommonDialog.setSumbitClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCommonDialog.dismiss();
            }
        });
        mCommonDialog.show();
    }


    /**
     * 离线码种子不存在、已过期或授权次数用完时重新获取
     */
    private void checkBusCodeSeed(final String lon, final String lat) {
        // Runs on a new thread. A missing seed, a non-empty authtime that
        // StringUtils.isDateTimeValid rejects, or an authlimit that is empty, non-numeric or not
        // above zero each triggers updateBusCodeSeed; for example authlimit "3" keeps the seed
        // while "0" or "" replaces it. An empty authtime is never treated as expired.
        new Thread(new Runnable() {
            @Override
            public void run() {
                AC43Resp qrcodeSeed = SharePerfUtils.getQrCodeSeed(BusCodeActivity.this);
                if (qrcodeSeed == null) {
                    updateBusCodeSeed(lon, lat);
                } else {
                    if (!qrcodeSeed.getAuthtime().equals("")) {
                        if (!StringUtils.isDateTimeValid(qrcodeSeed.getAuthtime())) {
                            updateBusCodeSeed(lon, lat);
                        }
                    }
                    try {
                        String authlimit = qrcodeSeed.getAuthlimit().equals("") ? "0" : qrcodeSeed.getAuthlimit();
                        int regLeft = Integer.valueOf(authlimit).intValue();
                        if (regLeft <= 0) {
                            updateBusCodeSeed(lon, lat);
                        }
                    } catch (NumberFormatException e) {
                        updateBusCodeSeed(lon, lat);
                    } catch (Exception e) {
                        updateBusCodeSeed(lon, lat);
                    }
                }
            }
        }).start();
    }

    /**
     * 请求新的离线码种子并保存
     */
    private void updateBusCodeSeed(String lon, String lat) {
        // Needs the stored SM2 key pair, whose public key is sent along with the login, session,
        // coordinates and device id; without a key nothing is requested. A "0" answer replaces the
        // saved seed, "999996" forces a relogin, "999999" toasts the message, and other results
        // are ignored.
        UserSm2Bean userSm2Key = SharePerfUtils.getUserSm2Key(BusCodeActivity.this);
        if (userSm2Key != null) {
            AC43Req req = new AC43Req();
            req.setLogin_name(userKeyBean.login_name);
            req.setSes_id(userKeyBean.ses_id);
            req.setLon(lon);
            req.setLat(lat);
            req.setImei(Config.getAndroidID(BusCodeActivity.this));
            req.setUserpub(userSm2Key.getPublickey());
            UserResponsibly.getInstance(this).AC43(req, new BaseResponsably.ResultCallback() {
                @Override
                public void onSuccess(Object o) {
                    hideProgressDialog();
                    AC43Resp resp = new Gson().fromJson(o.toString(), AC43Resp.class);
                    if ("0".equals(resp.getResult())) {
                        SharePerfUtils.setQrCodeSeed(BusCodeActivity.this, resp);
                    } else {
                        if (resp.getResult().equals("999996")) {
                            Utilss.Relogin(BusCodeActivity.this);
                        } else if (resp.getResult().equals("999999")) {
                            showToast(resp.getMsg());
                        }
                    }
                }

                @Override
                public void onError(String msg) {
                    hideProgressDialog();
                }
            });
        }
    }


    private void showOffBusCode() {
        // Needs both the saved seed and the SM2 key, and the stored authlimit must be above zero.
        // The payload is the seed's qrcode plus the timestamp from StringUtils.getTimestampToHex8,
        // signed with the private key, with the signature's r and s parts appended after the
        // literal "15".
        hideProgressDialog();
        AC43Resp qrcodeSeed = SharePerfUtils.getQrCodeSeed(BusCodeActivity.this);
        UserSm2Bean userSm2Key = SharePerfUtils.getUserSm2Key(BusCodeActivity.this);
        if (qrcodeSeed != null && userSm2Key != null) {
            String authlimit = qrcodeSeed.getAuthlimit().equals("") ? "0" : qrcodeSeed.getAuthlimit();
            int regLeft = Integer.valueOf(authlimit).intValue();
            if (regLeft <= 0) {
                ToastUtils.showToast(BusCodeActivity.this, "无法生成离线码，授权次数为0。");
            } else {
                // A seed with no qrcode content draws nothing and uses up no authorisation.
                if (qrcodeSeed.getQrcode() != null && !qrcodeSeed.getQrcode().equals("")) {
                    String authtimestamp = StringUtils.getTimestampToHex8();
                    String seedtime = qrcodeSeed.getQrcode() + authtimestamp;
                    String signtime = Sm2Utils.signHex(seedtime, userSm2Key.getPrivatekey());
                    String[] srtime = Sm2Utils.getRSFromSignature(signtime);
                    //离线码
                    String qrcode = seedtime + "15" + srtime[0] + srtime[1];
                    Bitmap bitmap;


                    if (flag == null || flag.equals("00")) {
                        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ss);
                    } else {
                        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.code_center_logo);
                    }

                    imgEwmscode.setImageBitmap(NewQRcodeUtils.createImage2(1, qrcode, DipUtils.dip2px(BusCodeActivity.this,
                            (float) (ScreenUtils.getScreenWidth() * 0.7)), DipUtils.dip2px(BusCodeActivity.this,
                            (float) (ScreenUtils.getScreenWidth() * 0.7)), bitmap));

                    String money = changeMoney(qrcodeSeed.getBalance(), 2);
                    countTv.setVisibility(View.VISIBLE);
                    countTv.setText("当前余额:" + money + "元");
                    // Name masking, header image and notice are set here as AC36Scuess would set
                    // them, because no server answer arrives on this path.
                    showPersonMessage(IS_EYE_OPEN);
                    changePic(flag);
                    if ("00".equals(flag)) {
                        middleMeun.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(flag) && !flag.equals("00") && !flag.equals("99")) {
                        careNotice.setText("温馨提示：\n仅限本人使用，如发现借用、冒用将取消优待资格。");
                    }
                    // Each displayed code uses one authorisation: with authlimit "3" the code is
                    // shown and "2" is saved, and after three offline displays the next attempt
                    // only toasts that the count is 0.
                    regLeft = regLeft - 1;
                    qrcodeSeed.setAuthlimit(String.valueOf(regLeft));

                    SharePerfUtils.setQrCodeSeed(BusCodeActivity.this, qrcodeSeed);
                }
            }
        } else {
            ToastUtils.showToast(BusCodeActivity.this, "无法生成离线码，种子无效");
        }
    }
}
