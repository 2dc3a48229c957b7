/*
 * Service that shows one ongoing, non-clearable status notification, whose text comes from the
 * rtcmnotify extra of each start intent. RTCMService and its listeners start it through
 * buildNotifyIntent to change the message. Every start reuses the same Notification object and id
 * 111, so each call replaces the previous text instead of adding a notification. onDestroy cancels
 * that id.
 */
package com.melroza.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.melroza.utils.ResourceIdLookup;

public class NotifyManagerService extends Service
{
	/*
	 * 通知消息容器对象
	 */
	private static Notification notification;
	/*
	 * 通知消息管理器对象
	 */
	private static NotificationManager notificationManager;
	/*
	 * 字符数组，用于接收消息内容数据
	 */
	private static CharSequence tickerText = "";

	/*
	 * 字符数组，用于接收消息内容数据
	 */
	private static CharSequence contentText = "";

	/*
	 * 应用程序上下文对象
	 */
	private static Context appContext = null;

	/**
	 * 服务组件基类中连接对象接口方法
	 * 
	 * @param intent
	 *            动作表达式对象
	 * @see android.app.Service.onBind
	 */
	@Override
	public IBinder onBind(final Intent intent)
	{
		return null;
	}

	/**
	 * 服务组件基类中创建对象接口方法
	 * 
	 * @see android.app.Service.onCreate
	 */
	@Override
	public void onCreate()
	{
		// 通过新建Notification实例化消息对象
		super.onCreate();
		// Single instance, created here and changed on every start; OR-ing the same flags in again
		// leaves them unchanged.
		notification = new Notification();
		notificationManager = (NotificationManager) this
				.getSystemService(NOTIFICATION_SERVICE);
	}

	/**
	 * 服务组件基类中销毁对象接口方法
	 * 
	 * @see android.app.Service.onDestroy
	 */
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// 如果通知管理器对象持有效
		if (notificationManager != null)
		{
			// 移除此通知
			notificationManager.cancel(111);
			// Nulled so a later onCreate of a new instance fetches the manager again.
			notificationManager = null;
		}
	}

	/**
	 * 服务组件基类中启动对象接口方法
	 * 
	 * @param intent
	 *            动作表达式对象
	 * @param flags
	 *            标识符数字
	 * @param startId
	 *            启动索引编号数字
	 * @see android.app.Service.onStartCommand
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		appContext = getApplicationContext();
		// A null intent skips the whole update and leaves any shown notification unchanged.
		if (intent != null)
		{
			// 获取附加数据
			final String extra = intent.getStringExtra("rtcmnotify");
			// A missing extra gives null content text.
			contentText = extra;
			// 设置消息显示图标
			notification.icon = appContext
					.getResources()
					.getIdentifier("rtcm_config", "drawable",
							appContext.getPackageName());
			// 设置显示图标状态
			notification.iconLevel = 10000;

			// 设置消息出现时展开消息列表的提示文本
			notification.tickerText = appContext.getString(ResourceIdLookup.getStringId(
					appContext, "rtcm_receiving_status"));
			// 获取当前系统时间
			notification.when = System.currentTimeMillis();


			// 设置表示消息导航图标属性
			notification.flags |= Notification.FLAG_ONGOING_EVENT;
			// Ongoing plus no-clear keeps the notification up until id 111 is cancelled in code.
			notification.flags |= Notification.FLAG_NO_CLEAR;

			// 设置消息出现时展开消息列表的提示文本
			tickerText = notification.tickerText;
			// 创建导航意图项
			final Intent notificationIntent = new Intent(appContext,
					appContext.getClass());

			// 设置导航意图动作调用类型
			notificationIntent.setAction(Intent.ACTION_MAIN);
			// 设置启动应用程序显示模式
			notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			// 设置指定导航意图对象
			final PendingIntent contentIntent = PendingIntent.getActivity(
					appContext, 0, notificationIntent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			// 设置通知导航图标显示信息
			notification.setLatestEventInfo(appContext, tickerText,
					contentText, contentIntent);
			// 显示通知消息
			notificationManager.notify(111, notification);
		}
		// 返回启动正常标志
		return super.onStartCommand(intent, flags, startId);
	}
}
