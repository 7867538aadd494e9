/*
 * Copies text to the clipboard and measures the text on it through the older android.text
 * ClipboardManager, doing nothing or returning 0 when the service is unavailable.
 */
package com.jalnono.citizencardapp.utils;

import android.content.Context;
import android.text.ClipboardManager;

public class ClipboardUtil {
	/**
	 * 复制到剪切板
	 * @param context
	 * @param str
	 */
	public static final void clipboardCopyText(Context context, CharSequence str) {
		final ClipboardManager	clipboardManager = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
		if(clipboardManager != null) clipboardManager.setText(str);
	}

	/**
	 * 剪切板文字总长度
	 * @param context
	 * @return int
	 */
	public static final int clipboardTextLength(Context context) {
		final ClipboardManager	clipboardManager = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
		CharSequence			text = clipboardManager != null ? clipboardManager.getText() : null;
		// Also 0 when the clipboard holds no text.
		return text != null ? text.length() : 0;
	}
}
