/*
 * Looks up MoreManagerFragment's indicator, menu list, refresh layout, icon and text box in a
 * given view tree and stores them in the fragment's fields. It also wires the icon's clicks to the
 * fragment's no-argument onClick(). unbind() undoes this once: it nulls those fields and detaches
 * the icon's listener, and a second call throws.
 */
package com.jalnono.citizencardapp.main_function.main_fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalnono.citizencardapp.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MoreManagerFragment_ViewBinding implements Unbinder {
    private MoreManagerFragment target;

    /**
     * Kept so unbind() can remove the click listener. The anonymous listener captures target, so
     * while it stays attached the view keeps the fragment reachable.
     */
    private View cleanbView;

    public MoreManagerFragment_ViewBinding(final MoreManagerFragment target, View source) {
        this.target = target;

        View view;
        target.magicTab = Utils.findRequiredViewAsType(source, R.id.magic_tab, "field 'magicTab'", MagicIndicator.class);
        target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rvMenu'", RecyclerView.class);
        target.refesh = Utils.findRequiredViewAsType(source, R.id.refesh, "field 'refesh'", SmartRefreshLayout.class);
        // The untyped lookup comes first so the same View can take the listener and also be cast
        // to ImageView for the field. The cast fails if cleanb is of another class.
        view = Utils.findRequiredView(source, R.id.cleanb, "field 'cleanb' and method 'onClick'");
        target.cleanb = Utils.castView(view, R.id.cleanb, "field 'cleanb'", ImageView.class);
        cleanbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    }

    @Override
    public void unbind() {
        MoreManagerFragment target = this.target;
        // this.target is cleared right after this check, so a repeated unbind() stops here instead
        // of touching the fragment again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.magicTab = null;
        target.rvMenu = null;
        target.refesh = null;
        target.cleanb = null;
        target.etContent = null;

        cleanbView.setOnClickListener(null);
        cleanbView = null;
    }
}
