/*
 * Wires PopGovServiceActivity into a running screen. onCreate injects the bus and the
 * GovServiceAdapter, runs afterInject, then inflates activity_pop_service. Inflating the layout
 * triggers onViewChanged, which binds the title and grid views and attaches the click listener. It
 * then runs afterView, setupGrid and applyTitle, in that order. The adapter is injected before the
 * layout is set, so setupGrid finds it assigned.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.cytalia.abase.core.Abus_;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.ui.adapter.GovServiceAdapter_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PopGovServiceActivity_
    extends PopGovServiceActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier owned here is current while injectFields_ runs, so this activity registers
        // with it. The notifier that was current before is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectFields_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_pop_service);
    }

    private void injectFields_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        bus = Abus_.getInstance_(this);
        adapter = GovServiceAdapter_.getInstance_(this);
        afterInject();
    }

    /**
     * Each setContentView overload notifies onViewChanged. So after any content change, the views,
     * click listener, adapter and title are bound again.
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
            // The grid id is looked up a second time. A click listener is attached only when the
            // view exists, and it forwards the tapped position to handleServiceClick; for example,
            // position 2 calls openGovServiceItem2.
            View view = hasViews.internalFindViewById(R.id.pop_service_grid);
            if (view!= null) {
                ((AdapterView<?> ) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {


                    @Override
                    public void onItemClick(AdapterView<?>  parent, View view, int position, long id) {
                        PopGovServiceActivity_.this.handleServiceClick(position);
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
