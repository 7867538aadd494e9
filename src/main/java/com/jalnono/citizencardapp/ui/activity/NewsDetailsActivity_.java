/*
 * Wires NewsDetailsActivity into the lifecycle and moves two of its methods onto other threads.
 * onCreate makes this instance's notifier current while injection runs, and injection calls init
 * to read the news id. setContentView then triggers onViewChanged, which binds the four views and
 * calls initView. requestNewsDetail runs the parent's request on a background executor. renderNews
 * hands the parent's rendering to the main thread, so callbacks from any thread may call it.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.cytalia.abase.core.Abus_;
import com.jalnono.citizencardapp.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewsDetailsActivity_
    extends NewsDetailsActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The listener registered during injection goes into the notifier current at that moment.
        // This activity's own notifier is therefore made current first and the previous one
        // restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_news_details);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
        bus = Abus_.getInstance_(this);
        afterInject();
        // init runs before setContentView, so newsId is already set when initView starts the
        // request.
        init();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = ((TextView) hasViews.internalFindViewById(R.id.news_title));
        dateView = ((TextView) hasViews.internalFindViewById(R.id.date));
        webView = ((WebView) hasViews.internalFindViewById(R.id.text));
        headerTitle = ((TextView) hasViews.internalFindViewById(R.id.title));
        afterView();
        // initView needs all four view fields assigned above, because it writes headerTitle at
        // once and the request later fills in the others.
        initView();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T)findViewById(id));
    }

    @Override
    public void renderNews(final String json) {
        // Hands the parent's renderNews to the main thread with a delay of 0, so callers on other
        // threads can use it.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NewsDetailsActivity_.super.renderNews(json);
            }

        }
        , 0L);
    }

    @Override
    public void requestNewsDetail() {
        // The parent's request setup runs on a background thread. Anything it throws is passed to
        // the default uncaught exception handler instead of staying inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    NewsDetailsActivity_.super.requestNewsDetail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}
