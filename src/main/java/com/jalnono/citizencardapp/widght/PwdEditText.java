/*
 * Numeric password field whose length cap is enforced through its input filters.
 */
package com.jalnono.citizencardapp.widght;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 支付密码输入框：只收数字，以圆点显示，最多输入 passwordLength 位（默认 6 位）
 */
public class PwdEditText extends AppCompatEditText {

    private int passwordLength = 6;

    public PwdEditText(Context context) {
        this(context, null);
    }

    public PwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The number class with the password variation brings up a numeric keypad and masks each
        // digit.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setPasswordLength(passwordLength);
    }

    public void setPasswordLength(int passwordLength) {
        this.passwordLength = passwordLength;
        // Replaces all existing filters, including a maxLength set in XML, with a single length
        // limit. For example, setPasswordLength(4) cuts typed or pasted text to 4 characters.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(passwordLength)});
    }
}
