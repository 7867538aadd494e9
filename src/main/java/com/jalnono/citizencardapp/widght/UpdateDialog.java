/*
 * Modal dialog for an update prompt: a title, a message, confirm and cancel buttons, and a
 * progress bar with a percentage label that can be shown or hidden. Both constructors store title
 * and content before findView, which depends on them: an empty title hides the title view, and
 * cancel dismisses by default. Callers then attach the confirm action and adjust texts, colors and
 * progress through the setters.
 */
package com.jalnono.citizencardapp.widght;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalnono.citizencardapp.R;

public class UpdateDialog extends Dialog {

    private TextView tv_title;
    private TextView tv_content;
    private TextView tv_submit;
    private TextView tv_cancel;
    private LinearLayout mLayout;
    private String content;
    private String title;
    private Context mContext;

    private ProgressBar mProgressBar;
    private TextView tv_progress;

    private View lines;

    public UpdateDialog(Context context,String title,String content) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.dialog_update);// 加载自定义布局文件
        mContext=context;
        this.content=content;
        this.title=title;
        // findView must run after title and content are assigned, since it reads both.
        findView();
    }

    public UpdateDialog(Context context, int themeResId,String title,String content) {
        super(context, themeResId);
        setContentView(R.layout.dialog_update);
        this.content=content;
        this.title=title;
        this.mContext=context;
        findView();
    }

    private void findView() {
        tv_title=findViewById(R.id.tv_dialog_title);
        tv_content=findViewById(R.id.tv_dialog_content);
        tv_submit=findViewById(R.id.tv_dialog_submit);
        tv_cancel=findViewById(R.id.tv_dialog_cancel);

        tv_progress=findViewById(R.id.tv_progress);
        mProgressBar=findViewById(R.id.progress_bar);
        mLayout=findViewById(R.id.ll_holder);
        lines=findViewById(R.id.lines);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        if (!TextUtils.isEmpty(title)){
            tv_title.setText(title);
        }else{
            noTitle();
        }
        tv_content.setText(content);
    }
    public void setSumbitClick(View.OnClickListener listener){
        tv_submit.setOnClickListener(listener);
    }
    public void setSumbitEnable(boolean state){
        tv_submit.setEnabled(state);
    }
    /**
     * Replaces the default dismiss listener, so the given listener must dismiss the dialog itself
     * if it should close.
     */
    public void setNegativeClick(View.OnClickListener listener){
        tv_cancel.setOnClickListener(listener);
    }
    public void setNegativeColor(int color){
        tv_cancel.setTextColor(color);
    }
    public void setPositiveColor(int color){
        tv_submit.setTextColor(color);
    }
    public void setContentColor(int color){
        tv_content.setTextColor(color);
    }
    /**
     * TextView.setTextSize treats the value as scaled pixels (sp).
     */
    public void setContentTextSize(int size){
        tv_content.setTextSize(size);
    }
    /**
     * Null leaves the layout's default label in place.
     */
    public void setPositiveText(String content){
        if (content!=null){
            tv_submit.setText(content);
        }
    }
    public void setNegativeText(String content){
        if (content!=null){
            tv_cancel.setText(content);
        }
    }
    public void noTitle(){
        tv_title.setVisibility(View.GONE);
    }

    /**
     * Hides the cancel button together with the lines view.
     */
    public void setNagetiveGone() {
        lines.setVisibility(View.GONE);
        tv_cancel.setVisibility(View.GONE);
    }
    public void setProgress(int current){
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            mProgressBar.setProgress(current);
        }else {
            mProgressBar.setProgress(current);
        }
    }
    /**
     * Appends a percent sign, e.g. "42" shows "42%"; a null text throws NullPointerException.
     */
    public void setProgressText(String text){
        tv_progress.setText(text.concat("%"));
    }
    public void setSecondProgress(int current){
        mProgressBar.setSecondaryProgress(current);
    }
    /**
     * Shows or hides the ll_holder container; the bar's values are kept either way.
     */
    public void setProgressVisiable(boolean visiable){
        if (visiable){
            mLayout.setVisibility(View.VISIBLE);
        }else {
            mLayout.setVisibility(View.GONE);
        }
    }
}
