/*
 * Wires CommonPayActivity's view fields and its click method to a layout. The constructor looks up
 * every view in the given source, which is the window's decor view by default. Each of the four
 * rows rl_alipay, rl_wechat, rl_bank and rl_pay is fetched once, cast into its field, given a
 * debouncing listener that forwards to click, and kept in a private field. unbind clears the
 * target reference, then all twelve activity fields, then removes and drops the four listeners;
 * calling it a second time throws IllegalStateException.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class CommonPayActivity_ViewBinding implements Unbinder {
  private CommonPayActivity target;

  /**
   * These four fields each hold one clickable row so that unbind can remove its listener.
   */
  private View view7f0903f4;

  private View view7f090423;

  private View view7f0903f7;

  private View view7f090410;

  public CommonPayActivity_ViewBinding(CommonPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommonPayActivity_ViewBinding(final CommonPayActivity target, View source) {
    this.target = target;

    // Reused for each clickable row, so one lookup feeds both the field cast and the listener.
    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.tool_bar_left_img = Utils.findRequiredViewAsType(source, R.id.tool_bar_left_img, "field 'tool_bar_left_img'", ImageView.class);
    target.payCountTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_count, "field 'payCountTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'contentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_alipay, "field 'alipayRl' and method 'click'");
    // castView checks that the found view is a RelativeLayout; the field and the listener share
    // this same view.
    target.alipayRl = Utils.castView(view, R.id.rl_alipay, "field 'alipayRl'", RelativeLayout.class);
    view7f0903f4 = view;
    // Every row forwards to the same click method, which tells the rows apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wechat, "field 'wechatRl' and method 'click'");
    target.wechatRl = Utils.castView(view, R.id.rl_wechat, "field 'wechatRl'", RelativeLayout.class);
    view7f090423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bank, "field 'bankRl' and method 'click'");
    target.bankRl = Utils.castView(view, R.id.rl_bank, "field 'bankRl'", RelativeLayout.class);
    view7f0903f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The three icons are bound without listeners; only click changes their images.
    target.ivone = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'ivone'", ImageView.class);
    target.ivtwo = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'ivtwo'", ImageView.class);
    target.ivthree = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'ivthree'", ImageView.class);
    target.allCountTv = Utils.findRequiredViewAsType(source, R.id.tv_all_count, "field 'allCountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_pay, "field 'payRl' and method 'click'");
    target.payRl = Utils.castView(view, R.id.rl_pay, "field 'payRl'", RelativeLayout.class);
    view7f090410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommonPayActivity target = this.target;
    // Because target is nulled right after this check, unbind works only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.tool_bar_left_img = null;
    target.payCountTv = null;
    target.contentTv = null;
    target.alipayRl = null;
    target.wechatRl = null;
    target.bankRl = null;
    target.ivone = null;
    target.ivtwo = null;
    target.ivthree = null;
    target.allCountTv = null;
    target.payRl = null;

    // Each anonymous listener captures target, so detaching it stops the row views from still
    // holding the activity.
    view7f0903f4.setOnClickListener(null);
    view7f0903f4 = null;
    view7f090423.setOnClickListener(null);
    view7f090423 = null;
    view7f0903f7.setOnClickListener(null);
    view7f0903f7 = null;
    view7f090410.setOnClickListener(null);
    view7f090410 = null;
  }
}
