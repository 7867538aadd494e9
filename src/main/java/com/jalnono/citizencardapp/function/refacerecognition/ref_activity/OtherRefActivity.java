/*
 * Collects a name, ID number and relationship for a treatment-qualification check on another
 * person, then runs a chain of server calls and face verification. Tapping the verify button with
 * every field filled calls getSign; its reply sets Face_id and leads to AliFace. AliFace gets
 * certify_id from the server, and after the user confirms a dialog, startAliFace launches the
 * verify SDK. The SDK result is reported through Save, which sends Face_id and certify_id back. On
 * the success branch the activity returns the entered name and ID number with result code 4 and
 * finishes. The fields rela, Face_id and certify_id carry state between these steps, so each must
 * be set before the step that reads it.
 */
package com.jalnono.citizencardapp.function.refacerecognition.ref_activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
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
import com.jalnono.citizencardapp.encodeutils.PswUntils;
import com.jalnono.citizencardapp.function.refacerecognition.Bean.RefaceBean;
import com.jalnono.citizencardapp.function.refacerecognition.entity.RefResultReq;
import com.jalnono.citizencardapp.function.refacerecognition.entity.RefyearReq;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.bean.SearchFaceBean;
import com.jalnono.citizencardapp.function.user.entity.resp.UserDetailMessageResp;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.main_function.main_model.SerchCountReq;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.GongHuiResponsably;
import com.jalnono.citizencardapp.utils.Permisonutils.PermissionsUtils;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.utils.log.LogUtils;
import com.jalnono.citizencardapp.widght.ToolBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 待遇资格
 */
public class OtherRefActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.tool_bar_left_img)
    ImageView tool_bar_left_img;
    @BindView(R.id.tool_bar_left_tv)
    TextView toolBarLeftTv;
    @BindView(R.id.tool_bar_title)
    TextView toolBarTitle;
    @BindView(R.id.tool_bar_right_image)
    ImageView toolBarRightImage;
    @BindView(R.id.tool_bar_right_tv)
    TextView toolBarRightTv;
    @BindView(R.id.lines)
    View lines;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.etxt_certerNo)
    EditText etxtCerterNo;
    @BindView(R.id.etxt_name)
    EditText etxtName;
    @BindView(R.id.etxt_relate)
    TextView etxtRelate;
    @BindView(R.id.line_chooserelation)
    LinearLayout lineChooserelation;
    @BindView(R.id.btn_yanzheng)
    Button btnYanzheng;
    /**
     * Relationship labels for the picker, filled by initdata; the picker's selected position
     * indexes straight into this list.
     */
    private List<String> list;
    /**
     * Session credentials loaded in init; getSign and Save read login_name and ses_id from it, so
     * both rely on init having run.
     */
    UserKeyBean userKeyBean;
    /**
     * refaceinfo holds the parsed getSign reply and mrefaceinfo the parsed Save reply.
     */
    RefaceBean refaceinfo, mrefaceinfo;
    /**
     * An empty string means "not yet set": rela stays empty until a picker choice, which keeps the
     * verify button from proceeding, and Face_id stays empty until getSign succeeds.
     */
    private String Face_id = "", rela = "", Mysign = "";
    UserDetailMessageResp mUserDetailMessageResp;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_other_ref;
    }

    /**
     * Sets up the toolbar, fills the relationship list and loads the session key and user detail
     * from shared preferences.
     */
    @Override
    protected void init() {
        mToolBar.setTitle("待遇资格认证");
        mToolBar.setBackImage();
        mToolBar.hideFgx();
        mToolBar.back(this);
        tool_bar_left_img.setVisibility(View.VISIBLE);
        initdata();
        userKeyBean = SharePerfUtils.getUserKeyBean(this);
        mUserDetailMessageResp = SharePerfUtils.getUserDetailBean(this);
    }

    /**
     * Eight fixed options whose order matters, because the picker returns a position and
     * setSelectOptions(1, 1, 1) preselects index 1, the second entry.
     */
    private void initdata() {
        list = new ArrayList<>();
        list.add("夫妻");
        list.add("母子");
        list.add("父子");
        list.add("亲人");
        list.add("朋友");
        list.add("同事");
        list.add("同学");
        list.add("其他");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    /**
     * Both bound views share this handler. The verify button starts the chain only when name, ID
     * number and relationship are all non-empty; name and ID number are trimmed first, so
     * whitespace-only input counts as empty.
     */
    @OnClick({R.id.line_chooserelation, R.id.btn_yanzheng})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.line_chooserelation:
                ChooseRela();
                break;
            case R.id.btn_yanzheng:
                if (etxtName.getText().toString().trim().equals("") || etxtCerterNo.getText().toString().trim().equals("") || rela.equals("")) {
                    showToast("请输入或选择完整信息");
                } else {
                    getSign();
                }
                break;
        }
    }

    /**
     * Reports the face-verification outcome to the RefaceSave endpoint: flag "0" on the SDK
     * success branch and "1" otherwise, with certify_id as face_token and Face_id from getSign. A
     * result dialog appears only for flag "1", with success or failure text chosen by whether the
     * reply's result is "0". For flag "0" the reply is parsed but nothing is shown, and the caller
     * finishes the activity right after calling Save.
     */
    private void Save(final String flag, String face_token, String err_msg) {
        RefResultReq req = new RefResultReq();
        req.login_name = userKeyBean.login_name;
        req.ses_id = userKeyBean.ses_id;
        req.from_client = "Android";
        req.face_flag = flag;
        req.face_token = face_token;
        req.err_msg = err_msg;
        req.face_id = Face_id;

        new GongHuiResponsably(this).getData(req, BaseConst.RefaceSave, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                mrefaceinfo = new Gson().fromJson(o.toString(), RefaceBean.class);
                if (flag.equals("1")) {
                    if (mrefaceinfo.getResult().equals("0")) {
                        ShowRefdialog(OtherRefActivity.this, "认证信息", "认证成功,无需到社保窗口或社区认证！");
                    } else {
                        ShowRefdialog(OtherRefActivity.this, "认证信息", "认证失败,请重试或到社保窗口.社区认证!");
                    }
                }
            }

            @Override
            public void onError(String s) {
                showToast("认证失败,请重试或到社保窗口.社区认证!");
            }
        });
    }

    /**
     * Builds a single-column picker over list. On confirm, options1 sets both rela and the visible
     * label; for example, index 0 gives the first entry. The other two indices are ignored because
     * only one level is loaded.
     */
    private void ChooseRela() {
        OptionsPickerView outerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                rela = list.get(options1);
                etxtRelate.setText(list.get(options1));

            }
        })
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("关系选择")//标题
                .setSubCalSize(18)//确定和取消文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLUE)//确定按钮文字颜色
                .setCancelColor(Color.BLUE)//取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setContentTextSize(18)//滚轮文字大小
                .setLinkage(false)//设置是否联动
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(1, 1, 1)  //设置默认选中项
                .setOutSideCancelable(false)//点击外部是否dismiss
                .build();
        //加载关系
        outerView.setPicker(list);
        // Hides the keyboard before the picker opens, so it does not cover the wheel.
        hideP();
        outerView.show();
    }

    private void hideP() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etxtRelate.getWindowToken(), 0); //强制隐藏键盘
    }

    /**
     * Second step. It asks the server for a certify id for the entered name and the ID number,
     * which is encrypted with PswUntils.en3des. Result "0" with a non-empty certify_id stores the
     * id and shows a confirmation dialog whose button starts the SDK. A "0" reply with an empty id
     * does nothing. "999996" sends the user to re-login, and any other result toasts the server
     * message.
     */
    private void AliFace() {
        SerchCountReq req = new SerchCountReq();
        // This local variable shadows the field of the same name and is freshly read from
        // preferences.
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(this);
        req.login_name = userKeyBean.login_name;
        req.ses_id = userKeyBean.ses_id;
        req.cert_no = PswUntils.en3des(etxtCerterNo.getText().toString().trim());
        req.cert_name = etxtName.getText().toString().trim();
        UserResponsibly.getInstance(this).aliFaceIDCard(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                LogUtils.e("TAG", data.toString());
                final SearchFaceBean faceBean = new Gson().fromJson(data.toString(), SearchFaceBean.class);
                if ("0".equals(faceBean.result)) {
                    if (!TextUtils.isEmpty(faceBean.certify_id)) {
                        certify_id = faceBean.certify_id;
                        showAuthDialog(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startAliFace(faceBean.certify_id);
                            }
                        });
                    }
                } else if (faceBean.result.equals("999996")) {
                    Utilss.Relogin(OtherRefActivity.this);
                } else {
                    showToast(faceBean.msg);
                }
            }

            @Override
            public void onError(String error) {
                showToast(error);
            }
        });
    }

    /**
     * Certify id from the AliFace reply; startAliFace's callback passes this field, not its
     * certifyId argument, to Save.
     */
    String certify_id;

    /**
     * SDK service handle, rebuilt and stored on each start.
     */
    private IService mService;

    /**
     * 开启人脸
     */
    private void startAliFace(final String certifyId) {
        // Requires READ_PHONE_STATE before launching. When granted, it starts the verify SDK with
        // bizCode FACE_SDK and the certify id. Both denial callbacks show the same
        // permission-explanation dialog.
        PermissionsUtils.getInstance().chekPermissions(context, new String[]{
                Manifest.permission.READ_PHONE_STATE
        }, new PermissionsUtils.IPermissionsResult() {
            @Override
            public void passPermissons() {
                Map<String, Object> sParams = new HashMap<>();
                sParams.put("bizCode", "FACE_SDK");
                sParams.put("certifyId", certifyId);
                mService = ServiceFactory.create(OtherRefActivity.this).build();
                mService.startService(sParams, true, new ICallback() {
                    @Override
                    public void onResponse(Map<String, String> response) {
                        Gson mGson = new Gson();
                        // The SDK's response map is turned into JSON with fastjson and then parsed
                        // with Gson into SearchFaceBean, so resultStatus can be read.
                        SearchFaceBean faceBean = mGson.fromJson(JSON.toJSONString(response), SearchFaceBean.class);
                        // Only resultStatus "9000" takes the success branch, which reports flag
                        // "0", returns the name and the unencrypted ID number with result code 4,
                        // and finishes. Any other status reports flag "1" with a failure message
                        // and keeps the activity open, where Save then shows the result dialog.
                        if ("9000".equals(faceBean.resultStatus)) {
                            Save("0", certify_id, "");
                            Intent mintent = new Intent();
                            mintent.putExtra("Name", etxtName.getText().toString());
                            mintent.putExtra("CeterNo", etxtCerterNo.getText().toString());
                            setResult(4, mintent);
                            finish();
                        } else {
                            Save("1", certify_id, "人脸识别失败");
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
     * First step of the chain: sends the trimmed name, the encrypted ID number and the chosen
     * relationship to the RefaceSign endpoint. Result "0" stores the returned face id, then calls
     * AliFace. "999996" triggers re-login, and any other result toasts err_info.
     */
    private void getSign() {
        RefyearReq req = new RefyearReq();
        req.login_name = userKeyBean.login_name;
        req.ses_id = userKeyBean.ses_id;
        req.from_client = "Android";
        req.user_name = etxtName.getText().toString().trim();
        req.cert_no = PswUntils.en3des(etxtCerterNo.getText().toString().trim());
        req.user_relation = rela;


        new GongHuiResponsably(this).getData(req, BaseConst.RefaceSign, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                Gson gson = new Gson();
                LogUtils.e("TAG", "信息：" + o.toString());
                refaceinfo = gson.fromJson(o.toString(), RefaceBean.class);
                if (refaceinfo.getResult().equals("0")) {
                    Face_id = refaceinfo.getFace_id();
                    AliFace();
                } else if (refaceinfo.getResult().equals("999996")) {
                    Utilss.Relogin(OtherRefActivity.this);
                } else {
                    showToast(refaceinfo.getErr_info());
                }

            }

            @Override
            public void onError(String code) {
                // On error, the string passed to onError is shown as a short toast.
                Toast.makeText(OtherRefActivity.this, code.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
