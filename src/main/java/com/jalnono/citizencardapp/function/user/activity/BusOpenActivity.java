/*
 * Lets a signed-in user open the bus ride code service in three steps. The user must first tick
 * the agreement box. The server then issues a face-verification certify id, the Alipay face SDK
 * checks the user, and a second server call opens the service. Session keys are reread from
 * SharePerfUtils for each request, and a successful open saves the returned bus_code_flag into the
 * stored user detail before moving on to BusCodeActivity. At any step, result "999996" hands
 * control to Utilss.Relogin, and other non-zero results show the server's message.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.alipay.mobile.android.verify.sdk.interfaces.IService;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.function.refacerecognition.Bean.RefaceBean;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.bean.OpenBusResult;
import com.jalnono.citizencardapp.function.user.bean.SearchFaceBean;
import com.jalnono.citizencardapp.function.user.bean.UpdateEvent;
import com.jalnono.citizencardapp.function.user.entity.LocalProBean;
import com.jalnono.citizencardapp.function.user.entity.resp.LocalProReq;
import com.jalnono.citizencardapp.function.user.entity.resp.UserDetailMessageResp;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.main_function.main_activity.MainWebActivity;
import com.jalnono.citizencardapp.main_function.main_model.SerchCountReq;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.utils.Permisonutils.PermissionsUtils;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.SpringText;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.utils.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BusOpenActivity extends BaseActivity {
    /**
     * Read from the launching intent in init; only whether it is empty matters, since that decides
     * whether BusCodeActivity receives passType "home".
     */
    String passType;
    @BindView(R.id.btn_zfopen)
    Button btnZfopen;
    @BindView(R.id.check_isread)
    CheckBox checkIsRead;
    @BindView(R.id.tool_bar_left_img)
    ImageView tool_bar_left_img;
    @BindView(R.id.txt_zfopenxy)
    TextView txt_zfopenxy;
    /**
     * Mirrors the agreement checkbox and starts false, so the open button only shows a toast until
     * the box is ticked.
     */
    boolean IsAgree;
    UserKeyBean userKeyBean;
    /**
     * Loaded once in init, then changed and saved back in openBus, so it must be non-null by the
     * time the service is opened.
     */
    UserDetailMessageResp userDetailBean;
    RefaceBean refaceinfo;
    /**
     * Rebuilt from ServiceFactory on every face attempt that gets past the permission check; the
     * field only holds the latest one.
     */
    private IService mService;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_bus_open;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        ImmersionBar.with(context).init();
        // A missing extra gives null here, which TextUtils.isEmpty later treats the same as an
        // empty string.
        passType=getIntent().getStringExtra("passType");
        userKeyBean = SharePerfUtils.getUserKeyBean(this);
        userDetailBean = SharePerfUtils.getUserDetailBean(this);

        tool_bar_left_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iniListener();
        iniView();
    }

    private void iniListener() {
        checkIsRead.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the button's colours change here; click() reads IsAgree at tap time to
                // decide whether to proceed.
                IsAgree = isChecked;
                LogUtils.e("TAG",IsAgree+"-------");
                if (IsAgree) {
                    btnZfopen.setBackground(getResources().getDrawable(R.drawable.corners_bg_blue));
                    btnZfopen.setTextColor(getResources().getColor(R.color.white));
                } else {
                    btnZfopen.setBackground(getResources().getDrawable(R.drawable.corners_bg_gray));
                    btnZfopen.setTextColor(getResources().getColor(R.color.text_color3));
                }
            }
        });
    }

    /**
     * In the agreement text, index 9 is the opening 《 and index 24 is one past the closing 》, so
     * the numbers 9 and 24 must change along with the wording.
     */
    private void iniView() {
        //开通服务协议
        SpringText.ForegroundColorSpanClick(txt_zfopenxy,"我已经阅读并同意 《温州电子乘车卡业务管理协议》", getResources().getColor(R.color.all_back), 9, 24, new SpringText.Setlisener() {
            // Tapping the highlighted title fetches the agreement's URL from the server rather
            // than opening a fixed page.
            @Override
            public void click() {
                //加载协议
                Loadprotocol();
            }
        });
    }

    /**
     * Reached through the view binding's debounced listener; the switch has a single case, so any
     * other id does nothing.
     */
    @OnClick(R.id.btn_zfopen)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_zfopen:
                if (IsAgree) {
                    AliFace();
                }else {
                    showToast("同意协议后立即开通");
                }
                break;
        }
    }


    /**
     * Example: result "0" with a certify_id shows the auth dialog, and its confirm starts the SDK;
     * result "0" with an empty certify_id ends here with nothing shown.
     */
    private void AliFace() {
        SerchCountReq req = new SerchCountReq();
        // This local hides the field and rereads the stored keys, so a session id saved after init
        // is the one sent.
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(this);
        req.login_name = userKeyBean.login_name;
        req.ses_id = userKeyBean.ses_id;
        UserResponsibly.getInstance(this).aliFace(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                LogUtils.e("TAG",obj.toString());
                // The callback object is turned into text and parsed by Gson, so it must serialize
                // to JSON carrying result, certify_id and msg.
                SearchFaceBean faceBean =  new Gson().fromJson(obj.toString(), SearchFaceBean.class);
                if ("0".equals(faceBean.result)) {
                    if (!TextUtils.isEmpty(faceBean.certify_id)) {
                        showAuthDialog(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startAliFace(faceBean.certify_id);
                            }
                        });
                    }
                } else if (faceBean.result.equals("999996")) {
                    Utilss.Relogin(BusOpenActivity.this);
                }else {
                    showToast(faceBean.msg);
                }
            }

            @Override
            public void onError(String msg) {
                showToast(msg);
            }


        });
    }


    /**
     * READ_PHONE_STATE must be granted before the SDK starts; both refusal callbacks show the same
     * settings dialog and go no further.
     */
    private void startAliFace(String certifyId) {
        PermissionsUtils.getInstance().chekPermissions(context, new String[]{Manifest.permission.READ_PHONE_STATE}, new PermissionsUtils.IPermissionsResult() {
            @Override
            public void passPermissons() {
                //支付宝人脸识别
                Map<String, Object> params = new HashMap<>();
                // The SDK receives only these two parameters: the fixed bizCode and the certify id
                // issued in AliFace.
                params.put("bizCode", "FACE_SDK");
                params.put("certifyId", certifyId);
                mService = ServiceFactory.create(BusOpenActivity.this).build();
                mService.startService(params, true, new ICallback() {
                    @Override
                    public void onResponse(Map<String, String> resultMap) {
                        // The SDK's string map goes through fastjson to JSON and back through Gson
                        // so that resultStatus lands in SearchFaceBean. Only "9000" continues to
                        // openBus; "6004", "6005" and "4002" get their own messages, and every
                        // other status shows a generic failure.
                        final SearchFaceBean bean = new Gson().fromJson(JSON.toJSONString(resultMap), SearchFaceBean.class);
                        if("9000".equals(bean.resultStatus)) {
                            openBus();
                        }else if ("6004".equals(bean.resultStatus)){
                            showToast("刷脸频次过高或失败次数过多，请您稍等再试。");
                        }else if ("6005".equals(bean.resultStatus)){
                            showToast("API 限流中");
                        }else if ("4002".equals(bean.resultStatus)){
                            showToast("没有赋予摄像头权限");
                        }else {
                            showToast("人脸认证失败");
                        }
                    }
                });
            }

            @Override
            public void forbitedPermissons(String[] permissons) {
                showPressionDialog("读取用户手机状态权限用于人脸识别，拒绝权限会导致该功能无法使用，如果想开启权限，请点击“权限设置”按钮前往权限管理中开通");

            }

            @Override
            public void forbitPermissons() {

               showPressionDialog("读取用户手机状态权限用于人脸识别，拒绝权限会导致该功能无法使用，如果想开启权限，请点击“权限设置”按钮前往权限管理中开通");
            }
        });
    }
    /**
     * Runs only after the face SDK reports "9000", and sends the same login name and session id as
     * AliFace.
     */
    private void openBus() {
        SerchCountReq req = new SerchCountReq();
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(this);
        req.login_name = userKeyBean.login_name;
        req.ses_id = userKeyBean.ses_id;
        UserResponsibly.getInstance(this).openBus(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                LogUtils.e("TAG",obj.toString());
                OpenBusResult result =  new Gson().fromJson(obj.toString(), OpenBusResult.class);
                if ("0".equals(result.result)) {
                    String bus_code_flag=result.bus_code_flag;
                    // The flag is written into the cached user detail and saved before navigating,
                    // so later reads through SharePerfUtils see the opened state.
                    userDetailBean.bus_code_flag = bus_code_flag;
                    SharePerfUtils.setUserDetailBean(BusOpenActivity.this, userDetailBean);

                    // Example: with no passType, BusCodeActivity opens with no extra; with any
                    // non-empty passType, it receives passType "home".
                    if (TextUtils.isEmpty(passType)){
                        //跳转到乘车码
                        Intent intent = new Intent(BusOpenActivity.this, BusCodeActivity.class);
                        startActivity(intent);

                    }else {
                        //跳转到乘车码
                        Intent intent = new Intent(BusOpenActivity.this, BusCodeActivity.class);
                        intent.putExtra("passType", "home");
                        startActivity(intent);
                    }
                    // Posted before finish so that subscribers can refresh using the "乘车卡" tag;
                    // finish then closes this screen.
                    EventBus.getDefault().post(new UpdateEvent("乘车卡"));

                    finish();
                } else if (result.result.equals("999996")) {
                    Utilss.Relogin(BusOpenActivity.this);
                }else {
                    showToast(result.msg);
                }
            }

            @Override
            public void onError(String msg) {
                showToast(msg);
            }
        });
    }
    /**
     * 加载本地协议
     */
    private void Loadprotocol() {
        // Both callbacks hide this dialog first, so neither path leaves it showing.
        showProgressDialog("获取协议中");
        LocalProReq req = new LocalProReq();
        // The request carries only elec_type "08"; on success the returned elec_url opens in
        // MainWebActivity under a fixed title.
        req.elec_type = "08";
        UserResponsibly.getInstance(this).sendGetLocal(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                hideProgressDialog();
                LocalProBean bean=new Gson().fromJson(obj.toString(), LocalProBean.class);
                if (bean.getResult().equals("0")){
                    Intent intent = new Intent(BusOpenActivity.this, MainWebActivity.class);
                    intent.putExtra("title", "温州市民卡“乘车码”服务使用协议");
                    intent.putExtra("url", bean.getElec_url());
                    startActivity(intent);
                }else if (bean.getResult().equals("999996")){
                    Utilss.Relogin(BusOpenActivity.this);
                }else {
                    showToast(bean.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                hideProgressDialog();
                showToast(msg);
            }
        });
    }
}
