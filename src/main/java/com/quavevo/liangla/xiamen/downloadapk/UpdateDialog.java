/*
 * Runs the update in steps: show() asks PublicRequest for the server version of the saved area. A
 * worker thread then copies the package into the cache directory while posting percents to the
 * main thread. Finally the main thread closes the dialog and starts the installer. The newer field
 * carries the check's result from one callback to the next, and a failed check or download ends in
 * a failure toast.
 */
package com.quavevo.liangla.xiamen.downloadapk;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.quavevo.liangla.xiamen.R;
import com.quavevo.liangla.xiamen.callback.DeviceCallback;
import com.quavevo.liangla.xiamen.network.PublicRequest;
import com.quavevo.liangla.xiamen.network.ServerSetting;
import com.quavevo.liangla.xiamen.utils.AreaHandler;
import com.quavevo.liangla.xiamen.utils.PreferenceStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks the server's version first; when it is above the app's own, downloads its package ("apkurl")
 * with a progress bar, then hands it to the system installer. Otherwise a toast says the app is up to date.
 */
public class UpdateDialog extends Dialog {
    private final Handler main = new Handler(Looper.getMainLooper());
    /** The version check's answer: null until it came. */
    private Boolean newer;
    private final ProgressBar progressBar;
    private final TextView progressText;

    public UpdateDialog(Context context) {
        super(context, R.style.customDialog);
        setContentView(R.layout.dialog_update);
        // Not cancelable, so back cannot close it while a download is still writing the file.
        setCancelable(false);
        progressBar = findViewById(R.id.pb_update);
        progressText = findViewById(R.id.tv_update_progress);
    }

    @Override
    public void show() {
        super.show();
        PublicRequest.checkVersion(PreferenceStore.getString("areaspell", ""), new DeviceCallback() {
            @Override
            public void onDeviceInfo(String areaspell, String name, int versioncode, String contentdesc) {
                // Compares with the installed version code; an equal version gives false, so only
                // a strictly higher server version is downloaded.
                newer = versioncode > AreaHandler.appVersionCode(getContext());
            }

            @Override
            public void onStart() {
                // Relies on onDeviceInfo having run before onStart; if it has not, newer is null
                // and the failure toast shows instead of the up-to-date one.
                if (Boolean.TRUE.equals(newer)) {
                    new Thread(UpdateDialog.this::download).start();
                } else {
                    close();
                    Toast.makeText(getContext(), newer == null ? R.string.update_failed : R.string.update_latest, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void download() {
        File apk = new File(getContext().getCacheDir(), "update.apk");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(ServerSetting.rewrite(PreferenceStore.getString("apkurl", ""))).openConnection();
            // This is -1 when the server sends no length; percent then stays 0 for the whole
            // download.
            int total = connection.getContentLength();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    // done is a long, so done * 100 cannot overflow; e.g. 500,000 of 2,000,000
                    // bytes gives 25.
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    // percent is a fresh variable on each pass, so each posted runnable shows its
                    // own value on the main thread.
                    main.post(() -> showProgress(percent));
                }
            } finally {
                connection.disconnect();
            }
            // Posted only after the streams have closed, so the installer sees the whole file.
            main.post(() -> {
                close();
                install(apk);
            });
        } catch (IOException e) {
            main.post(() -> {
                close();
                Toast.makeText(getContext(), R.string.update_failed, Toast.LENGTH_SHORT).show();
            });
        }
    }

    private void showProgress(int percent) {
        progressBar.setProgress(percent);
        progressText.setText(percent + "%");
    }

    /** Dismisses only while still on screen (the screen that opened it may have gone). */
    private void close() {
        if (getWindow().getDecorView().isAttachedToWindow()) {
            dismiss();
        }
    }

    private void install(File apk) {
        Context context = getContext().getApplicationContext();
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk)
                : Uri.fromFile(apk);
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
