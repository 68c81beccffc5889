package com.qihoo.wallet;

/**
 * The wallet's link to the host app: the host sets a callback that gives the app's WeChat app id
 * and takes the wallet's results (e.g. WeChat pay).
 */
public final class QPWalletPlugin {

	/**
	 * Set by the host app at start-up.
	 */
	public interface WalletCallback {
		String getWXAppId();

		void onResult(int code, String message);
	}

	private static volatile WalletCallback walletCallback;

	private QPWalletPlugin() {
	}

	public static void setWalletCallback(WalletCallback callback) {
		walletCallback = callback;
	}

	public static WalletCallback getWalletCallback() {
		return walletCallback;
	}

	public static void sendResult(int code, String message) {
		WalletCallback callback = walletCallback;
		if (callback != null) {
			callback.onResult(code, message);
		}
	}
}
