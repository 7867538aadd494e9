/*
 * Binds the twelve views of MedicalActivity's detail screen: the toolbar, its back image and ten
 * text labels. Each one is found by id under either the activity's decor view or a given source
 * view, checked against its expected class and stored in the matching activity field. No listeners
 * are attached, because the activity only writes text into these views and the toolbar handles its
 * own back action. unbind may run once: it clears the stored activity and nulls all twelve fields,
 * and any further call throws.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class MedicalActivity_ViewBinding implements Unbinder {
  private MedicalActivity target;

  public MedicalActivity_ViewBinding(MedicalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required, so a missing id or a view of the wrong class throws during
   * construction and leaves the later fields unset.
   */
  public MedicalActivity_ViewBinding(MedicalActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.tool_bar_left_img = Utils.findRequiredViewAsType(source, R.id.tool_bar_left_img, "field 'tool_bar_left_img'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.allCountTv = Utils.findRequiredViewAsType(source, R.id.tv_all_count, "field 'allCountTv'", TextView.class);
    target.yibaoTv = Utils.findRequiredViewAsType(source, R.id.tv_yibao, "field 'yibaoTv'", TextView.class);
    target.selfTv = Utils.findRequiredViewAsType(source, R.id.tv_self_count, "field 'selfTv'", TextView.class);
    target.payTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'payTypeTv'", TextView.class);
    target.cardNumTv = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'cardNumTv'", TextView.class);
    target.orderNumTv = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'orderNumTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTv'", TextView.class);
    target.orderTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'orderTypeTv'", TextView.class);
    // The field name is passed as-is in the error description, so messages refer to monetTv, not
    // tv_money.
    target.monetTv = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'monetTv'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing target before nulling the fields is what makes a repeated unbind throw at the check
    // above.
    MedicalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.tool_bar_left_img = null;
    target.nameTv = null;
    target.allCountTv = null;
    target.yibaoTv = null;
    target.selfTv = null;
    target.payTypeTv = null;
    target.cardNumTv = null;
    target.orderNumTv = null;
    target.timeTv = null;
    target.orderTypeTv = null;
    target.monetTv = null;
  }
}
