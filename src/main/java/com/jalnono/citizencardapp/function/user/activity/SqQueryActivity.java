/*
 * Handles a scanned code passed in as the pl_code extra and branches on two characters taken from
 * it. For "01" it goes straight to a permit query. For "02" it first asks the server for a
 * certify_id, shows an auth dialog, checks READ_PHONE_STATE and runs the Alipay verify SDK face
 * check; a result status of "9000" then runs the same permit query. The permit query opens
 * SQloginActivity when the response allows it, and otherwise shows a message and closes. A result
 * of "999996" from any server call hands off to Utilss.Relogin.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.alipay.mobile.android.verify.sdk.interfaces.IService;
import com.google.gson.Gson;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.base.BaseConst;
import com.jalnono.citizencardapp.function.refacerecognition.Bean.RefaceBean;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.bean.PermitResultBean;
import com.jalnono.citizencardapp.function.user.bean.SearchFaceBean;
import com.jalnono.citizencardapp.function.user.entity.resp.RefundSignBean;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.main_function.main_model.SerchCountReq;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.GongHuiResponsably;
import com.jalnono.citizencardapp.utils.Permisonutils.PermissionsUtils;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.utils.log.LogUtils;
import com.jalnono.citizencardapp.widght.ToolBar;

import java.util.HashMap;
import java.util.Map;

/**
 * All server calls read login_name and ses_id from the UserKeyBean that SharePerfUtils returns.
 */
public class SqQueryActivity extends BaseActivity {

  @BindView(R.id.tool_bar)
  ToolBar mToolBar;
  /**
   * face, pl_code, plCode and ql_code are all filled once in init from the pl_code extra and then
   * read by the permit query.
   */
  String face;
  String pl_code;
  String plCode;
  String ql_code;
  @BindView(R.id.tool_bar_left_img)
  ImageView tool_bar_left_img;
  UserKeyBean userKeyBean;
  RefaceBean refaceinfo;
  /**
   * Set each time the permission check passes in startAliFace, replacing any earlier service.
   */
  private IService mService;


  @Override
  protected int getLayoutId() {
    return R.layout.activity_sq_query;
  }

  @Override
  protected void init() {
    mToolBar.setTitle("扫一扫");
    mToolBar.setBackImage();
    mToolBar.back(this);
    tool_bar_left_img.setVisibility(View.VISIBLE);
    // The extra must be non-null and at least 20 characters long, or the substring calls below
    // throw. ql_code keeps the whole scanned text.
    pl_code = getIntent().getStringExtra("pl_code");
    ql_code = pl_code;
    // face is characters 2–3 and plCode is characters 12–19. For example, "ab01cdefghij12345678"
    // gives face "01" and plCode "12345678".
    face = pl_code.substring(2, 4);
    plCode = pl_code.substring(12, 20);
    LogUtils.e("TAG", face + "------" + plCode);
    userKeyBean = SharePerfUtils.getUserKeyBean(SqQueryActivity.this);
    // Any face value other than "01" or "02" starts no request, so the screen stays open showing
    // only the toolbar.
    if ("01".equals(face)) {
      initData();
    } else if ("02".equals(face)) {
      AliFace();
    }
  }

  /**
   * Sends both plCode (the 8-character slice) and ql_code (the full scan). It is reached either
   * directly for face "01" or after a successful face check.
   */
  private void initData() {
    SerchCountReq req = new SerchCountReq();
    req.login_name = userKeyBean.login_name;
    req.ses_id = userKeyBean.ses_id;
    req.pl_code = plCode;
    req.qr_code = ql_code;
    UserResponsibly.getInstance(SqQueryActivity.this)
        .queryPermit(req, new BaseResponsably.ResultCallback() {
          @Override
          public void onSuccess(Object model) {
            Gson gson = new Gson();
            PermitResultBean permitResultBean = gson
                .fromJson(model.toString(), PermitResultBean.class);
            // Only result "0" with allow_flag "1" continues to SQloginActivity, carrying the
            // returned names plus both codes. A result "0" with any other flag shows a toast and
            // closes.
            if ("0".equals(permitResultBean.result)) {
              if ("1".equals(permitResultBean.getAllow_flag())) {
                Intent intent = new Intent(SqQueryActivity.this, SQloginActivity.class);
                intent.putExtra("pl_name", permitResultBean.getPl_name());
                intent.putExtra("pl_short_name", permitResultBean.getPl_short_name());
                intent.putExtra("pl_code", plCode);
                intent.putExtra("ql_code", ql_code);
                startActivity(intent);
                finish();
              } else {
                showToast("已经授权");
                finish();
              }
            } else if (permitResultBean.result.equals("999996")) {
              // The relogin branch does not call finish, unlike the other outcomes.
              Utilss.Relogin(SqQueryActivity.this);
            } else {
              showToast(permitResultBean.msg);
              finish();
            }
          }

          @Override
          public void onError(String error) {
            // On a request error the activity stays open with only a toast.
            showToast(error);
          }
        });
  }

  /**
   * Re-reads the UserKeyBean into a local instead of using the field, and sends only login_name
   * and ses_id.
   */
  private void AliFace() {
    SerchCountReq req = new SerchCountReq();
    UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(this);
    req.login_name = userKeyBean.login_name;
    req.ses_id = userKeyBean.ses_id;
    UserResponsibly.getInstance(this).aliFace(req, new BaseResponsably.ResultCallback() {
      @Override
      public void onSuccess(Object model) {
        LogUtils.e("TAG", model.toString());
        Gson gson = new Gson();
        SearchFaceBean faceBean = gson.fromJson(model.toString(), SearchFaceBean.class);

        // The dialog appears only for result "0" with a non-empty certify_id. An empty id ends the
        // flow with no message, and a request error shows its message.
        if ("0".equals(faceBean.result)) {
          if (!TextUtils.isEmpty(faceBean.certify_id)) {
            // showAuthDialog belongs to the base activity; the face check starts only when its
            // button is clicked.
            showAuthDialog(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                startAliFace(faceBean.certify_id);
              }
            });
          }
        } else if (faceBean.result.equals("999996")) {
          Utilss.Relogin(SqQueryActivity.this);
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

  private void startAliFace(String certify_id) {
    // Every branch of the face flow requires READ_PHONE_STATE first; both denial callbacks show
    // the same explanatory dialog.
    PermissionsUtils.getInstance()
        .chekPermissions(context, new String[]{Manifest.permission.READ_PHONE_STATE},
            new PermissionsUtils.IPermissionsResult() {
              @Override
              public void passPermissons() {
                // 以下为刷脸流程代码
                Map<String, Object> params = new HashMap<>();
                // 接入方标识
                params.put("bizCode", "FACE_SDK");
                // 通过服务端初始化接口初始化得到的 certifyId
                params.put("certifyId", certify_id);
                // 获取 service
                mService = ServiceFactory.create(SqQueryActivity.this).build();
                // 启动刷脸
                mService.startService(params, true, new ICallback() {
                  @Override
                  public void onResponse(Map<String, String> map) {
                    Gson gson = new Gson();
                    // The SDK result map is converted to JSON with fastjson and read back with
                    // Gson. Its entries thus land in SearchFaceBean fields, and resultStatus picks
                    // the branch.
                    String toJSONString = JSON.toJSONString(map);
                    SearchFaceBean faceResult = gson.fromJson(toJSONString, SearchFaceBean.class);
                    // Only "9000" leads on to the permit query. The other listed statuses and any
                    // unlisted one just show a toast and leave the activity open.
                    if ("9000".equals(faceResult.resultStatus)) {
                      initData();
                    } else if ("6004".equals(faceResult.resultStatus)) {
                      // Only the "6004" branch hides the progress dialog before its toast.
                      hideProgressDialog();
                      showToast("刷脸频次过高或失败次数过多，请您稍等再试。");
                    } else if ("6005".equals(faceResult.resultStatus)) {
                      showToast("API 限流中");
                    } else if ("4002".equals(faceResult.resultStatus)) {
                      showToast("没有赋予摄像头权限");
                    } else {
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
                // 提示用户开启权限
                showPressionDialog("读取用户手机状态权限用于人脸识别，拒绝权限会导致该功能无法使用，如果想开启权限，请点击“权限设置”按钮前往权限管理中开通");
              }
            });
  }

  private void getSign() {
    showProgressDialog("正在获取签名信息");
    RefundSignBean refundSignBean = new RefundSignBean();
    refundSignBean.login_name = userKeyBean.login_name;
    refundSignBean.from_client = "Android";
    GongHuiResponsably gongHuiResponsably = new GongHuiResponsably(this);
    gongHuiResponsably.getData(refundSignBean, BaseConst.RefundRefaceinfo,
        new BaseResponsably.ResultCallback() {
          @Override
          public void onSuccess(Object model) {
            hideProgressDialog();
            Gson gson = new Gson();
            refaceinfo = gson.fromJson(model.toString(), RefaceBean.class);
            if (!refaceinfo.getResult().equals("0")) {
              if (refaceinfo.getResult().equals("999996")) {
                Utilss.Relogin(SqQueryActivity.this);
              } else {
                showToast(refaceinfo.getErr_info());
                return;
              }
            }
          }

          @Override
          public void onError(String error) {
            hideProgressDialog();
            Toast.makeText(SqQueryActivity.this, error.toString(), Toast.LENGTH_SHORT).show();
          }
        });
  }
}
