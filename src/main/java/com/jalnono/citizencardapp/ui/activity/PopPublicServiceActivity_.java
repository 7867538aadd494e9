/*
 * Wires PopPublicServiceActivity into a running screen. onCreate injects the bus and the
 * PublicServiceAdapter, runs afterInject and inflates activity_pop_service. That triggers
 * onViewChanged, which binds titleView and gridView, installs the item click listener, and calls
 * afterView, setupGrid and applyTitle in sequence. The adapter exists before the layout is
 * inflated, so setupGrid can attach it straight away.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.cytalia.abase.core.Abus_;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.ui.adapter.PublicServiceAdapter_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PopPublicServiceActivity_
    extends PopPublicServiceActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // During injection, the activity's own notifier is current so the listener registration
        // goes there. The notifier that was active before is reinstated after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectFields_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_pop_service);
    }

    private void injectFields_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        bus = Abus_.getInstance_(this);
        adapter = PublicServiceAdapter_.getInstance_(this);
        afterInject();
    }

    /**
     * Every content change through these overloads fires onViewChanged, repeating view binding,
     * click wiring, adapter setup and titling.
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
            // The same grid id is fetched again so the listener is attached only to an existing
            // view. Clicks pass their position unchanged, so position 0 opens
            // openPublicServiceItem0.
            View view = hasViews.internalFindViewById(R.id.pop_service_grid);
            if (view!= null) {
                ((AdapterView<?> ) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {


                    @Override
                    public void onItemClick(AdapterView<?>  parent, View view, int position, long id) {
                        PopPublicServiceActivity_.this.handleServiceClick(position);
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
