/*
 * Builds the payment-password dialog from its layout in the constructor. The amount and discount,
 * given in fen, are shown in yuan, the card number is masked, and the discount checkbox appears
 * only when there is a discount. A TextWatcher on the password box clears the error line, shows
 * the progress bar and calls PayInterface.Payfinish once the text is six characters long. A caller
 * can then show a failure through setError and empty the box through keyboard.clearInput for
 * another try. The close icon calls onSucc and the forget link calls onForget; none of the shown
 * handlers dismiss the dialog.
 */
package com.jalnono.citizencardapp.widght.inputView;

import android.app.Activity;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.utils.StringUtils;
import com.jalnono.citizencardapp.widght.PwdEditText;

/**
 * 扫码付款的支付密码框：显示金额（分→元）、付款卡和优惠；输满 6 位密码即交给 PayInterface.Payfinish，
 * 同时显示等待；支付失败时 setError 显示原因并可重新输入；“忘记密码”交给 onForget。
 */
public class PayDialog extends Dialog {

    /**
     * The same length is given to the password box and checked in the watcher.
     */
    private static final int PWD_LENGTH = 6;

    public PayPassView payPassView;
    public PayKeyboard keyboard;

    private TextView tv_pay_error;
    private TextView tv_dialog_title;
    private CheckBox cb_use_discount;

    /**
     * @param amt           amount in fen
     * @param totalDiscount discount in fen, "0" for none
     * @param opendiss      "1" when the discount may be used
     * @param dissnote      text describing the discount
     * @param userName      the payer ("您" for the account owner)
     */
    public PayDialog(Activity activity, String amt, String cardNo, String totalDiscount, String opendiss,
                     String dissnote, String userName, final PayInterface payInterface) {
        super(activity, R.style.DialogTheme);
        setContentView(R.layout.dialog_pay_pwd);
        // A tap outside the dialog does not close it while the password is being typed.
        setCanceledOnTouchOutside(false);
        tv_dialog_title = (TextView) findViewById(R.id.tv_dialog_title);
        tv_pay_error = (TextView) findViewById(R.id.tv_pay_error);
        cb_use_discount = (CheckBox) findViewById(R.id.cb_use_discount);
        ((TextView) findViewById(R.id.tv_pay_amt)).setText("￥" + StringUtils.changeMoney(amt, 2));
        ((TextView) findViewById(R.id.tv_pay_card)).setText((userName == null ? "" : userName + " ") + "市民卡 " + StringUtils.Desensit(cardNo, 8));
        // Only null, empty or the exact string "0" count as no discount, so a value such as "000"
        // still shows the checkbox.
        boolean hasDiscount = !TextUtils.isEmpty(totalDiscount) && !"0".equals(totalDiscount);
        if (hasDiscount) {
            cb_use_discount.setText("使用优惠 -￥" + StringUtils.changeMoney(totalDiscount, 2) + (TextUtils.isEmpty(dissnote) ? "" : "（" + dissnote + "）"));
            // The box starts checked only when opendiss is "1"; the user can still toggle it.
            cb_use_discount.setChecked("1".equals(opendiss));
        } else {
            // Hiding the box also forces the discount flag passed to Payfinish to false, since
            // that call checks visibility first.
            cb_use_discount.setVisibility(View.GONE);
        }
        payPassView = new PayPassView((PwdEditText) findViewById(R.id.pet_pay_pwd), (ProgressBar) findViewById(R.id.pb_pay));
        // The wait indicator stays hidden until a full password has been entered.
        payPassView.progress.setVisibility(View.GONE);
        // The keyboard wraps the same box, so its clearInput empties exactly this field for a
        // retry.
        keyboard = new PayKeyboard(payPassView.input);
        payPassView.input.setPasswordLength(PWD_LENGTH);
        payPassView.input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every change that leaves exactly six characters, so deleting one
                // character and typing it again sends the password again.
                if (s.length() == PWD_LENGTH) {
                    tv_pay_error.setText("");
                    payPassView.progress.setVisibility(View.VISIBLE);
                    // The second argument is true only when the discount box is both visible and
                    // checked.
                    payInterface.Payfinish(s.toString(), cb_use_discount.getVisibility() == View.VISIBLE && cb_use_discount.isChecked());
                }
            }
        });
        findViewById(R.id.tv_forget_pwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payInterface.onForget();
            }
        });
        findViewById(R.id.iv_pay_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon hands control to onSucc; what closing means is left to the
                // caller.
                payInterface.onSucc();
            }
        });
    }

    /**
     * Colour of the title.
     */
    public void setColorId(int color) {
        tv_dialog_title.setTextColor(color);
    }

    public void setError(String msg) {
        tv_pay_error.setText(msg);
    }

    /**
     * The password box and the wait indicator shown while the payment is sent.
     */
    public static class PayPassView {
        public PwdEditText input;
        public ProgressBar progress;

        PayPassView(PwdEditText input, ProgressBar progress) {
            this.input = input;
            this.progress = progress;
        }
    }

    /**
     * Holds only a reference to the password box; clearInput is its whole behaviour.
     */
    public static class PayKeyboard {
        private PwdEditText input;

        PayKeyboard(PwdEditText input) {
            this.input = input;
        }

        /**
         * Empties the password box for another try.
         */
        public void clearInput() {
            input.setText("");
        }
    }

    public interface PayInterface {
        void Payfinish(String password, boolean status);

        void onSucc();

        void onForget();
    }
}
