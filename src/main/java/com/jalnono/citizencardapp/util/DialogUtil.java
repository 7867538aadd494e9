/*
 * Builds alert dialogs with a fixed 提示 title. The one-button buildDialog is the base, the
 * two-button overload adds 取消 to it, and the confirm and create variants all delegate to those
 * two. Each method returns a builder or dialog without showing it, so callers must call show
 * themselves.
 */
package com.jalnono.citizencardapp.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * 提示框和确认框
 */
public class DialogUtil {

    /**
     * 只有"确定"按钮的提示框
     */
    public static AlertDialog.Builder buildDialog(Context context, String message, DialogInterface.OnClickListener onOk) {
        // A null onOk still gives a 确定 button, and AlertDialog dismisses the dialog on click
        // whether or not a listener is given.
        return new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("确定", onOk);
    }

    /**
     * 有"确定"和"取消"按钮的提示框
     */
    public static AlertDialog.Builder buildDialog(Context context, String message, DialogInterface.OnClickListener onOk,
                                                  DialogInterface.OnClickListener onCancel) {
        // Reuses the one-button builder and appends the negative button, so both dialog forms
        // share the same title and message handling.
        return buildDialog(context, message, onOk).setNegativeButton("取消", onCancel);
    }

    public static AlertDialog.Builder createAlert(Context context, String message, DialogInterface.OnClickListener onOk) {
        // Same one-button dialog as buildDialog; createConfirmDialog and createConfirm below
        // likewise return buildConfirmDialog's two-button builder unchanged.
        return buildDialog(context, message, onOk);
    }

    /**
     * 有"确定"和"取消"按钮的确认框
     */
    public static AlertDialog.Builder buildConfirmDialog(Context context, String message, DialogInterface.OnClickListener onOk,
                                                         DialogInterface.OnClickListener onCancel) {
        return buildDialog(context, message, onOk, onCancel);
    }

    public static AlertDialog.Builder createConfirmDialog(Context context, String message, DialogInterface.OnClickListener onOk,
                                                          DialogInterface.OnClickListener onCancel) {
        return buildConfirmDialog(context, message, onOk, onCancel);
    }

    public static AlertDialog.Builder createConfirm(Context context, String message, DialogInterface.OnClickListener onOk,
                                                    DialogInterface.OnClickListener onCancel) {
        return buildConfirmDialog(context, message, onOk, onCancel);
    }

    public static ProgressDialog createProgressDialog(Context context, String message) {
        // The dialog is not cancelable, so the back key and outside touches leave it open. The
        // caller must show it and must also dismiss it.
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        return dialog;
    }
}
