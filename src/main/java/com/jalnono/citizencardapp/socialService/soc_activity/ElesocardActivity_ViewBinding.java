/*
 * Binds ElesocardActivity's eleven view fields to the views with matching ids and clears them
 * again. The one-argument constructor searches the window's decor view, while the two-argument one
 * takes any root, assigns each field in turn and fails if a view is missing or has another type.
 * unbind clears the target once; a second call throws.
 */
package com.jalnono.citizencardapp.socialService.soc_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class ElesocardActivity_ViewBinding implements Unbinder {
  private ElesocardActivity target;

  /**
   * Uses the decor view as root, so lookups cover the whole window content; the layout must
   * already be set or the first lookup fails.
   */
  public ElesocardActivity_ViewBinding(ElesocardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType throws IllegalStateException when the id is absent or the view cannot
   * be cast; the quoted text names the field in that message.
   */
  public ElesocardActivity_ViewBinding(ElesocardActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.tool_bar_left_img = Utils.findRequiredViewAsType(source, R.id.tool_bar_left_img, "field 'tool_bar_left_img'", ImageView.class);
    target.rec_elesoc = Utils.findRequiredViewAsType(source, R.id.rec_elesoc, "field 'rec_elesoc'", RecyclerView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.iv_card_message = Utils.findRequiredViewAsType(source, R.id.iv_card_message, "field 'iv_card_message'", RelativeLayout.class);
    target.mTvUserSex = Utils.findRequiredViewAsType(source, R.id.tv_user_sex, "field 'mTvUserSex'", TextView.class);
    target.mTvCardNo = Utils.findRequiredViewAsType(source, R.id.tv_card_no, "field 'mTvCardNo'", TextView.class);
    target.mTvAccountNo = Utils.findRequiredViewAsType(source, R.id.tv_account_no, "field 'mTvAccountNo'", TextView.class);
    target.mIvQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'mIvQrcode'", ImageView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.src_ele = Utils.findRequiredViewAsType(source, R.id.src_ele, "field 'src_ele'", ScrollView.class);
  }

  /**
   * Takes the target and clears it before nulling the fields, so a repeated call sees null and
   * throws instead of running twice.
   */
  @Override
  public void unbind() {
    ElesocardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.tool_bar_left_img = null;
    target.rec_elesoc = null;
    target.mTvUserName = null;
    target.iv_card_message = null;
    target.mTvUserSex = null;
    target.mTvCardNo = null;
    target.mTvAccountNo = null;
    target.mIvQrcode = null;
    target.iv_icon = null;
    target.src_ele = null;
  }
}
