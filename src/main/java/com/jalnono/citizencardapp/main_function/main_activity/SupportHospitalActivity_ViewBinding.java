/*
 * Connects SupportHospitalActivity's annotated fields and its click method to views in the layout,
 * in the form ButterKnife uses for activity binding. The constructor finds each view by id in
 * source and assigns it to the activity. It routes clicks on tv_net_part, iv_delete and tv_search
 * to click(). The clickable views are kept in fields so that unbind can take their listeners off.
 * unbind then nulls the activity's fields.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class SupportHospitalActivity_ViewBinding implements Unbinder {
  private SupportHospitalActivity target;

  private View view2131297641;

  private View view2131296850;

  private View view2131297691;

  public SupportHospitalActivity_ViewBinding(SupportHospitalActivity target) {
    // Binding an activity with one argument searches its window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public SupportHospitalActivity_ViewBinding(final SupportHospitalActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has another
    // type, so a layout change fails at bind time.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.tool_bar_left_img = Utils.findRequiredViewAsType(source, R.id.tool_bar_left_img, "field 'tool_bar_left_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_net_part, "field 'partTv' and method 'click'");
    target.partTv = Utils.castView(view, R.id.tv_net_part, "field 'partTv'", TextView.class);
    view2131297641 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, then passes the view to click().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'searchEt'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_hospital, "field 'recyclerView'", RecyclerView.class);
    target.smart_refresh_layout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'", SmartRefreshLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.rl_datashow, "field 'noData'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'deleteIv' and method 'click'");
    target.deleteIv = Utils.castView(view, R.id.iv_delete, "field 'deleteIv'", ImageView.class);
    view2131296850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // tv_search has no field in the activity, so only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'click'");
    view2131297691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SupportHospitalActivity target = this.target;
    // A second unbind throws, because target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.tool_bar_left_img = null;
    target.partTv = null;
    target.searchEt = null;
    target.recyclerView = null;
    target.smart_refresh_layout = null;
    target.noData = null;
    target.deleteIv = null;

    // The listeners are removed so the views no longer reference the activity after unbinding.
    view2131297641.setOnClickListener(null);
    view2131297641 = null;
    view2131296850.setOnClickListener(null);
    view2131296850 = null;
    view2131297691.setOnClickListener(null);
    view2131297691 = null;
  }
}
