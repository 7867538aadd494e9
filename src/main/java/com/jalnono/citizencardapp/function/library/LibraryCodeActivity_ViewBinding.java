/*
 * Wires LibraryCodeActivity's view fields to its layout and sends clicks on six views (code, but,
 * iv_eyes, img_ad, img_ad2, back) to onViewClicked. The constructor looks up each view by id; a
 * view that is both a field and a click target is looked up once, then cast. Each clicked view is
 * also kept in a private field so that unbind() can remove its listener later. Each listener is
 * ButterKnife's debouncing listener, so a burst of taps reaches onViewClicked once.
 */
package com.jalnono.citizencardapp.function.library;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;

public class LibraryCodeActivity_ViewBinding implements Unbinder {
  private LibraryCodeActivity target;

  private View codeClick;
  private View butClick;
  private View eyesClick;
  private View imgAdClick;
  private View imgAd2Click;
  private View backClick;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public LibraryCodeActivity_ViewBinding(LibraryCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LibraryCodeActivity_ViewBinding(final LibraryCodeActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws, and the message names the field.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.libraryNo = Utils.findRequiredViewAsType(source, R.id.library_no, "field 'libraryNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.code, "field 'code' and method 'onViewClicked'");
    target.code = Utils.castView(view, R.id.code, "field 'code'", ImageView.class);
    codeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.but, "field 'but' and method 'onViewClicked'");
    target.but = Utils.castView(view, R.id.but, "field 'but'", Button.class);
    butClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lineNo = Utils.findRequiredViewAsType(source, R.id.line_no, "field 'lineNo'", LinearLayout.class);
    target.realName = Utils.findRequiredViewAsType(source, R.id.real_name, "field 'realName'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_eyes, "field 'iveyes' and method 'onViewClicked'");
    target.iveyes = Utils.castView(view, R.id.iv_eyes, "field 'iveyes'", ImageView.class);
    eyesClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lineText = Utils.findRequiredViewAsType(source, R.id.line_text, "field 'lineText'", LinearLayout.class);
    // These three views get click handling only and have no field in the activity.
    view = Utils.findRequiredView(source, R.id.img_ad, "method 'onViewClicked'");
    imgAdClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_ad2, "method 'onViewClicked'");
    imgAd2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LibraryCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.libraryNo = null;
    target.code = null;
    target.but = null;
    target.lineNo = null;
    target.realName = null;
    target.iveyes = null;
    target.lineText = null;

    codeClick.setOnClickListener(null);
    codeClick = null;
    butClick.setOnClickListener(null);
    butClick = null;
    eyesClick.setOnClickListener(null);
    eyesClick = null;
    imgAdClick.setOnClickListener(null);
    imgAdClick = null;
    imgAd2Click.setOnClickListener(null);
    imgAd2Click = null;
    backClick.setOnClickListener(null);
    backClick = null;
  }
}
