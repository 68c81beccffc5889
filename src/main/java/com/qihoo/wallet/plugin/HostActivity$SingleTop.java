/*
 * Adds nothing to HostActivity; behavior and theme are inherited unchanged.
 */
package com.qihoo.wallet.plugin;

public class HostActivity$SingleTop extends HostActivity {}
