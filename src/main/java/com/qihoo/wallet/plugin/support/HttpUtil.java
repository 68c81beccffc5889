/*
 * Performs blocking HTTP GET and multipart POST requests and returns the response body as a
 * string, or null when any step throws or the status is not 200. Both requests get their
 * connection from openConnection. When a Context is given and Wi-Fi is not the active network, it
 * routes through the proxy of the preferred APN. It also sets the method, the stream flags and
 * 15-second timeouts. Streams and the connection are closed in finally blocks.
 */
package com.qihoo.wallet.plugin.support;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.qihoo.wallet.plugin.ui.DialogBuilder;
import com.quavevo.liangla.xiamen.network.ServerSetting;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.UUID;

public final class HttpUtil {
    /**
     * Content provider row for the preferred APN; openConnection reads its proxy column.
     */
    private static Uri preferApnUri = Uri.parse("content://telephony/carriers/preferapn");

    public static String httpGet(Context context, String api) {
        String result = null;
        HttpURLConnection connection = null;
        InputStream in = null;
        try {
            // openConnection may return null; connect then throws, and the catch turns that into a
            // null result.
            connection = openConnection(context, api, "GET");
            connection.connect();
            if (HttpURLConnection.HTTP_OK != connection.getResponseCode()) {
                // Thrown only to reach the empty catch, so any status other than 200 returns null.
                throw new RuntimeException();
            }
            in = connection.getInputStream();
            result = DialogBuilder.readString(in);
        } catch (Exception e) {
        } finally {
            DialogBuilder.closeQuietly(in);
            DialogBuilder.disconnectQuietly(connection);
        }
        return result;
    }

    public static String httpPostMultipart(Context context, String api, List<NameValuePair> paramList, List<NameValuePair> resList) {
        // Random boundary of the form -uuid-, so it is unlikely to appear inside a part body.
        String end = "-" + UUID.randomUUID() + "-";
        String result = null;
        HttpURLConnection connection = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            connection = openConnection(context, api, "POST");
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + end);
            connection.connect();
            out = connection.getOutputStream();
            // Each text field becomes one part: CRLF, two dashes and the boundary, CRLF, a
            // Content-Disposition header, a blank line, then the value, encoded in the platform
            // default charset.
            if (paramList != null && !paramList.isEmpty()) {
                StringBuffer stringBuffer = new StringBuffer();
                for (NameValuePair nvp : paramList) {
                    String name = nvp.getName();
                    String value = nvp.getValue();
                    stringBuffer.append("\r\n--").append(end).append("\r\n");
                    stringBuffer.append(new StringBuilder("Content-Disposition: form-data; name=\"").append(name).append("\"").append("\r\n\r\n").toString());
                    stringBuffer.append(value);
                }
                out.write(stringBuffer.toString().getBytes());
            }
            if (resList != null && !resList.isEmpty()) {
                for (NameValuePair nvp : resList) {
                    String name = nvp.getName();
                    String value = nvp.getValue();
                    // The value is a file path; only its last component, URL-encoded as UTF-8,
                    // goes into the filename parameter, and the raw name is kept if encoding
                    // fails.
                    File file = new File(value);
                    String filename = file.getName();
                    try {
                        filename = URLEncoder.encode(filename, "UTF-8");
                    } catch (Exception e) {
                    }
                    StringBuffer stringBuffer = new StringBuffer();
                    stringBuffer.append("\r\n--").append(end).append("\r\n");
                    stringBuffer.append(new StringBuilder("Content-Disposition: form-data; name=\"").append(name).append("\"; filename=\"").append(filename).append("\"\r\n").toString());
                    stringBuffer.append("Content-Type:application/octet-stream\r\n\r\n");
                    out.write(stringBuffer.toString().getBytes());
                    in = new FileInputStream(file);
                    DialogBuilder.copyStream(in, out);
                    in.close();
                }
            }
            // The closing delimiter is the boundary followed by two dashes, which marks where the
            // last part ends.
            out.write(("\r\n--" + end + "--\r\n").getBytes());
            out.flush();
            out.close();
            if (HttpURLConnection.HTTP_OK != connection.getResponseCode()) {
                throw new RuntimeException();
            }
            in = connection.getInputStream();
            result = DialogBuilder.readString(in);
        } catch (Exception e) {
        } finally {
            DialogBuilder.closeQuietly(in);
            DialogBuilder.closeQuietly(out);
            DialogBuilder.disconnectQuietly(connection);
        }
        return result;
    }

    // Goes through the carrier's APN proxy when not on Wi-Fi.
    public static HttpURLConnection openConnection(Context context, String url, String method) {
        URL api;
        HttpURLConnection connection;
        try {
            // A malformed URL throws here, and the outer catch returns null.
            api = new URL(ServerSetting.rewrite(url));
            connection = null;
            // A null Context skips both the Wi-Fi check and the APN lookup, which gives a direct
            // connection.
            if (context != null && !isWifiConnected(context)) {
                Cursor cursor = null;
                try {
                    cursor = context.getContentResolver().query(preferApnUri, null, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        String proxy = cursor.getString(cursor.getColumnIndex("proxy"));
                        // A blank or missing proxy leaves connection null, so a direct connection
                        // is opened below; a proxy that is set is used as an HTTP proxy on port
                        // 80.
                        if (proxy == null || proxy.trim().length() <= 0) {
                            connection = null;
                        } else {
                            connection = (HttpURLConnection) api.openConnection(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxy, 80)));
                        }
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                } catch (Exception e) {
                    // Query or proxy errors are swallowed after the cursor is closed, which again
                    // falls back to a direct connection.
                    if (cursor != null) {
                        cursor.close();
                    }
                } catch (Throwable th) {
                    if (cursor != null) {
                        cursor.close();
                    }
                    // Throwables that are not Exceptions are rethrown once the cursor is closed.
                    throw th;
                }
            }
        } catch (Exception e) {
            return null;
        }
        if (connection == null) {
            try {
                connection = (HttpURLConnection) api.openConnection();
            } catch (IOException e) {
                return null;
            }
        }
        try {
            // An unsupported method throws ProtocolException, which disconnects and returns null.
            connection.setRequestMethod(method);
            // GET only reads, while POST both writes and reads; any other method keeps the
            // connection's default flags.
            if ("GET".equalsIgnoreCase(method)) {
                connection.setDoOutput(false);
                connection.setDoInput(true);
            } else if ("POST".equalsIgnoreCase(method)) {
                connection.setDoOutput(true);
                connection.setDoInput(true);
            }
            // 15000 ms, or 15 seconds, applies separately to connecting and to each read.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
        } catch (ProtocolException e) {
            DialogBuilder.disconnectQuietly(connection);
            return null;
        }
        return connection;
    }

    public static boolean isWifiConnected(Context context) {
        try {
            NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            // True only when the active network is connected and of Wi-Fi type; no active network,
            // or any exception, gives false.
            if (networkInfo != null && networkInfo.isConnected() && ConnectivityManager.TYPE_WIFI == networkInfo.getType()) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }
}
