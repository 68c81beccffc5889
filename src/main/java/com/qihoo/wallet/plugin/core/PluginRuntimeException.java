/*
 * Unchecked exception for plugin failures, built either from a message or by wrapping a throwable.
 */
package com.qihoo.wallet.plugin.core;

public class PluginRuntimeException extends RuntimeException
{
    public PluginRuntimeException(final String message)
    {
        super(message);
    }

    public PluginRuntimeException(final Throwable cause)
    {
        super(cause);
    }
}
