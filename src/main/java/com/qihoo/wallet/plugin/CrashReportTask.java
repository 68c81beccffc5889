/*
 * Builds a detailed crash report for a PluginProxyActivity (host package and version, framework
 * and plugin versions, device model, Android release, stack trace) and a one-line summary. It
 * passes both to LogWriteTask on a new thread, then shows a short toast naming the plugin.
 */
package com.qihoo.wallet.plugin;

import android.os.Build;
import android.os.Looper;
import android.widget.Toast;

import com.qihoo.wallet.plugin.core.PluginFramework;
import com.qihoo.wallet.plugin.core.PluginManager;
import com.qihoo.wallet.plugin.support.CrashHandler;

import java.util.Locale;

final class CrashReportTask implements Runnable {
	private final Throwable error;
	private PluginProxyActivity activity;

	CrashReportTask(PluginProxyActivity activity, Throwable error) {
		this.activity = activity;
		this.error = error;
	}

	@Override
	public final void run() {
		// The plugin version falls back to 0 when the activity has no Plugin cached, for example
		// after a crash before the plugin was loaded.
		String report = String.format(Locale.getDefault(),
				"宿主包名=%s\n宿主版本=%d\nJAR版本=%d\n插件名称=%s\n插件版本=%d\n系统信息=%s Andorid%s\n" +
						"异常原因:\n%s", PluginManager.getApp(), PluginManager.getAppVersion(),
				PluginFramework.VERSION, activity.pluginName,
				activity.plugin != null ? activity.plugin.getVersionCode() : 0, Build.MODEL,
				Build.VERSION.RELEASE, CrashHandler.stackTraceOf(error));
		// 准备简要信息
		String summary = String.format(Locale.getDefault(), "宿主包名=%s；宿主版本=%d；插件名称=%s；插件版本=%d"
				, PluginManager.getApp(), PluginManager.getAppVersion(), activity.pluginName, activity.plugin != null ?
						activity.plugin.getVersionCode() : 0);
		// 写入日志并上传
		new Thread(new LogWriteTask(activity, report, summary)).start();
		// Toast运行异常
		Looper.prepare();
		// A Toast needs a Looper on its thread, and onCrashed starts this task on a plain thread.
		// So a Looper is prepared above, and loop() below keeps processing the toast's messages.
		Toast.makeText(activity, PluginManager.getPluginShortName(activity.pluginName) + "运行时出现异常",
				Toast.LENGTH_SHORT).show();
		Looper.loop();
	}
}
