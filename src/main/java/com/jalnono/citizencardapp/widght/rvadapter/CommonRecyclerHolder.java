package com.jalnono.citizencardapp.widght.rvadapter;

import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jalnono.citizencardapp.utils.GlideRoundTransform;

/**
 * View holder that caches child views by resource id and offers chained setters for text, gravity,
 * visibility, images and colours on one row. Every setter goes through getView, which finds a
 * child once and then serves it from a SparseArray. Each setter returns the holder, so calls can
 * be chained inside an adapter's convert method. The image setters load a URL through Glide with
 * full disk caching and a rounded-corner transform.
 */
public class CommonRecyclerHolder extends RecyclerView.ViewHolder {
    public CommonRecyclerHolder(View itemView) {
        super(itemView);
        this.mItemView = itemView;
        mViewSparseArray = new SparseArray<View>();
    }

    public View mItemView;
    private SparseArray<View> mViewSparseArray;

    public View getRootView() {
        return mItemView;
    }

    /**
     * The cast is unchecked, so a wrong target type fails with ClassCastException at the caller's
     * assignment. A null from findViewById is stored, but get then returns null again, so the next
     * call searches again.
     */
    public <T extends View> T getView(int resId) {
        View view = mViewSparseArray.get(resId);
        if (view == null) {
            view = mItemView.findViewById(resId);
            mViewSparseArray.put(resId, view);
        }
        return (T) view;
    }

    public CommonRecyclerHolder setText(int resId, String text) {
        TextView textView = getView(resId);
        textView.setText(text);
        return this;
    }

    public CommonRecyclerHolder setGravity(int resId, int gravity) {
        TextView textView = getView(resId);
        textView.setGravity(gravity);
        return this;
    }

    /**
     * The second argument is a View visibility constant such as View.GONE, whatever its name says.
     */
    public CommonRecyclerHolder setVisibility(int resId, int gravity) {
        View view = getView(resId);
        view.setVisibility(gravity);
        return this;
    }

    public CommonRecyclerHolder setImageResource(int resId, int imageResId) {
        ImageView imageView = getView(resId);
        imageView.setImageResource(imageResId);
        return this;
    }

    /**
     * res is a drawable resource shown as a placeholder until the image arrives.
     */
    public CommonRecyclerHolder setImageUrl(int resId, String url, int res) {
        ImageView imageView = getView(resId);
        RequestOptions options = new RequestOptions().placeholder(res)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GlideRoundTransform(mItemView.getContext(),3));
        Glide.with(mItemView.getContext()).load(url)
                .apply(options).into(imageView);

        return this;
    }


    /**
     * Same as the other overload but with no placeholder, so the view keeps its old image until
     * the load finishes.
     */
    public CommonRecyclerHolder setImageUrl(int resId, String url) {
        ImageView imageView = getView(resId);
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GlideRoundTransform(mItemView.getContext(),3));
        Glide.with(mItemView.getContext()).load(url)
                .apply(options).into(imageView);
        return this;
    }

    /**
     * The size is taken in sp, so it scales with the user's font setting.
     */
    public CommonRecyclerHolder setTextSize(int id, int size) {

        TextView textView = getView(id);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return this;
    }
    /**
     * color is a colour resource id, resolved through Resources.getColor, not a raw ARGB value.
     */
    public CommonRecyclerHolder setTextColor(int id, int color) {

        TextView textView = getView(id);
        textView.setTextColor(textView.getContext().getResources().getColor(color));
        return this;
    }
    /**
     * Requires a TextView at the id, even though only View.setBackgroundColor is used.
     */
    public CommonRecyclerHolder setBackgroundColor(int id, int color) {

        TextView textView = getView(id);
        textView.setBackgroundColor(textView.getContext().getResources().getColor(color));
        return this;
    }

}
