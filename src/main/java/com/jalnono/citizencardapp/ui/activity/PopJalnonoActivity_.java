/*
 * Subclass of PopJalnonoActivity that supplies its bus, adapter and view fields and wires grid
 * taps. onCreate makes its own notifier current while init_ and super.onCreate run, restores the
 * previous one, then sets the layout. Every setContentView overload fires the notifier, and
 * onViewChanged binds the views before calling afterView, bindGridAdapter and setTitleText.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cytalia.abase.core.Abus_;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.ui.adapter.PopGridAdapter_;
import com.jalnono.citizencardapp.ui.view.MyDefineGridView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PopJalnonoActivity_
        extends PopJalnonoActivity
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered from here until the restore, including this activity in init_,
        // attach to onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so bus and gridAdapter are already set when the base
        // onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The previous notifier is already restored, but the override below fires
        // onViewChangedNotifier_ directly, so onViewChanged still runs.
        setContentView(R.layout.activity_pop_jalnono);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        bus = Abus_.getInstance_(this);
        gridAdapter = PopGridAdapter_.getInstance_(this);
        afterInject();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null for an id missing from the layout, and the click listener is
        // attached only if gridView was found.
        titleView = ((TextView) hasViews.internalFindViewById(R.id.titleView));
        gridView = ((MyDefineGridView) hasViews.internalFindViewById(R.id.gridView));
        if (gridView != null) {
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    onGridItemClick(position);
                }
            });
        }
        afterView();
        // Must come after the gridView lookup, since it sets the adapter on that field.
        bindGridAdapter();
        setTitleText();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

}
