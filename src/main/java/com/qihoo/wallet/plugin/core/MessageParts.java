package com.qihoo.wallet.plugin.core;

/**
 * Pieces of the verify messages: shortName + afterName + reason [+ suffix].
 */
final class MessageParts
{
    static String afterName = "插件";
    static String suffix = "，请重新下载";

    private MessageParts()
    {
    }
}
