/*
 * Static helpers that each build one Glide RequestOptions and start a single load into an
 * ImageView, or into a View background for the blurred variant. Most overloads throw
 * IllegalArgumentException for a null ImageView and return without loading when a URL is empty or
 * a model is null, and several also return silently when called off the main thread. They differ
 * in source type, crop or fit mode, placeholder and error images, disk cache strategy, and corner
 * rounding through RoundedCorners (pixels) or RoundTransform (dp). loadImageFromNetwork alone
 * bypasses Glide and reads a Drawable synchronously.
 */
package com.jalnono.citizencardapp.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.util.Util;
import com.jalnono.citizencardapp.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Holds no state; every method starts its own request through Glide.with(context), so the load is
 * tied to that Context.
 */
public class GlidUtils {
    /**
     * 默认显示图片
     */
    public static void display(Context context, ImageView iv, String url, int placeholder) {
        // A null target fails fast with IllegalArgumentException, before the thread and URL checks
        // run.
        if (iv == null) {
            throw new IllegalArgumentException("argument error");
        }

        // Off the main thread the call returns with nothing loaded and no exception, so background
        // callers must post to the main thread first.
        if (!Util.isOnMainThread()) {
            return;
        }
        // A null or empty URL leaves the ImageView untouched, and the placeholder is not shown
        // either, because no request is started.
        if (TextUtils.isEmpty(url)) return;
        // The one placeholder id also serves as the error image; centerInside only shrinks an
        // image that is larger than the view, keeps all of it visible and never crops.
        RequestOptions options = new RequestOptions().centerInside().error(placeholder).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(placeholder);
        Glide.with(context).load(url).apply(options).into(iv);
    }

    public static void display(Context context, ImageView iv, File file) {
        if (iv == null) {
            throw new IllegalArgumentException("argument error");
        }

        if (!Util.isOnMainThread()) {
            return;
        }
        if (file == null) return;
        // File and Bitmap sources get centerCrop with no placeholder or error image.
        RequestOptions options = new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(file).apply(options).into(iv);
    }

    public static void display(Context context, ImageView iv, Bitmap bitmap) {
        if (iv == null) {
            throw new IllegalArgumentException("argument error");
        }

        if (!Util.isOnMainThread()) {
            return;
        }
        if (bitmap == null) return;
        RequestOptions options = new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(bitmap).apply(options).into(iv);
    }

    /**
     * Java picks this overload only when the argument's static type matches no more specific one,
     * for example a Uri, or a String held in an Object variable; a File, Bitmap or String variable
     * goes to its own overload.
     */
    public static void display(Context context, ImageView iv, Object obj) {
        if (iv == null) {
            throw new IllegalArgumentException("argument error");
        }

        if (!Util.isOnMainThread()) {
            return;
        }
        if (obj == null) return;
        RequestOptions options = new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(obj).apply(options).into(iv);
    }

    /**
     * 显示图片
     */
    public static void display(Context context, ImageView iv, int resId, int placeholder, int error) {
        if (iv == null) throw new IllegalArgumentException("argument error");

        if (!Util.isOnMainThread()) return;
        // Zero is never a valid Android resource id, so it is treated as no image and nothing
        // loads.
        if (resId == 0) return;
        RequestOptions options = new RequestOptions().centerCrop().error(error).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(placeholder);
        Glide.with(context).load(resId).apply(options).into(iv);
    }

    public static void display(Context context, ImageView iv, String url, int placeholder, int error) {
        if (iv == null) throw new IllegalArgumentException("argument error");

        if (!Util.isOnMainThread()) return;
        if (TextUtils.isEmpty(url)) return;
        // Unlike the single-placeholder URL overload, this one crops to fill the view and takes
        // separate placeholder and error ids.
        RequestOptions options = new RequestOptions().centerCrop().error(error).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(placeholder);
        Glide.with(context).load(url).apply(options).into(iv);
    }

    public static void display(Context context, ImageView iv, Object obj, int placeholder, int error) {
        if (iv == null) throw new IllegalArgumentException("argument error");

        if (!Util.isOnMainThread()) return;
        if (obj == null) return;
        RequestOptions options = new RequestOptions().centerCrop().error(error).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(placeholder);
        Glide.with(context).load(obj).apply(options).into(iv);
    }

    public static void loadImage(Context mContext, String imgUrl, ImageView imageView) {
        // Putting the literal first means a null imgUrl gives false instead of a
        // NullPointerException, and the null test then rejects it; this method checks neither the
        // view nor the thread.
        if (!"".equals(imgUrl) && imgUrl != null) {
            RequestOptions options = new RequestOptions().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(mContext).load(imgUrl).apply(options).into(imageView);
        }
    }


    /**
     * 自定义图片大小显示图片
     */
    public static void displayWithHeightAndWidth(Context context, ImageView iv, String url, int height, int width, int placeHolder) {
        if (iv == null) {
            throw new IllegalArgumentException("argument error");
        }

        if (!Util.isOnMainThread()) {
            return;
        }
        if (TextUtils.isEmpty(url)) return;
        // override takes the width first, while the parameters list the height first: height 100
        // and width 200 ask Glide for a bitmap 200 wide and 100 high, which centerCrop then fills.
        RequestOptions options = new RequestOptions().centerCrop().error(placeHolder)
                .override(width, height).dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(placeHolder);

        Glide.with(context).load(url).apply(options).into(iv);
    }

    /**
     * 显示图片
     */
    public static void display(Context context, ImageView iv, String url) {
        // Any String argument in this position resolves here rather than to the Object overload;
        // there is no main-thread check, so a background call reaches Glide directly.
        if (iv == null) throw new IllegalArgumentException("argument error");


        if (TextUtils.isEmpty(url)) return;
        RequestOptions options = new RequestOptions().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL);
        // asBitmap decodes a single still bitmap, so a GIF URL shows only its first frame.
        Glide.with(context).asBitmap()
                .load(url)
                .apply(options)
                .into(iv);
    }

    public static void display2(Context context, String url, ImageView view) {
        // Glide keeps one transformation per resource type, so the later centerInside replaces the
        // centerCrop before it and is the one applied.
        RequestOptions options = new RequestOptions().centerCrop().centerInside().diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(url).apply(options).into(view);
    }

    public static void display(Context context, String url, ImageView view) {
        // Only the parameter order, URL before view, separates this overload from display(Context,
        // ImageView, String); no argument is checked here, and the image is center-cropped.
        RequestOptions options = new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(url).apply(options).into(view);
    }


    /**
     * 使用圆角显示图片
     */
    public static void setRoundImage(Context context, ImageView view, String url, int radius) {
        if (view == null) {
            throw new IllegalArgumentException("argument error");
        }
        if (TextUtils.isEmpty(url)) return;

        // RoundedCorners takes the radius in pixels and rounds the bitmap at its decoded size; no
        // crop happens first.
        RequestOptions options = new RequestOptions().transform(new RoundedCorners(radius)).
                diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(url).apply(options).into(view);
    }


    /**
     * 使用圆角显示图片
     */
    public static void setRoundImage2(Context context, ImageView view, String url, int radius) {
        if (view == null) {
            throw new IllegalArgumentException("argument error");
        }
        if (TextUtils.isEmpty(url)) return;

        // RoundTransform takes dp and crops to the target size itself, so the rounded corners land
        // on the visible edges even though the later transform replaces the centerCrop option.
        RequestOptions options = new RequestOptions().centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new RoundTransform(context, radius));
        Glide.with(context).load(url).apply(options).into(view);
    }

    /**
     * 圆角加默认
     */
    public static void setRoundImage(Context context, ImageView view, String url, int radius, int placeHolder, int error) {
        if (view == null) {
            throw new IllegalArgumentException("argument error");
        }
        if (TextUtils.isEmpty(url)) return;

        // Placeholder and error images are shown as given; the rounding transformation applies
        // only to the loaded image.
        RequestOptions options = new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(placeHolder).error(error).transform(new RoundTransform(context, radius));
        Glide.with(context).load(url).apply(options).into(view);
    }


    public static void setRoundImage(Context context, ImageView view, Object obj, int radius, int placeHolder, int error) {
        if (view == null) {
            throw new IllegalArgumentException("argument error");
        }
        // A null model returns early; as in the URL version, the radius is in dp and is converted
        // by RoundTransform.
        if (obj == null) return;

        RequestOptions options = new RequestOptions().centerCrop().error(error).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(placeHolder).transform(new RoundTransform(context, radius));
        Glide.with(context).load(obj).apply(options).into(view);
    }


    /**
     * 显示原图
     */
    public static void displaySource(Context context, ImageView iv, String url) {
        if (iv == null) {
            throw new IllegalArgumentException("argument error");
        }

        if (TextUtils.isEmpty(url)) return;
        // No scale option is set, so into(ImageView) chooses the transformation from the
        // ImageView's scale type.
        RequestOptions options = new RequestOptions().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(url).apply(options).into(iv);
    }

    //显示完整的图片但不会裁切
    public static void displayWithoutCrop(Context context, ImageView iv, String url) {
        if (iv == null) {
            throw new IllegalArgumentException("argument error");
        }
        if (TextUtils.isEmpty(url)) return;
        // fitCenter scales up or down until the whole image fits the view, with its aspect ratio
        // kept.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter();
        Glide.with(context).load(url).apply(options).into(iv);
    }

    public static void display(Context context, ImageView iv, String url, Drawable drawable) {
        if (iv == null) {
            throw new IllegalArgumentException("argument error");
        }

        if (TextUtils.isEmpty(url)) return;
        // The Drawable is used only as the placeholder; no error image is set.
        RequestOptions options = new RequestOptions().centerCrop().dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(drawable);
        Glide.with(context).load(url).apply(options).into(iv);

    }

    /**
     * 显示小图
     */
    public static void displaySmallPhoto(Context context, ImageView iv, String url) {
        if (iv == null) {
            throw new IllegalArgumentException("argument error");
        }

        if (TextUtils.isEmpty(url)) return;
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .error(R.mipmap.ic_launcher);
        // thumbnail(0.5f) starts a second request at half the target size and shows it until the
        // full image arrives; the error image is the launcher icon.
        Glide.with(context)
                .asBitmap()
                .thumbnail(0.5f)
                .load(url)
                .apply(options)
                .into(iv);
    }

    // 加载圆角图片
    public static void displayRoundedCornersAvatar(Context context, ImageView iv,
                                                   String url, Drawable drawable, int radius) {
        if (iv == null) {
            throw new IllegalArgumentException("argument error");
        }
        if (TextUtils.isEmpty(url)) return;

        // The same drawable serves as placeholder and error image, and the radius given to
        // RoundedCorners is in pixels.
        RequestOptions options = new RequestOptions()
                .circleCrop()
                .dontAnimate()
                .error(drawable)
                .transform(new RoundedCorners(radius))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(drawable);
        Glide.with(context).load(url).apply(options).into(iv);
    }

    /**
     * 显示头像（带缩略图）
     */
    public static void displayCircleAvatar(Context context, ImageView iv, String url,
                                           Drawable drawable) {
        if (iv == null) {
            throw new IllegalArgumentException("argument error");
        }

        if (TextUtils.isEmpty(url)) return;

        // Only centerCrop is applied; the drawable shows while loading and on failure, after a
        // half-size thumbnail request.
        RequestOptions options = new RequestOptions().centerCrop().error(drawable)
                .dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(drawable);
        Glide.with(context).asBitmap()
                .thumbnail(0.5f)
                .load(url)
                .apply(options)
                .into(iv);
    }

    /**
     * 显示大图片
     */
    public static void displayBigPhoto(Context context, ImageView iv, String url) {
        if (iv == null) {
            throw new IllegalArgumentException("argument error");
        }

        if (TextUtils.isEmpty(url)) return;
        // PREFER_ARGB_8888 asks for 4 bytes per pixel, so a 2000 by 1500 image decodes to
        // 12,000,000 bytes; dontAnimate makes animated sources decode as still images.
        RequestOptions options = new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888).dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).asBitmap().load(url).apply(options).into(iv);
    }

    // 显示本地图片
    public static void display(Context context, ImageView iv, int resId) {
        if (iv == null) {
            throw new IllegalArgumentException("argument error");
        }

        // diskCacheStrategy is set twice and the later RESOURCE replaces ALL, so only the decoded,
        // transformed result is written to disk; unlike the placeholder-and-error overload,
        // resource id zero is not rejected here.
        RequestOptions options = new RequestOptions().dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context).load(resId).apply(options).into(iv);
    }

    // 显示本地图片，加载失败时显示error
    public static void display(Context context, ImageView iv, int resId, int error) {
        if (iv == null) {
            throw new IllegalArgumentException("argument error");
        }

        // Failed loads show the error id; there is no thread check and no check for a zero id.
        RequestOptions options = new RequestOptions().dontAnimate().error(error).diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(resId).apply(options).into(iv);
    }

    // 显示本地gif
    public static void displayGif(Context context, ImageView iv, int resId) {
        if (iv == null) {
            throw new IllegalArgumentException("argument error");
        }

        // DATA keeps the source bytes on disk; asGif requires GIF data, so any other format fails
        // to load.
        RequestOptions options = new RequestOptions().dontAnimate().diskCacheStrategy(DiskCacheStrategy.DATA);
        Glide.with(context).asGif().load(resId).apply(options).into(iv);
    }

    // 显示gif
    public static void displayGif(Context context, ImageView iv, String url) {
        if (iv == null) {
            throw new IllegalArgumentException("argument error");
        }

        if (TextUtils.isEmpty(url)) return;
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        // The remote GIF is cached under ALL, which covers both the source data and the decoded
        // resource.
        Glide.with(context).asGif().load(url).apply(options).into(iv);
    }

    // 显示圆形图片
    public static void displayCircleImage(Context context, ImageView iv, String url) {
        if (iv == null) {
            throw new IllegalArgumentException("argument error");
        }
        if (TextUtils.isEmpty(url)) return;
        // The error Drawable is resolved immediately through getResources, while the placeholder
        // is passed by id; GlideCircleWithBorder runs as the final transformation, after
        // centerCrop.
        Glide.with(context).load(url)
                .apply(new RequestOptions()
                        .error(context.getResources().getDrawable(R.mipmap.ic_launcher))
                        .placeholder(R.mipmap.ic_launcher)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(new GlideCircleWithBorder(context, 0, Color.parseColor("#ffffff")))).
                into(iv);
    }

    /**
     * 加载背景高斯模糊
     */
    public static void displayBacground(Context context, final View view, String url) {
        // There is no View null check; the View is used only inside the callback once loading
        // succeeds.
        if (TextUtils.isEmpty(url)) return;
        // The blur runs first and returns a bitmap half the target size; CenterCrop then scales it
        // back up to the target size.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().transform(new MultiTransformation<Bitmap>(new GlideBlurTransformation(context), new CenterCrop()));

        // A SimpleTarget built without a size loads at the image's original size, so an 800 by 600
        // image is blurred at 400 by 300 and restored to 800 by 600 before becoming the View's
        // background.
        Glide.with(context).load(url).apply(options).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                view.setBackgroundDrawable(resource);
            }
        });
    }

    /**
     * Reads the stream on the calling thread and blocks until it ends, so it must run off the main
     * thread, where Android forbids network access.
     */
    public static Drawable loadImageFromNetwork(String url) {
        Drawable drawable = null;
        InputStream in = null;
        try {
            in = new URL(url).openStream();
            // The second argument only names the source; decoding reads the format from the bytes,
            // and undecodable data gives null.
            drawable = Drawable.createFromStream(
                    in, "image.jpg");
        } catch (IOException e) {
        } finally {
            // An IOException, including a malformed URL, leaves drawable null; the stream is
            // closed on success and failure alike, and a failed close is ignored.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        return drawable;
    }

}
