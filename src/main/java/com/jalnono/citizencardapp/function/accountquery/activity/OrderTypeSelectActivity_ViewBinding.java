/*
 * Wires OrderTypeSelectActivity's views for ButterKnife: the constructor searches one root view
 * for every id, stores the found views in the activity's fields and gives the eight clickable ones
 * a debouncing listener that calls onViewClicked. unbind undoes this once, nulling target, then
 * the activity fields, then each listener. If the layout lacks an id or holds a view of another
 * type, the Utils lookups throw and name the field from the description string, so the layout and
 * the activity's fields must change together.
 */
package com.jalnono.citizencardapp.function.accountquery.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

/**
 * 订单类型选择activity的注解类: the seven state buttons and the time row are bound as fields and
 * each sends its taps to onViewClicked.
 */
public class OrderTypeSelectActivity_ViewBinding implements Unbinder {
	/**
	 * Nulled first in unbind; null afterwards marks the binding as released.
	 */
	private OrderTypeSelectActivity target;
	/**
	 * view1 to view8 hold the clickable views in binding order, btn_state_01 to btn_state_07 and
	 * then tv_select_time, so unbind can remove their listeners after the activity's fields are
	 * cleared.
	 */
	private View view1;
	private View view2;
	private View view3;
	private View view4;
	private View view5;
	private View view6;
	private View view7;
	private View view8;

	/**
	 * Searches the window's decor view, so the activity's layout must be set before this runs.
	 */
	public OrderTypeSelectActivity_ViewBinding(OrderTypeSelectActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	/**
	 * target is final so each listener closure calls onViewClicked on it directly; those closures
	 * keep the activity reachable until unbind detaches them.
	 */
	public OrderTypeSelectActivity_ViewBinding(final OrderTypeSelectActivity target, View source) {
		this.target = target;

		View view;
		target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
		view = Utils.findRequiredView(source, R.id.btn_state_01, "field 'mBtnState01' and method 'onViewClicked'");
		target.mBtnState01 = Utils.castView(view, R.id.btn_state_01, "field 'mBtnState01'", TextView.class);
		view1 = view;
		// The debouncing listener ignores further clicks until its re-enable step has run on the
		// main thread, so a quick double tap reaches onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_state_02, "field 'mBtnState02' and method 'onViewClicked'");
		target.mBtnState02 = Utils.castView(view, R.id.btn_state_02, "field 'mBtnState02'", TextView.class);
		view2 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_state_03, "field 'mBtnState03' and method 'onViewClicked'");
		target.mBtnState03 = Utils.castView(view, R.id.btn_state_03, "field 'mBtnState03'", TextView.class);
		view3 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_state_04, "field 'mBtnState04' and method 'onViewClicked'");
		target.mBtnState04 = Utils.castView(view, R.id.btn_state_04, "field 'mBtnState04'", TextView.class);
		view4 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_state_05, "field 'mBtnState05' and method 'onViewClicked'");
		target.mBtnState05 = Utils.castView(view, R.id.btn_state_05, "field 'mBtnState05'", TextView.class);
		view5 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_state_06, "field 'mBtnState06' and method 'onViewClicked'");
		target.mBtnState06 = Utils.castView(view, R.id.btn_state_06, "field 'mBtnState06'", TextView.class);
		view6 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_state_07, "field 'mBtnState07' and method 'onViewClicked'");
		target.mBtnState07 = Utils.castView(view, R.id.btn_state_07, "field 'mBtnState07'", TextView.class);
		view7 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// The three row layouts get no listener, so unbind only has to null them.
		target.stateLLayout = Utils.findRequiredViewAsType(source, R.id.ll_state, "field 'stateLLayout'", LinearLayout.class);
		target.stateLLayoutTwo = Utils.findRequiredViewAsType(source, R.id.ll_state_two, "field 'stateLLayoutTwo'", LinearLayout.class);
		target.stateLLayoutThree = Utils.findRequiredViewAsType(source, R.id.ll_state_three, "field 'stateLLayoutThree'", LinearLayout.class);
		// tv_select_time reaches the same onViewClicked as the state buttons, so that method has
		// to tell them apart by the view's id.
		view = Utils.findRequiredView(source, R.id.tv_select_time, "field 'mTvSelectTime' and method 'onViewClicked'");
		target.mTvSelectTime = Utils.castView(view, R.id.tv_select_time, "field 'mTvSelectTime'", TextView.class);
		view8 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind() {
		OrderTypeSelectActivity target = this.target;
		// Calling unbind twice throws here, before any field or listener is touched again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mToolBar = null;
		target.mBtnState01 = null;
		target.mBtnState02 = null;
		target.mBtnState03 = null;
		target.mBtnState04 = null;
		target.mBtnState05 = null;
		target.mBtnState06 = null;
		target.mBtnState07 = null;
		target.stateLLayout = null;
		target.stateLLayoutTwo = null;
		target.stateLLayoutThree = null;
		target.mTvSelectTime = null;

		// Listeners are detached as well as fields cleared, because each listener still refers to
		// the old target.
		view1.setOnClickListener(null);
		view1 = null;
		view2.setOnClickListener(null);
		view2 = null;
		view3.setOnClickListener(null);
		view3 = null;
		view4.setOnClickListener(null);
		view4 = null;
		view5.setOnClickListener(null);
		view5 = null;
		view6.setOnClickListener(null);
		view6 = null;
		view7.setOnClickListener(null);
		view7 = null;
		view8.setOnClickListener(null);
		view8 = null;
	}
}
