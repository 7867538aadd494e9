/*
 * Binds SportsPreferenceActivity's views for its whole lifetime. The constructor looks up seven
 * views from source and stores them in the activity's fields. It then attaches a debouncing click
 * listener to nine more views, and every listener forwards to target.onClicks. Each clicked view
 * is also kept in its own field so that unbind can detach it later. unbind nulls the activity's
 * fields, removes every listener and clears target, so the binding can be torn down only once.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class SportsPreferenceActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value is how a second unbind call is detected.
   */
  private SportsPreferenceActivity target;

  /**
   * This and the eight View fields below each keep one clickable view so unbind can remove its
   * listener. In declaration order they hold rl_map, img_sy, tv_citi_open, tv_zhcz, tv_xxjs,
   * tv_yhzn, tv_ewm, tv_start and img_start.
   */
  private View view7f090409;

  private View view7f09021b;

  private View view7f090516;

  private View view7f0905da;

  private View view7f0905d2;

  private View view7f0905d6;

  private View view7f09052a;

  private View view7f0905ab;

  private View view7f090217;

  /**
   * Uses the window's decor view as the lookup root, so every id below must exist somewhere in the
   * activity's current content.
   */
  public SportsPreferenceActivity_ViewBinding(SportsPreferenceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SportsPreferenceActivity_ViewBinding(final SportsPreferenceActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is not
    // of the given class. The quoted text names the field in that message.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.web_content = Utils.findRequiredViewAsType(source, R.id.web_content, "field 'web_content'", WebView.class);
    target.tv_open_state = Utils.findRequiredViewAsType(source, R.id.tv_open_state, "field 'tv_open_state'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.progressBar2 = Utils.findRequiredViewAsType(source, R.id.progressBar2, "field 'progressBar2'", ProgressBar.class);
    target.tv_tybt = Utils.findRequiredViewAsType(source, R.id.tv_tybt, "field 'tv_tybt'", TextView.class);
    target.tv_xfed = Utils.findRequiredViewAsType(source, R.id.tv_xfed, "field 'tv_xfed'", TextView.class);
    // From here on, views are looked up only to receive clicks; none is stored on the activity.
    // findRequiredView fails the same way if the id is missing.
    view = Utils.findRequiredView(source, R.id.rl_map, "method 'onClicks'");
    view7f090409 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before calling doClick. All nine
    // listeners call the same target.onClicks, which gets the clicked view and must tell them
    // apart itself, for example by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_sy, "method 'onClicks'");
    view7f09021b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_citi_open, "method 'onClicks'");
    view7f090516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhcz, "method 'onClicks'");
    view7f0905da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xxjs, "method 'onClicks'");
    view7f0905d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yhzn, "method 'onClicks'");
    view7f0905d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ewm, "method 'onClicks'");
    view7f09052a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start, "method 'onClicks'");
    view7f0905ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    // img_start is the last of the nine; each one repeats the same find, store and listen steps.
    view = Utils.findRequiredView(source, R.id.img_start, "method 'onClicks'");
    view7f090217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
  }

  @Override
  public void unbind() {
    SportsPreferenceActivity target = this.target;
    // target is read into a local and nulled before any clearing, so a second call fails fast
    // instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields stops it from holding views after the binding is
    // released.
    target.mToolBar = null;
    target.web_content = null;
    target.tv_open_state = null;
    target.progressBar = null;
    target.progressBar2 = null;
    target.tv_tybt = null;
    target.tv_xfed = null;

    // Each stored view gets a null listener so the anonymous listener, which captures target, no
    // longer reaches the activity; then the field is cleared.
    view7f090409.setOnClickListener(null);
    view7f090409 = null;
    view7f09021b.setOnClickListener(null);
    view7f09021b = null;
    view7f090516.setOnClickListener(null);
    view7f090516 = null;
    view7f0905da.setOnClickListener(null);
    view7f0905da = null;
    view7f0905d2.setOnClickListener(null);
    view7f0905d2 = null;
    view7f0905d6.setOnClickListener(null);
    view7f0905d6 = null;
    view7f09052a.setOnClickListener(null);
    view7f09052a = null;
    view7f0905ab.setOnClickListener(null);
    view7f0905ab = null;
    view7f090217.setOnClickListener(null);
    view7f090217 = null;
  }
}
