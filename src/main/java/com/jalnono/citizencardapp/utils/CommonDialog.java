/*
 * A two-button dialog, themed with DialogTheme unless a theme is passed, whose title and message
 * come from the constructor and whose button labels and listeners are set by callers afterwards.
 * Both constructors inflate dialog_common before findView, since findView looks its views up in
 * that layout; the cancel button dismisses by default until setNegativeClick replaces its
 * listener.
 */
package com.jalnono.citizencardapp.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalnono.citizencardapp.R;

public class CommonDialog extends Dialog {
	private TextView tv_title;
	private TextView tv_content;
	private TextView tv_submit;
	private TextView tv_cancel;
	private View lines;
	private Context mContext;
	private String content;
	private String title;

	public CommonDialog(Context context, String title ,String content) {
		super(context, R.style.DialogTheme);
		setContentView(R.layout.dialog_common);
		mContext=context;
		this.content=content;
		this.title=title;
		findView();
	}

	/**
	 * This constructor uses the given theme; a null or empty title hides the title view.
	 */
	public CommonDialog(Context context, int theme, String title ,String content) {
		super(context, theme);
		setContentView(R.layout.dialog_common);
		this.content=content;
		this.title=title;
		mContext=context;
		findView();
	}

	private void findView() {
		tv_title=(TextView) findViewById(R.id.tv_dialog_title);
		tv_content=(TextView) findViewById(R.id.tv_dialog_content);
		tv_submit=(TextView) findViewById(R.id.tv_dialog_submit);
		tv_cancel=(TextView) findViewById(R.id.tv_dialog_cancel);
		lines=findViewById(R.id.lines);

		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// A null or empty title hides the title view instead of showing blank text.
		if (!TextUtils.isEmpty(title)){
			tv_title.setText(title);
		}else{
			noTitle();
		}
		tv_content.setText(content);
	}

	public void setSumbitClick(View.OnClickListener submit_click){
		tv_submit.setOnClickListener(submit_click);
	}

	public void setNegativeClick(View.OnClickListener cancel_click){
		tv_cancel.setOnClickListener(cancel_click);
	}
	/**
	 *
	 * @param colorId  注意需要使用getResources().getColor(xx);不然无效
	 */
	public void setNegativeColor(int colorId){
		tv_cancel.setTextColor(colorId);

	}
	public void setPositiveColor(int colorId){
		tv_submit.setTextColor(colorId);
	}

	/**
	 * A null text keeps the label from the layout.
	 */
	public void setPositiveText(String text){
		if (text != null) {
			tv_submit.setText(text);
		}
	}

	public void setNegativeText(String text){
		if (text != null) {
			tv_cancel.setText(text);
		}
	}
	public void noTitle(){
		tv_title.setVisibility(View.GONE);
	}

	/**
	 * Hides the divider along with the cancel button so only submit remains.
	 */
	public void setNagetiveGone(){
		lines.setVisibility(View.GONE);
		tv_cancel.setVisibility(View.GONE);
	}

}
