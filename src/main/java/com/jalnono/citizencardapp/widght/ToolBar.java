/*
 * Drives a RelativeLayout toolbar whose child views are found by id: title, left text and image,
 * right text and image, web back button and divider lines. init does nothing, so those children
 * must already be inside this view before any setter runs. Each setter looks its child up with
 * findViewById on every call and stores the result in the matching field. It then changes that
 * child's text, colour, image, visibility or click listener. An id that is not found makes
 * findViewById return null, and the setter then throws.
 */
package com.jalnono.citizencardapp.widght;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jalnono.citizencardapp.R;

public class ToolBar extends RelativeLayout {
    /**
     * The public view fields start as null and are filled only when a setter that touches that
     * child runs. Reading one earlier gives null.
     */
    public TextView title;
    public TextView rightTv;
    public ImageView leftImg;
    public ImageView rightImg;
    public RelativeLayout mLayout;

    private TextView tool_bar_left_tv;
    private ImageView img_webgoback;

    public ToolBar(Context context){
        this(context , null);
    }

    public ToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){

    }

    /**
     * leftTv_color_id is a colour resource id resolved through ContextCompat. setBackgroudColor
     * and setTitleColor instead take an already resolved ARGB colour value.
     */
    public void setLeftTvColor(int leftTv_color_id , Context context) {
        tool_bar_left_tv = (TextView) findViewById(R.id.tool_bar_left_tv);
        tool_bar_left_tv.setTextColor(ContextCompat.getColor(context , leftTv_color_id));
    }

    /**
     * Setting the text also makes the left text visible, so it shows even if the layout starts it
     * hidden.
     */
    public void setLeftTvText(String leftTv) {
        tool_bar_left_tv = (TextView) findViewById(R.id.tool_bar_left_tv);
        tool_bar_left_tv.setText(leftTv);
        tool_bar_left_tv.setVisibility(VISIBLE);
    }
    public void setLeftTvClick(OnClickListener onClickListener) {
        tool_bar_left_tv = (TextView) findViewById(R.id.tool_bar_left_tv);
        tool_bar_left_tv.setOnClickListener(onClickListener);
    }

    /**
     * id goes straight to setBackgroundColor, so it must be a colour int such as 0xFFFFFFFF. A
     * resource id like R.color.x would be read as a raw colour value.
     */
    public void setBackgroudColor(int id){
        mLayout = (RelativeLayout) findViewById(R.id.rl);
        mLayout.setBackgroundColor(id);
    }

    public void setTitleColor(int id){
        title = (TextView) findViewById(R.id.tool_bar_title);
        title.setTextColor(id);
    }

    public void setTitle(String msg){
        title = (TextView) findViewById(R.id.tool_bar_title);
        title.setText(msg);
    }

    public void hideTitle(){
        title = (TextView) findViewById(R.id.tool_bar_title);
        title.setVisibility(GONE);
    }

    public void setBackImage() {
        setBackImage(0);
    }

    /**
     * 0 means no custom icon: setBackImage() passes 0, so the image becomes
     * R.mipmap.icon_back_black, and any nonzero id is used as a drawable resource. The image is
     * made visible but gets no click handler; pair this with back or setLeftImageClickListener.
     */
    public void setBackImage(int id){
        leftImg = (ImageView) findViewById(R.id.tool_bar_left_img);
        leftImg.setVisibility(VISIBLE);
        if(id != 0)
            leftImg.setImageResource(id);
        else
            leftImg.setImageResource(R.mipmap.icon_back_black);
    }

    public void setRightImg(int id){
        rightImg = (ImageView) findViewById(R.id.tool_bar_right_image);
        rightImg.setVisibility(VISIBLE);
        rightImg.setImageResource(id);
    }

    public void setRightTv(String msg){
        rightTv = (TextView) findViewById(R.id.tool_bar_right_tv);
        rightTv.setVisibility(VISIBLE);
        rightTv.setText(msg);
    }

    public void setRightTv(String msg, int color, Context context){
        // Calls setRightTv(msg) first so that rightTv is looked up and non-null before the colour
        // resource is resolved and applied.
        setRightTv(msg);
        rightTv.setTextColor(ContextCompat.getColor(context , color));
    }

    //隐藏下面的线
    public void hideFgx(){
        ((TextView) findViewById(R.id.txt_fgx)).setVisibility(GONE);
    }

    public void setRightTvClickListener(OnClickListener listener){
        // Only attaches the listener and leaves visibility as it is, so call setRightTv to show
        // the text.
        rightTv = (TextView) findViewById(R.id.tool_bar_right_tv);
        rightTv.setOnClickListener(listener);
    }

    public void setRightIvClick(OnClickListener listener){
        rightImg = (ImageView) findViewById(R.id.tool_bar_right_image);
        rightImg.setOnClickListener(listener);
    }

    public void setLeftImageClickListener(OnClickListener listener){
        leftImg = (ImageView) findViewById(R.id.tool_bar_left_img);
        leftImg.setOnClickListener(listener);
    }


    public void setLinesGone(){
        findViewById(R.id.lines).setVisibility(GONE);
    }

    public void setRightTvGone(){
        rightTv = (TextView) findViewById(R.id.tool_bar_right_tv);
        rightTv.setVisibility(GONE);
    }
    public void setRightRvGone(){
        rightImg = (ImageView) findViewById(R.id.tool_bar_right_image);
        rightImg.setVisibility(GONE);
    }

    //返回
    public void back(final Activity activity){
        // Only wires the click to finish the given activity; the image's visibility and icon come
        // from setBackImage.
        leftImg = (ImageView) findViewById(R.id.tool_bar_left_img);
        leftImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    public void webback(final Activity activity){
        // Unlike back, this also makes img_webgoback visible before attaching the same finish
        // behaviour.
        img_webgoback = (ImageView) findViewById(R.id.img_webgoback);
        img_webgoback.setVisibility(VISIBLE);
        img_webgoback.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

}
