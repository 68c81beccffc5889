/*
 * Reason texts for failed plugin checks. Each is placed after MessageParts.afterName in the
 * message shown to the user.
 */
package com.qihoo.wallet.plugin.core;

/**
 * Reasons of PluginRegistry.verify.
 */
final class VerifyMessages
{
    static String notRegistered = "未注册";
    static String notFound = "文件无效";
    static String nameMismatch = "名称不符";
    static String signatureMismatch = "签名校验失败";

    private VerifyMessages()
    {
    }
}
