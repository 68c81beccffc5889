/*
 * Hosts a plugin's main Fragment inside a host Activity. The launch values (plugin name, fragment
 * class and fragment arguments) come from the intent or from saved state. While the plugin is
 * installed, the class loader, resources, assets and theme come from the loaded plugin; otherwise
 * they come from the host. For a named plugin that is not installed, onCreate starts an upgrade
 * task instead of loading the fragment. The PluginUpgradeListener callbacks, re-posted to the UI
 * thread, then drive the loading, upgrade, progress and error dialogs.
 */
package com.qihoo.wallet.plugin;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qihoo.wallet.plugin.ui.DialogBuilder;
import com.qihoo.wallet.plugin.ui.DownloadProgressBar;
import com.qihoo.wallet.plugin.core.DownloadTask;
import com.qihoo.wallet.plugin.core.Plugin;
import com.qihoo.wallet.plugin.core.PluginFramework;
import com.qihoo.wallet.plugin.core.PluginManager;
import com.qihoo.wallet.plugin.core.PluginRuntimeException;
import com.qihoo.wallet.plugin.core.PluginUpgradeListener;
import com.qihoo.wallet.plugin.core.PluginUpgradeTask;
import com.qihoo.wallet.plugin.core.PluginVersion;
import com.qihoo.wallet.plugin.support.CrashHandler;
import com.qihoo.wallet.plugin.support.CrashListener;
import com.qihoo.wallet.plugin.support.HttpUtil;
import com.qihoo.wallet.plugin.support.NameValuePair;
import com.qihoo.wallet.support.v4.app.FragmentActivity;
import com.qihoo.wallet.support.v4.app.FragmentManager;
import com.qihoo.wallet.support.v4.app.FragmentTransaction;

import java.util.Locale;

/**
 * Abstract so subclasses can pick the plugin theme through getThemeResourceId. The small listener
 * and task classes in this package call its package-private members.
 */
abstract class PluginProxyActivity extends FragmentActivity
		implements CrashListener, PluginUpgradeListener {

	// 插件启动参数：插件名称
	public static final String KEY_PLUGIN_NAME = "key.plugin.name";
	// 插件启动参数：目标Fragment完全限定名称
	public static final String KEY_TARGET = "key.target";
	// 插件启动参数：Fragment参数
	public static final String KEY_ARGS = "key.args";

	// 插件唯一标识
	String pluginName;
	// MainFragment显示在Fragment容器中
	private FrameLayout container;
	// MainFragment完全限定名称
	private String targetClass;
	// MainFragment参数
	private Bundle args;
	// ActivityFragment
	protected ActivityFragment mActivityFragment;

	/**
	 * Built by prepareTheme from the plugin's resources; while it is null, getTheme returns the
	 * host theme.
	 */
	private Resources.Theme theme;

	// 是否首次创建Activity
	private boolean firstLaunch = true;

	/**
	 * Set in onDestroy. isActivityAlive reads it only below API 17, where Activity.isDestroyed is
	 * unavailable.
	 */
	private boolean destroyed = false;

	/**
	 * Read by the dialog listeners to choose between finishing and staying. It is written by
	 * checkAndUpgrade and onPluginInstalled.
	 */
	volatile boolean installed = false;
	// 升级级别：1不提示，2可取消，3强制
	volatile int upgradeLevel = PluginFramework.UPGRADE_OPTIONAL;

	/**
	 * True only while an upgrade task started by this activity exists, so finishUpgrade and
	 * onPause remove only that task.
	 */
	private volatile boolean upgrading = false;
	/**
	 * Registered for the plugin-installed action only on checkAndUpgrade's not-installed path.
	 */
	private InstallReceiver receiver = new InstallReceiver(this);

	boolean loaded = false;
	/**
	 * Cached by getPlugin and cleared in onDestroy.
	 */
	Plugin plugin;

	/**
	 * Created on first use and reused for later shows.
	 */
	private volatile Dialog loadingDialog, progressDialog;

	// 读取参数
	private void readArguments(Bundle arguments) {
		// Null arguments change nothing. The three fields change only when all three keys are
		// present, so a partial bundle keeps the earlier values. The class loader is set after
		// pluginName is read, so getClassLoader can already return the plugin's loader.
		if(arguments != null) {
			// 读取参数中插件相关信息
			if(arguments.containsKey(KEY_PLUGIN_NAME)
					&& arguments.containsKey(KEY_TARGET)
					&& arguments.containsKey(KEY_ARGS)) {
				pluginName = arguments.getString(KEY_PLUGIN_NAME);
				targetClass = arguments.getString(KEY_TARGET);
				args = arguments.getBundle(KEY_ARGS);
			}

			// 设置参数的类加载器
			arguments.setClassLoader(getClassLoader());
		}
	}

	@Override
	public AssetManager getAssets() {
		// Like getClassLoader and getResources, this switches to the plugin as soon as
		// PluginManager reports it installed.
		return isPluginMissing() ? super.getAssets() : getPlugin().getAssetManager();
	}

	@Override
	public ClassLoader getClassLoader() {
		return isPluginMissing() ? super.getClassLoader() : getPlugin().getClassLoader();
	}

	@Override
	public Resources getResources() {
		return isPluginMissing() ? super.getResources() : getPlugin().getResources();
	}

	@Override
	public Resources.Theme getTheme() {
		// Also falls back to the host theme when prepareTheme has not built one.
		return isPluginMissing() || theme == null ? super.getTheme() : theme;
	}

	public ActivityFragment getActivityFragment() {
		return mActivityFragment;
	}

	// 获取已加载的插件
	private Plugin getPlugin() {
		// A null lookup is not cached, so the next call tries again.
		if(plugin == null) {
			plugin = PluginManager.getLoadedPlugin(pluginName);
		}
		return plugin;
	}

	private boolean hasPluginName() {
		return !TextUtils.isEmpty(pluginName);
	}

	private boolean isPluginMissing() {
		// Once a Plugin is cached, the installed check is skipped.
		return !hasPluginName() || (plugin == null && !PluginManager.isPluginInstalled(pluginName));
	}

	private void readIntentArguments() {
		Intent intent = getIntent();
		if(intent != null) {
			readArguments(intent.getExtras());
		}
	}

	final boolean isActivityAlive() {
		if(isFinishing()) {
			// A finishing activity still counts as alive until it is destroyed.
			return Build.VERSION.SDK_INT >= 17 ? !super.isDestroyed() : !destroyed;
		}
		return true;
	}

	final void dismissLoadingDialog() {
		if(isActivityAlive() && loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	final void dismissProgressDialog() {
		if(isActivityAlive() && progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	protected int getThemeResourceId() {
		return android.R.style.Theme_Light_NoTitleBar;
	}

	private int dpToPx(float dp) {
		final float scale = getResources().getDisplayMetrics().density;
		// Rounds to the nearest pixel: 10 dp at density 1.75 gives 17.5 + 0.5 = 18 px. The density
		// comes from getResources(), which means the plugin's resources when the plugin is
		// installed.
		return (int) (dp * scale + 0.5f);
	}

	@Override
	public void onPostProgress(final DownloadTask task, final long total, final long progress) {
		// Re-posted to the UI thread. It is skipped at the silent level, so background upgrades
		// show no progress.
		runOnUiThread(new Runnable() {
			@Override
			public final void run() {
				if (isActivityAlive() && upgradeLevel != PluginFramework.UPGRADE_SILENT) {
					updateProgress(total, progress);
				}
			}
		});
	}

	void updateProgress(long total, long progress) {
		if (isActivityAlive()) {
			// The dialog is built only once. Later calls find the bar by android.R.id.progress and
			// update it.
			if(progressDialog == null){
				{ // 内容视图
					LinearLayout layout = new LinearLayout(this);
					layout.setGravity(Gravity.CENTER_HORIZONTAL);
					layout.setOrientation(LinearLayout.VERTICAL);
					{ // 文本
						TextView view = new TextView(this);
						view.setText("正在下载" + PluginManager.getPluginShortName(pluginName) + "插件，请稍后...");
						view.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(16));
						view.setTextColor(Color.parseColor("#21C8B0"));
						layout.addView(view);
					} // 文本

					DownloadProgressBar progressBar = new DownloadProgressBar(this);
					progressBar.setProgress(0L);
					progressBar.setId(android.R.id.progress);
					{
						int barHeight = dpToPx(10);
						LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
								ViewGroup.LayoutParams.MATCH_PARENT, barHeight);
						layoutParams.topMargin = layoutParams.bottomMargin = dpToPx(10);
						layout.addView(progressBar, layoutParams);
					}
					// 构造对话框
					DialogBuilder builder = new DialogBuilder(this);
					builder.setTitle("温馨提示");
					builder.setCustomView(layout);
					Dialog dialog = builder.create();
					// Back cannot close this dialog. It goes away only through
					// dismissProgressDialog, called from onDownloadEnd, onError, onCancelledUi and
					// finishUpgrade.
					dialog.setCancelable(false);
					progressDialog = dialog;
				} // 内容视图
			}

			DownloadProgressBar progressBar = progressDialog.findViewById(android.R.id.progress);
			// A total of 0 or less keeps the previous maximum, which lets updateDownload move the
			// bar without resetting it.
			if(total > 0) progressBar.setMax(total);
			progressBar.setProgress(progress);
			progressDialog.show();
		}
	}

	/**
	 * Both the button and a back-key cancel finish the this only when the plugin is not
	 * installed.
	 */
	void showErrorDialog(String errorMessage) {
		if (isActivityAlive()) {
			// 构造对话框
			DialogBuilder builder = new DialogBuilder(this);
			builder.setTitle("温馨提示");
			builder.setMessage(errorMessage);
			builder.setPositiveButton("确定", new ExitClickListener(this));
			Dialog dialog = builder.create();
			// Back routes through ExitCancelListener and outside taps are ignored, so every way
			// out passes the installed check.
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setOnCancelListener(new ExitCancelListener(this));
			dialog.show();
		}
	}

	private void showUpgradeDialog(final PluginUpgradeTask task, final PluginVersion version) {
		if (isActivityAlive()) {
			// 构造对话框
			DialogBuilder builder = new DialogBuilder(this);
			builder.setTitle("温馨提示");
			String format = installed ? PluginManager.getPluginFullName(pluginName) + "更新版更好用(%s)" :
					PluginManager.getPluginFullName(pluginName) + "需下载才能使用(%s)";
			String size = NameValuePair.formatSize(version.getSize());
			builder.setMessage(String.format(Locale.getDefault(), format, size));
			// The cancel button appears only at the optional level. At the forcible level neither
			// a button nor back can close the prompt, so Download is the only choice.
			if(upgradeLevel == PluginFramework.UPGRADE_OPTIONAL) {
				builder.setNegativeButton("取消", new UpgradeCancelClickListener(this, task));
			}
			builder.setPositiveButton("下载", new UpgradeConfirmClickListener(this, task, version));
			Dialog dialog = builder.create();
			dialog.setCanceledOnTouchOutside(false);
			if(upgradeLevel == PluginFramework.UPGRADE_FORCIBLE) {
				dialog.setCancelable(false);
			} else {
				dialog.setCancelable(true);
				// At the optional level, back goes to UpgradeCancelListener rather than the
				// cancel-button listener.
				dialog.setOnCancelListener(new UpgradeCancelListener(this));
			}
			dialog.show();
		}
	}

	@Override
	public void onPromptUpgrade(final PluginUpgradeTask task, final Plugin latestPlugin,
	                            final PluginVersion latestVersion) {
		runOnUiThread(new Runnable() {
			@Override
			public final void run() {
				// When the activity is gone, the upgrade is declined instead of prompted.
				if (!isActivityAlive()) {
					task.confirmUpgrade(false);
					return;
				}
				dismissLoadingDialog();
				// With no version info, an installed plugin with a latest Plugin records the check
				// time, so checkAndUpgrade skips the server for the upgrade interval. Any other
				// case gets an error dialog. The task is declined in both cases.
				if (latestVersion == null) {
					if (installed && latestPlugin != null) {
						PluginManager.saveLastUpgradeTime(pluginName);
					} else {
						showErrorDialog("网络数据异常，加载" + PluginManager.getPluginShortName(pluginName) + "插件失败");
					}
					task.confirmUpgrade(false);
				} else if (installed) {
					// On Wi-Fi, an installed plugin upgrades silently, which also hides the
					// progress and failure dialogs. Off Wi-Fi the server's level decides, and a
					// silent level means the upgrade is skipped for now.
					if (HttpUtil.isWifiConnected(PluginProxyActivity.this)) {
						// WiFi下直接静默升级
						upgradeLevel = PluginFramework.UPGRADE_SILENT;
						task.confirmUpgrade(true);
					} else {
						upgradeLevel = latestVersion.getUpgradeLevel();
						if (upgradeLevel == PluginFramework.UPGRADE_SILENT) {
							task.confirmUpgrade(false);
						} else {
							showUpgradeDialog(task, latestVersion);
						}
					}
				} else {
					// For a plugin not installed, the level is forced to optional so the dialog
					// offers Cancel. Cancel then finishes the activity because installed is false.
					upgradeLevel = PluginFramework.UPGRADE_OPTIONAL;
					showUpgradeDialog(task, latestVersion);
				}
			}
		});
	}

	@Override
	public void onPostResult(final PluginUpgradeTask task, final boolean success, final String message) {
		// The result reaches the UI thread through PostResultTask.
		runOnUiThread(new PostResultTask(this, task, success, message));
	}

	public void onPostResultUi(PluginUpgradeTask task, boolean success, String message) {
		if (isActivityAlive()) {
			if(success) {
				PluginManager.saveLastUpgradeTime(pluginName);
				// This is the same action checkAndUpgrade registers the receiver for, and it
				// carries the plugin name.
				Intent intent = new Intent("action.on.plugin.installed");
				intent.putExtra(KEY_PLUGIN_NAME, pluginName);
				sendBroadcast(intent);
			} else if(upgradeLevel != PluginFramework.UPGRADE_SILENT){
				// Failures stay silent at the silent level; an empty message is replaced with a
				// default text.
				showErrorDialog(TextUtils.isEmpty(message) ?
						"安装" + PluginManager.getPluginShortName(pluginName) + "插件失败" : message);
			}
		}
	}

	@Override
	public void onDownloadStart(final DownloadTask task, final long total) {
		runOnUiThread(new Runnable() {
			@Override
			public final void run() {
				if (isActivityAlive()) {
					// This goes through onPostProgress, which posts again. The dialog therefore
					// opens one UI message later, with the given total and zero progress.
					onPostProgress(task, total, 0L);
				}
			}
		});
	}

	@Override
	public void onDownloadEnd(final DownloadTask task) {
		runOnUiThread(new Runnable() {
			@Override
			public final void run() {
				if (isActivityAlive()) {
					dismissProgressDialog();
				}
			}
		});
	}

	@Override
	public void onCancelled(final DownloadTask task) {
		runOnUiThread(new Runnable() {
			@Override
			public final void run() {
				onCancelledUi(task);
			}
		});
	}

	public void onCancelledUi(DownloadTask task) {
		if (isActivityAlive()) {
			dismissProgressDialog();
		}
	}

	public void upgradePlugin() {
		// With ignorable set to true, this acts only when the plugin is already installed, as a
		// check for a newer version.
		checkAndUpgrade(true);
	}

	// The server's answer for a task, handled like onPromptUpgrade.
	void upgradePlugin(PluginUpgradeTask task, Plugin latestPlugin, PluginVersion latestVersion) {
		onPromptUpgrade(task, latestPlugin, latestVersion);
	}

	// Progress of the running download; the bar keeps its maximum.
	void updateDownload(DownloadTask task, long offset) {
		if (isActivityAlive() && upgradeLevel != PluginFramework.UPGRADE_SILENT) {
			updateProgress(0L, offset);
		}
	}

	// 结束升级：关闭进度框，移除本页发起的升级任务
	void finishUpgrade() {
		dismissProgressDialog();
		// Removes the task only if this activity started it.
		if (upgrading) {
			upgrading = false;
			PluginManager.removeUpgradeTask(pluginName);
		}
	}

	// 插件已安装：此后按已安装处理，不再监听安装广播
	void onPluginInstalled() {
		installed = true;
		loaded = true;
		unregisterDownloadReceiver();
	}

	// 清理：关闭对话框，注销安装广播
	void cleanup() {
		dismissLoadingDialog();
		dismissProgressDialog();
		unregisterDownloadReceiver();
	}

	@Override
	public void onError(final DownloadTask task) {
		runOnUiThread(new Runnable() {
			@Override
			public final void run() {
				if (isActivityAlive()) {
					dismissProgressDialog();
					// A failure during a silent upgrade closes the dialog without telling the
					// user.
					if (upgradeLevel != PluginFramework.UPGRADE_SILENT) {
						showErrorDialog("下载" + PluginManager.getPluginShortName(pluginName) + "插件失败");
					}
				}
			}
		});
	}

	@Override
	public void onNetworkError(final PluginUpgradeTask task) {
		runOnUiThread(new NetworkErrorTask(this));
	}

	final void prepareTheme() {
		// Depends on pluginName already being read. onCreate calls this before super.onCreate.
		if (!isPluginMissing()) {
			theme = getPlugin().getResources().newTheme();
			theme.applyStyle(getThemeResourceId(), true);
		}
	}

	// 创建MainFragment
	final void loadFragment() {
		// While the plugin is installed this is the plugin's loader, so targetClass resolves from
		// the plugin; otherwise it resolves from the host.
		ClassLoader loader = getClassLoader();
		Class<?> fragClass;
		try {
			fragClass = Class.forName(targetClass, true, loader);
		} catch (ClassNotFoundException e) {
			// Wrapped so that onCreate's catch turns the failure into a toast and finish.
			throw new PluginRuntimeException(e);
		}
		try {
			int viewId = container.getId();
			String className = fragClass.getName();
			// The tag has the form "<activity simple name>:<container id>:<fragment class>", so
			// the same fragment can be found again after recreation.
			String tag = new StringBuilder(getClass().getSimpleName())
					.append(":").append(viewId).append(":").append(className).toString();
			ActivityFragment fragment = null;
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			// Only a recreated activity can hold a restored fragment under this tag. Attaching it
			// avoids adding a second copy.
			if (!firstLaunch) {
				fragment = (ActivityFragment) fragmentManager.findFragmentByTag(tag);
			}

			if (fragment != null) {
				transaction.attach(fragment);
			} else {
				// A class that is not an ActivityFragment fails this cast, and the exception is
				// wrapped below.
				fragment = (ActivityFragment) fragClass.newInstance();
				if(args != null) {
					// Lets the fragment's arguments unparcel classes that live in the plugin.
					args.setClassLoader(loader);
				}
				fragment.setArguments(args);
				transaction.replace(container.getId(), fragment, tag);
			}
			// The commit still goes through after the state has been saved.
			transaction.commitAllowingStateLoss();

			mActivityFragment = fragment;
		} catch (Exception e) {
			throw new PluginRuntimeException(e);
		}
	}

	// 注销插件安装广播
	private void unregisterDownloadReceiver() {
		try {
			// unregisterReceiver throws when the receiver is not registered. Dropping that
			// exception lets this be called in any state.
			unregisterReceiver(receiver);
		} catch (Exception ignored) {
		}
	}

	/**
	 * ignorable true is the later version check for an installed plugin. false is onCreate's path
	 * for a plugin not yet installed.
	 */
	private void checkAndUpgrade(boolean ignorable) {
		if(hasPluginName()) {
			// The install check, the task lookup and the task start all happen under one lock on
			// PluginManager.class.
			synchronized (PluginManager.class) {
				// 检查插件是否已安装
				boolean isPluginInstalled = PluginManager.isPluginInstalled(pluginName);

				// Continues only for (true, installed) or (false, not installed). For example,
				// upgradePlugin() on a missing plugin returns here.
				if(ignorable && !isPluginInstalled || !ignorable && isPluginInstalled) {
					return;
				}

				// 记录插件是否已安装
				installed = isPluginInstalled;

				// Only the not-installed path gets the optional loading dialog and the install
				// receiver.
				if(!ignorable) {
					// 未安装插件，创建加载对话框
					if (isActivityAlive()) {
						if (PluginFramework.shouldShowLoading()) {
							if (loadingDialog == null) {
								TextView textView = new TextView(this);
								textView.setText("loading...");
								textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(16));
								textView.setTextColor(Color.parseColor("#FFFFFF"));
								textView.setBackgroundColor(Color.parseColor("#78000000"));
								int verticalPadding = dpToPx(15);
								int horizontalPadding = dpToPx(25);
								textView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);

								Dialog dialog = new Dialog(this);
								dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
								// The transparent window background leaves only the text's
								// translucent box visible.
								dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
								dialog.setContentView(textView);
								dialog.setCancelable(true);
								dialog.setCanceledOnTouchOutside(false);
								dialog.setOnCancelListener(new LoadingCancelListener(this));
								loadingDialog = dialog;
							}
							loadingDialog.show();
						}
					}

					// 注册插件安装广播
					unregisterDownloadReceiver();
					IntentFilter filter = new IntentFilter();
					filter.addAction("action.on.plugin.installed");
					registerReceiver(receiver, filter);
				}

				// If a task already exists for this plugin, no new one starts and upgrading keeps
				// its value.
				if (!PluginManager.hasUpgradeTask(pluginName)) {
					if (installed) {
						long lastUpgradeTime = PluginManager.getLastUpgradeTime(pluginName);
						long now = System.currentTimeMillis();
						// 一天内已检查过更新则跳过
						if ((now - lastUpgradeTime) < PluginFramework.UPGRADE_INTERVAL) {
							upgrading = false;
							return;
						}
					}

					// 发起插件检查更新任务
					upgrading = true;
					PluginManager.upgradePlugin(pluginName, this);
				}
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The fragment gets the key first; keys it does not handle go to the Activity.
		if(mActivityFragment != null && mActivityFragment.onKeyDown(keyCode, event)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onCrashed(Throwable error) {
		(new Thread(new CrashReportTask(this, error))).start();
		return true;
	}

	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);

		// Uses the same keys as the intent extras, so readArguments restores them on recreation.
		// They are written even when null, so the containsKey checks still pass.
		savedInstanceState.putString(KEY_PLUGIN_NAME, pluginName);
		savedInstanceState.putString(KEY_TARGET, targetClass);
		savedInstanceState.putBundle(KEY_ARGS, args);
	}

	@Override
	protected void onPause() {
		super.onPause();

		// The crash listener is set only while the activity is resumed, and in onCreate.
		CrashHandler.removeListener(this);

		// Only finishing drops the task this activity started; a plain pause keeps it.
		if(isFinishing() && upgrading) {
			PluginManager.removeUpgradeTask(pluginName);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		CrashHandler.setListener(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// setIntent comes first so readIntentArguments sees the new extras. The fragment is
		// notified, not reloaded.
		setIntent(intent);
		readIntentArguments();
		if(mActivityFragment != null) {
			mActivityFragment.onNewIntent(intent);
		}
	}

	@Override
	protected void onDestroy() {
		// Set before super.onDestroy so that, below API 17, isActivityAlive already reports false
		// during teardown.
		destroyed = true;
		super.onDestroy();
		// A failed onCreate finishes without onPause, so the handler it registered is dropped here.
		CrashHandler.removeListener(this);

		unregisterDownloadReceiver();

		// Drops this instance's plugin references.
		plugin = null;
		theme = null;
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		try {
			// Registered first so that failures in the rest of onCreate reach the crash handler.
			CrashHandler.setListener(this);

			// Thrown here and caught below, which gives the same toast and finish as any other
			// failure.
			if (Build.VERSION.SDK_INT < 9) {
				throw new PluginRuntimeException("仅支持Android2.3及以上版本");
			}
			// 非新创建则恢复参数
			firstLaunch = (savedInstanceState == null);
			if (firstLaunch) {
				readIntentArguments();
			} else {
				readArguments(savedInstanceState);
			}

			// 准备主题
			prepareTheme();

			// The window feature and orientation are requested before super.onCreate and
			// setContentView.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			super.onCreate(savedInstanceState);
			// 创建ContentView
			container = new FrameLayout(this);
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			container.setLayoutParams(layoutParams);
			// A fixed id lets FragmentManager restore fragments into this container, and it is
			// also part of the fragment tag.
			container.setId(android.R.id.primary);
			setContentView(container);
			// 创建MainFragment
			if (hasPluginName()) {
				if (PluginManager.isPluginInstalled(pluginName)) {
					loadFragment();
				} else {
					checkAndUpgrade(false);
				}
			} else {
				loadFragment();
			}
		} catch (Exception e) {
			// Any failure above ends with a toast and finish.
			Toast.makeText(this, "加载失败，请重试", Toast.LENGTH_SHORT).show();
			finish();
		}
	}
}
