// Stand-in for Umeng share (com.umeng.socialize), which no registry serves. open() shows the share board as a list
// of the offered platforms; picking one goes to the board listener, or shares to it. No platform client (QQ,
// WeChat, Weibo) is installed here, so a share ends in onError. The last board opened and the last share made are
// kept for tests.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ShareAction {

    public static volatile ShareAction lastOpened;
    public static volatile ShareAction lastShared;

    private final Activity activity;
    public String text;
    public UMWeb web;
    public SHARE_MEDIA platform;
    public SHARE_MEDIA[] displayList = SHARE_MEDIA.values();
    private UMShareListener callback;
    private ShareBoardlistener boardListener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        this.boardListener = listener;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public void open() {
        lastOpened = this;
        String[] names = new String[displayList.length];
        for (int i = 0; i < displayList.length; i++) {
            names[i] = displayList[i].getShowWord();
        }
        new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(names, (dialog, which) -> pick(displayList[which]))
                .show();
    }

    /** What a tap on a platform of the board does. */
    public void pick(SHARE_MEDIA media) {
        if (boardListener != null) {
            boardListener.onclick(new SnsPlatform(media), media);
        } else {
            setPlatform(media).share();
        }
    }

    public void share() {
        lastShared = this;
        final SHARE_MEDIA target = platform;
        final UMShareListener listener = callback;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(target);
            listener.onError(target, new Throwable("未安装" + (target == null ? "" : target.getShowWord()) + "客户端"));
        });
    }
}
