/*
 * Adds nothing to HostResultActivity, keeping its result routing unchanged.
 */
package com.qihoo.wallet.plugin;

public class HostResultActivity$SingleTask extends HostResultActivity {}
