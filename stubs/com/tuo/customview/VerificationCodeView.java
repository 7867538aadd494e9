// Stand-in for VerificationCodeView (com.tuo.customview), not served by any registry: a row of boxes, one per digit,
// filled from an EditText inside it (the last child); InputCompleteListener is told after each digit typed and each
// deletion. The box count comes from the layout attribute icv_et_number (default 6).
package com.tuo.customview;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows digits typed into a cursorless EditText in a row of boxes, keeping them in its own buffer
 * and clearing the field after each change. In this stub, icv_et_number is read only when written
 * literally on the tag, so a value from a style or theme is ignored. Box text is always black at
 * size 20 and the boxes get no backgrounds, whereas the library reads these from its styled layout
 * attributes.
 */
public class VerificationCodeView extends LinearLayout {

    public interface InputCompleteListener {
        void inputComplete();

        void deleteContent();
    }

    private final TextView[] boxes;
    private final EditText editText;
    private final StringBuilder content = new StringBuilder();
    private InputCompleteListener inputCompleteListener;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int count = attrs == null ? 6
                : attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "icv_et_number", 6);
        boxes = new TextView[count];
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        for (int i = 0; i < count; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(Color.BLACK);
            box.setTextSize(20);
            boxes[i] = box;
            row.addView(box, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(row, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(count)});
        editText.setCursorVisible(false);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() == 0) {
                    return;
                }
                String typed = editable.toString();
                editable.clear();
                for (int i = 0; i < typed.length() && content.length() < boxes.length; i++) {
                    content.append(typed.charAt(i));
                    showContent();
                    if (inputCompleteListener != null) {
                        inputCompleteListener.inputComplete();
                    }
                }
            }
        });
        editText.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    onKeyDelete();
                    return true;
                }
                return false;
            }
        });
        addView(editText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private void onKeyDelete() {
        if (content.length() == 0) {
            return;
        }
        content.deleteCharAt(content.length() - 1);
        showContent();
        if (inputCompleteListener != null) {
            inputCompleteListener.deleteContent();
        }
    }

    private void showContent() {
        for (int i = 0; i < boxes.length; i++) {
            boxes[i].setText(i < content.length() ? String.valueOf(content.charAt(i)) : "");
        }
    }

    public String getInputContent() {
        return content.toString();
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }
}
