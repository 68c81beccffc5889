/*
 * Runs off the UI thread, started by CrashReportTask. It appends a timestamped crash report to a
 * log file under a folder on external storage. When the device is on Wi-Fi, it also sends the
 * short summary through DialogBuilder.uploadFeedbackLimited.
 */
package com.qihoo.wallet.plugin;

import android.os.Environment;

import com.qihoo.wallet.plugin.ui.DialogBuilder;
import com.qihoo.wallet.plugin.support.HttpUtil;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class LogWriteTask implements Runnable {
	private final String summary;
	private final String report;
	private PluginProxyActivity activity;

	LogWriteTask(PluginProxyActivity activity, String report, String summary) {
		this.activity = activity;
		this.report = report;
		this.summary = summary;
	}

	@Override
	public final void run() {
		{ // 写入日志到文件
			Closeable closeable = null;
			{ // 写入详情到文件
				final Date timestamp = new Date();
				// 准备详情到文件的路径及文件名
				final SimpleDateFormat fileNameFormatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
				// The name holds the time to the second, so two reports in the same second go to
				// one file. The stream opens in append mode, so the second report follows the
				// first.
				final String fileName = (fileNameFormatter.format(timestamp)) + ".log";
				final SimpleDateFormat contentFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
				final String details = (contentFormatter.format(timestamp)) + "\n" + report + "\n";
				// 写入详情到文件
				try {
					// The write is skipped when external storage isn't mounted, and any exception
					// is dropped. The upload below runs either way.
					String storageState = Environment.getExternalStorageState();
					// 外部存储可用
					if(storageState.equals(Environment.MEDIA_MOUNTED)) {
						// The folder the log upload (DialogBuilder.uploadFeedback) zips.
						File root = new File(Environment.getExternalStorageDirectory(), "DemoApp");
						root.mkdirs();
						FileOutputStream output = new FileOutputStream(new File(root, fileName), true);
						closeable = output;
						// getBytes uses the platform's default charset.
						output.write(details.getBytes());
						output.flush();
					}
				} catch (Exception ignored) {
				} finally {
					DialogBuilder.closeQuietly(closeable);
				}
			} // 写入详情到文件
		} // 写入日志到文件

		{ // 发送简短详情
			// The upload depends only on Wi-Fi, not on whether the file write succeeded.
			if(HttpUtil.isWifiConnected(activity.getApplicationContext())) {
				DialogBuilder.uploadFeedbackLimited(activity.getApplicationContext(), summary);
			}
		}
	}
}
