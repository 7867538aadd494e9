/*
 * Wires NewsListActivity into a running screen. onCreate injects the bus and the NewsAdapter, runs
 * afterInject and init, then inflates activity_news_list. Inflating the layout triggers
 * onViewChanged, which binds the title, subtitle and list views and then calls afterView and
 * initViews. This class also moves parseNewsList onto the UI thread and requestNews onto a
 * background executor. Injection comes before the layout, so newsAdapter and newsItems exist when
 * initViews starts the first load.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.cytalia.abase.core.Abus_;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.ui.adapter.NewsAdapter_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewsListActivity_
    extends NewsListActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's own notifier is made current during injection, so
        // registerOnViewChangedListener attaches the activity to it. The previous notifier is
        // restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectFields_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_news_list);
    }

    private void injectFields_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        bus = Abus_.getInstance_(this);
        newsAdapter = NewsAdapter_.getInstance_(this);
        afterInject();
        init();
    }

    /**
     * Every setContentView overload notifies onViewChanged. As a result, any later content change
     * binds the views again and reruns initViews, which starts another load.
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
        subtitleView = hasViews.internalFindViewById(R.id.subTitle);
        newsListView = hasViews.internalFindViewById(R.id.news_listview);
        afterView();
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Posts the base method to the UI thread with zero delay, so a caller on any thread ends up
     * updating the adapter on the UI thread.
     */
    @Override
    public void parseNewsList(final String json) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NewsListActivity_.super.parseNewsList(json);
            }

        }, 0);
    }

    /**
     * Runs the base request on the BackgroundExecutor. Any Throwable is passed, with the current
     * thread, to the default uncaught exception handler.
     */
    @Override
    public void requestNews() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    NewsListActivity_.super.requestNews();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
