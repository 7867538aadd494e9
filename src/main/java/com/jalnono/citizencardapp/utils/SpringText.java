/*
 * Static helpers that style a range of a string and put the result into a TextView. Each call
 * wraps the text in a new SpannableString, attaches one span (or, for the clickable variant, a
 * colour span plus a click span) over the range from Start up to but not including End, and sets
 * that string on the view. The previous spans on the view are therefore dropped rather than
 * combined. Only the clickable variant touches the shared static listener field.
 */
package com.jalnono.citizencardapp.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

public class SpringText {
    /**
     * Overwritten by every ForegroundColorSpanClick call. The click handlers read their own local
     * copy, so replacing this field does not redirect spans that were already built.
     */
    private static Setlisener setlisener;

    /**
     * No instances are made; every member is static.
     */
    private SpringText() {

    }
    //设置前景色
    public static void ForegroundColorSpan(TextView textview, String text, int color, int Start, int End) {
        // The SpannableString is built fresh from the plain text. Any span set earlier on this
        // TextView is lost, so two of these methods cannot be stacked on one view.
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
        // Start is inclusive and End is exclusive. For "Hello world" with Start 0 and End 5, only
        // "Hello" is coloured. The range must satisfy 0 <= Start <= End <= text length, or setSpan
        // throws IndexOutOfBoundsException.
        spannableString.setSpan(foregroundColorSpan, Start, End, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textview.setText(spannableString);
    }

    //设置背景色
    public static void BackgroundColorSpan(TextView textview, String text, int color, int Start, int End) {
        SpannableString spannableString = new SpannableString(text);
        BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan(color);
        spannableString.setSpan(backgroundColorSpan, Start, End, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textview.setText(spannableString);
    }

    //设置相对字号
    public static void RelativeSizeSpan(TextView textview, String text, float rizi, int Start, int End) {
        SpannableString spannableString = new SpannableString(text);
        // rizi multiplies the view's text size for the range, so 1.5f draws it one and a half
        // times larger.
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(rizi);
        spannableString.setSpan(relativeSizeSpan, Start, End, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textview.setText(spannableString);
    }

    //设置删除
    public static void StrikethroughSpan(TextView textview, String text, int Start, int End) {
        SpannableString spannableString = new SpannableString(text);
        StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
        spannableString.setSpan(strikethroughSpan, Start, End, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textview.setText(spannableString);
    }

    //设置下划线
    public static void UnderlineSpan(TextView textview, String text, int Start, int End) {
        SpannableString spannableString = new SpannableString(text);
        UnderlineSpan underlineSpan = new UnderlineSpan();
        spannableString.setSpan(underlineSpan, Start, End, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textview.setText(spannableString);
    }

    //设置上标
    public static void SuperscriptSpan(TextView textview, String text, int Start, int End) {
        SpannableString spannableString = new SpannableString(text);
        SuperscriptSpan superscriptSpan = new SuperscriptSpan();
        spannableString.setSpan(superscriptSpan, Start, End, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textview.setText(spannableString);
    }

    //设置下标
    public static void SubscriptSpan(TextView textview, String text, int Start, int End) {
        SpannableString spannableString = new SpannableString(text);
        SubscriptSpan subscriptSpan = new SubscriptSpan();
        spannableString.setSpan(subscriptSpan, Start, End, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textview.setText(spannableString);
    }

    //style 样式 字体  Typeface.ITALIC：斜体
    //Typeface.BOLD：加粗
    //Typeface.BOLD_ITALIC 粗体斜体
    public static void setStyleSpan(TextView textview, String text, int style, int Start, int End) {
        SpannableString spannableString = new SpannableString(text);
        // style takes the Typeface constants listed above; the span changes only the range, not
        // the rest of the view.
        StyleSpan styleSpan = new StyleSpan(style);
        spannableString.setSpan(styleSpan, Start, End, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textview.setText(spannableString);
    }

    //设置替代文本和图片
    public static void ImageSpan(Context context, TextView textview, String text, int ImageDr, int Start, int End) {
        SpannableString spannableString = new SpannableString(text);
        Drawable imageDr = context.getResources().getDrawable(ImageDr);
        // ImageSpan draws the drawable at its bounds, which start out empty. This call fixes the
        // image at 42 by 42 pixels whatever its intrinsic size.
        imageDr.setBounds(0, 0, 42, 42);// 设置图片显示的大小
        ImageSpan imagesp = new ImageSpan(imageDr);
        // The image is drawn in place of the characters from Start to End, so the range should
        // cover the placeholder text meant to be replaced.
        spannableString.setSpan(imagesp, Start, End, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textview.setText(spannableString);
    }

    //设置前景色点击事件
    public static void ForegroundColorSpanClick(TextView textview, String text, int color, int Start, int End, Setlisener Setlisener) {
        // The assignment both stores the listener in the static field and captures it in a final
        // local for the anonymous span below.
        final Setlisener listener = setlisener = Setlisener;
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan shortcutSpan = new ForegroundColorSpan(color);
        spannableString.setSpan(shortcutSpan, Start, End, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.click();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The default implementation paints the range in the link colour and underlines
                // it.
                super.updateDrawState(ds);
            }
        };
        // The colour span and the click span cover the same range, so the coloured text is the
        // tappable part.
        spannableString.setSpan(clickableSpan, Start, End, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not send taps to ClickableSpan, and onClick
        // would never run.
        textview.setMovementMethod(LinkMovementMethod.getInstance());
        textview.setText(spannableString);
    }

    public interface Setlisener {
        void click();
    }
}
