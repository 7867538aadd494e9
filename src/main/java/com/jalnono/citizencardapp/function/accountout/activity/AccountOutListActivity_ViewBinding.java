/*
 * Assigns AccountOutListActivity's toolbar, refresh layout, recycler view and placeholder from the
 * layout in the constructor, and sets them back to null in unbind. findRequiredViewAsType throws
 * if any of the four ids is missing or has the wrong type, so the layout must contain all of them.
 */
package com.jalnono.citizencardapp.function.accountout.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class AccountOutListActivity_ViewBinding implements Unbinder {
    private AccountOutListActivity target;

    public AccountOutListActivity_ViewBinding(AccountOutListActivity target) {
        // Looks up the views under the window's decor view, so the activity's content view must be
        // set before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public AccountOutListActivity_ViewBinding(AccountOutListActivity target, View source) {
        this.target = target;

        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mRlHolder = Utils.findRequiredViewAsType(source, R.id.rl_datashow, "field 'mRlHolder'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        AccountOutListActivity target = this.target;
        // Clearing target first means a second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolBar = null;
        target.mSmartRefreshLayout = null;
        target.mRecyclerView = null;
        target.mRlHolder = null;
    }
}
