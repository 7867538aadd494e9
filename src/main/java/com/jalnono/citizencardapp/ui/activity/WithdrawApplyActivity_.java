/*
 * Wraps the withdraw-apply screen: it binds the layout's views into the parent's fields, wires the
 * confirm and send-code taps, and moves selected parent methods onto other threads. onCreate
 * installs this instance's view notifier and runs injection, afterInject and init before
 * super.onCreate, then restores the old notifier and sets the layout, which triggers
 * onViewChanged. submitWithdraw, fetchStatusText, queryWithdrawBalance and requestSmsCode run the
 * parent body on a background executor, while showStatus, showBalance, onSmsSent and
 * onWithdrawSuccess are posted to the UI thread, so callers can invoke them from any thread.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.cytalia.abase.core.Abus_;
import com.jalnono.citizencardapp.R;

import java.math.BigDecimal;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WithdrawApplyActivity_ extends
		com.jalnono.citizencardapp.ui.activity.WithdrawApplyActivity implements
		HasViews, OnViewChangedListener {

	/**
	 * Notifier owned by this instance; it reaches only listeners registered while it was the
	 * current notifier.
	 */
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The swap must come before init_, because registerOnViewChangedListener attaches to
		// whichever notifier is current at that moment; putting the previous one back afterwards
		// leaves it as it was.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(onViewChangedNotifier_);
		// Injection and init run before super.onCreate, so bus and whatever init prepares exist
		// before the parent's onCreate, but no view field is bound yet.
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Setting the layout last fires notifyViewChanged and so onViewChanged; code that uses the
		// view fields must not run before this.
		setContentView(R.layout.activity_withdraw_apply);
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		bus = Abus_.getInstance_(this);
		afterInject();
		init();
	}

	/**
	 * Every setContentView overload notifies after the content is set, so any of them binds the
	 * views; calling one again rebinds the fields and reruns afterView and initView.
	 */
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

	@Override
	public <T extends View> T internalFindViewById(int id) {
		// Unchecked cast: the assigned field's type decides T, so a view of another class fails
		// with ClassCastException at the assignment.
		return (T) findViewById(id);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// An id missing from the current layout leaves its field null.
		titleView = (TextView) hasViews.internalFindViewById(R.id.txt_lable_title);
		balanceView = (TextView) hasViews.internalFindViewById(R.id.withdraw_apply_balance_text);
		bankCardInput = (EditText) hasViews.internalFindViewById(R.id.bank_card_input);
		confirmCardInput = (EditText) hasViews.internalFindViewById(R.id.confirm_bank_card_input);
		amountInput = (EditText) hasViews.internalFindViewById(R.id.amount_input);
		phoneInput = (EditText) hasViews.internalFindViewById(R.id.phone_number_input);
		smsCodeInput = (EditText) hasViews.internalFindViewById(R.id.verification_code_input);
		sendCodeButton = (TextView) hasViews.internalFindViewById(R.id.send_code_btn);
		hintView = (TextView) hasViews.internalFindViewById(R.id.special_card_hint);
		cardNoView = (TextView) hasViews
				.internalFindViewById(R.id.withdraw_apply_card_no_textview);
		accountTypeView = (TextView) hasViews
				.internalFindViewById(R.id.withdraw_apply_acc_type_textview);
		bankSpinner = (Spinner) hasViews.internalFindViewById(R.id.bank_select_spinner);
		View view_submit = hasViews.internalFindViewById(R.id.btn_confirm);
		// Listeners are attached only when the view exists, so a layout without btn_confirm has no
		// confirm action.
		if (view_submit != null) {
			view_submit.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					confirmWithdraw();
				}
			});
		}
		if (sendCodeButton != null) {
			sendCodeButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					onSendCodeClick();
				}
			});
		}
		// afterView and then initView run only after every field above is assigned, so both may
		// use the bound views.
		afterView();
		initView();
	}

	@Override
	public void submitWithdraw(final BigDecimal b, final String str) {
		// Runs the parent body off the UI thread with no delay and empty id and serial; the call
		// returns at once, so the caller gets neither a result nor an exception back.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
			@Override
			public void execute() {
				try {
					WithdrawApplyActivity_.super.submitWithdraw(b, str);
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler()
							.uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	@Override
	public void showStatus(final String str) {
		// Posts the parent body to the UI thread with zero delay, so the background methods can
		// call it directly.
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				WithdrawApplyActivity_.super.showStatus(str);
			}
		}, 0);
	}

	@Override
	public void showBalance(final String balance) {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				WithdrawApplyActivity_.super.showBalance(balance);
			}
		}, 0);
	}

	@Override
	public void onSmsSent(final String msg) {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				WithdrawApplyActivity_.super.onSmsSent(msg);
			}
		}, 0);
	}

	@Override
	public void fetchStatusText() {
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
			@Override
			public void execute() {
				try {
					WithdrawApplyActivity_.super.fetchStatusText();
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler()
							.uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	@Override
	public void queryWithdrawBalance() {
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
			@Override
			public void execute() {
				try {
					WithdrawApplyActivity_.super.queryWithdrawBalance();
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler()
							.uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	@Override
	public void onWithdrawSuccess() {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				WithdrawApplyActivity_.super.onWithdrawSuccess();
			}
		}, 0);
	}

	@Override
	public void requestSmsCode() {
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
			@Override
			public void execute() {
				try {
					WithdrawApplyActivity_.super.requestSmsCode();
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler()
							.uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}
}
