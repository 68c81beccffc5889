/*
 * Builds PluginDialog instances from stored title, message or custom view and up to two button
 * labels with listeners, filling a freshly made DialogLayout on every create() call. The setters
 * only store values, and nothing reaches a dialog until create(). The click wrappers read the
 * listener fields back from this builder when a button is pressed. The class also carries static
 * helpers for MD5 hex, reading an RSA public key from PEM-style text, stream and zip handling, and
 * a feedback upload. That upload zips a log directory on external storage and posts it,
 * rate-limited by values kept in SharedPreferences.
 */
package com.qihoo.wallet.plugin.ui;

import android.content.Context;
import android.content.DialogInterface.OnClickListener;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.qihoo.wallet.plugin.core.PluginFramework;
import com.qihoo.wallet.plugin.support.NameValuePair;
import com.qihoo.wallet.plugin.support.HttpUtil;
import com.qihoo.wallet.plugin.support.ParamList;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.json.JSONObject;

/**
 * 简单Dialog构造器
 */
public final class DialogBuilder {

    private Context context;
    private String title;
    private String message;
    private View customView;
    private String positiveText;
    private String negativeText;
    /**
     * Package-visible so PositiveClickListener and NegativeClickListener can read them when
     * clicked; a null listener means the button gets no click handler at all.
     */
    OnClickListener positiveListener;
    OnClickListener negativeListener;

    public DialogBuilder(Context context) {
        this.context = context;
    }


    /**
     * Each call makes a new dialog and layout from the current builder state, so one builder can
     * produce several dialogs; the only object carried between them is customView, which is moved
     * out of its previous parent.
     */
    public final PluginDialog create() {
        final PluginDialog dialog = new PluginDialog(context);
        // The no-title feature has to be requested before setContentView below, since Android
        // refuses feature requests once content is set; the transparent window background lets the
        // layout's rounded white background show its corners.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DialogLayout layout = new DialogLayout(context);
        layout.initViews();
        // Title text, title row and first divider are shown or hidden together: a null or "" title
        // hides all three.
        boolean hasTitle = !TextUtils.isEmpty(title);
        //隐藏ICON
        layout.icon.setVisibility(View.GONE);
        if (hasTitle) {
            layout.titleView.setText(title);
        }
        layout.titleView.setVisibility(hasTitle ? View.VISIBLE : View.GONE);
        layout.titleLayout.setVisibility(hasTitle ? View.VISIBLE : View.GONE);
        layout.divider1.setVisibility(hasTitle ? View.VISIBLE : View.GONE);
        // A non-null message takes precedence and customView is then ignored; with neither set,
        // the message view stays empty inside the container's minimum height.
        if (message != null) {
            layout.messageView.setText(message);
            layout.messageView.setMovementMethod(LinkMovementMethod.getInstance());
        } else if (customView != null) {
            // Removing all children also drops the default messageView, so only the custom view is
            // shown.
            layout.messageContainer.removeAllViews();
            if (customView.getParent() != null) { // still in the dialog an earlier create() built
                ((ViewGroup) customView.getParent()).removeView(customView);
            }
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layout.messageContainer.addView(customView, lp);
        }
        // A button appears whenever its text is non-null, even for ""; clicking never dismisses
        // the dialog by itself, so the listener must do that if wanted.
        boolean hasPositive = positiveText != null;
        boolean hasNegative = negativeText != null;
        if (hasPositive) {
            layout.positiveButton.setText(positiveText);
            if (positiveListener != null) {
                layout.positiveButton.setOnClickListener(new PositiveClickListener(this,dialog));
            }
        }
        if (hasNegative) {
            layout.negativeButton.setText(negativeText);
            if (negativeListener != null) {
                layout.negativeButton.setOnClickListener(new NegativeClickListener(this,dialog));
            }
        }
        layout.positiveButton.setVisibility(hasPositive ? View.VISIBLE : View.GONE);
        layout.negativeButton.setVisibility(hasNegative ? View.VISIBLE : View.GONE);
        // With two buttons each gets a background rounded only at its outer bottom corner (see
        // DialogLayout.createRoundRect); a lone button spans the whole row, so both bottom corners
        // are rounded.
        if (hasPositive && hasNegative) {
            layout.positiveButton.setBackgroundDrawable(layout.getLeftButtonBackground());
            layout.negativeButton.setBackgroundDrawable(layout.getRightButtonBackground());
        } else if (hasPositive) {
            layout.positiveButton.setBackgroundDrawable(layout.getFullButtonBackground());
        } else if (hasNegative) {
            layout.negativeButton.setBackgroundDrawable(layout.getFullButtonBackground());
        }
        // The button row and the divider above it exist only when some button has text; the
        // vertical divider between buttons needs both.
        layout.buttonLayout.setVisibility((hasPositive || hasNegative) ? View.VISIBLE : View.GONE);
        layout.divider2.setVisibility((hasPositive || hasNegative) ? View.VISIBLE : View.GONE);
        layout.divider3.setVisibility((hasPositive && hasNegative) ? View.VISIBLE : View.GONE);

        // Width is 95% of the screen width in pixels, truncated: a 1080 px screen gives 1026 px;
        // height wraps the content.
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int dialogWidth = (int) (width * 0.95);
        dialog.getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(layout);
        return dialog;
    }

    /**
     * Private preferences holding the start of the current upload window and the attempt count
     * used by uploadFeedbackLimited.
     */
    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("sp.name.upload.log", Context.MODE_PRIVATE);
    }

    /**
     * Returns the MD5 digest as 32 uppercase hex characters, or null if any exception occurs. Each
     * byte yields two characters: for 0xAB (-85) the byte is sign-extended to an int, >>> 4 and &
     * 15 give 10, so 'A', and b & 15 gives 11, so 'B'.
     */
    public static String md5Hex(byte[] bytes) {
        char[] hexDigits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(bytes);
            bytes = digest.digest();
            int length = bytes.length;
            // Two characters per digest byte, so 16 bytes give 32 characters.
            char[] hexChars = new char[length << 1];
            int i = 0;
            int k = 0;

            while (i < length) {
                byte b = bytes[i];
                hexChars[k++] = hexDigits[b >>> 4 & 15];
                hexChars[k++] = hexDigits[b & 15];
                ++i;
            }

            return new String(hexChars);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Only used by create() while the message is null.
     */
    public final DialogBuilder setCustomView(View view) {
        this.customView = view;
        return this;
    }

    public final DialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * 设置title
     */
    public final DialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * 设置确定按钮
     */
    public final DialogBuilder setPositiveButton(String text, OnClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    /**
     * 设置取消按钮
     */
    public final DialogBuilder setNegativeButton(String text, OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }


    /**
     * Reads the stream as text in the platform charset, keeps the body lines joined by '\r' and
     * parses them with parsePublicKey. A null stream fails inside the reader with
     * NullPointerException and, like read errors, comes out as a plain Exception; the stream is
     * never closed here, so the caller keeps ownership of it.
     */
    public static PublicKey readPublicKey(InputStream inputStream) throws Exception {
        BufferedReader bufferedReader = null;

        try {
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder builder = new StringBuilder();

            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // 跳过以'-'开头的PEM头尾行
                if (!line.startsWith("-")) {
                    builder.append(line);
                    builder.append('\r');
                }
            }

            return parsePublicKey(builder.toString());
        } catch (IOException e) {
            throw new Exception("公钥数据流读取错误");
        } catch (NullPointerException e) {
            throw new Exception("公钥输入流为空");
        }
    }

    /**
     * commit() writes synchronously before returning.
     */
    private static void setUploadCount(Context context, int count) {
        getPrefs(context).edit().putInt("key.upload.count", count).commit();
    }

    /**
     * Accepts null and ignores IOException from close, so it can run in finally blocks without
     * masking the first error.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }

        }
    }

    /**
     * Recurses into directories, joining names with File.separator, so a file a.log inside a
     * top-level directory logs becomes the entry "logs/a.log". A directory gets no entry of its
     * own, so an empty directory adds nothing to the zip.
     */
    private static void addFileToZip(File file, ZipOutputStream zipOutputStream, String parentPath) throws IOException {
        FileInputStream fileInputStream = null;
        String entryName = parentPath + (parentPath.length() == 0 ? "" : File.separator) + file.getName();
        entryName = new String(entryName.getBytes("8859_1"), "GB2312");

        try {
            if (file.isDirectory()) {
                for (File currFile : file.listFiles()) {
                    addFileToZip(currFile, zipOutputStream, entryName);
                }
            } else {
                zipOutputStream.putNextEntry(new ZipEntry(entryName));
                fileInputStream = new FileInputStream(file);
                copyStream(fileInputStream, zipOutputStream);
                // Closed here once copied; the finally block below closes it too if copyStream
                // throws first.
                fileInputStream.close();
                zipOutputStream.flush();
                zipOutputStream.closeEntry();
            }
        } finally {
            closeQuietly(fileInputStream);
        }
    }

    /**
     * Copies in 1 KB chunks until read returns -1 and flushes the output, but closes neither
     * stream; that is left to the caller.
     */
    public static void copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        byte[] buffer = new byte[1024];

        int readCount;
        while ((readCount = inputStream.read(buffer)) > 0) {
            outputStream.write(buffer, 0, readCount);
        }

        outputStream.flush();
    }

    /**
     * Null is accepted and ignored.
     */
    public static void disconnectQuietly(HttpURLConnection connection) {
        if (connection != null) {
            connection.disconnect();
        }

    }

    /**
     * Every item is added at the top level with an empty parent path; the zip stream is closed
     * even when an item fails, which can leave a partial archive.
     */
    private static void zipFiles(Collection<File> files, File file) throws IOException {
        ZipOutputStream zipOutputStream = null;

        try {
            zipOutputStream = new ZipOutputStream(new FileOutputStream(file));
            for (File fileItem : files) {
                addFileToZip(fileItem, zipOutputStream, "");
            }
        } finally {
            closeQuietly(zipOutputStream);
        }

    }

    /**
     * Null is accepted and an IOException from close is ignored.
     */
    public static void closeZipFile(ZipFile zipFile) {
        if (zipFile != null) {
            try {
                zipFile.close();
            } catch (IOException ignored) {
            }

        }
    }

    /**
     * Copies the asset to the same relative path under the app-private "PluginFiles" directory and
     * returns true only when the whole copy completed. Any IOException yields false and may leave
     * a partial file, including a missing asset or a nested assetPath whose parent directories do
     * not exist.
     */
    public static boolean copyAssetToFile(Context context, String assetPath) {
        boolean fileResult = false;
        InputStream is = null;
        FileOutputStream fos = null;

        File pluginInstallRoot = context.getDir("PluginFiles", Context.MODE_PRIVATE);
        String saveFilePath = new File(pluginInstallRoot + File.separator + assetPath).getAbsolutePath();
        File saveFile = new File(saveFilePath);

        try {
            is = context.getAssets().open(assetPath);
            fos = new FileOutputStream(saveFile);
            byte[] buffer = new byte[1024];

            int readLength;
            while ((readLength = is.read(buffer)) > 0) {
                fos.write(buffer, 0, readLength);
            }

            fileResult = true;
        } catch (IOException ignored) {
        } finally {
            try {
                if (is != null) {
                    is.close();
                }

                if (fos != null) {
                    fos.close();
                }
            } catch (IOException ignored) {
            }

        }

        return fileResult;
    }

    /**
     * Reads to end of stream and decodes as UTF-8; the input stream is not closed.
     */
    public static String readString(InputStream inputStream) throws IOException {
        byte[] bytes = readBytes(inputStream);
        return new String(bytes, "UTF-8");
    }

    /**
     * Looks in the same "PluginFiles" location that copyAssetToFile writes to, so a pkgName equal
     * to a copied assetPath is found; static synchronized, so it shares the class lock with the
     * upload methods.
     */
    public static synchronized boolean pluginFileExists(Context context, String pkgName) {
        File pluginInstallRoot = context.getDir("PluginFiles", Context.MODE_PRIVATE);
        String installRoot = pluginInstallRoot.getAbsolutePath();
        File pluginFile = new File(installRoot + File.separator + pkgName);
        return pluginFile.exists();
    }

    /**
     * Uses the platform charset for the bytes and returns null instead of throwing, for example
     * when str is null.
     */
    private static String md5String(String str) {
        String result = null;

        try {
            result = md5Hex(str.getBytes());
        } catch (Exception ignored) {
        }

        return result;
    }

    /**
     * 上传反馈，每天最多尝试10次
     */
    public static synchronized void uploadFeedbackLimited(Context context, String content) {
        // The "day" is a rolling 24-hour window of 86,400,000 ms measured from the stored start
        // time, which defaults to 0, so the first call ever opens a new window. The count rises
        // after every attempt, successful or not: at count 9 one more upload runs and 10 is
        // stored, then calls do nothing until 24 hours after the window start.
        long firstUploadTime = getPrefs(context).getLong("key.first.upload.time", 0L);
        long now = System.currentTimeMillis();
        if (now - firstUploadTime >= 86400000L) {
            getPrefs(context).edit().putLong("key.first.upload.time", System.currentTimeMillis()).commit();
            setUploadCount(context, 0);
        }

        // Read after the possible reset, so a fresh window starts from 0.
        int count = getPrefs(context).getInt("key.upload.count", 0);
        if (count < 10) {
            uploadFeedback(context, content);
            ++count;

            setUploadCount(context, count);
        }

    }

    /**
     * Closing a ByteArrayOutputStream has no effect, and the input stream is left open.
     */
    private static byte[] readBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        byte[] result;
        try {
            copyStream(inputStream, baos);
            result = baos.toByteArray();
        } finally {
            closeQuietly(baos);
        }

        return result;
    }

    /**
     * Expects Base64 of an X.509 SubjectPublicKeyInfo for an RSA key. Malformed Base64 raises
     * IllegalArgumentException from Base64.decode, which is not caught and propagates as is.
     */
    private static PublicKey parsePublicKey(String key) throws Exception {
        try {
            byte[] keyBytes = Base64.decode(key, Base64.DEFAULT);
            KeyFactory kf = KeyFactory.getInstance("RSA");
            return kf.generatePublic(new X509EncodedKeySpec(keyBytes));
        } catch (NoSuchAlgorithmException e) {
            throw new Exception("无此算法");
        } catch (InvalidKeySpecException e) {
            throw new Exception("公钥非法");
        } catch (NullPointerException e) {
            throw new Exception("公钥数据为空");
        }
    }

    /**
     * 将日志目录打包上传，成功后删除日志文件
     */
    private static synchronized boolean uploadFeedback(Context context, String content) {
        // Returns true only when the server's JSON reply carries errno "0", and only then are the
        // top-level log files deleted. Any exception from zipping, posting or parsing is swallowed
        // and gives false.
        boolean upload = false;
        // Without mounted external storage nothing is uploaded and false is returned.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File logDir = new File(Environment.getExternalStorageDirectory(), "DemoApp");
            logDir.mkdirs();
            NameValuePair.trimCache(logDir);
            File[] logFiles = logDir.listFiles();
            // listFiles returns null when the directory cannot be read; that and an empty
            // directory both skip the upload.
            if (logFiles != null && logFiles.length != 0) {
                if (content == null) {
                    content = "";
                }

                // Content is forced to "" above, so the hashed string never contains "null"; the
                // hash is project name, content and a fixed suffix, lowercased.
                String verify = md5String("DemoApp" + content + "FEEDBACK_SALT_PLACEHOLDER").toLowerCase(Locale.getDefault());
                String sys = String.format(Locale.getDefault(), "%s Android%s", Build.MODEL, Build.VERSION.RELEASE);
                ParamList pairs = ParamList.create("project", "DemoApp");
                pairs.add("tag", "feedback");
                pairs.add("content", content);
                pairs.add("verify", verify);
                pairs.add("sys", sys);
                pairs.add("ver", String.valueOf(PluginFramework.VERSION));
                // The archive name ends in a yyyyMMddHHmmss timestamp, so two calls in the same
                // second produce the same name.
                String zipName = "DemoApp" + (new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())).format(new Date()) + ".zip";
                File logFile = new File(Environment.getExternalStorageDirectory(), zipName);

                try {
                    zipFiles(Arrays.asList(logFiles), logFile);
                    // Text fields go as ordinary multipart parts and the zip as a single file part
                    // named "file1".
                    String response = HttpUtil.httpPostMultipart(context, "https://feedback.example/upload", pairs.getPairs(), ParamList.create("file1", logFile.getAbsolutePath()).getPairs());
                    // optString returns "" when errno is absent, which counts as failure.
                    String errorNo = (new JSONObject(response)).optString("errno");
                    if ("0".equals(errorNo)) {
                        upload = true;
                        for (File file : logFiles) {
                            file.delete();
                        }
                    }
                } catch (Exception ignored) {
                } finally {
                    // Runs on success and failure alike, so the zip is removed whatever the
                    // outcome.
                    if (logFile.exists()) {
                        logFile.delete();
                    }

                }
            }
        }

        return upload;
    }

}
