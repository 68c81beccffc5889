/*
 * Adds nothing to BaseHostActivity; the host activity variants extend it.
 */
package com.qihoo.wallet.plugin;

public class HostActivity extends BaseHostActivity {
}
