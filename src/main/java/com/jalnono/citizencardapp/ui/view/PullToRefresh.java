/*
 * Wraps a pull-to-refresh list view; the field is null until a subclass binds it after inflation,
 * and the getter returns it as it stands.
 */
package com.jalnono.citizencardapp.ui.view;

import android.content.Context;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class PullToRefresh extends LinearLayout {

    protected PullToRefreshListView pullToRefresh;

    public PullToRefresh(Context context) {
        super(context);
    }

    public PullToRefreshListView getPull_to_refresh() {
        return pullToRefresh;
    }

}
