/*
 * Adds nothing to HostResultActivity$Translucent; inherits its theme and result routing.
 */
package com.qihoo.wallet.plugin;

public class HostResultActivity$Translucent$SingleTop extends HostResultActivity$Translucent {}
