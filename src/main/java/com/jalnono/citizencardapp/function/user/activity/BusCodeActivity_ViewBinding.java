/*
 * Butter Knife view binding for the bus-code activity. The constructor finds each widget under the
 * given root view by ID, casts it to the type of the activity's field and stores it on the
 * activity. For twelve clickable views it also installs a debouncing listener that forwards the
 * click to the activity's single click(View) method, which must tell the views apart by ID. Each
 * clickable view is also kept in a private field here so unbind() can detach its listener.
 * unbind() may run once, after which neither the activity fields nor the listeners reference the
 * views.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;

public class BusCodeActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind() sets it to null and uses that null as its
   * already-unbound marker.
   */
  private BusCodeActivity target;

  /**
   * Clickable views are held here only so unbind() can remove their listeners. This includes
   * go_charge and select_code, which have no matching activity field.
   */
  private View imgEwmscodeView;
  private View backIvView;
  private View refreshTvView;
  private View applyCodeView;
  private View ivEyesView;
  private View normalQuestionView;
  private View tvzhczView;
  private View tvjlView;
  private View applySpecialCodeView;
  private View userTextView;
  private View goChargeView;
  private View selectCodeView;

  /**
   * Uses the window's decor view as the lookup root, so every bound ID must already be inside the
   * layout the activity placed in its window, or the lookups below fail.
   */
  @UiThread
  public BusCodeActivity_ViewBinding(BusCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException if the ID is missing from source or the view has
   * another type, and the quoted description names the field or method in that message. Binding
   * stops at the first failure and leaves later fields unset.
   */
  @UiThread
  public BusCodeActivity_ViewBinding(BusCodeActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views use findRequiredView plus castView rather than findRequiredViewAsType
    // because the uncast View is also needed to attach the listener and to remember it for
    // unbind().
    view = Utils.findRequiredView(source, R.id.img_ewmscode, "field 'imgEwmscode' and method 'click'");
    target.imgEwmscode = Utils.castView(view, R.id.img_ewmscode, "field 'imgEwmscode'", ImageView.class);
    imgEwmscodeView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a fast double tap reaches target.click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The toolbar's left image is bound as backIv and goes to the same click(View) as every other
    // view here, so the back action is decided inside the activity's switch on the ID.
    view = Utils.findRequiredView(source, R.id.tool_bar_left_img, "field 'backIv' and method 'click'");
    target.backIv = Utils.castView(view, R.id.tool_bar_left_img, "field 'backIv'", ImageView.class);
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'refreshTv' and method 'click'");
    target.refreshTv = Utils.castView(view, R.id.tv_refresh, "field 'refreshTv'", TextView.class);
    refreshTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Display-only views get no listener, so findRequiredViewAsType does the lookup and the cast
    // in one step.
    target.countTv = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'countTv'", TextView.class);
    target.iv_loading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'iv_loading'", ImageView.class);
    target.rl_no_ewmscode = Utils.findRequiredViewAsType(source, R.id.rl_no_ewmscode, "field 'rl_no_ewmscode'", RelativeLayout.class);
    target.relativeUnopen = Utils.findRequiredViewAsType(source, R.id.relative_unopen, "field 'relativeUnopen'", LinearLayout.class);
    target.relativeOpen = Utils.findRequiredViewAsType(source, R.id.relative_open, "field 'relativeOpen'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.apply_code, "field 'applyCode' and method 'click'");
    target.applyCode = Utils.castView(view, R.id.apply_code, "field 'applyCode'", Button.class);
    applyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.select = Utils.findRequiredViewAsType(source, R.id.select, "field 'select'", AppCompatCheckBox.class);
    target.prviceText = Utils.findRequiredViewAsType(source, R.id.prvice_text, "field 'prviceText'", TextView.class);
    target.openAgree = Utils.findRequiredViewAsType(source, R.id.open_agree, "field 'openAgree'", TextView.class);
    target.unopenAgree = Utils.findRequiredViewAsType(source, R.id.unopen_agree, "field 'unopenAgree'", RelativeLayout.class);
    target.lineBottom = Utils.findRequiredViewAsType(source, R.id.line_bottom, "field 'lineBottom'", LinearLayout.class);
    target.bottomMeun = Utils.findRequiredViewAsType(source, R.id.bottom_meun, "field 'bottomMeun'", LinearLayout.class);
    target.cardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'cardName'", TextView.class);
    target.certNo = Utils.findRequiredViewAsType(source, R.id.cert_no, "field 'certNo'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.unopenTxt = Utils.findRequiredViewAsType(source, R.id.unopen_txt, "field 'unopenTxt'", TextView.class);
    target.careNotice = Utils.findRequiredViewAsType(source, R.id.care_notice, "field 'careNotice'", TextView.class);
    target.middleMeun = Utils.findRequiredViewAsType(source, R.id.middle_meun, "field 'middleMeun'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_eyes, "field 'ivEyes' and method 'click'");
    target.ivEyes = Utils.castView(view, R.id.iv_eyes, "field 'ivEyes'", ImageView.class);
    ivEyesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.paranet = Utils.findRequiredViewAsType(source, R.id.paranet, "field 'paranet'", RelativeLayout.class);
    target.topbg = Utils.findRequiredViewAsType(source, R.id.top_bg, "field 'topbg'", ImageView.class);
    target.textInsture = Utils.findRequiredViewAsType(source, R.id.text_insture, "field 'textInsture'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.normal_question, "field 'normalQuestion' and method 'click'");
    target.normalQuestion = Utils.castView(view, R.id.normal_question, "field 'normalQuestion'", ImageView.class);
    normalQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.belowCodeTx = Utils.findRequiredViewAsType(source, R.id.below_code_tx, "field 'belowCodeTx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_zhcz, "field 'tvzhcz' and method 'click'");
    target.tvzhcz = Utils.castView(view, R.id.tv_zhcz, "field 'tvzhcz'", TextView.class);
    tvzhczView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Split lines are bound as plain View, so no cast can fail for them; only a missing ID throws.
    target.tv_splitline_1 = Utils.findRequiredView(source, R.id.tv_splitline_1, "field 'tv_splitline_1'");
    view = Utils.findRequiredView(source, R.id.tv_jl, "field 'tvjl' and method 'click'");
    target.tvjl = Utils.castView(view, R.id.tv_jl, "field 'tvjl'", TextView.class);
    tvjlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tv_splitline_2 = Utils.findRequiredView(source, R.id.tv_splitline_2, "field 'tv_splitline_2'");
    view = Utils.findRequiredView(source, R.id.apply_special_code, "field 'applySpecialCode' and method 'click'");
    target.applySpecialCode = Utils.castView(view, R.id.apply_special_code, "field 'applySpecialCode'", TextView.class);
    applySpecialCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tv_splitline_3 = Utils.findRequiredView(source, R.id.tv_splitline_3, "field 'tv_splitline_3'");
    view = Utils.findRequiredView(source, R.id.user_text, "field 'userText' and method 'click'");
    target.userText = Utils.castView(view, R.id.user_text, "field 'userText'", TextView.class);
    userTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tv_splitline_4 = Utils.findRequiredView(source, R.id.tv_splitline_4, "field 'tv_splitline_4'");
    target.bootmText = Utils.findRequiredViewAsType(source, R.id.bootm_text, "field 'bootmText'", TextView.class);
    // go_charge and select_code only trigger click(View). The activity has no field for them, so
    // the View lives only in goChargeView and selectCodeView.
    view = Utils.findRequiredView(source, R.id.go_charge, "method 'click'");
    goChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_code, "method 'click'");
    selectCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Releases references in two passes: first the activity's view fields, then the listeners on the
   * clickable views. Afterwards this binding no longer links the activity and its views.
   */
  @Override
  public void unbind() {
    BusCodeActivity target = this.target;
    // A second unbind() throws here instead of trying to detach listeners from views it has
    // already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgEwmscode = null;
    target.backIv = null;
    target.refreshTv = null;
    target.countTv = null;
    target.iv_loading = null;
    target.rl_no_ewmscode = null;
    target.relativeUnopen = null;
    target.relativeOpen = null;
    target.applyCode = null;
    target.select = null;
    target.prviceText = null;
    target.openAgree = null;
    target.unopenAgree = null;
    target.lineBottom = null;
    target.bottomMeun = null;
    target.cardName = null;
    target.certNo = null;
    target.time = null;
    target.unopenTxt = null;
    target.careNotice = null;
    target.middleMeun = null;
    target.ivEyes = null;
    target.paranet = null;
    target.topbg = null;
    target.textInsture = null;
    target.normalQuestion = null;
    target.belowCodeTx = null;
    target.tvzhcz = null;
    target.tv_splitline_1 = null;
    target.tvjl = null;
    target.tv_splitline_2 = null;
    target.applySpecialCode = null;
    target.tv_splitline_3 = null;
    target.userText = null;
    target.tv_splitline_4 = null;
    target.bootmText = null;

    // Each anonymous listener captures the activity, so it is removed from its view before the
    // cached View reference is dropped.
    imgEwmscodeView.setOnClickListener(null);
    imgEwmscodeView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
    refreshTvView.setOnClickListener(null);
    refreshTvView = null;
    applyCodeView.setOnClickListener(null);
    applyCodeView = null;
    ivEyesView.setOnClickListener(null);
    ivEyesView = null;
    normalQuestionView.setOnClickListener(null);
    normalQuestionView = null;
    tvzhczView.setOnClickListener(null);
    tvzhczView = null;
    tvjlView.setOnClickListener(null);
    tvjlView = null;
    applySpecialCodeView.setOnClickListener(null);
    applySpecialCodeView = null;
    userTextView.setOnClickListener(null);
    userTextView = null;
    goChargeView.setOnClickListener(null);
    goChargeView = null;
    selectCodeView.setOnClickListener(null);
    selectCodeView = null;
  }
}
