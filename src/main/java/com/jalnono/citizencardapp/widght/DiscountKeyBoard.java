/*
 * Shows a nearly opaque, full-width password dialog with an 8-character PwdEditText and a security
 * keyboard bound to that field. When the field reaches 8 characters while the dialog is showing,
 * the keyboard's plaintext goes to the caller's GetMessage callback. The caller can then use
 * setError to change the prompt or hideDialog to close both windows. If the keyboard is confirmed
 * or dismissed, the dialog closes. skyBoard must run first, because setError and hideDialog do
 * nothing while their fields are null.
 */
package com.jalnono.citizencardapp.widght;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.lanriza.keyboard.view.UnionKeyboardListener;
import cn.lanriza.keyboard.view.UnionSecurityKeyboard;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.utils.UnionEncrypUtils;

public class DiscountKeyBoard {
    private Dialog dialog;
    private Activity context;
    private PwdEditText et1;
    /**
     * This stays null until skyBoard runs, so an earlier setError has no effect.
     */
    public TextView titileTxt1;
    UnionSecurityKeyboard keyboard;

    public DiscountKeyBoard(Activity context) {
        this.context = context;
    }

    public void setError(String message) {
        if (titileTxt1 != null) {
            titileTxt1.setText(message);
        }
    }


    /**
     * The keyboard is a separate window, so the dialog and the keyboard are dismissed one by one.
     * The null checks make this safe to call before skyBoard.
     */
    public void hideDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        if (keyboard != null) {
            if (keyboard.isShowing()) {
                keyboard.dismiss();
            }
        }

    }

    /**
     * Each call creates a new dialog and keyboard and overwrites the fields. After that,
     * hideDialog and setError reach only the latest pair.
     */
    public void skyBoard(GetMessage getMessage) {
        View pwdView = LayoutInflater.from(context).inflate(R.layout.dialog_disscount_pay, null);
        dialog = new AlertDialog.Builder(context, R.style.Dialog_Fullscreen).create();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;

        layoutParams.alpha = 0.90f;
        TextView tv_forget_payPwd = pwdView.findViewById(R.id.tv_forget_payPwd);
        et1 = pwdView.findViewById(R.id.pet_pwd);
        // The length of 8 matches the check in afterTextChanged.
        et1.setPasswordLength(8);
        titileTxt1 = pwdView.findViewById(R.id.Text_Input);
        titileTxt1.setText("请输入密码");


        // The view is set after show because AlertDialog installs its own layout when first shown,
        // which would replace a view set earlier. setLayout then applies the full-width,
        // wrap-content size.
        dialog.show();
        dialog.getWindow().setContentView(pwdView);
        dialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        // The keyboard is kept in a field so hideDialog and the 8-character callback can reach it.
        keyboard = UnionEncrypUtils.ShowNoScretKeyboard(context, listener, et1);
        keyboard.show();
        et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The callback fires each time the length becomes exactly 8. Deleting to 7 and
                // typing again fires it again. The value passed comes from the keyboard's
                // plaintext, not from the field's text.
                if (et1.getText().toString().length() == 8) {
                    // Once the dialog is closed, reaching 8 characters no longer calls back.
                    if (dialog.isShowing()) {
                        getMessage.GetPass(keyboard.getPlaintext());
                    }

                }
            }
        });

    }

    UnionKeyboardListener listener = new UnionKeyboardListener() {
        @Override
        public void onInputFull(String plaintext) {

        }

        @Override
        public void onDelete(String plaintext) {

        }

        @Override
        public void onInput(String plaintext) {

        }

        // Confirming on the keyboard shows a toast asking for a valid 8-digit password and closes
        // the dialog.
        @Override
        public void onConfirm(String plaintext) {
            Toast.makeText(context, "请输入8位有效密码", Toast.LENGTH_SHORT).show();
            if (dialog.isShowing()) {
                dialog.dismiss();
            }

        }

        @Override
        public void onClear(String plaintext) {

        }

        // Dismissing the keyboard also closes the dialog, so the two never stay open apart.
        @Override
        public void onDismiss(String plaintext) {

            if (dialog.isShowing()) {
                dialog.dismiss();
            }

        }

        @Override
        public void onShow(String plaintext) {

        }

    };


    public interface GetMessage {
        void GetPass(String message);
    }


}
