/*
 * Binds PayCodeResultActivity's seven annotated views from a root view into its fields and routes
 * clicks on its two buttons to onViewClicked. unbind clears those fields and listeners and may run
 * only once.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class PayCodeResultActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private PayCodeResultActivity target;

  /**
   * The two button views are kept so unbind can remove their listeners.
   */
  private View tvBtnOneClick;

  private View tvBtnTwoClick;

  public PayCodeResultActivity_ViewBinding(PayCodeResultActivity target) {
    // Searches from the window's decor view, so the layout must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  public PayCodeResultActivity_ViewBinding(final PayCodeResultActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    // The lookup runs from the whole root rather than inside mToolBar, so it takes the first view
    // with this id anywhere in the layout.
    target.tool_bar_left_img = Utils.findRequiredViewAsType(source, R.id.tool_bar_left_img, "field 'tool_bar_left_img'", ImageView.class);
    target.ivResult = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'ivResult'", ImageView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // The description names both the field and the handler because one view serves both; a missing
    // id or a view that is not a Button throws with this text.
    view = Utils.findRequiredView(source, R.id.tv_btn_one, "field 'tvBtnOne' and method 'onViewClicked'");
    target.tvBtnOne = Utils.castView(view, R.id.tv_btn_one, "field 'tvBtnOne'", Button.class);
    tvBtnOneClick = view;
    // Both listeners call the same handler, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_two, "field 'tvBtnTwo' and method 'onViewClicked'");
    target.tvBtnTwo = Utils.castView(view, R.id.tv_btn_two, "field 'tvBtnTwo'", Button.class);
    tvBtnTwoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayCodeResultActivity target = this.target;
    // A second unbind throws here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.tool_bar_left_img = null;
    target.ivResult = null;
    target.tvResult = null;
    target.tvContent = null;
    target.tvBtnOne = null;
    target.tvBtnTwo = null;

    // Removing the listeners ends the views' hold on the activity through each listener's captured
    // target.
    tvBtnOneClick.setOnClickListener(null);
    tvBtnOneClick = null;
    tvBtnTwoClick.setOnClickListener(null);
    tvBtnTwoClick = null;
  }
}
