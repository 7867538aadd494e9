package com.jalnono.citizencardapp;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.b.a;
import org.androidannotations.api.b.c;

public final class LaunchActivity_ extends LaunchActivity
        implements a {

    private final c onViewChangedNotifier_ = new c();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is handed back after super.onCreate, so it is restored once
        // creation ends.
        c previousNotifier = c.a(onViewChangedNotifier_);
        restoreState(savedInstanceState);
        super.onCreate(savedInstanceState);
        c.a(previousNotifier);

    }

    private void restoreState(Bundle savedInstanceState) {
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Passes the activity to the notifier only after the content is set, so views exist by
        // then.
        onViewChangedNotifier_.a(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.a(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.a(this);
    }

    @Override
    public <T extends View> T a(int id) {
        return findViewById(id);
    }
}
