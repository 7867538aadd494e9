/*
 * Wires PopWzrsActivity into a running screen. onCreate injects the bus and the WzrsAdapter, runs
 * afterInject, then inflates activity_pop_wzrs. Inflating the layout triggers onViewChanged, which
 * binds the title and the pop_wzrs_grid view, sends item clicks to handleServiceClick, and then
 * calls afterView, setupGrid and applyTitle. The adapter is injected first, so setupGrid finds it
 * assigned when the views arrive.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.cytalia.abase.core.Abus_;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.ui.adapter.WzrsAdapter_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PopWzrsActivity_
    extends PopWzrsActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs with this activity's notifier current, so its registration is made there.
        // The previously active notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectFields_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_pop_wzrs);
    }

    private void injectFields_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        bus = Abus_.getInstance_(this);
        adapter = WzrsAdapter_.getInstance_(this);
        afterInject();
    }

    /**
     * These overloads each notify onViewChanged after the content is set, so changing the content
     * again repeats all view binding and setup.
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
        gridView = hasViews.internalFindViewById(R.id.pop_wzrs_grid);
        {
            // A second lookup of the grid decides whether a click listener is attached. The tapped
            // position is passed on unchanged, so position 5 opens openWzrsItem5.
            View view = hasViews.internalFindViewById(R.id.pop_wzrs_grid);
            if (view!= null) {
                ((AdapterView<?> ) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {


                    @Override
                    public void onItemClick(AdapterView<?>  parent, View view, int position, long id) {
                        PopWzrsActivity_.this.handleServiceClick(position);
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
