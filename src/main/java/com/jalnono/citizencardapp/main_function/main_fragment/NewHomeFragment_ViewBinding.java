/*
 * Binds NewHomeFragment's header, menus, banner, news list, scroll and refresh views from a given
 * view tree. It makes four of them clickable: et_content, relative_message, iv_qrcode and rl_kxb.
 * All four clicks go to the same onClick(View), which receives the tapped view, so the fragment
 * tells them apart by that view. Each clickable view is also kept in a field here, so unbind() can
 * detach its listener after nulling the fragment's fields. A second unbind() throws.
 */
package com.jalnono.citizencardapp.main_function.main_fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalnono.citizencardapp.R;
import com.youth.banner.Banner;

public class NewHomeFragment_ViewBinding implements Unbinder {
    private NewHomeFragment target;

    /**
     * There is one field per clickable view, and unbind() calls setOnClickListener(null) on each.
     * All four are set by the constructor, because every lookup is required and fails instead of
     * returning null.
     */
    private View etContentView;
    private View relativeMessageView;
    private View ivQrcodeView;
    private View rlKxbView;

    public NewHomeFragment_ViewBinding(final NewHomeFragment target, View source) {
        this.target = target;

        View view;
        // Every lookup here fails if its id is absent, so the layout must hold all 17 bound ids.
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        // The untyped lookup comes first so the same View can take the listener and also be cast
        // to RelativeLayout for the field. The cast fails if et_content is another class.
        view = Utils.findRequiredView(source, R.id.et_content, "field 'etContent' and method 'onClick'");
        target.etContent = Utils.castView(view, R.id.et_content, "field 'etContent'", RelativeLayout.class);
        etContentView = view;
        // DebouncingOnClickListener filters out rapid repeat taps, so a quick double tap reaches
        // doClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passing p0 hands the fragment the tapped view. The same handler shape is
                // repeated for relative_message, iv_qrcode and rl_kxb below.
                target.onClick(p0);
            }
        });
        target.messageNum = Utils.findRequiredViewAsType(source, R.id.message_num, "field 'messageNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.relative_message, "field 'relativeMessage' and method 'onClick'");
        target.relativeMessage = Utils.castView(view, R.id.relative_message, "field 'relativeMessage'", RelativeLayout.class);
        relativeMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_qrcode, "field 'ivQrcode' and method 'onClick'");
        target.ivQrcode = Utils.castView(view, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
        ivQrcodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
        target.rvTopMenu = Utils.findRequiredViewAsType(source, R.id.rv_top_menu, "field 'rvTopMenu'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rl_kxb, "field 'rlKxb' and method 'onClick'");
        target.rlKxb = Utils.castView(view, R.id.rl_kxb, "field 'rlKxb'", RelativeLayout.class);
        rlKxbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.middleMeun = Utils.findRequiredViewAsType(source, R.id.middle_meun, "field 'middleMeun'", RecyclerView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.rvServiceMenu = Utils.findRequiredViewAsType(source, R.id.rv_service_menu, "field 'rvServiceMenu'", RecyclerView.class);
        target.indicatorLayout = Utils.findRequiredViewAsType(source, R.id.indicator_layout, "field 'indicatorLayout'", LinearLayout.class);
        target.rvNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'rvNews'", RecyclerView.class);
        target.scrollLayout = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field 'scrollLayout'", NestedScrollView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        target.refesh = Utils.findRequiredViewAsType(source, R.id.refesh, "field 'refesh'", SmartRefreshLayout.class);
        target.indicatorMeun = Utils.findRequiredViewAsType(source, R.id.indicator_meun, "field 'indicatorMeun'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        NewHomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind() hit the check above and throw.
        this.target = null;

        target.iv = null;
        target.etContent = null;
        target.messageNum = null;
        target.relativeMessage = null;
        target.ivQrcode = null;
        target.llTop = null;
        target.rvTopMenu = null;
        target.rlKxb = null;
        target.middleMeun = null;
        target.banner = null;
        target.rvServiceMenu = null;
        target.indicatorLayout = null;
        target.rvNews = null;
        target.scrollLayout = null;
        target.tvTips = null;
        target.refesh = null;
        target.indicatorMeun = null;

        // The listeners capture the fragment, so detaching them stops the views from keeping it
        // reachable. This can happen after the fragment's fields are nulled because each view is
        // also held in a field of this class.
        etContentView.setOnClickListener(null);
        etContentView = null;
        relativeMessageView.setOnClickListener(null);
        relativeMessageView = null;
        ivQrcodeView.setOnClickListener(null);
        ivQrcodeView = null;
        rlKxbView.setOnClickListener(null);
        rlKxbView = null;
    }
}
