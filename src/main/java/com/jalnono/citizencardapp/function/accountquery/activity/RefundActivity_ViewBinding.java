/*
 * Connects a RefundActivity to its layout. The constructor looks up each view by id, stores it in
 * the activity's fields, and sends clicks on the submit button and the back view to the activity's
 * onViewClicked. unbind undoes all of this. Construction must happen after the activity's content
 * view is set, because lookups run against the view tree that exists at that moment, and unbind
 * may be called only once.
 */
package com.jalnono.citizencardapp.function.accountquery.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;

/**
 * 退款activity注解类
 */

public class RefundActivity_ViewBinding implements Unbinder {
	/**
	 * Non-null from construction until unbind; unbind sets it to null and uses that null to detect
	 * a second call.
	 */
	private RefundActivity target;
	/**
	 * Kept only so unbind can detach the submit button's listener.
	 */
	private View view2131296464;
	/**
	 * Holds the back view for the same purpose; the activity has no field for this view.
	 */
	private View view2131296388;

	public RefundActivity_ViewBinding(RefundActivity target) {
		// Uses the window's decor view as the search root, so any id in the activity's whole
		// window can be found.
		this(target, target.getWindow().getDecorView());
	}

	public RefundActivity_ViewBinding(final RefundActivity target, View source) {
		this.target = target;

		View view;
		// Each lookup throws an exception naming the field if the id is absent or the view has
		// another type, so a layout change shows up at binding time.
		target.mTvMoneyCount = Utils.findRequiredViewAsType(source, R.id.tv_money_count, "field 'mTvMoneyCount'", TextView.class);
		target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
		target.mTvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'mTvOrderType'", TextView.class);
		target.mTvChargeNo = Utils.findRequiredViewAsType(source, R.id.tv_charge_no, "field 'mTvChargeNo'", TextView.class);
		target.mTvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'mTvPayType'", TextView.class);
		target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'mTvOrderNo'", TextView.class);
		target.mTvTransformTime = Utils.findRequiredViewAsType(source, R.id.tv_transform_time, "field 'mTvTransformTime'", TextView.class);
		target.tvPayTime = Utils.findRequiredViewAsType(source,R.id.tv_pay_time,"field 'tvPayTime'",TextView.class);
		target.mEdtRefundMoney = Utils.findRequiredViewAsType(source, R.id.edt_refund_money, "field 'mEdtRefundMoney'", EditText.class);
		view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
		target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
		view2131296464 = view;
		// The debouncing listener ignores further clicks posted before the current one finishes,
		// so a quick double tap does not submit twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
		view2131296388 = view;
		// Back shares onViewClicked with submit, and the activity tells them apart by the clicked
		// view passed in.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind() {
		RefundActivity target = this.target;
		// A second call to unbind throws instead of silently running again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTvMoneyCount = null;
		target.mTvState = null;
		target.mTvOrderType = null;
		target.mTvChargeNo = null;
		target.mTvPayType = null;
		target.mTvOrderNo = null;
		target.mTvTransformTime = null;
		target.tvPayTime = null;
		target.mEdtRefundMoney = null;
		target.mBtnSubmit = null;

		// Removing the listeners drops the anonymous classes' references to the activity.
		view2131296464.setOnClickListener(null);
		view2131296464 = null;
		view2131296388.setOnClickListener(null);
		view2131296388 = null;
	}
}
