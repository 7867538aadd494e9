/*
 * Dialog with a title, a content text and cancel and submit buttons. The constructor sets the
 * layout and then calls findView, which fills the title and content, hides the title when it is
 * empty, and makes cancel dismiss the dialog. The public setters then change the click handlers,
 * texts, colours and visibility of views that findView already found.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalnono.citizencardapp.R;

public class CommonTextDialog extends Dialog {
    private TextView tv_title;
    private TextView tv_content;
    private TextView tv_cancel;
    private TextView tv_submit;
    private View lines;
    private Context mContext;
    private int type = 0;
    private String content;
    private String title;

    public CommonTextDialog(Context context, String title,String content) {
        super(context, R.style.DialogTheme);
        // Must come before findView, because findViewById searches this content view.
        setContentView(R.layout.dialog_text_common);
        this.mContext = context;
        this.content = content;
        this.title = title;
        findView();
    }

    private void findView() {
        tv_title = findViewById(R.id.tv_dialog_title);
        tv_content = findViewById(R.id.tv_dialog_content);
        tv_cancel = findViewById(R.id.tv_dialog_cancel);
        if (type == 1){
            tv_cancel.setVisibility(View.GONE);
        }
        tv_submit = findViewById(R.id.tv_dialog_submit);
        lines = findViewById(R.id.lines);

        // This is the default cancel action. setNegativeClick replaces it, so a replacement
        // handler has to dismiss the dialog itself if that is wanted.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // A null title and an empty title both hide the title view.
        if(!TextUtils.isEmpty(title)){
            tv_title.setText(title);
        }else{
            noTitle();
        }
        tv_content.setText(content);
    }

    /**
     * Submit has no listener until this is called, so tapping it before then does nothing.
     */
    public void setSumbitClick(View.OnClickListener view){
        tv_submit.setOnClickListener(view);
    }

    public void setNegativeClick(View.OnClickListener view){
        tv_cancel.setOnClickListener(view);
    }

    /**
     * res is a colour resource id, resolved through the context's resources.
     */
    public void setNegativeColor(int res){
        tv_cancel.setTextColor(mContext.getResources().getColor(res));
    }
    public void setPositiveColor(int res){tv_submit.setTextColor(mContext.getResources().getColor(res));}


    public void setPositiveText(String text){
        // A null text keeps the layout's label, but an empty string does replace it.
        if (text != null){
            tv_submit.setText(text);
        }
    }
    public void setNegativeText(String text){
        if (text != null){
            tv_cancel.setText(text);
        }
    }

    public void noTitle(){
        tv_title.setVisibility(View.GONE);
    }

    /**
     * Hides the lines view together with cancel, so only submit stays visible.
     */
    public void setNagetiveGone(){
        lines.setVisibility(View.GONE);
        tv_cancel.setVisibility(View.GONE);
    }
}
