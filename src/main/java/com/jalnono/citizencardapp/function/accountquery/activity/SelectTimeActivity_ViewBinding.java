/*
 * Wires a SelectTimeActivity to its layout. It finds the toolbar, the two date fields and the
 * holder views by id, assigns them to the activity's fields, and sends clicks on either date field
 * to onViewClicked. unbind reverses this once and throws if called again.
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
 * 时间选择activity的注解类
 */

public class SelectTimeActivity_ViewBinding implements Unbinder {
	private SelectTimeActivity target;
	/**
	 * Kept only so unbind can remove the start field's listener; the next field does the same for
	 * the end field.
	 */
	private View view2131297708;
	private View view2131297577;

	public SelectTimeActivity_ViewBinding(SelectTimeActivity target) {
		// Searches the whole window through its decor view, so the activity's content view must
		// already be set.
		this(target, target.getWindow().getDecorView());
	}

	public SelectTimeActivity_ViewBinding(final SelectTimeActivity target, View source) {
		this.target = target;

		View view;
		target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
		view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'mTvStartTime' and method 'onViewClicked'");
		target.mTvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
		view2131297708 = view;
		// Ignores repeated clicks that arrive before the current one is handled, so a single tap
		// does not open two pickers.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'mTvEndTime' and method 'onViewClicked'");
		target.mTvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
		view2131297577 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.mTvHolder = Utils.findRequiredViewAsType(source, R.id.tv_holder, "field 'mTvHolder'", TextView.class);
		target.mTimepicker = Utils.findRequiredViewAsType(source, R.id.ll_holder, "field 'mTimepicker'", LinearLayout.class);
	}

	@Override
	public void unbind() {
		SelectTimeActivity target = this.target;
		// Clearing target first turns a second call into an exception.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mToolBar = null;
		target.mTvStartTime = null;
		target.mTvEndTime = null;
		target.mTvHolder = null;
		target.mTimepicker = null;

		// Detaching the listeners releases their hold on the activity.
		view2131297708.setOnClickListener(null);
		view2131297708 = null;
		view2131297577.setOnClickListener(null);
		view2131297577 = null;
	}
}
