/*
 * Message list row with a title, content, an icon and a background that reflect read state. The
 * four views are bound by MsgItemView_.
 */
package com.jalnono.citizencardapp.ui.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.just.library.R;

public class MsgItemView extends RelativeLayout {

    protected TextView titleText;

    protected TextView contentText;

    protected ImageView statusIcon;

    protected RelativeLayout itemContainer;


    public MsgItemView(Context context) {
        super(context);
    }

    public void setItemView(String msgTitle, String msgText, String readState) {
        titleText.setText(msgTitle);
        contentText.setText(msgText);
        // Only readState "0" counts as unread and gets the unread icon and ui_unread_bg. Any other
        // value, including null, is shown as read on white.
        if ("0".equals(readState)) {
            statusIcon.setImageResource(R.drawable.msg_unread);
            itemContainer.setBackgroundColor(getResources().getColor(R.color.ui_unread_bg));
        } else {
            statusIcon.setImageResource(R.drawable.msg_read);
            itemContainer.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }
}
