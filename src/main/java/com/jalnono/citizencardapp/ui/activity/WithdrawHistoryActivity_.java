/*
 * Binds the withdrawal-history layout into the parent's fields and prepares its collaborators
 * before the screen starts. init_ injects the bus, builds the adapter through
 * WithdrawAdapterFactory and creates the records list before super.onCreate; setting the layout
 * then triggers onViewChanged, which binds the title and list and calls afterView and initViews.
 * requestRecords runs on a background executor and handleListResponse is posted to the UI thread,
 * so list changes from a reply happen on the UI thread whichever thread delivers it.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalia.abase.core.Abus_;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.ui.adapter.WithdrawAdapterFactory;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WithdrawHistoryActivity_ extends
		com.jalnono.citizencardapp.ui.activity.WithdrawHistoryActivity implements
		HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Swapping first makes the registration in init_ attach to this instance's notifier; the
		// previous one is restored after super.onCreate.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		setContentView(R.layout.activity_withdraw_history);
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		bus = Abus_.getInstance_(this);
		// The adapter has to exist before initViews attaches it to the list and starts the first
		// fetch.
		adapter = WithdrawAdapterFactory.create(this);
		afterInject();
		initRecords();
	}

	@Override
	public void setContentView(int layoutResID) {
		// Each overload notifies after the content is set, so any of them rebinds the fields and
		// reruns initViews, which fetches again.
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

	@Override
	public <T extends View> T internalFindViewById(int id) {
		return (T) findViewById(id);
	}

	@Override
	public void handleListResponse(final String responseStr) {
		// Posts with zero delay; the adapter and records change only inside this posted task.
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				WithdrawHistoryActivity_.super
						.handleListResponse(responseStr);
			}
		}, 0);
	}

	@Override
	public void requestRecords() {
		// The HTTP request is started from a background thread, so fetchIfOnline returns right
		// after showing progress.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
			@Override
			public void execute() {
				try {
					WithdrawHistoryActivity_.super.requestRecords();
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler()
							.uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		titleView = (TextView) hasViews.internalFindViewById(R.id.txt_lable_title);
		listView = (PullToRefreshListView) hasViews
				.internalFindViewById(R.id.withdraw_list_view);
		// initViews starts the first fetch, so the list has to be bound by this point.
		afterView();
		initViews();
	}
}
