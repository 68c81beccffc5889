package com.qihoo.wallet.plugin.core;

/**
 * A registered plugin: names shown to the user and the expected signing fingerprint.
 */
final class PluginEntry
{
    String fullName;
    String shortName;
    String signature;
}
