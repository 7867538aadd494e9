/*
 * Connects an OyCodeActivity to its layout. The constructor finds fifteen views under a root view,
 * casts each to its declared widget type and stores it in the activity's field. For five of them
 * it also installs a click listener that forwards to the activity's onClicks. Those five views are
 * kept here so unbind can remove their listeners. unbind clears everything once, and the instance
 * cannot be used again afterwards.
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

public class OyCodeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means this binding has already been
   * released.
   */
  private OyCodeActivity target;

  /**
   * Views that were given a click listener are retained only so unbind can detach it; the next
   * four fields follow the same pattern.
   */
  private View rlBooleanClick;

  private View tvBookClick;

  private View tvZaroomClick;

  private View rlNosecretpayClick;

  private View imgCodeClick;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or every required lookup throws.
   */
  public OyCodeActivity_ViewBinding(OyCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OyCodeActivity_ViewBinding(final OyCodeActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the raw view is looked up once, cast into the activity
    // field, remembered for unbind and given a listener.
    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // string only feeds that error message.
    target.rl_info = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'rl_info'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_boolean, "field 'rl_boolean' and method 'onClicks'");
    target.rl_boolean = Utils.castView(view, R.id.rl_boolean, "field 'rl_boolean'", RelativeLayout.class);
    rlBooleanClick = view;
    // DebouncingOnClickListener drops rapid repeat clicks. All five listeners call the same
    // onClicks, passing the clicked view so the handler can tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.imgNone = Utils.findRequiredViewAsType(source, R.id.img_none, "field 'imgNone'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_book, "field 'tvBook' and method 'onClicks'");
    target.tvBook = Utils.castView(view, R.id.tv_book, "field 'tvBook'", TextView.class);
    tvBookClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zaroom, "field 'tvZaroom' and method 'onClicks'");
    target.tvZaroom = Utils.castView(view, R.id.tv_zaroom, "field 'tvZaroom'", TextView.class);
    tvZaroomClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nosecretpay, "field 'rlNosecretpay' and method 'onClicks'");
    target.rlNosecretpay = Utils.castView(view, R.id.rl_nosecretpay, "field 'rlNosecretpay'", RelativeLayout.class);
    rlNosecretpayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.tv_card_no, "field 'tvCardNo'", TextView.class);
    target.tvSubCardNo = Utils.findRequiredViewAsType(source, R.id.tv_sub_card_no, "field 'tvSubCardNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_code, "field 'imgCode' and method 'onClicks'");
    target.imgCode = Utils.castView(view, R.id.img_code, "field 'imgCode'", ImageView.class);
    imgCodeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.tvOpenState = Utils.findRequiredViewAsType(source, R.id.tv_open_state, "field 'tvOpenState'", TextView.class);
    target.tvCardState = Utils.findRequiredViewAsType(source, R.id.tv_card_state, "field 'tvCardState'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    OyCodeActivity target = this.target;
    // this.target is cleared before anything else, so a second call hits this null check and
    // throws instead of touching already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity keeps no view references once unbound.
    target.rl_info = null;
    target.rl_boolean = null;
    target.mToolBar = null;
    target.imgNone = null;
    target.tvBook = null;
    target.tvZaroom = null;
    target.rlNosecretpay = null;
    target.tvName = null;
    target.tvCardNo = null;
    target.tvSubCardNo = null;
    target.imgCode = null;
    target.imgHead = null;
    target.tvOpenState = null;
    target.tvCardState = null;
    target.tvMoney = null;

    // Detaching the listeners drops the anonymous listeners' captured reference to the activity,
    // which the views would otherwise keep alive.
    rlBooleanClick.setOnClickListener(null);
    rlBooleanClick = null;
    tvBookClick.setOnClickListener(null);
    tvBookClick = null;
    tvZaroomClick.setOnClickListener(null);
    tvZaroomClick = null;
    rlNosecretpayClick.setOnClickListener(null);
    rlNosecretpayClick = null;
    imgCodeClick.setOnClickListener(null);
    imgCodeClick = null;
  }
}
