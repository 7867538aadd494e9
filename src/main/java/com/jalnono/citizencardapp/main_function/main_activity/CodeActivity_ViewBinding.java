/*
 * Connects a CodeActivity's view fields to views in its layout and sends taps on seven of those
 * views to the activity's onClick; unbind undoes both. The constructor looks up each view by id
 * under the source view, casts it to the field's type and assigns it. For each clickable view it
 * also keeps a private reference, so unbind can remove the listener later. unbind is meant to run
 * once after construction: it nulls the activity's view fields and detaches every listener the
 * constructor attached.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;

public class CodeActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private CodeActivity target;

  /**
   * This field and the six View fields below hold the clickable views only so unbind can remove
   * their listeners; their names are used as they stand.
   */
  private View view2131230960;

  private View view2131231194;

  private View view2131231187;

  private View view2131231201;

  private View view2131230824;

  private View view2131231032;

  private View view2131231373;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content must already be set
   * or the required lookups throw.
   */
  public CodeActivity_ViewBinding(CodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CodeActivity_ViewBinding(final CodeActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up, cast to the field's type, stored for unbind
    // and given a listener.
    View view;
    // The description string appears only in the exception thrown when the id is not found under
    // the source view.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131230960 = view;
    // DebouncingOnClickListener ignores a click that comes before the previous one has been
    // re-enabled on the main thread, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners forward to the same target.onClick, which has to tell the views
        // apart from the View it receives.
        target.onClick(p0);
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_eyes, "field 'ivEyes' and method 'onClick'");
    target.ivEyes = Utils.castView(view, R.id.iv_eyes, "field 'ivEyes'", ImageView.class);
    view2131231032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSbk = Utils.findRequiredViewAsType(source, R.id.tv_sbk, "field 'tvSbk'", TextView.class);
    target.tvSmk = Utils.findRequiredViewAsType(source, R.id.tv_smk, "field 'tvSmk'", TextView.class);
    target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'llUserInfo'", LinearLayout.class);
    target.imgEwmscode = Utils.findRequiredViewAsType(source, R.id.img_ewmscode, "field 'imgEwmscode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_loading, "field 'ivLoading' and method 'onClick'");
    target.ivLoading = Utils.castView(view, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    view2131231201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onClick'");
    target.tvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    view2131231373 = view;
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
    view2131230824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llNoOpen = Utils.findRequiredViewAsType(source, R.id.ll_no_open, "field 'llNoOpen'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.selct_code, "field 'selctCode' and method 'onClick'");
    target.selctCode = Utils.castView(view, R.id.selct_code, "field 'selctCode'", Button.class);
    view2131231187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.codeSience = Utils.findRequiredViewAsType(source, R.id.code_sience, "field 'codeSience'", TextView.class);
    target.relativeAgres = Utils.findRequiredViewAsType(source, R.id.relative_agres, "field 'relativeAgres'", LinearLayout.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.topImage = Utils.findRequiredViewAsType(source, R.id.top_image, "field 'topImage'", ImageView.class);
    target.refreshRelative = Utils.findRequiredViewAsType(source, R.id.refresh_relative, "field 'refreshRelative'", RelativeLayout.class);
    // txt_zhucexieyi has no field on the activity, so only the view itself is kept for listener
    // removal.
    view = Utils.findRequiredView(source, R.id.txt_zhucexieyi, "method 'onClick'");
    view2131231194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CodeActivity target = this.target;
    // A repeated unbind throws instead of doing nothing, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields stops the activity from holding references into the view tree after
    // unbind.
    target.ivBack = null;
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
    target.selctCode = null;
    target.codeSience = null;
    target.relativeAgres = null;
    target.tv = null;
    target.topImage = null;
    target.refreshRelative = null;

    // The stored views are the only handle to the listeners set in the constructor; each listener
    // is removed and then the reference is dropped, so the binding holds no views either.
    view2131230960.setOnClickListener(null);
    view2131230960 = null;
    view2131231032.setOnClickListener(null);
    view2131231032 = null;
    view2131231201.setOnClickListener(null);
    view2131231201 = null;
    view2131231373.setOnClickListener(null);
    view2131231373 = null;
    view2131230824.setOnClickListener(null);
    view2131230824 = null;
    view2131231187.setOnClickListener(null);
    view2131231187 = null;
    view2131231194.setOnClickListener(null);
    view2131231194 = null;
  }
}
