/*
 * Concrete DropMenuItemView that inflates view_drop_menu_item into itself and binds labelText.
 * create constructs it and calls onFinishInflate. That call inflates the layout once and fires the
 * notifier, so onViewChanged can look up the label.
 */
package com.jalnono.citizencardapp.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalnono.citizencardapp.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DropMenuItemView_
        extends DropMenuItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Stops repeated onFinishInflate calls from adding the layout a second time.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public DropMenuItemView_(Context context) {
        super(context);
        init_();
    }

    public static DropMenuItemView create(Context context) {
        DropMenuItemView_ instance = new DropMenuItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Makes this view's notifier the static current one so registerOnViewChangedListener
        // attaches here. It then restores the notifier that was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_drop_menu_item, this);
            // onViewChanged runs here, after inflate, so labelText can be found.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        labelText = ((TextView)hasViews.internalFindViewById(R.id.labelText));
    }
}
