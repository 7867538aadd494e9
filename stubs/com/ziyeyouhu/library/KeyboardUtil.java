// Stand-in for the com.ziyeyouhu.library in-app keyboard, not served by any registry: a digit keyboard added at the bottom
// of the given root layout; it types into the EditText it was shown for and tells KeyBoardStateChangeListener when it
// shows and hides.
package com.ziyeyouhu.library;

import android.app.Activity;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class KeyboardUtil {

    public static final int KEYBOARD_SHOW = 1;
    public static final int KEYBOARD_HIDE = 2;

    public interface KeyBoardStateChangeListener {
        void KeyBoardStateChange(int state, EditText editText);
    }

    private static final String[][] KEYS = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {"完成", "0", "删除"}};

    private final ScrollView scrollView;
    private final LinearLayout keyboardLayout;
    private EditText editText;
    private KeyBoardStateChangeListener listener;

    public KeyboardUtil(Activity activity, LinearLayout rootView, ScrollView scrollView) {
        this.scrollView = scrollView;
        keyboardLayout = new LinearLayout(activity);
        keyboardLayout.setOrientation(LinearLayout.VERTICAL);
        for (String[] row : KEYS) {
            LinearLayout rowLayout = new LinearLayout(activity);
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            for (final String key : row) {
                Button button = new Button(activity);
                button.setText(key);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onKey(key);
                    }
                });
                rowLayout.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            keyboardLayout.addView(rowLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        keyboardLayout.setVisibility(View.GONE);
        rootView.addView(keyboardLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setKeyBoardStateChangeListener(KeyBoardStateChangeListener listener) {
        this.listener = listener;
    }

    /** Shows the keyboard for editText; scrollTo, when not negative, is where the scroll view scrolls to. */
    public void showKeyBoardLayout(EditText editText, int keyBoardType, int scrollTo) {
        // keyBoardType is ignored, so every type gets the same digit pad, whereas the library
        // switches between its letter, number and symbol keyboards by this type.
        this.editText = editText;
        editText.setShowSoftInputOnFocus(false);
        editText.requestFocus();
        keyboardLayout.setVisibility(View.VISIBLE);
        if (scrollView != null && scrollTo >= 0) {
            scrollView.smoothScrollTo(0, scrollTo);
        }
        if (listener != null) {
            listener.KeyBoardStateChange(KEYBOARD_SHOW, editText);
        }
    }

    public void hideKeyboardLayout() {
        if (keyboardLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        keyboardLayout.setVisibility(View.GONE);
        if (listener != null) {
            listener.KeyBoardStateChange(KEYBOARD_HIDE, editText);
        }
    }

    private void onKey(String key) {
        if ("完成".equals(key)) {
            hideKeyboardLayout();
            return;
        }
        if (editText == null) {
            return;
        }
        Editable text = editText.getText();
        int start = Math.max(0, editText.getSelectionStart());
        int end = Math.max(0, editText.getSelectionEnd());
        if ("删除".equals(key)) {
            if (start != end) {
                text.delete(Math.min(start, end), Math.max(start, end));
            } else if (start > 0) {
                text.delete(start - 1, start);
            }
        } else {
            text.replace(Math.min(start, end), Math.max(start, end), key);
        }
    }
}
