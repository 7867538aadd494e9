/*
 * Shows the user's bound watch and lets them bind one by scanning a code or unbind the current
 * one. init reads the saved login name and session id, then calls loadWatch, whose U116 reply
 * fills resp and switches between the empty panel and the watch panel. The bind button starts a
 * scan, and the code comes back later as a ScanEvent on the main thread through EventBus, which
 * triggers bindWatch (U115). Bind and unbind (U117) both reload the watch when the server returns
 * result "0". The activity is registered on EventBus from onStart until onDestroy.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.bean.U116Resp;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.rxjavaUtils.event.ScanEvent;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.log.ToastUtils;
import com.jalnono.citizencardapp.widght.ScanViewUtils;
import com.jalnono.citizencardapp.widght.ToolBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Function: 手表管理
 */

public class MyWatchActivity extends BaseActivity {
  @BindView(R.id.tool_bar)
  public ToolBar toolBar;
  @BindView(R.id.relative_no_data)
  public LinearLayout relativeNoData;
  @BindView(R.id.but)
  public Button but;
  @BindView(R.id.watch_img)
  public ImageView watchImg;
  @BindView(R.id.watch_name)
  public TextView watchName;
  @BindView(R.id.remove)
  public Button remove;
  @BindView(R.id.relative_watch)
  public RelativeLayout relativeWatch;

  /**
   * Last loaded watch reply; the remove button reads the watch number from it, so it stays null
   * until a load succeeds.
   */
  U116Resp resp;
  /**
   * Login name and session id copied into every request; read once in init, so requests use the
   * values saved at that moment.
   */
  UserKeyBean userKeyBean;

  @Override
  protected void init() {
    // Must run before loadWatch, which reads userKeyBean's fields.
    userKeyBean = SharePerfUtils.getUserKeyBean(this);
    setBarColor(R.color.white);
    toolBar.setTitle("我的设备");
    toolBar.setBackImage();
    toolBar.back(this);
    //加载手表信息
    loadWatch();
  }

  @OnClick({R.id.but, R.id.remove})
  public void onBindClick(View view) {
    switch (view.getId()) {
    case R.id.but:
      //绑定手表
      ScanViewUtils bankcl = new ScanViewUtils(context, "");
      bankcl.scan();
      break;
    case R.id.remove:
      // Blocks remove before a load has filled resp or when the reply has no watch number; for
      // example, with resp still null the toast is shown instead of sending an unbind.
      if (resp != null && resp.getList() != null && !TextUtils.isEmpty(resp.getList().getWatchNo())) {
        unbindWatch(resp.getList().getWatchNo());
      } else {
        showToast("获取设备号失败");
      }

      break;
    }
  }

  /**
   * 加载手表信息
   */
  private void loadWatch() {
    // A fresh bean carrying only the login name and session id, so no watch number is sent with
    // U116.
    UserKeyBean mask = new UserKeyBean();
    mask.login_name = userKeyBean.login_name;
    mask.ses_id = userKeyBean.ses_id;
    UserResponsibly.getInstance(context).U116(mask, new BaseResponsably.ResultCallback() {
      @Override
      public void onSuccess(Object o) {
        resp = new Gson().fromJson(o.toString(), U116Resp.class);
        // Only a result of "0" counts as success; any other value shows the server's msg and
        // leaves both panels as they were.
        if (resp.result.equals("0")) {
          // A successful reply with a null list means no watch is bound, so the empty panel is
          // shown instead.
          if (resp.getList() != null) {
            relativeNoData.setVisibility(View.GONE);
            relativeWatch.setVisibility(View.VISIBLE);
            watchName.setText(resp.getList().getWatchName());
            // Caches both the original and the resized image on disk, so reopening the screen can
            // show the picture without fetching it again.
            RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL); //缓存所有
            Glide.with(MyWatchActivity.this).load(resp.getList().getWatchUrl()).apply(options)
                .into(watchImg);
          } else {
            relativeNoData.setVisibility(View.VISIBLE);
            relativeWatch.setVisibility(View.GONE);
          }

        } else {
          ToastUtils.showLongToast(resp.msg);
        }
      }

      @Override
      public void onError(String msg) {
        ToastUtils.showLongToast(msg);
      }
    });
  }

  /**
   * 绑定手表
   */
  private void bindWatch(String watch_no) {
    UserKeyBean mask = new UserKeyBean();
    mask.login_name = userKeyBean.login_name;
    mask.ses_id = userKeyBean.ses_id;
    mask.watch_no = watch_no;
    UserResponsibly.getInstance(context).U115(mask, new BaseResponsably.ResultCallback() {
      @Override
      public void onSuccess(Object o) {
        // The bind reply is parsed with the same response class, but only result and msg are read.
        U116Resp resultBean = new Gson().fromJson(o.toString(), U116Resp.class);
        if (resultBean.result.equals("0")) {
          // Reloading instead of editing the views directly also refreshes resp, so a later remove
          // uses the newly bound watch number.
          loadWatch();
        } else {
          ToastUtils.showLongToast(resultBean.msg);
        }
      }

      @Override
      public void onError(String msg) {
        ToastUtils.showLongToast(msg);
      }
    });
  }

  /**
   * 解绑手表
   */
  private void unbindWatch(String watch_no) {
    UserKeyBean mask = new UserKeyBean();
    mask.login_name = userKeyBean.login_name;
    mask.ses_id = userKeyBean.ses_id;
    mask.watch_no = watch_no;
    UserResponsibly.getInstance(context).U117(mask, new BaseResponsably.ResultCallback() {
      @Override
      public void onSuccess(Object o) {
        U116Resp resultBean = new Gson().fromJson(o.toString(), U116Resp.class);
        if (resultBean.result.equals("0")) {
          loadWatch();
        } else {
          ToastUtils.showLongToast(resultBean.msg);
        }
      }

      @Override
      public void onError(String msg) {
        ToastUtils.showLongToast(msg);
      }
    });
  }

  /**
   * 接收扫码结果
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void scanResult(ScanEvent event) {
    // A null or empty scan code is rejected before any bind request is sent.
    if (!TextUtils.isEmpty(event.getCode_result())) {
      String watch = event.getCode_result();
      bindWatch(watch);
    } else {
      showToast("扫码失败");
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_watch_list;
  }

  @Override
  protected void onStart() {
    super.onStart();
    // The isRegistered check avoids EventBus's duplicate-registration error when onStart runs
    // again after the activity returns to the foreground.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Pairs with the registration in onStart, so scan events stop reaching the activity once it is
    // destroyed.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }
}
