/*
 * Wires PopPublicTraActivity into a running screen. onCreate injects the bus and the
 * PublicTraAdapter, runs afterInject, then inflates activity_pop_public_tra. Inflating the layout
 * triggers onViewChanged, which binds the title and the pop_public_tra_grid view and forwards item
 * clicks to handleServiceClick. It then runs afterView, setupGrid and applyTitle. Because
 * injection happens before setContentView, the adapter is ready when setupGrid attaches it.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.cytalia.abase.core.Abus_;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.ui.adapter.PublicTraAdapter_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PopPublicTraActivity_
    extends PopPublicTraActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The activity's notifier is made current for injection so that its registration lands
        // there; the former notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectFields_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_pop_public_tra);
    }

    private void injectFields_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        bus = Abus_.getInstance_(this);
        adapter = PublicTraAdapter_.getInstance_(this);
        afterInject();
    }

    /**
     * Each setContentView overload ends by notifying onViewChanged. A repeated content change
     * rebinds the views and sets the listener, adapter and title again.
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
        gridView = hasViews.internalFindViewById(R.id.pop_public_tra_grid);
        {
            // The grid is looked up again, and the click listener is attached only if it is found.
            // A tap at position 0 therefore ends up in openPublicServiceItem2 through
            // handleServiceClick.
            View view = hasViews.internalFindViewById(R.id.pop_public_tra_grid);
            if (view!= null) {
                ((AdapterView<?> ) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {


                    @Override
                    public void onItemClick(AdapterView<?>  parent, View view, int position, long id) {
                        PopPublicTraActivity_.this.handleServiceClick(position);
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
