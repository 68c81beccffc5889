/*
 * Receives each uncaught throwable before the earlier default handler runs.
 */
package com.qihoo.wallet.plugin.support;

public interface CrashListener {
	boolean onCrashed(Throwable throwable);
}
