/*
 * Connects OtherRefActivity's annotated fields to views in a layout and routes clicks to its
 * onViewClicked. The constructor looks up each view by id and checks its type. It also keeps its
 * own references to the two clickable views, so unbind can later remove their listeners. unbind
 * clears every target field and both listeners, and it may run only once.
 */
package com.jalnono.citizencardapp.function.refacerecognition.ref_activity;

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

public class OtherRefActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is set to null by unbind, which is how a second unbind is detected.
   */
  private OtherRefActivity target;

  /**
   * Own handles to the two clickable views, kept so unbind can detach their listeners.
   */
  private View lineChooserelation;

  private View btnYanzheng;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public OtherRefActivity_ViewBinding(OtherRefActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OtherRefActivity_ViewBinding(final OtherRefActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup passes a description naming its field, used in the error raised if the view is
    // missing or has the wrong type.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.tool_bar_left_img = Utils.findRequiredViewAsType(source, R.id.tool_bar_left_img, "field 'tool_bar_left_img'", ImageView.class);
    target.toolBarLeftTv = Utils.findRequiredViewAsType(source, R.id.tool_bar_left_tv, "field 'toolBarLeftTv'", TextView.class);
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'toolBarTitle'", TextView.class);
    target.toolBarRightImage = Utils.findRequiredViewAsType(source, R.id.tool_bar_right_image, "field 'toolBarRightImage'", ImageView.class);
    target.toolBarRightTv = Utils.findRequiredViewAsType(source, R.id.tool_bar_right_tv, "field 'toolBarRightTv'", TextView.class);
    target.lines = Utils.findRequiredView(source, R.id.lines, "field 'lines'");
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.etxtCerterNo = Utils.findRequiredViewAsType(source, R.id.etxt_certerNo, "field 'etxtCerterNo'", EditText.class);
    target.etxtName = Utils.findRequiredViewAsType(source, R.id.etxt_name, "field 'etxtName'", EditText.class);
    target.etxtRelate = Utils.findRequiredViewAsType(source, R.id.etxt_relate, "field 'etxtRelate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_chooserelation, "field 'lineChooserelation' and method 'onViewClicked'");
    target.lineChooserelation = Utils.castView(view, R.id.line_chooserelation, "field 'lineChooserelation'", LinearLayout.class);
    lineChooserelation = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks. Both clickable views feed the same
    // onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_yanzheng, "field 'btnYanzheng' and method 'onViewClicked'");
    target.btnYanzheng = Utils.castView(view, R.id.btn_yanzheng, "field 'btnYanzheng'", Button.class);
    btnYanzheng = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OtherRefActivity target = this.target;
    // A second call throws here, because the first call already set target to null.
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
    target.etxtCerterNo = null;
    target.etxtName = null;
    target.etxtRelate = null;
    target.lineChooserelation = null;
    target.btnYanzheng = null;

    // Listeners are removed through the kept view references, since the target's fields have
    // already been cleared.
    lineChooserelation.setOnClickListener(null);
    lineChooserelation = null;
    btnYanzheng.setOnClickListener(null);
    btnYanzheng = null;
  }
}
