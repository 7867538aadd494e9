/*
 * Exposes the home screen's views to outside code: a banner, three recycler lists, the message
 * icon, count and layout, a notice text, a QR image, a refresh layout and a scroll container. It
 * also has a pair of dialog show and hide calls.
 */
package com.jalnono.citizencardapp.main_function.main_interface;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalnono.citizencardapp.widght.AutoVerticalScrollTextView;
import com.jalnono.citizencardapp.widght.linkage.view.LinkageRecyclerView;
import com.youth.banner.Banner;


public interface Home_fun {

    Banner getmBanner();

    RecyclerView getmRecyclerViewBig();

    ImageView getimg_mainmessage();

    TextView getmessageNUm();

    RecyclerView getmRecyclerViewLittle();

    RecyclerView getZqRecyclerView();

    void Showdialog();

    void hidedialog();

    RelativeLayout getMessageView();

    //公告栏
    AutoVerticalScrollTextView getmAutoVerticalScrollTextView();

    //二维码
    ImageView getiv_qrcode();

    LinkageRecyclerView getmRecycler_messageright();
    SmartRefreshLayout getsmartRefreshLayout();

    /**
     * Returns nothing despite its get prefix, so any effect happens inside the implementer.
     */
    void getGrayType();

    TextView gethome_tv_more();

    ImageView getPointIv();

     NestedScrollView getScrollLayout();
}
