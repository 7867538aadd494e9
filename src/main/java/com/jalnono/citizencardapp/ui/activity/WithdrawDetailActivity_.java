/*
 * Binds the withdrawal-detail layout into the parent's fields and runs the parent's loading and
 * display steps in the order they depend on. onCreate installs this instance's notifier and runs
 * injection, afterInject and loadWithdraw before super.onCreate, then sets the layout, which
 * triggers onViewChanged to bind the views, wire the action button, and call afterView and
 * showDetails. requestStatus is moved onto a background executor, so loadWithdraw does not wait
 * for the HTTP call.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytalia.abase.core.Abus_;
import com.jalnono.citizencardapp.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WithdrawDetailActivity_ extends
		com.jalnono.citizencardapp.ui.activity.WithdrawDetailActivity implements
		HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Swapping first makes the registration in init_ attach to this instance's notifier; the
		// previous one is restored right after super.onCreate.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Setting the layout fires onViewChanged, so showDetails runs on each setContentView call,
		// not only this first one.
		setContentView(R.layout.activity_withdraw_detail);
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		bus = Abus_.getInstance_(this);
		afterInject();
		// Called before any view exists, so withDraw is already parsed when showDetails runs after
		// the layout is set; the status request it starts runs on the background executor.
		loadWithdraw();
	}

	@Override
	public void setContentView(int layoutResID) {
		// Each overload notifies after the content is set, so any of them rebinds the fields.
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
	public void requestStatus() {
		// Runs the parent request on a background thread and returns at once; any Throwable goes
		// to the default uncaught exception handler.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
			@Override
			public void execute() {
				try {
					WithdrawDetailActivity_.super.requestStatus();
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler()
							.uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// showDetails and the highlight methods use these fields without null checks, so each id
		// looked up here must exist in the layout.
		titleView = (TextView) hasViews.internalFindViewById(R.id.txt_lable_title);
		cardNoView = (TextView) hasViews.internalFindViewById(R.id.card_no_txt);
		centerNumView = (TextView) hasViews.internalFindViewById(R.id.center_num_txt);
		amountView = (TextView) hasViews.internalFindViewById(R.id.amount_txt);
		applyDateView = (TextView) hasViews.internalFindViewById(R.id.apply_date_txt);
		bankCardView = (TextView) hasViews.internalFindViewById(R.id.bank_card_txt);
		bankNameView = (TextView) hasViews.internalFindViewById(R.id.bank_name_txt);
		bankUserView = (TextView) hasViews.internalFindViewById(R.id.bank_username_txt);
		accountTypeView = (TextView) hasViews.internalFindViewById(R.id.acc_type_textview);
		step1Layout = (RelativeLayout) hasViews
				.internalFindViewById(R.id.step1_layout);
		step2Layout = (RelativeLayout) hasViews
				.internalFindViewById(R.id.step2_layout);
		step3Layout = (RelativeLayout) hasViews
				.internalFindViewById(R.id.step3_layout);
		step4Layout = (RelativeLayout) hasViews
				.internalFindViewById(R.id.step4_layout);
		step1Text = (TextView) hasViews.internalFindViewById(R.id.step1_text_view);
		step2Text = (TextView) hasViews.internalFindViewById(R.id.step2_text_view);
		step3Text = (TextView) hasViews.internalFindViewById(R.id.step3_text_view);
		step4Text = (TextView) hasViews.internalFindViewById(R.id.step4_text_view);
		actionButton = (Button) hasViews.internalFindViewById(R.id.withdraw_action_btn);
		step1Line = (View) hasViews.internalFindViewById(R.id.step1_line_v);
		step2Line = (View) hasViews.internalFindViewById(R.id.step2_line_v);
		step3Line = (View) hasViews.internalFindViewById(R.id.step3_line_v);

		// The action button gets its listener only when the layout contains it.
		if (actionButton != null) {
			actionButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					onActionClick();
				}
			});
		}
		afterView();
		// showDetails runs after every field above is assigned, since it writes to most of them.
		showDetails();
	}
}
