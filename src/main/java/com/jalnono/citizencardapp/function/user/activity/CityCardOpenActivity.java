/*
 * Loads the logged-in user's card list, keeps only entries whose card_type is "100", and shows the
 * first kept card's number, type label and state label, storing that number through
 * SharePerenceUntil. Six lists are filled in step and read by the same index, so position i in
 * each refers to one card; the picker relies on this. Tapping the card text opens a picker over
 * the kept cards, and picking one updates the shown fields and the stored number. Tapping the open
 * button, once a card was found, runs the library query and open requests first when the checkbox
 * is checked, or goes straight to AliFace. AliFace fetches a certify id, shows a dialog, checks a
 * permission and starts the face verification SDK; status "9000" opens SetCityPwdActivity. An
 * UpdateEvent whose message equals the page title clears the lists and reloads them.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.alipay.mobile.android.verify.sdk.interfaces.IService;
import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.base.BaseConst;
import com.jalnono.citizencardapp.function.library.LibraryResponly;
import com.jalnono.citizencardapp.function.library.bean.LibraryResp;
import com.jalnono.citizencardapp.function.library.bean.OpenLibraryReq;
import com.jalnono.citizencardapp.function.refacerecognition.Bean.RefaceBean;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.bean.SearchCardListBean;
import com.jalnono.citizencardapp.function.user.bean.SearchFaceBean;
import com.jalnono.citizencardapp.function.user.bean.UpdateEvent;
import com.jalnono.citizencardapp.function.user.entity.resp.RefundSignBean;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.main_function.main_model.BaseResp;
import com.jalnono.citizencardapp.main_function.main_model.SerchCountReq;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.GongHuiResponsably;
import com.jalnono.citizencardapp.utils.Permisonutils.PermissionsUtils;
import com.jalnono.citizencardapp.utils.SharePerenceUntil;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.utils.log.LogUtils;
import com.jalnono.citizencardapp.utils.log.ToastUtils;
import com.jalnono.citizencardapp.widght.CommonDialog;
import com.jalnono.citizencardapp.widght.ToolBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CityCardOpenActivity extends BaseActivity {



    @BindView(R.id.btn_open)
    Button btn;
    @BindView(R.id.check_open_tsg)
    CheckBox check_open_tsg;
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.tv_card)
    TextView cardTv;
    @BindView(R.id.tv_name)
    TextView nameTv;
    @BindView(R.id.tv_card_type)
    TextView cardTypeTv;
    @BindView(R.id.tv_card_status)
    TextView cardStatusTv;

    /**
     * Number of the card currently selected; each change is also written to
     * SharePerenceUntil.setCardNum.
     */
    String cardNo;
    UserKeyBean userResp;
    /**
     * True only when at least one type "100" card was kept. Both click cases check it.
     */
    boolean open;
    RefaceBean refaceinfo;
    Context mContext;
    private IService mService;
    /**
     * Picker labels, each built as the card number, a space and its type label.
     */
    private List<String> cardList;

    private List<String> cardNumList;
    private List<String> cardTypeList;
    private List<String> typeStringList;
    private List<String> cardStateList;
    private List<String> stringStateList;
    private List<SearchCardListBean.cardItem> data;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_card_open;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the subscriber lives exactly as long
        // as the activity.
        EventBus.getDefault().register(this);
        mContext = this;
    }

    @Override
    protected void init() {
        mToolBar.setTitle("市民卡启用");
        mToolBar.setBackImage();
        mToolBar.back(this);
        cardList = new ArrayList<>();
        cardNumList = new ArrayList<>();
        cardTypeList = new ArrayList<>();
        typeStringList = new ArrayList<>();
        cardStateList = new ArrayList<>();
        stringStateList = new ArrayList<>();
        initData();
    }

    /**
     * Sends the stored login name and session id and fills the card lists from the reply.
     */
    private void initData() {
        SerchCountReq req = new SerchCountReq();
        userResp = SharePerfUtils.getUserKeyBean(this);
        req.login_name = userResp.login_name;
        req.ses_id = userResp.ses_id;
        UserResponsibly.getInstance(this).searchCardList(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                LogUtils.e("TAG", o.toString());
                SearchCardListBean searchCardListBean = new Gson().fromJson(o.toString(), SearchCardListBean.class);
                // Result "0" means success. "999996" sends the user to log in again, and any other
                // result shows the reply's msg.
                if ("0".equals(searchCardListBean.result)) {
                    data = searchCardListBean.getList();
                    if (data.size() > 0) {
                        open = true;
                        nameTv.setText(searchCardListBean.name);
                        for (int i = 0; i < data.size(); i++) {
                            // Only entries whose type is "100" are kept, and each kept entry adds
                            // its number, type and state together.
                            if ("100".equals(data.get(i).card_type)) {
                                cardNumList.add(data.get(i).ssno_or_phone);
                                cardTypeList.add(data.get(i).card_type);
                                cardStateList.add(data.get(i).card_state);
                            }
                        }
                        // The reply had entries but none of type "100". This is handled like an
                        // empty list: the button turns gray, open stays false and the no-card
                        // dialog is shown.
                        if (cardNumList.isEmpty()) {
                            open = false;
                            btn.setBackground(getResources().getDrawable(R.drawable.corners_bg_gray));
                            btn.setTextColor(getResources().getColor(R.color.text_color9));
                            showCommonDialog(mContext);
                            return;
                        }
                        // Labels exist only for "100", "210" and "220". Because the earlier loop
                        // kept only "100" entries, every entry gets a label, so typeStringList
                        // stays index-aligned with cardNumList.
                        for (int i = 0; i < cardTypeList.size(); i++) {
                            if ("100".equals(cardTypeList.get(i))) {
                                typeStringList.add("主卡");
                            } else if ("210".equals(cardTypeList.get(i))) {
                                typeStringList.add("副卡");
                            } else if ("220".equals(cardTypeList.get(i))) {
                                typeStringList.add("虚拟卡");
                            }
                        }
                        for (int i = 0; i < cardNumList.size(); i++) {
                            // For example, a kept card numbered N with type "100" produces the
                            // picker label "N 主卡".
                            cardList.add(cardNumList.get(i) + " " + typeStringList.get(i));
                        }
                        // State codes not listed here are shown as they are.
                        for (int i = 0; i < cardStateList.size(); i++) {
                            if ("0".equals(cardStateList.get(i))) {
                                stringStateList.add("未启用");
                            } else if ("1".equals(cardStateList.get(i))) {
                                stringStateList.add("正常");
                            } else if ("2".equals(cardStateList.get(i))) {
                                stringStateList.add("挂失");
                            } else if ("7".equals(cardStateList.get(i))) {
                                stringStateList.add("作废");
                            } else if ("8".equals(cardStateList.get(i))) {
                                stringStateList.add("预挂失");
                            } else if ("9".equals(cardStateList.get(i))) {
                                stringStateList.add("注销");
                            } else {
                                stringStateList.add(cardStateList.get(i));
                            }
                        }
                        // The first kept card is the default selection until the user picks
                        // another from the picker.
                        cardTv.setText(cardNumList.get(0));
                        cardNo = cardNumList.get(0);
                        LogUtils.e("TAG", cardNo + "-----------------");
                        SharePerenceUntil.setCardNum(cardNo);
                        cardTypeTv.setText(typeStringList.get(0));
                        cardStatusTv.setText(stringStateList.get(0));

                    } else {
                        open = false;
                        btn.setBackground(getResources().getDrawable(R.drawable.corners_bg_gray));
                        btn.setTextColor(getResources().getColor(R.color.text_color9));
                        showCommonDialog(mContext);
                    }


                } else if(searchCardListBean.result.equals("999996")){
                    Utilss.Relogin(CityCardOpenActivity.this);
                }else {
                    showToast(searchCardListBean.msg);
                }
            }

            @Override
            public void onError(String s) {
                showToast(s);
            }
        });
    }
    /**
     * Modal dialog that cannot be dismissed by tapping outside. The listener set through
     * setNegativeClick also finishes the activity, while the one set through setSumbitClick only
     * closes the dialog and leaves the page open.
     */
    private void showCommonDialog(Context mContext) {
        CommonDialog dialog = new CommonDialog(mContext, "", "您暂无待启用卡片!");
        dialog.noTitle();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setPositiveText("取消");
        dialog.setNegativeText("确认");
        dialog.setNegativeColor(getResources().getColor(R.color.code_green));
        dialog.setNegativeClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.setSumbitClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * One handler serves both bound views. Without a found card the open button shows a toast, and
     * the card text does nothing.
     */
    @OnClick({R.id.btn_open, R.id.tv_card})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_open:
                if(open)
                {
                    if(check_open_tsg.isChecked()){
                        query();
                    }else
                    {
                        AliFace();
                    }
                }else{
                    ToastUtils.showToast(this,"暂无启用卡片");
                }
                break;
            case R.id.tv_card:
                if(open)
                {
                    showCardPopup();
                }
                break;
        }
    }

    /**
     * Runs on the main thread because it touches views. Every list is cleared before initData
     * runs, since initData only appends and would otherwise duplicate entries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MainEventBus(UpdateEvent event)
    {
        if(event!=null)
        {
            if("市民卡启用".equals(event.getMsg()))
            {
                data.clear();
                cardList.clear();
                cardNumList.clear();
                cardTypeList.clear();
                typeStringList.clear();
                cardStateList.clear();
                stringStateList.clear();
                initData();
            }
        }
    }

    /**
     * Asks the server for a certify id using the stored session. Only a non-empty id leads to the
     * authorization dialog, whose confirm starts the SDK; an empty id on result "0" shows nothing.
     */
    private void AliFace() {

        SerchCountReq req = new SerchCountReq();
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(this);
        req.login_name = userKeyBean.login_name;
        req.ses_id = userKeyBean.ses_id;
        UserResponsibly.getInstance(this).aliFace(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                LogUtils.e("TAG", o.toString());
                SearchFaceBean searchFaceBean = new Gson().fromJson(o.toString(), SearchFaceBean.class);
                if ("0".equals(searchFaceBean.result)) {
                    String certify_id = searchFaceBean.certify_id;
                    if(!TextUtils.isEmpty(certify_id)){
                        showAuthDialog(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startAliFace(searchFaceBean.certify_id);
                            }
                        });

                    }
                } else if(searchFaceBean.result.equals("999996")){
                    Utilss.Relogin(CityCardOpenActivity.this);
                }else {
                    showToast(searchFaceBean.msg);
                }

            }

            @Override
            public void onError(String s) {
                showToast(s);
            }
        });

    }

    /**
     * READ_PHONE_STATE must be granted before the SDK is built. On grant the service is created
     * with bizCode "FACE_SDK" and the given certify id, and the instance is kept in mService.
     */
    private void startAliFace(String cartifyId) {
        PermissionsUtils permissionsUtils = PermissionsUtils.getInstance();
        permissionsUtils.chekPermissions(context, new String[]{"android.permission.READ_PHONE_STATE"}, new PermissionsUtils.IPermissionsResult() {
            @Override
            public void passPermissons() {
                Map<String, Object> params = new HashMap<>();
                params.put("bizCode", "FACE_SDK");
                params.put("certifyId",cartifyId);
                mService = ServiceFactory.create(CityCardOpenActivity.this)
                        .build();

                // 调用SDK启动服务：实名认证接口服务
                mService.startService(params, true, new ICallback() {
                    /**
                     * @param result 认证结果，result.get("resultStatus") 是返回码
                     */
                    @Override
                    public void onResponse(Map<String, String> result) {
                        // The SDK result map is written to JSON with fastjson and read back with
                        // Gson, so resultStatus can be taken from SearchFaceBean.
                        SearchFaceBean searchFaceBean = new Gson().fromJson(JSON.toJSONString(result), SearchFaceBean.class);
                        // "9000" opens the password page. "6004", "6005" and "4002" get their own
                        // messages, and any other status shows the generic failure text.
                        if ("9000".equals(searchFaceBean.resultStatus)) {
                            Intent intent = new Intent(CityCardOpenActivity.this, SetCityPwdActivity.class);
                            startActivity(intent);

                        } else if ("6004".equals(searchFaceBean.resultStatus)) {
                            showToast("刷脸频次过高或失败次数过多，请您稍等再试。");
                        } else if ("6005".equals(searchFaceBean.resultStatus)) {
                            showToast("API 限流中");
                        } else if ("4002".equals(searchFaceBean.resultStatus)) {
                            showToast("没有赋予摄像头权限");
                        } else {
                            showToast("人脸认证失败");
                        }
                    }
                });
            }

            // Both denial callbacks show the same explanation dialog, which points the user to the
            // permission settings.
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
     * Opens the same page as the "9000" branch of startAliFace.
     */
    private void startCityPwd() {
        Intent intent = new Intent(CityCardOpenActivity.this, SetCityPwdActivity.class);
        startActivity(intent);
    }



    /**
     * Library query before face verification. Only result "0" continues to open(). Every other
     * outcome, including a null reply or a network error, shows any message and still calls
     * AliFace, so face verification starts either way.
     */
    private void query() {

        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(this);
        LibraryResponly.getInstance(this).postQueryLibrary(userKeyBean, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                LibraryResp libraryResp = new Gson().fromJson(o.toString(), LibraryResp.class);
                if (libraryResp != null && libraryResp.result.equals("0")) {
                    open(libraryResp);
                } else {
                    if (libraryResp != null) {
                        showToast(libraryResp.msg);
                    }
                    AliFace();
                }
            }

            @Override
            public void onError(String s) {
                showToast(s);
                AliFace();
            }
        });
    }

    /**
     * Copies both open flags from the query reply and sends source "1". Success, a failure message
     * or a network error all continue to AliFace. Only "999996" stops the flow and starts relogin.
     */
    private void open(LibraryResp libraryResp) {
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(this);
        OpenLibraryReq req = new OpenLibraryReq();
        req.login_name = userKeyBean.login_name;
        req.ses_id = userKeyBean.ses_id;
        req.ehc_open_flag = libraryResp.getEhc_open_flag();
        req.reader_open_flag = libraryResp.getReader_open_flag();
        req.source = "1";
        LibraryResponly.getInstance(this).postOpenLibrary(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                BaseResp result = new Gson().fromJson(o.toString(), BaseResp.class);
                if (result != null && result.result.equals("0")) {
                    AliFace();
                } else {
                    if(result != null && result.result.equals("999996"))
                    {
                        Utilss.Relogin(CityCardOpenActivity.this);
                    }else
                    {
                        if (result != null) {
                            showToast(result.msg);
                        }
                        AliFace();
                    }
                }
            }

            @Override
            public void onError(String s) {
                showToast(s);
                AliFace();
            }
        });
    }
    /**
     * Posts the login name and client tag "Android" to BaseConst.RefundRefaceinfo and stores the
     * parsed reply in refaceinfo. The progress dialog is hidden on both success and error. Result
     * "0" takes no further action here.
     */
    private void getSign() {
        showProgressDialog("正在获取签名信息");
        RefundSignBean signBean = new RefundSignBean();
        signBean.login_name = userResp.login_name;
        signBean.from_client = "Android";
        new GongHuiResponsably(this).getData(signBean, BaseConst.RefundRefaceinfo, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                hideProgressDialog();
                Gson gson = new Gson();
                refaceinfo = gson.fromJson(o.toString(), RefaceBean.class);
                if (refaceinfo.getResult().equals("0")) {

                } else if(refaceinfo.getResult().equals("999996")){
                    Utilss.Relogin(CityCardOpenActivity.this);
                }else {
                    showToast(refaceinfo.getErr_info());
                }
            }

            @Override
            public void onError(String s) {
                hideProgressDialog();
                Toast.makeText(CityCardOpenActivity.this, s.toString(), Toast.LENGTH_SHORT).show();
            }

        });
    }


    /**
     * options1 is the picked row in cardList and is used as the index into the parallel number,
     * type-label and state-label lists.
     */
    private void showCardPopup() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                cardTv.setText(cardNumList.get(options1));
                cardTypeTv.setText(typeStringList.get(options1));
                cardStatusTv.setText(stringStateList.get(options1));
                cardNo = cardNumList.get(options1);
                SharePerenceUntil.setCardNum(cardNo);
            }
        }).setSubmitColor(ContextCompat.getColor(this, R.color.theme_color))
                .setCancelColor(ContextCompat.getColor(this, R.color.text_color8))
                .setTitleText("选择卡号")
                .setTitleColor(ContextCompat.getColor(this, R.color.theme_color))
                .build();
        pvOptions.setPicker(cardList);
        pvOptions.show(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
