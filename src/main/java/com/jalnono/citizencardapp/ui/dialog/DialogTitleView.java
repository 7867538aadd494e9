/*
 * Dialog title bar that inflates view_dialog_title into itself when constructed and keeps
 * references to the title text, action area, action text and divider. Callers use titleText and
 * actionText directly. setMode switches between two layouts: a compact 16dp title with an emptied,
 * visible action area, or a 22dp standard title.
 */
package com.jalnono.citizencardapp.ui.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnono.citizencardapp.R;

/**
 * Description:对话框标题
 */
public class DialogTitleView extends FrameLayout {
	private View divider;
	public TextView titleText;
	private LinearLayout actionLayout;
	public TextView actionText;

	public DialogTitleView(Context context) {
		super(context);
		initViews();
	}

	public DialogTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public DialogTitleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	/**
	 * All three constructors call this, so the child views exist whether the view is built in code
	 * or from XML.
	 */
	private void initViews() {
		inflate(getContext(), R.layout.view_dialog_title, this);
		titleText = (TextView)findViewById(R.id.titleText);
		actionText = (TextView)findViewById(R.id.actionText);
		actionLayout = (LinearLayout)findViewById(R.id.actionLayout);
		divider = findViewById(R.id.divider);
	}
	
	/**
	 * 设置标题样式
	 * @param mode 标题样式  1：小号标题并显示操作区；其他：标准
	 */
	public void setMode(int mode){
		// Base padding comes from dialog_title_padding, and mode 1 halves it. A 20px dimension
		// gives 10px on every side in compact mode.
		int padding = (int)getContext().getResources().getDimension(R.dimen.dialog_title_padding);
		if(mode == 1){
			// Anything added to actionLayout before this call is removed.
			actionLayout.removeAllViews();
			actionLayout.setVisibility(View.VISIBLE);
			// Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the size is in density-independent pixels.
			titleText.setTextSize(1, 16);
			padding/=2;
		}else{
			// This branch leaves the action area's visibility as it was.
			titleText.setTextSize(1, 22);
		}
		titleText.setPadding(padding, padding, padding, padding);
	}
}
