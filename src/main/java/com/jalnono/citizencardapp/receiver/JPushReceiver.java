/*
 * Receives JPush broadcasts and branches on the intent action. Registration and custom-message
 * actions only go to c.a; a received notification also passes its title, alert and extras to c.a.
 * An opened notification starts MessageDetailActivity_ with the push extras, and any other action
 * is passed to c.a as unhandled.
 */
package com.jalnono.citizencardapp.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.lidroid.xutils.util.c;
import com.jalnono.citizencardapp.ui.activity.MessageDetailActivity_;

/**
 * JPush 推送接收器
 */
public class JPushReceiver extends BroadcastReceiver {
	/**
	 * Fetched on the first onReceive and reused by later calls on the same receiver instance.
	 */
	private NotificationManager notificationManager;

	/**
	 * 记录通知内容
	 * @param context 
	 * @param bundle 消息参数列表
	 */
	private void logNotification(Context context, Bundle bundle) {
		// Bundle.getString returns null for a missing key, so an absent title, alert or extras
		// string is concatenated as the text null rather than failing.
		c.a(" title : " + bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE));
		c.a("message : " + bundle.getString(JPushInterface.EXTRA_ALERT));
		c.a("extras : " + bundle.getString(JPushInterface.EXTRA_EXTRA));
	}
	
	/**
	 * 打开消息推送详情
	 * @param context
	 * @param bundle 消息参数列表
	 */
	private void openMessageDetail(Context context, Bundle bundle) {
		Intent explicitIntent = new Intent(context, MessageDetailActivity_.class);
		explicitIntent.putExtras(bundle);
		// The receiver's context is not an activity, so starting an activity from it requires
		// FLAG_ACTIVITY_NEW_TASK.
		explicitIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(explicitIntent);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (null == notificationManager) {
			notificationManager = 
					(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		Bundle bundle = intent.getExtras();
		c.a("onReceive - " + intent.getAction());
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			c.a("JPush用户注册成功");
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			c.a("接受到推送下来的自定义消息");
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			c.a("接受到推送下来的通知");
			logNotification(context, bundle);
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			c.a("用户点击打开了通知");
			openMessageDetail(context, bundle);
		} else {
			c.a("Unhandled intent - " + intent.getAction());
		}
	}

}
