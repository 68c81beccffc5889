/*
 * Adds nothing to HostActivity$Translucent, so it inherits its model-dependent theme.
 */
package com.qihoo.wallet.plugin;

public class HostActivity$Translucent$SingleTask extends HostActivity$Translucent {}
