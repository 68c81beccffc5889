/*
 * Streams an HTTP GET body into a local file on a TaskExecutor thread and reports each stage to a
 * DownloadListener. A task is single-use: download() moves it from pending to running on the
 * caller's thread, and run() marks it finished on every exit path. cancel() only raises a flag
 * that the copy loop checks after each read. After a cancel, run() deletes the partial file and
 * calls onCancelled instead of onDownloadEnd. Any connection, status or I/O failure calls onError
 * and deletes the file.
 */
package com.qihoo.wallet.plugin.core;

import com.qihoo.wallet.plugin.ui.DialogBuilder;
import com.qihoo.wallet.plugin.support.HttpUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class DownloadTask implements Runnable
{
    /**
     * Status only moves forward: PENDING (0) to RUNNING (1) in download(), then FINISHED (2) at
     * the end of run(); nothing resets it.
     */
    public static final int STATUS_FINISHED = 2;
    public static final int STATUS_PENDING = 0;
    public static final int STATUS_RUNNING = 1;
    private final File file;
    private DownloadListener listener;
    /**
     * Volatile so a flag set by cancel() on another thread is seen by the loop running on the
     * executor thread.
     */
    private volatile boolean cancelled = false;
    private volatile int status = STATUS_PENDING;
    private Object tag;
    private final String url;

    public DownloadTask(final String url, final File file)
    {
        this.url = url;
        this.file = file;
    }

    /**
     * Shared failure path: the listener is told first, then the partial or empty target file is
     * deleted.
     */
    private void handleFailure()
    {
        if (listener != null)
        {
            listener.onError(this);
        }

        file.delete();
    }

    public void cancel()
    {
        cancelled = true;
    }

    /**
     * Throws if already cancelled, or if called a second time, since status never returns to
     * PENDING. The listener should be set before this call because run() reads it on the executor
     * thread.
     */
    public void download()
    {
        if (isCancelled())
        {
            throw new RuntimeException("下载任务已经被取消！");
        }

        if (status != STATUS_PENDING)
        {
            throw new RuntimeException("下载任务不可复用！");
        }

        status = STATUS_RUNNING;
        TaskExecutor.execute(this);
    }

    public DownloadListener getDownloadListener()
    {
        return listener;
    }

    public File getFile()
    {
        return file;
    }

    public int getStatus()
    {
        return status;
    }

    public Object getTag()
    {
        return tag;
    }

    public String getUrl()
    {
        return url;
    }

    public boolean isCancelled()
    {
        return this.cancelled;
    }

    public void run()
    {
        HttpURLConnection connection = null;
        try
        {
            try
            {
                connection = HttpUtil.openConnection(null, url, "GET");
            }
            catch (Throwable ignore)
            {
                handleFailure();
                status = STATUS_FINISHED;
                return;
            }

            try
            {
                connection.connect();

                // Any status other than 200 is sent to the same failure path as a connection
                // error, through the thrown exception.
                final int code = connection.getResponseCode();
                if (HttpURLConnection.HTTP_OK != code)
                {
                    throw new RuntimeException();
                }
            }
            catch (Throwable ignore)
            {
                handleFailure();
                status = STATUS_FINISHED;
                return;
            }

            // HttpURLConnection returns -1 when the server sends no length, and that value is
            // passed unchanged to onDownloadStart and onPostProgress.
            long length = connection.getContentLength();

            if (listener != null)
            {
                listener.onDownloadStart(this, length);
            }

            byte[] buffer = new byte[1024];
            long loaded = 0;

            InputStream in = null;
            FileOutputStream out = null;

            try
            {
                try
                {
                    in = connection.getInputStream();
                    out = new FileOutputStream(file);

                    int len = 0;
                    while (true)
                    {
                        // The read comes before the cancel check, so a chunk read after
                        // cancellation is dropped rather than written. End of stream and
                        // cancellation both leave the loop normally; the check after the finally
                        // blocks tells them apart.
                        if ((len = in.read(buffer)) != -1 && !isCancelled())
                        {
                            out.write(buffer, 0, len);

                            // Example: a 2500-byte body read in full chunks reports loaded as
                            // 1024, 2048, then 2500; read may also return fewer bytes per call.
                            loaded += len;
                            if (listener != null)
                            {
                                listener.onPostProgress(this, length, loaded);
                            }
                        }
                        else
                        {
                            break;
                        }
                    }

                    out.flush();
                }
                catch (Exception ignore)
                {
                    handleFailure();
                    status = STATUS_FINISHED;
                    return;
                }
            }
            finally
            {
                // Streams are closed here before the outer finally disconnects, on both the
                // success and the failure path.
                DialogBuilder.closeQuietly(in);
                DialogBuilder.closeQuietly(out);
            }
        }
        finally
        {
            DialogBuilder.disconnectQuietly(connection);
        }

        // A cancelled download still ends as FINISHED, and its partial file is deleted so no
        // truncated file is left at the target path.
        if (isCancelled())
        {
            if (listener != null)
            {
                listener.onCancelled(this);
            }

            file.delete();

            status = STATUS_FINISHED;
            return;
        }

        // Every listener callback runs before status becomes FINISHED, so getStatus() called
        // inside a callback still reports RUNNING.
        if (listener != null)
        {
            listener.onDownloadEnd(this);
        }
        status = STATUS_FINISHED;
    }

    public void setDownloadListener(final DownloadListener listener)
    {
        this.listener = listener;
    }

    public void setTag(Object tag)
    {
        this.tag = tag;
    }
}
