/*
 * Registers one process-wide handler as the default for uncaught exceptions the first time
 * setListener or removeListener runs, and keeps whichever handler was default before it. Each
 * uncaught throwable goes first to the one registered listener, then on to that earlier handler.
 * stackTraceOf turns a throwable and its causes into text.
 */
package com.qihoo.wallet.plugin.support;

import com.qihoo.wallet.plugin.ui.DialogBuilder;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static CrashHandler instance = null;
    private final Thread.UncaughtExceptionHandler defaultHandler;
    private CrashListener listener;

    private CrashHandler() {
        // Captured before the replacement so that crashes still reach the earlier handler after
        // the listener has seen them.
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    private static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public static String stackTraceOf(Throwable throwable) {
        StringWriter info = new StringWriter();
        PrintWriter printer = new PrintWriter(info);
        do {
            throwable.printStackTrace(printer);
            throwable = throwable.getCause();
        } while (throwable != null);
        printer.close();
        DialogBuilder.closeQuietly(info);
        return info.toString();
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        if (listener != null) {
            // The listener's boolean result is ignored, and the earlier handler runs either way.
            listener.onCrashed(throwable);
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }

    public static synchronized void setListener(CrashListener listener) {
        getInstance().listener = listener;
    }

    public static synchronized void removeListener(CrashListener listener) {
        CrashHandler handler = getInstance();
        // Clears only when the same instance is passed, so a caller cannot remove a listener that
        // was set later by someone else.
        if (handler.listener == listener) {
            handler.listener = null;
        }
    }
}
