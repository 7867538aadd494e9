/*
 * Turns a JSON share request from a web page into a native share. share() parses the request once,
 * opens a share board, and its click handler builds a link card for the chosen platform. The click
 * handler also records a channel code in the shared channel field. shareListener later reads that
 * field and sends a JSON H5ShareRsp back through handler. Results arrive asynchronously after
 * share() has returned, so the channel field is the only link between the click and the outcome.
 */
package com.jalnono.citizencardapp.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.jalnono.citizencardapp.base.Myapplication;
import com.jalnono.citizencardapp.utils.bean.H5ShareReq;
import com.jalnono.citizencardapp.utils.bean.H5ShareRsp;

import wendu.dsbridge.CompletionHandler;

public class ShareUtil {
    /**
     * Activity used to build both ShareActions, the thumbnail UMImage and the toasts.
     */
    private Activity context;
    /**
     * Raw request payload; share() casts it to String, so any other type throws
     * ClassCastException.
     */
    private Object obj;
    /**
     * Receives the serialized H5ShareRsp from whichever listener callback fires.
     */
    private CompletionHandler<String> handler;

    /**
     * One Gson instance parses the request in share() and serializes every reply in shareListener.
     */
    private Gson gson = new Gson();

    /**
     * Only stores its arguments; nothing is parsed or shown until share() is called.
     */
    public ShareUtil(Activity context, Object obj, CompletionHandler<String> handler) {
        this.context = context;
        this.obj = obj;
        this.handler = handler;
    }

    /**
     * Written by the board click, read by the listener callbacks. It stays null before any click,
     * and it holds the most recent click if the board is used again.
     */
    private String channel;

    /**
     * Returns as soon as the board is open; the share itself and its reply happen later in the
     * callbacks.
     */
    public void share() {
        // Parsed once before the board opens, so every click shares the same req.
        H5ShareReq req = gson.fromJson((String) obj, H5ShareReq.class);
        // This ShareAction only shows the board in the listed order; each click starts its own
        // ShareAction to send the content.
        new ShareAction(context).setDisplayList(SHARE_MEDIA.QQ,
                SHARE_MEDIA.QZONE,
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // Maps the clicked platform to the code reported back: QQ 1, QZone 2,
                        // WeChat 3, WeChat moments 4, Weibo 5.
                        if (share_media.equals(SHARE_MEDIA.WEIXIN)) {
                            channel = "3";
                        } else if (share_media.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                            channel = "4";
                        } else if (share_media.equals(SHARE_MEDIA.QZONE)) {
                            channel = "2";
                        } else if (share_media.equals(SHARE_MEDIA.QQ)) {
                            channel = "1";
                        } else if (share_media.equals(SHARE_MEDIA.SINA)) {
                            channel = "5";
                        }
                        // Queried on every click, but the result only matters for the two WeChat
                        // targets.
                        boolean isInstall = Myapplication.mIWXAPI.isWXAppInstalled();
                        if (share_media.equals(SHARE_MEDIA.WEIXIN) || share_media.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                            if (isInstall) {
                                // URL, title and icon must all be non-empty; a null or empty field
                                // shows the toast.
                                if (!TextUtils.isEmpty(req.getShare_url()) && !TextUtils.isEmpty(req.getShare_title()) && !TextUtils.isEmpty(req.getShare_icon_url())) {
                                    // The toast paths send nothing to handler, so the page gets a
                                    // reply only when a share is actually started.
                                    UMWeb web = new UMWeb(req.getShare_url());//分享内容
                                    web.setTitle(req.getShare_title());//标题
                                    web.setThumb(new UMImage(context, req.getShare_icon_url()));//缩略图
                                    web.setDescription(req.getShare_content());//描述
                                    // setPlatform sends straight to the clicked platform with no
                                    // second board, and shareListener reports the outcome.
                                    new ShareAction(context).withMedia(web).withText("来自温州民卡的分享").setCallback(shareListener).setPlatform(share_media).share();
                                } else {
                                    Toast.makeText(context, "分享失败！", Toast.LENGTH_SHORT).show();
                                }

                            } else {
                                Toast.makeText(context, "未安装微信客户端，请下载安装", Toast.LENGTH_SHORT).show();
                            }
                        } else if (share_media.equals(SHARE_MEDIA.QZONE) || share_media.equals(SHARE_MEDIA.QQ)) {
                            // QQ and QZone get the same field check as WeChat but no install
                            // check.
                            if (!TextUtils.isEmpty(req.getShare_url()) && !TextUtils.isEmpty(req.getShare_title()) && !TextUtils.isEmpty(req.getShare_icon_url())) {
                                UMWeb web = new UMWeb(req.getShare_url());//分享内容
                                web.setTitle(req.getShare_title());//标题
                                web.setThumb(new UMImage(context, req.getShare_icon_url()));//缩略图
                                web.setDescription(req.getShare_content());//描述
                                new ShareAction(context).withMedia(web).withText("来自温州民卡的分享").setCallback(shareListener).setPlatform(share_media).share();
                            } else {
                                Toast.makeText(context, "分享失败！", Toast.LENGTH_SHORT).show();
                            }
                        } else if (share_media.equals(SHARE_MEDIA.SINA)) {
                            //微博
                            UMWeb web = new UMWeb(req.getShare_url());//分享内容
                            // Weibo builds the same link card with neither the install check nor
                            // the emptiness check.
                            web.setTitle(req.getShare_title());//标题
                            web.setThumb(new UMImage(context, req.getShare_icon_url()));//缩略图
                            web.setDescription(req.getShare_content());//描述
                            new ShareAction(context).withMedia(web).withText("来自温州民卡的分享").setCallback(shareListener).setPlatform(share_media).share();
                        }
                    }
                }).open();

    }


    /**
     * Every outcome except onStart completes handler with the last recorded channel and
     * share_result "1" for success or "0" otherwise.
     */
    UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            H5ShareRsp rsp = new H5ShareRsp();
            rsp.setChannel(channel);
            rsp.setShare_result("1");
            handler.complete(gson.toJson(rsp));
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // The Throwable is not forwarded; the page sees only "0".
            H5ShareRsp rsp = new H5ShareRsp();
            rsp.setChannel(channel);
            rsp.setShare_result("0");
            handler.complete(gson.toJson(rsp));
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            // Reports the same "0" as onError, so the page cannot tell a cancel from a failure.
            H5ShareRsp rsp = new H5ShareRsp();
            rsp.setChannel(channel);
            rsp.setShare_result("0");
            handler.complete(gson.toJson(rsp));
        }


    };

}
