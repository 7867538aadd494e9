/*
 * Shows a list of user entries loaded from the server. For an entry whose state is "0", it runs a
 * face-verification flow and then opens CityCardTrQyActivity. Every onResume calls getDatas, which
 * refills userListBeanList from the getU099 call and refreshes trAdapter. A click on a state-"0"
 * row saves that row's bind_id in bindid and calls AliFace. AliFace asks aliFace for a certify_id,
 * keeps it in certify_id and shows a dialog; confirming it calls startAliFace, which checks
 * READ_PHONE_STATE and starts the verify SDK. The SDK callback later sends bindid and certify_id
 * as intent extras, so both fields must be set before startAliFace runs.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.alipay.mobile.android.verify.sdk.interfaces.IService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.function.accountcharge.ItemClickListener;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.adapter.CityCardTrAdapter;
import com.jalnono.citizencardapp.function.user.bean.SearchFaceBean;
import com.jalnono.citizencardapp.function.user.bean.U099Resp;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.main_function.main_model.SerchCountReq;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.utils.Permisonutils.PermissionsUtils;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.utils.log.LogUtils;
import com.jalnono.citizencardapp.widght.ToolBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CityCardOpenTrActivity extends BaseActivity implements ItemClickListener<U099Resp.UserListBean> {

    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * The adapter is built over this list, and getDatas clears and refills it in place, so the
     * click handler's position index and the adapter read the same entries.
     */
    private List<U099Resp.UserListBean> userListBeanList = new ArrayList<>();
    private CityCardTrAdapter trAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.act_city_card_open_tr;
    }

    @Override
    protected void init() {
        mToolBar.setTitle("我的家人");
        mToolBar.setBackImage();
        mToolBar.back(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        trAdapter = new CityCardTrAdapter(R.layout.item_city_card_tr, userListBeanList);
        // The layout_no_data_msg view appears whenever the list is empty, for example after a
        // successful load that returns no users.
        trAdapter.setEmptyView(R.layout.layout_no_data_msg, recyclerView);
        recyclerView.setAdapter(trAdapter);
        trAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only rows whose state is "0" start verification, and other rows ignore the
                // click; the constant-first equals also treats a null state as not "0".
                if ("0".equals(userListBeanList.get(position).getState())) {
                    // Saved in a field because the SDK callback in startAliFace runs later and
                    // needs it for the intent extra.
                    bindid = userListBeanList.get(position).getBind_id();
                    AliFace();
                }
            }
        });

    }

    /**
     * Rebuilt by each startAliFace call, so it refers only to the latest verification run.
     */
    private IService mService;
    String bindid;
    String certify_id;

    private void AliFace() {
        // The request carries only login_name and ses_id from the stored user key; nothing from
        // the clicked row is sent here.
        SerchCountReq usersbean = new SerchCountReq();
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(this);
        usersbean.login_name = userKeyBean.login_name;
        usersbean.ses_id = userKeyBean.ses_id;
        UserResponsibly.getInstance(this).aliFace(usersbean, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                LogUtils.e("TAG", o.toString());

                SearchFaceBean httpResponseBean = new Gson().fromJson(o.toString(), SearchFaceBean.class);

                // On result "0", the dialog is shown only if certify_id is non-empty; an empty
                // certify_id ends the flow with no message.
                if ("0".equals(httpResponseBean.result)) {
                    if (!TextUtils.isEmpty(httpResponseBean.certify_id)) {
                        // Stored for the intent extra; the dialog's click handler also uses the
                        // same value directly.
                        certify_id=httpResponseBean.certify_id;
                        showAuthDialog(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startAliFace(httpResponseBean.certify_id);
                            }
                        });
                    }
                } else {
                    // A result of "999996" hands off to Utilss.Relogin; every other non-"0" result
                    // shows the server's msg.
                    if (httpResponseBean.result.equals("999996")) {
                        //重新登录
                        Utilss.Relogin(CityCardOpenTrActivity.this);
                    } else {
                        showToast(httpResponseBean.msg);
                    }
                }
            }

            @Override
            public void onError(String string) {
                showToast(string);
            }
        });
    }

    private void startAliFace(String certifyId) {
        // Once the permission is granted, passPermissons starts the SDK; both denial callbacks
        // show the same settings dialog, so verification never starts without the permission.
        PermissionsUtils.getInstance().chekPermissions(context, new String[]{Manifest.permission.READ_PHONE_STATE}, new PermissionsUtils.IPermissionsResult() {
            @Override
            public void passPermissons() {
                Map<String, Object> params = new HashMap<>();
                // The SDK is given this fixed bizCode together with the certify_id that aliFace
                // returned.
                params.put("bizCode", "FACE_SDK");
                params.put("certifyId", certifyId);
                //创建调用对象
                mService = ServiceFactory.create(CityCardOpenTrActivity.this).build();
                mService.startService(params, true, new ICallback() {
                    @Override
                    public void onResponse(Map<String, String> bundle) {

                        // The callback map is written to JSON with fastjson and read back with
                        // Gson, so its resultStatus entry lands in the resultStatus field of
                        // SearchFaceBean.
                        SearchFaceBean  httpResponseBean = new Gson().fromJson(JSON.toJSONString(bundle), SearchFaceBean.class);
                        // Only "9000" moves on to CityCardTrQyActivity; "6004", "6005" and "4002"
                        // each get their own message, and any other status, including a missing
                        // one, gets the generic failure toast.
                        if ("9000".equals(httpResponseBean.resultStatus)) {
                            startActivity(new Intent(CityCardOpenTrActivity.this, CityCardTrQyActivity.class)
                                    .putExtra("bindid",bindid).putExtra("certify_id",certify_id));
                        } else if ("6004".equals(httpResponseBean.resultStatus)) {
                            showToast("刷脸频次过高或失败次数过多，请您稍等再试。");

                        } else if ("6005".equals(httpResponseBean.resultStatus)) {
                            showToast("API 限流中");

                        } else if ("4002".equals(httpResponseBean.resultStatus)) {
                            showToast("没有赋予摄像头权限");
                        } else {
                            showToast("人脸认证失败");

                        }
                    }
                });
            }

            @Override
            public void forbitedPermissons(String[] per) {
                showPressionDialog("读取用户手机状态权限用于人脸识别，拒绝权限会导致该功能无法使用，如果想开启权限，请点击“权限设置”按钮前往权限管理中开通");
            }

            @Override
            public void forbitPermissons() {
                showPressionDialog("读取用户手机状态权限用于人脸识别，拒绝权限会导致该功能无法使用，如果想开启权限，请点击“权限设置”按钮前往权限管理中开通");
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means that returning from CityCardTrAddActivity or
        // CityCardTrQyActivity shows the updated list without a manual refresh.
        getDatas();
    }

    private void getDatas() {
        UserKeyBean usersbean = new UserKeyBean();
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(this);
        usersbean.login_name = userKeyBean.login_name;
        usersbean.ses_id = userKeyBean.ses_id;

        UserResponsibly.getInstance(this).getU099(usersbean, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                U099Resp httpResponseBean = new Gson().fromJson(response.toString(), U099Resp.class);
                if ("0".equals(httpResponseBean.result)) {
                    // The list is cleared only on result "0", so a failed reload keeps the old
                    // entries on screen.
                    userListBeanList.clear();
                    if (httpResponseBean.getUser_list().size() != 0) {
                        userListBeanList.addAll(httpResponseBean.getUser_list());
                    }
                    // setNewData receives the same list instance the adapter already holds, and
                    // notifyDataSetChanged then redraws the rows.
                    trAdapter.setNewData(userListBeanList);
                    trAdapter.notifyDataSetChanged();
                } else {
                    if (httpResponseBean.result.equals("999996")) {
                        //重新登录
                        Utilss.Relogin(CityCardOpenTrActivity.this);
                    } else {
                        showToast(httpResponseBean.msg);
                    }
                }
            }

            @Override
            public void onError(String string) {
                showToast(string);
            }
        });
    }


    @Override
    public void itemClick(U099Resp.UserListBean item, int position) {

    }

    @OnClick({R.id.tv_next})
    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                // After the add screen finishes, onResume here reloads the list.
                startActivity(new Intent(this, CityCardTrAddActivity.class));
                break;
            default:
                break;
        }

    }
}
