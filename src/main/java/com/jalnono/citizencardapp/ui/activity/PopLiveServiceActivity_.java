/*
 * Wires PopLiveServiceActivity into a running screen. onCreate injects the bus and the
 * LiveServiceAdapter, runs afterInject, then inflates activity_pop_service, the same layout the
 * government screen uses. Inflating the layout triggers onViewChanged, which binds the title and
 * the pop_service_grid view and routes item clicks to handleServiceClick. It then calls afterView,
 * setupGrid and applyTitle. The adapter is injected before setContentView, so it is already
 * present when setupGrid attaches it.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.cytalia.abase.core.Abus_;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.ui.adapter.LiveServiceAdapter_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PopLiveServiceActivity_
    extends PopLiveServiceActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While injection runs, this activity's notifier is current, so the listener registration
        // goes to it. The earlier notifier is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectFields_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_pop_service);
    }

    private void injectFields_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        bus = Abus_.getInstance_(this);
        adapter = LiveServiceAdapter_.getInstance_(this);
        afterInject();
    }

    /**
     * All three setContentView overloads call notifyViewChanged. A later content change therefore
     * rebinds the views and reapplies the listener, adapter and title.
     */
    @Override
    public void setContentView(int resId) {
        super.setContentView(resId);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = hasViews.internalFindViewById(R.id.title_text);
        gridView = hasViews.internalFindViewById(R.id.pop_service_grid);
        {
            // A second lookup of the grid guards the listener: with no such view, no click
            // handling is installed. Otherwise the tapped position goes straight to
            // handleServiceClick, so position 14 opens openLiveServiceItem14.
            View view = hasViews.internalFindViewById(R.id.pop_service_grid);
            if (view!= null) {
                ((AdapterView<?> ) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {


                    @Override
                    public void onItemClick(AdapterView<?>  parent, View view, int position, long id) {
                        PopLiveServiceActivity_.this.handleServiceClick(position);
                    }
                });
            }
        }
        afterView();
        setupGrid();
        applyTitle();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
