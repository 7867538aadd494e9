/*
 * Shows a dialog anchored to the bottom of the screen, inflated from one list layout that has a
 * close row and three selectable rows. The constructor inflates the view, removes the title bar,
 * wires the close row to dismiss and sets the content. onCreate then sizes the window from the
 * constructor's width and height, where 0 selects a display-based size. Callers fetch rows by
 * index with getline_sysm to attach their own listeners.
 */
package com.jalnono.citizencardapp.widght;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.jalnono.citizencardapp.R;

public class CustomListDialog extends Dialog {
    private LinearLayout line_sysm, line_sxfkm, line_stopservice;
    private Context context;
    private int width, height;
    View convertView;
    private LinearLayout line_closedialog;
    private LinearLayout line_allheight;

    public CustomListDialog(Context context, int width, int height) {
        this(context, R.style.quick_option_dialog, width, height);
    }

    public CustomListDialog(Context context, int theme, int width, int height) {
        super(context, theme);
        this.context = context;
        this.width = width;
        this.height = height;
        // Inflating with a null parent ignores the root's layout params, so the window size is set
        // in onCreate instead.
        convertView = getLayoutInflater().inflate(R.layout.dialog_listview, null);
        // The title feature has to be requested before setContentView, or Android rejects the
        // request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        line_closedialog = convertView.findViewById(R.id.line_closedialog);
        line_allheight = convertView.findViewById(R.id.line_allheight);
        line_closedialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(convertView);

    }

    /**
     * This runs when the dialog is first created, normally on the first show, so the stored size
     * is applied then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();

        dialogWindow.setGravity(Gravity.BOTTOM);
        Display display1 = dialogWindow.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // A width of 0 means the full display width. On a screen 1080 px wide, p.width becomes
        // 1080.
        if (width == 0) {
            p.width = display1.getWidth();
        } else {
            p.width = width;
        }
        // A height of 0 also takes the display width, so 0 for both sizes gives a square panel,
        // for example 1080 by 1080.
        if (height == 0) {
            p.height = display1.getWidth();
        } else {
            p.height = height;
        }
        dialogWindow.setAttributes(p);
    }

    /**
     * Index 0, 1 and 2 map to the three rows, and any other index returns null. Each call looks
     * the row up again and stores it in its field.
     */
    public LinearLayout getline_sysm(int index) {
        switch (index) {
            case 0:
                line_sysm = convertView.findViewById(R.id.line_sysm);
                return line_sysm;
            case 1:
                line_sxfkm = convertView.findViewById(R.id.line_sxfkm);
                return line_sxfkm;
            case 2:
                line_stopservice = convertView.findViewById(R.id.line_stopservice);
                return line_stopservice;
            default:
                return null;
        }

    }


}
