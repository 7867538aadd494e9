/*
 * Fills CarHostActivity's toolbar and recycler view fields from the given source view, or from the
 * decor view when built with just the activity. There are no click bindings, so unbind only nulls
 * these two fields, and calling it a second time throws IllegalStateException.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class CarHostActivity_ViewBinding implements Unbinder {

    private CarHostActivity target;

    @UiThread
    public CarHostActivity_ViewBinding(CarHostActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CarHostActivity_ViewBinding(CarHostActivity target, View source) {
        this.target = target;

        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'",ToolBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CarHostActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolBar =null;
        target.mRecyclerView =null;

    }
}
