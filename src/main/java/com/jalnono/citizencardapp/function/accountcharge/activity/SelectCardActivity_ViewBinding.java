/*
 * Binds SelectCardActivity's list and placeholder layout to their views, and sends taps on the
 * back icon to back(). The icon view is kept only so unbind can remove its listener after clearing
 * the two fields.
 */
package com.jalnono.citizencardapp.function.accountcharge.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;

public class SelectCardActivity_ViewBinding implements Unbinder {
  private SelectCardActivity target;

  private View ivBackView;

  public SelectCardActivity_ViewBinding(SelectCardActivity target) {
    // Searches under the window's decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public SelectCardActivity_ViewBinding(final SelectCardActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_datashow, "field 'mRelativeLayout'", RelativeLayout.class);
    // The back icon has no field in the activity; it is looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    SelectCardActivity target = this.target;
    // Bindings can be cleared only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRelativeLayout = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
