/*
 * Binds the views of a CodeFragment layout to the fragment's fields and sends clicks on four of
 * them to the fragment's onClick, then undoes all of it in unbind. The constructor looks up each
 * id in source and throws if a required view is missing or has the wrong type. It also keeps the
 * four clickable views in its own fields so their listeners can be removed later. Call unbind once
 * after construction; a second call throws because target is cleared first.
 */
package com.jalnono.citizencardapp.main_function.main_fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;

public class CodeFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which makes this field the already-unbound flag.
   */
  private CodeFragment target;

  /**
   * Kept only so unbind can detach the click listener; the fragment's own ivEyes field holds the
   * typed view.
   */
  private View ivEyesView;

  private View ivLoadingView;

  private View tvRefreshView;

  private View btOpenView;

  public CodeFragment_ViewBinding(final CodeFragment target, View source) {
    this.target = target;

    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    View view;
    // The view is looked up and cast in two steps because the untyped view also gets a listener;
    // the description string only appears in the exception message when the id is absent.
    view = Utils.findRequiredView(source, R.id.iv_eyes, "field 'ivEyes' and method 'onClick'");
    target.ivEyes = Utils.castView(view, R.id.iv_eyes, "field 'ivEyes'", ImageView.class);
    ivEyesView = view;
    // The debouncing listener collapses rapid repeated clicks, so a quick double tap does not
    // reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views share the fragment's single onClick, which must tell them apart
        // by the view passed in.
        target.onClick(p0);
      }
    });
    target.tvSbk = Utils.findRequiredViewAsType(source, R.id.tv_sbk, "field 'tvSbk'", TextView.class);
    target.tvSmk = Utils.findRequiredViewAsType(source, R.id.tv_smk, "field 'tvSmk'", TextView.class);
    target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'llUserInfo'", LinearLayout.class);
    target.imgEwmscode = Utils.findRequiredViewAsType(source, R.id.img_ewmscode, "field 'imgEwmscode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_loading, "field 'ivLoading' and method 'onClick'");
    target.ivLoading = Utils.castView(view, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    ivLoadingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onClick'");
    target.tvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    tvRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llOpened = Utils.findRequiredViewAsType(source, R.id.ll_opened, "field 'llOpened'", LinearLayout.class);
    target.llUseCase = Utils.findRequiredViewAsType(source, R.id.ll_use_case, "field 'llUseCase'", LinearLayout.class);
    target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rvMenu'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_open, "field 'btOpen' and method 'onClick'");
    target.btOpen = Utils.castView(view, R.id.bt_open, "field 'btOpen'", Button.class);
    btOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llNoOpen = Utils.findRequiredViewAsType(source, R.id.ll_no_open, "field 'llNoOpen'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CodeFragment target = this.target;
    // The field is copied to a local and nulled before anything else, so a repeated unbind fails
    // here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every view field drops the fragment's references to the old view tree, so the views
    // can be collected while the fragment itself lives on.
    target.tvUserName = null;
    target.ivEyes = null;
    target.tvSbk = null;
    target.tvSmk = null;
    target.llUserInfo = null;
    target.imgEwmscode = null;
    target.ivLoading = null;
    target.tvRefresh = null;
    target.llOpened = null;
    target.llUseCase = null;
    target.rvMenu = null;
    target.btOpen = null;
    target.llNoOpen = null;

    // Each anonymous listener captures target, so removing it also drops the view's reference back
    // to the fragment.
    ivEyesView.setOnClickListener(null);
    ivEyesView = null;
    ivLoadingView.setOnClickListener(null);
    ivLoadingView = null;
    tvRefreshView.setOnClickListener(null);
    tvRefreshView = null;
    btOpenView.setOnClickListener(null);
    btOpenView = null;
  }
}
