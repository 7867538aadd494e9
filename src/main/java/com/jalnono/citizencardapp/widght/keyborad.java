/*
 * Shows a bottom password dialog driven by a security keyboard and hands the keyboard's cipher to
 * a GetMessage callback once six characters are entered. skyBoard builds and shows the dialog,
 * then opens the keyboard bound to the password field. The shared listener closes the dialog when
 * the keyboard is confirmed or dismissed. skyBoard must run before any keyboard event reaches the
 * listener, since the listener reads the dialog field.
 */
package com.jalnono.citizencardapp.widght;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import cn.lanriza.keyboard.view.UnionKeyboardListener;
import cn.lanriza.keyboard.view.UnionSecurityKeyboard;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.utils.UnionEncrypUtils;

public class keyborad {

    private Dialog dialog;

    private PwdEditText passwordEdit;
    private Activity context;

    public keyborad(Activity context) {
        this.context=context;
    }
    public void skyBoard(GetMessage message){
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_popup_bottom, null);

        // Each call creates a new dialog and replaces the dialog field, which the shared listener
        // reads.
        dialog = new AlertDialog.Builder(context, R.style.Dialog_Fullscreen).create();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.alpha = 0.9f;
        TextView forget_pwd = rootView.findViewById(R.id.tv_forget_payPwd);
        passwordEdit = rootView.findViewById(R.id.pet_pwd);
        TextView Text_Input = rootView.findViewById(R.id.Text_Input);
        Text_Input.setText("请输入交易密码");
        // Content is set on the window after show(), since AlertDialog installs its own layout
        // when first shown and would replace a view set earlier.
        dialog.show();
        dialog.getWindow().setContentView(rootView);
        dialog.getWindow().setLayout(
                // 设置弹出框的宽度为全屏
                WindowManager.LayoutParams.MATCH_PARENT,
                // 设置弹出框的高度为包裹内容
                WindowManager.LayoutParams.WRAP_CONTENT);
        // The keyboard writes into passwordEdit, whose text watcher below decides when input is
        // complete.
        keyboard = UnionEncrypUtils.ShowKeyboard(context, listener,passwordEdit);
        keyboard.show();
        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // At six characters the dialog closes and the cipher is passed on; the isShowing
                // check sends it at most once per dialog, while the keyboard is dismissed either
                // way.
                if (passwordEdit.getText().toString().length()==6){
                    if (dialog.isShowing()){
                        dialog.dismiss();
                        message.GetPass(keyboard.getCipher());
                    }
                    keyboard.dismiss();
                }
            }
        });
    }
    UnionKeyboardListener listener = new UnionKeyboardListener() {
        @Override
        public void onConfirm(String cipher) {
            Toast.makeText(context, "请输入6位有效密码", Toast.LENGTH_SHORT).show();
            if (dialog.isShowing()){
                dialog.dismiss();
            }
        }
        @Override
        public void onDismiss(String cipher) {
            if (dialog.isShowing()){
                dialog.dismiss();
            }
        }

        @Override
        public void onDelete(String cipher) {

        }

        @Override
        public void onClear(String cipher) {

        }

        @Override
        public void onInput(String cipher) {

        }

        @Override
        public void onInputFull(String cipher) {

        }

        @Override
        public void onShow(String cipher) {

        }
    };
    /**
     * Set by skyBoard; the text watcher reads the cipher from it.
     */
    UnionSecurityKeyboard keyboard;
    public interface GetMessage{
        public void GetPass(String pass);
    }
}
