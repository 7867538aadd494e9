/*
 * Wires the views of an UpdataPhoneActivity: the constructor looks up each required view under the
 * given root, stores it in the activity's fields, and routes clicks on the get-code and next-step
 * buttons to the activity's onViewClicked. The two button views are also kept in private fields,
 * because unbind must detach their listeners, while plain fields only need nulling. Construction
 * must come before unbind, and unbind may run only once.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class UpdataPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private UpdataPhoneActivity target;

  private View view7f0900b5;

  private View view7f0900bd;

  public UpdataPhoneActivity_ViewBinding(UpdataPhoneActivity target) {
    // The window's decor view is the search root, so every bound view must be in the activity's
    // content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public UpdataPhoneActivity_ViewBinding(final UpdataPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing or has the wrong type. The quoted text
    // names the field in that error message.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.tool_bar_left_img = Utils.findRequiredViewAsType(source, R.id.tool_bar_left_img, "field 'tool_bar_left_img'", ImageView.class);
    target.toolBarLeftTv = Utils.findRequiredViewAsType(source, R.id.tool_bar_left_tv, "field 'toolBarLeftTv'", TextView.class);
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'toolBarTitle'", TextView.class);
    target.toolBarRightImage = Utils.findRequiredViewAsType(source, R.id.tool_bar_right_image, "field 'toolBarRightImage'", ImageView.class);
    target.toolBarRightTv = Utils.findRequiredViewAsType(source, R.id.tool_bar_right_tv, "field 'toolBarRightTv'", TextView.class);
    // lines is bound as a plain View, so no type cast is checked for it.
    target.lines = Utils.findRequiredView(source, R.id.lines, "field 'lines'");
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.etxtPhone = Utils.findRequiredViewAsType(source, R.id.etxt_phone, "field 'etxtPhone'", EditText.class);
    target.edtGetRecode = Utils.findRequiredViewAsType(source, R.id.edt_get_recode, "field 'edtGetRecode'", EditText.class);
    // One lookup serves both the btnGetcode field and its click listener, so the view is fetched
    // untyped first and cast afterwards.
    view = Utils.findRequiredView(source, R.id.btn_getcode, "field 'btnGetcode' and method 'onViewClicked'");
    target.btnGetcode = Utils.castView(view, R.id.btn_getcode, "field 'btnGetcode'", Button.class);
    view7f0900b5 = view;
    // The debouncing listener lets a quick double tap reach onViewClicked only once. Both buttons
    // share that handler, which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep' and method 'onViewClicked'");
    target.btnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'btnNextStep'", Button.class);
    view7f0900bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSmscodeHolder = Utils.findRequiredViewAsType(source, R.id.ll_smscode_holder, "field 'llSmscodeHolder'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UpdataPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.tool_bar_left_img = null;
    target.toolBarLeftTv = null;
    target.toolBarTitle = null;
    target.toolBarRightImage = null;
    target.toolBarRightTv = null;
    target.lines = null;
    target.rl = null;
    target.etxtPhone = null;
    target.edtGetRecode = null;
    target.btnGetcode = null;
    target.btnNextStep = null;
    target.llSmscodeHolder = null;

    // Detaching the listeners drops the anonymous classes' reference to the activity, so the views
    // cannot keep the activity alive.
    view7f0900b5.setOnClickListener(null);
    view7f0900b5 = null;
    view7f0900bd.setOnClickListener(null);
    view7f0900bd = null;
  }
}
