/*
 * Shows Android toasts from any thread, either with a context passed per call or with one stored
 * by init() at application start. Calls on a thread without a Looper are posted to the main thread
 * and reuse the single shared mToast, so one message replaces the next. Calls on a Looper thread
 * build a fresh toast each time. The context-free methods do nothing but log an error until init()
 * has run.
 */
package com.jalnono.citizencardapp.utils.log;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import com.intcreator.commmon.android.util.LogUtils;

/**
 * 提示工具类
 */
public class ToastUtils {
	/**
	 * Set by init() and replaced by showLongToast(Context, CharSequence) when a caller's context
	 * class differs; the context-free methods build their toasts from it.
	 */
	private static Context mContext;
	private static boolean isInint = false;
	/**
	 * Shared by every main-thread-posted path, so a reused toast keeps the CENTER gravity that
	 * showLongToast(Context, CharSequence) may have set on it.
	 */
	private static Toast mToast;
	/**
	 * Used only by showToastCenter. It keeps the context of its first call, and its gravity is set
	 * only once.
	 */
	private static Toast mToastIncenter = null;
	private final static String Tag = ToastUtils.class.getSimpleName();;
	private static int longDuration = 4000;

	public static void showToast(Context ctx, String msg) {
		// A thread without a Looper hands the toast to the main thread; a thread that has one, such
		// as the main thread, shows it directly.
		if (Looper.myLooper() != null) {
			Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
		} else {
			new Handler(Looper.getMainLooper()).post(() -> {
			// The toast is created on first use and afterwards only has its text and duration
			// changed.
			if (mToast == null) {
				mToast = Toast.makeText(ctx, msg, Toast.LENGTH_SHORT);
			} else {
				mToast.setText(msg);
				mToast.setDuration(Toast.LENGTH_SHORT);
			}
			mToast.show();
			});
		}
	}

	public static void showToast(Context ctx, int strId) {
		if (Looper.myLooper() != null) {
			Toast.makeText(ctx, strId, Toast.LENGTH_SHORT).show();
		} else {
			// Same flow as the String overload, with a string resource id.
			new Handler(Looper.getMainLooper()).post(() -> {
			if (mToast == null) {
				mToast = Toast.makeText(ctx, strId, Toast.LENGTH_SHORT);
			} else {
				mToast.setText(strId);
				mToast.setDuration(Toast.LENGTH_SHORT);
			}
			mToast.show();
			});
		}
	}

	/**
	 * 居中弹出Toast
	 */
	public static void showToastCenter(Context ctx, String msg) {
		
		// Unlike the other methods, this one does not check the Looper, so it must run on a thread
		// that has one.
		if (mToastIncenter == null) {
			mToastIncenter = Toast.makeText(ctx, msg,Toast.LENGTH_SHORT);
			mToastIncenter.setGravity(Gravity.CENTER, 0, 0);
			mToastIncenter.setDuration(Toast.LENGTH_SHORT);
		} else
			mToastIncenter.setText(msg);

		mToastIncenter.show();
	}

	public static void displayTextLong(final Context context,
			final String printText) {
		showLongToast(context, printText);
	}

	public static void displayTextShort(final Context context,
			final String printText) {
		// Delegates to the same long-duration path as displayTextLong.
		showLongToast(context, printText);
	}

	public static void displayTextLong2Handler(final Context context,
			final String printText, final Handler handler) {
		// A Handler's thread always has a Looper, so the posted call takes the direct
		// Toast.makeText branch, not the shared mToast.
		handler.post(new Runnable() {

			@Override
			public void run() {
				displayTextLong(context, printText);
			}
		});
	}

	public static void displayTextShort2Handler(final Context context,
			final String printText, final Handler handler) {
		handler.post(new Runnable() {

			@Override
			public void run() {
				displayTextShort(context, printText);
			}
		});
	}

	/**
	 * 在Application中需要进行顶层全局变量初始化
	 */
	public static void init(Context context) {
		// Must run before the context-free methods; until then they only call printLog.
		mContext = context;
		isInint = true;
	}

	public static void showLongToast(int resId) {
		// Needs init() first: mContext is read here, before showLongToast checks isInint.
		showLongToast(mContext.getResources().getString(resId));
	}

	public static void showLongToast(CharSequence text) {
		if (isInint) {
			if (Looper.myLooper() == null) {
				new Handler(Looper.getMainLooper()).post(() -> {
				if (mToast == null) {
					mToast = Toast.makeText(mContext, text, Toast.LENGTH_LONG);
				} else {
					mToast.setDuration(Toast.LENGTH_LONG);
					mToast.setText(text);
				}
				mToast.show();
				});
			} else {
				// a thread with a Looper, such as the main thread, shows the toast directly
				Toast.makeText(mContext, text, Toast.LENGTH_LONG).show();
			}
		} else {
			printLog();
		}

	}

	public static void showLongToast(Context context, CharSequence text) {
		if (isInint) {
			if (Looper.myLooper() == null) {
				new Handler(Looper.getMainLooper()).post(() -> {
				// The toast is reused only if the stored context has the same class as the
				// caller's. Example: mContext is the Application and the call comes from an
				// Activity, so the classes differ, mContext becomes the Activity, and a new toast
				// replaces mToast.
				if (mToast != null
						&& mContext.getClass().equals(context.getClass())) {
					mToast.setDuration(Toast.LENGTH_LONG);
					mToast.setText(text);
				} else {
					mContext = context;
					mToast = Toast.makeText(context, text, Toast.LENGTH_LONG);
				}
				mToast.setGravity(Gravity.CENTER, 0, 0);
				mToast.show();
				});
			} else {
				// a thread with a Looper, such as the main thread, shows the toast directly
				Toast.makeText(context, text, Toast.LENGTH_LONG).show();
			}
		} else {
			printLog();
		}
	}

	public static void showShortToast(int resId) {
		showShortToast(mContext.getResources().getString(resId));
	}

	public static void showShortToast(String text) {
		if (isInint) {
			if (Looper.myLooper() == null) {
				new Handler(Looper.getMainLooper()).post(() -> {
				if (mToast == null) {
					mToast = Toast.makeText(mContext, text, Toast.LENGTH_SHORT);
				} else {
					mToast.setDuration(Toast.LENGTH_SHORT);
					mToast.setText(text);
				}
				mToast.show();
				});
			} else {
				Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
			}
		} else {
			printLog();
		}
	}

	/**
	 * duration goes straight to Toast, so it is expected to be Toast.LENGTH_SHORT or LENGTH_LONG.
	 */
	public static void showToast(String text, int duration) {
		if (isInint) {
			if (Looper.myLooper() == null) {
				new Handler(Looper.getMainLooper()).post(() -> {
				if (mToast == null) {
					mToast = Toast.makeText(mContext, text, duration);
				} else {
					mToast.setDuration(duration);
					mToast.setText(text);
				}
				mToast.show();
				});
			} else {
				Toast.makeText(mContext, text, duration).show();
			}
		} else {
			printLog();
		}
	}

	public static void canlce() {
		// Only the shared mToast can be cancelled; fresh toasts made on Looper threads and
		// mToastIncenter are not tracked.
		if (isInint && mToast != null) {
			mToast.cancel();
		}
	}

	private static void printLog() {
		LogUtils.e(Tag, "Toast还未初始化，请在Application中调用ToastUtils.init()进行初始化");
	}

}
