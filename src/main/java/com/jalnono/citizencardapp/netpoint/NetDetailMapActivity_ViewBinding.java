/*
 * Connects NetDetailMapActivity's annotated view fields and its onClicks handler to the inflated
 * layout, and undoes this on unbind. The constructor looks up each id under the source view and
 * assigns the four fields. It also wraps onClicks in a debouncing listener for img_location,
 * tv_phone and tv_dh. unbind nulls the fields and removes those listeners.
 */
package com.jalnono.citizencardapp.netpoint;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;

public class NetDetailMapActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private NetDetailMapActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners, even though
   * img_location is the only one that is also an activity field.
   */
  private View viewImgLocation;

  private View viewTvPhone;

  private View viewTvDh;

  public NetDetailMapActivity_ViewBinding(NetDetailMapActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public NetDetailMapActivity_ViewBinding(final NetDetailMapActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not found, and the description string names the field and method that
    // needed it in the error message.
    view = Utils.findRequiredView(source, R.id.img_location, "field 'img_location' and method 'onClicks'");
    target.img_location = Utils.castView(view, R.id.img_location, "field 'img_location'", ImageView.class);
    viewImgLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_phone, "method 'onClicks'");
    viewTvPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dh, "method 'onClicks'");
    viewTvDh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    NetDetailMapActivity target = this.target;
    // A second call throws instead of silently succeeding, and clearing target first marks the
    // binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_location = null;
    target.tv_title = null;
    target.tv_distance = null;
    target.tv_content = null;

    viewImgLocation.setOnClickListener(null);
    viewImgLocation = null;
    viewTvPhone.setOnClickListener(null);
    viewTvPhone = null;
    viewTvDh.setOnClickListener(null);
    viewTvDh = null;
  }
}
