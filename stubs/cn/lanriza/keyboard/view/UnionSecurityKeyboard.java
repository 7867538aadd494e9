// Stand-in for the lanriza security keyboard (cn.lanriza.keyboard), which no registry serves: a dialog of keys
// (digits, or letters, digits and symbols) that keeps the typed text to itself. The bound field shows one '*' per
// character; getPlaintext gives the text, getCipher the text encrypted by the crypto set (UnionCommonPINCrypto).
package cn.lanriza.keyboard.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanriza.keyboard.constant.PasswordStrength;
import cn.lanriza.keyboard.security.UnionCommonPINCrypto;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class UnionSecurityKeyboard extends Dialog {

    private static final String KEY_DELETE = "删除";
    private static final String KEY_CLEAR = "清空";
    private static final String KEY_DONE = "完成";
    private static final String KEY_SHIFT = "大小写";
    private static final String[] NUMBER_ROWS = {"123", "456", "789", "0"};
    private static final String[] FULL_ROWS = {"1234567890", "qwertyuiop", "asdfghjkl", "zxcvbnm", "!@#$%^&*.-_"};
    private static final Map<View, UnionSecurityKeyboard> BOUND = new WeakHashMap<>();

    private final int maxLength;
    private final boolean encrypt;
    private final UnionKeyboardListener listener;
    private final StringBuilder plaintext = new StringBuilder();
    private final List<Button> charKeys = new ArrayList<>();
    private final TextView titleView;
    private UnionCommonPINCrypto crypto;
    private TextView boundView;
    private boolean upperCase;

    public UnionSecurityKeyboard(Activity activity, int keyboardType, boolean numeric, int maxLength,
                                 UnionKeyboardListener listener) {
        this(activity, keyboardType, numeric, maxLength, listener, true);
    }

    public UnionSecurityKeyboard(Activity activity, int keyboardType, boolean numeric, int maxLength,
                                 UnionKeyboardListener listener, boolean encrypt) {
        super(activity);
        this.maxLength = maxLength;
        this.encrypt = encrypt;
        this.listener = listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(activity);
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView);
        for (String row : numeric ? NUMBER_ROWS : FULL_ROWS) {
            LinearLayout line = newRow(root);
            for (int i = 0; i < row.length(); i++) {
                charKeys.add(addKey(line, String.valueOf(row.charAt(i))));
            }
        }
        LinearLayout controls = newRow(root);
        if (!numeric) {
            addKey(controls, KEY_SHIFT);
        }
        addKey(controls, KEY_CLEAR);
        addKey(controls, KEY_DELETE);
        addKey(controls, KEY_DONE);
        setContentView(root);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    /** The keyboard bound to a field with bindEditView (for tests, which type through it). */
    public static UnionSecurityKeyboard forView(View view) {
        return BOUND.get(view);
    }

    private LinearLayout newRow(LinearLayout root) {
        LinearLayout line = new LinearLayout(getContext());
        line.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(line);
        return line;
    }

    private Button addKey(LinearLayout line, final String label) {
        Button key = new Button(getContext());
        key.setText(label);
        key.setAllCaps(false);
        key.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                press(((Button) v).getText().toString());
            }
        });
        line.addView(key, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return key;
    }

    private void press(String label) {
        switch (label) {
            case KEY_DELETE:
                if (plaintext.length() > 0) {
                    plaintext.setLength(plaintext.length() - 1);
                }
                showInBoundView();
                listener.onDelete(plaintext.toString());
                break;
            case KEY_CLEAR:
                clearInput();
                break;
            case KEY_DONE:
                listener.onConfirm(plaintext.toString());
                dismiss();
                break;
            case KEY_SHIFT:
                upperCase = !upperCase;
                for (Button key : charKeys) {
                    String text = key.getText().toString();
                    key.setText(upperCase ? text.toUpperCase() : text.toLowerCase());
                }
                break;
            default:
                if (plaintext.length() >= maxLength) {
                    return;
                }
                plaintext.append(label);
                showInBoundView();
                listener.onInput(plaintext.toString());
                if (plaintext.length() == maxLength) {
                    listener.onInputFull(plaintext.toString());
                }
        }
    }

    /** Types the text key by key, as a user would (letters through the case key). */
    public void input(String text) {
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (Character.isLetter(ch) && Character.isUpperCase(ch) != upperCase) {
                press(KEY_SHIFT);
            }
            press(String.valueOf(ch));
        }
    }

    private void showInBoundView() {
        if (boundView != null) {
            StringBuilder mask = new StringBuilder();
            for (int i = 0; i < plaintext.length(); i++) {
                mask.append('*');
            }
            boundView.setText(mask);
        }
    }

    public void bindEditView(View view) {
        BOUND.put(view, this);
        if (view instanceof TextView) {
            boundView = (TextView) view;
        }
        if (view instanceof EditText) {
            ((EditText) view).setShowSoftInputOnFocus(false);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show();
            }
        });
    }

    public void setCrypto(UnionCommonPINCrypto crypto) {
        this.crypto = crypto;
    }

    /** The keys give no haptic feedback in the stand-in. */
    public void setVibrator(boolean vibrate) {
    }

    public void setNumberBtnColor(int textColor, int textPressedColor, int backgroundColor, int backgroundPressedColor) {
        for (Button key : charKeys) {
            if (Character.isDigit(key.getText().charAt(0))) {
                key.setTextColor(textColor);
                key.setBackgroundColor(backgroundColor);
            }
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public String getPlaintext() {
        return plaintext.toString();
    }

    public String getCipher() {
        if (!encrypt || crypto == null) {
            return plaintext.toString();
        }
        return crypto.encrypt(plaintext.toString());
    }

    public PasswordStrength getPasswordStrength() {
        return PasswordStrength.of(plaintext);
    }

    public void clearInput() {
        plaintext.setLength(0);
        showInBoundView();
        listener.onClear(plaintext.toString());
    }

    @Override
    public void show() {
        super.show();
        listener.onShow(plaintext.toString());
    }

    @Override
    public void dismiss() {
        boolean wasShowing = isShowing();
        super.dismiss();
        if (wasShowing) {
            listener.onDismiss(plaintext.toString());
        }
    }
}
