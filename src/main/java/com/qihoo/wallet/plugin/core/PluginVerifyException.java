package com.qihoo.wallet.plugin.core;

/**
 * A plugin apk that is missing or does not match its registration. The message is shown to the user.
 */
public class PluginVerifyException extends Exception
{
    public PluginVerifyException(final String message)
    {
        super(message);
    }
}
