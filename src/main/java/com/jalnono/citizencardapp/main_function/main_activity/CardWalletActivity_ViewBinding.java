/*
 * Looks up the views of a CardWalletActivity by resource id, stores them in the activity's fields
 * and sends clicks from nine of those views to the activity's jump method. The constructor does
 * all lookups and listener wiring at once, so the activity's layout must already be in place when
 * it runs. Each clickable view is also kept in a private field of this binder so that unbind can
 * later detach its listener. unbind clears the activity's fields and those listeners and may be
 * called only once; a second call throws.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class CardWalletActivity_ViewBinding implements Unbinder {
  private CardWalletActivity target;

  /**
   * Each of these nine fields holds one view that got a click listener below, one per
   * setOnClickListener call, so unbind can remove exactly those listeners.
   */
  private View view2131296404;

  private View view2131296405;

  private View view2131296406;

  private View view2131296507;

  private View view2131296379;

  private View view2131297122;

  private View view2131296951;

  private View view2131296480;

  private View view2131297025;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found; the window must already exist.
   */
  public CardWalletActivity_ViewBinding(CardWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CardWalletActivity_ViewBinding(final CardWalletActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the quoted field if the id is absent
    // or the view has another type, so a layout change surfaces here rather than as a later null.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.tool_bar_left_img = Utils.findRequiredViewAsType(source, R.id.tool_bar_left_img, "field 'tool_bar_left_img'", ImageView.class);
    // Lookup and cast are split so the same view object can both fill the field and receive the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_card_one, "field 'cardOneIv' and method 'jump'");
    target.cardOneIv = Utils.castView(view, R.id.iv_card_one, "field 'cardOneIv'", ImageView.class);
    view2131296404 = view;
    // The debouncing listener drops a click that arrives before an earlier debounced click has
    // been handled, so a quick double tap calls jump once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All nine views share jump, which receives the clicked view v and can tell them apart by
        // it.
        target.jump(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_card_two, "field 'cardTwoIv' and method 'jump'");
    target.cardTwoIv = Utils.castView(view, R.id.iv_card_two, "field 'cardTwoIv'", ImageView.class);
    view2131296405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jump(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_card_three, "field 'cardThreeIv' and method 'jump'");
    target.cardThreeIv = Utils.castView(view, R.id.iv_card_three, "field 'cardThreeIv'", ImageView.class);
    view2131296406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jump(v);
      }
    });
    // name1 is only stored; it gets no listener, so unbind nulls it but has nothing to detach.
    target.name1 = Utils.findRequiredViewAsType(source, R.id.name1, "field 'name1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.un_open_bus, "field 'unOpenBus' and method 'jump'");
    target.unOpenBus = Utils.castView(view, R.id.un_open_bus, "field 'unOpenBus'", TextView.class);
    view2131296507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jump(v);
      }
    });
    target.openBus = Utils.findRequiredViewAsType(source, R.id.open_bus, "field 'openBus'", LinearLayout.class);
    target.certNo = Utils.findRequiredViewAsType(source, R.id.cert_no, "field 'certNo'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.electCardOpen = Utils.findRequiredViewAsType(source, R.id.elect_card_open, "field 'electCardOpen'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.elect_card_unopen, "field 'electCardUnopen' and method 'jump'");
    target.electCardUnopen = Utils.castView(view, R.id.elect_card_unopen, "field 'electCardUnopen'", TextView.class);
    view2131296379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jump(v);
      }
    });
    // look_cert, query, charge and recoder are bound for clicks only; the activity has no field
    // for them, and only this binder keeps a reference.
    view = Utils.findRequiredView(source, R.id.look_cert, "method 'jump'");
    view2131297122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jump(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.query, "method 'jump'");
    view2131296951 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jump(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.charge, "method 'jump'");
    view2131296480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jump(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recoder, "method 'jump'");
    view2131297025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jump(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local and nulls the field first, so a repeated unbind hits the null check
    // and throws.
    CardWalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields stops the activity from keeping views after unbind; code
    // using them later would see null.
    target.mToolBar = null;
    target.tool_bar_left_img = null;
    target.cardOneIv = null;
    target.cardTwoIv = null;
    target.cardThreeIv = null;
    target.name1 = null;
    target.unOpenBus = null;
    target.openBus = null;
    target.certNo = null;
    target.name = null;
    target.electCardOpen = null;
    target.electCardUnopen = null;

    // Listeners are removed before the binder's own view references are cleared, because those
    // references are the only way to reach the four click-only views.
    view2131296404.setOnClickListener(null);
    view2131296404 = null;
    view2131296405.setOnClickListener(null);
    view2131296405 = null;
    view2131296406.setOnClickListener(null);
    view2131296406 = null;
    view2131296507.setOnClickListener(null);
    view2131296507 = null;
    view2131296379.setOnClickListener(null);
    view2131296379 = null;
    view2131297122.setOnClickListener(null);
    view2131297122 = null;
    view2131296951.setOnClickListener(null);
    view2131296951 = null;
    view2131296480.setOnClickListener(null);
    view2131296480 = null;
    view2131297025.setOnClickListener(null);
    view2131297025 = null;
  }
}
