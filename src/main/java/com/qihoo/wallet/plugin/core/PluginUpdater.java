/*
 * Talks to the plugin server for the plugin manager: it builds query and install URLs, fetches
 * plugin data over TLS trusting one pinned certificate, and tracks running upgrade tasks.
 * queryPlugin goes through fetchWithCertificate, which on an SSL or hostname failure calls
 * requestCertificate once. That method downloads a signed replacement certificate, checks it
 * against an embedded RSA public key, writes it to keystore.crt in the app's files directory and
 * re-enters fetchWithCertificate with the retry flag set, so the cycle runs at most once. Upgrade
 * tasks live in a static map keyed by package name. Install requests run on a new thread through
 * PluginInstallTask, which uses buildUrl and httpGet.
 */
package com.qihoo.wallet.plugin.core;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStore;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.conn.ssl.StrictHostnameVerifier;
import org.json.JSONObject;

import com.qihoo.wallet.plugin.ui.DialogBuilder;
import com.qihoo.wallet.plugin.support.HttpUtil;

final class PluginUpdater {

	/**
	 * Upgrade tasks by package name; startUpgrade adds an entry and cancelUpgrade removes it, and
	 * while an entry exists isUpgrading returns true and further startUpgrade calls for that
	 * package do nothing.
	 */
	private static final Map<String, PluginUpgradeTask> upgradeTasks = new HashMap<String, PluginUpgradeTask>();
    /**
     * Device id for install URLs, filled by buildUrl on the first install request and reused
     * afterwards.
     */
    private static String imei;

	/**
	 * For example, package com.a.b maps to Download.com.a.b.apk inside the plugin install
	 * directory.
	 */
	public static File getPluginFile(String packageName) {
		return new File(PluginManager.getInstallPath(), "Download." + packageName + ".apk");
	}

	/**
	 * Passes false so that one certificate refresh may be tried; the result is the response body
	 * or an empty string on failure.
	 */
	public static String queryPlugin(String packageName, int version) {
		return fetchWithCertificate(buildUrl(PluginFramework.API_QUERY, packageName, version), packageName, version, false);
	}

	/**
	 * Fetches the url over TLS, trusting only the stored (or built-in) certificate.
	 * On an SSL or hostname failure a fresh certificate is requested once.
	 */
	private static String fetchWithCertificate(String url, String packageName, int version, boolean isBindCertificate) {
		// A certificate saved earlier by requestCertificate takes priority; the embedded PEM is
		// used only when keystore.crt is missing or cannot be opened.
		File file = PluginManager.getApplicationContext().getFilesDir();
		FileInputStream fileInputStream = null;
		file = new File(file, "keystore.crt");
		byte[] builtInCertificate = null;
		if(file.exists()) {
			try {
				fileInputStream = new FileInputStream(file);
			} catch (FileNotFoundException e) {
				fileInputStream = null;
			}
		}
		if(fileInputStream == null) {
			builtInCertificate = ("-----BEGIN CERTIFICATE-----\n" +
					"MIIG7DCCBdSgAwIBAgIQQdilPxxmspCUNiGFM7Cu/jANBgkqhkiG9w0BAQsFADBS\n" +
					"MQswCQYDVQQGEwJDTjEaMBgGA1UEChMRV29TaWduIENBIExpbWl0ZWQxJzAlBgNV\n" +
					"BAMTHldvU2lnbiBDbGFzcyAzIE9WIFNlcnZlciBDQSBHMjAeFw0xNjA5MjkwOTM3\n" +
					"NThaFw0xOTA5MjkwOTM3NThaMHQxCzAJBgNVBAYTAkNOMRIwEAYDVQQIDAnljJfk\n" +
					"uqzluIIxEjAQBgNVBAcMCeWMl+S6rOW4gjEnMCUGA1UECgwe5YyX5Lqs5aWH6JmO\n" +
					"56eR5oqA5pyJ6ZmQ5YWs5Y+4MRQwEgYDVQQDDAsqLjM2MHBheS5jbjCCASIwDQYJ\n" +
					"KoZIhvcNAQEBBQADggEPADCCAQoCggEBAK3kVGBDr/kk8gCt7aBnk44bobsIIR8A\n" +
					"nCpHCJmALZ+Io10fU/zxwmw1PNqq4rLqvtXSARtAQbRv3m34jQI6p+tI4PrmZjKt\n" +
					"LDTOS+7PWkTBzgQNPSJ1Px1X0WsCDxgDTNNPCwF4gVhGQ/9LlLaixPlzayV2Ul9B\n" +
					"V+bb63goNICcRkSuAEWsaT7mM2fDPDcoKbCGZraisTvhfOtUtkqDQwa9ya/0ivjz\n" +
					"ThYTJq398AcGz/PXHf0sTkJzO9YVxbvSCpERx99W02Oa+FKWJ2n2N9sPU60LRteV\n" +
					"oNkEFi+8+FzJOFegtbZbpG98CYmlWwfb4j3wVF9H+KEN0R3dcG86mkECAwEAAaOC\n" +
					"A5owggOWMA4GA1UdDwEB/wQEAwIFoDAdBgNVHSUEFjAUBggrBgEFBQcDAgYIKwYB\n" +
					"BQUHAwEwCQYDVR0TBAIwADAdBgNVHQ4EFgQU6yCDLA9XQqbUZrPlS3fXQAvMQ9kw\n" +
					"HwYDVR0jBBgwFoAU+YvsBDhqP6oGxpStc5UqsMjmuPswcwYIKwYBBQUHAQEEZzBl\n" +
					"MC8GCCsGAQUFBzABhiNodHRwOi8vb2NzcDEud29zaWduLmNvbS9jYTYvc2VydmVy\n" +
					"MzAyBggrBgEFBQcwAoYmaHR0cDovL2FpYTEud29zaWduLmNvbS9jYTYuc2VydmVy\n" +
					"My5jZXIwOAYDVR0fBDEwLzAtoCugKYYnaHR0cDovL2NybHMxLndvc2lnbi5jb20v\n" +
					"Y2E2LXNlcnZlcjMuY3JsMCEGA1UdEQQaMBiCCyouMzYwcGF5LmNuggkzNjBwYXku\n" +
					"Y24wTwYDVR0gBEgwRjAIBgZngQwBAgIwOgYLKwYBBAGCm1EBAQIwKzApBggrBgEF\n" +
					"BQcCARYdaHR0cDovL3d3dy53b3NpZ24uY29tL3BvbGljeS8wggH1BgorBgEEAdZ5\n" +
					"AgQCBIIB5QSCAeEB3wB1AN3rHSt6DU+mIIuBrYFocH4ujp0B1VyIjT0RxM227L7M\n" +
					"AAABV3Vl0r0AAAQDAEYwRAIgB/aqFQA+kXt8AnEJ74hti3SI+h2JOSorlZm6SXGp\n" +
					"i98CIFTxE5Gvd7azpbrHiMZr/nBG4XjSf36v73KQEx+2CAjHAHYA7ku9t3XOYLrh\n" +
					"Qmkfq+GeZqMPfl+wctiDAMR7iXqo/csAAAFXdWXaSgAABAMARzBFAiEA4gRaW/Hb\n" +
					"ZQ7kQaaxABC70LnHedNQI1B8vCo7mCDswO0CIAY4Lw/Y9EAyu70JM+GOzpZV0MGP\n" +
					"BDCFHM7vbK7MMztZAHUAaPaY+B9kgr46jO65KB1M/HFRXWeT1ETRCmesu09P+8QA\n" +
					"AAFXdWXXIQAABAMARjBEAiAO0hJF2FRX4826+rBIhSFReY0VUND+c9YirmwaXLxL\n" +
					"xwIgA08X3bMBmnGv0mWpg68YsHF8p+nXK1UGlzbBK1BVUVAAdwCkuQmQtBhYFIe7\n" +
					"E6LMZ3AKPDWYBPkb37jjd80OyA3cEAAAAVd1Zdg7AAAEAwBIMEYCIQDCraCM91+v\n" +
					"acs+1CUgULBnYkxsy8GkKBiHPhu6/CIgKQIhAJyjUBAcB3Xf0w4YGBE1iVIm2e5j\n" +
					"VPoytS1ZZK4Np4d5MA0GCSqGSIb3DQEBCwUAA4IBAQBt0hlmfKJxiNHpIRngQguz\n" +
					"k5bmAjmTM+FVIoGGZj8R43v49TVwSJwwv48zoIs0YUGIYhEP8ldhwwkLxUyJ9w3H\n" +
					"R/3iKJhmY6PlbbbYg44qNcgMOhlyZRJKYR2u3YIEmWJLznYgPGEc2G5Y2ULrX1zn\n" +
					"coHfVRLpPKBV33WyRR5lWdPkLe8v8cw3Zl+5lmyqm3+WSxQgS2c9pGqODCt9uwLM\n" +
					"1MzYQ6Iv+YCCmfqW30+a5mVd3ZLP6Tmexnzaq/QTGblvnef57bOwJuYFGG5wTCG8\n" +
					"JbOTZfNpcI/hAwQF9DjT+H+oCcKoj+5P3UnqkIfvKsPH5UcLadyJ9rNE+TcuabHY\n" +
					"-----END CERTIFICATE-----\n").getBytes();
		}

        // Exactly one source is set here, and the finally block closes certInputStream whichever
        // one it is.
        InputStream certInputStream = null;
        if (builtInCertificate != null)
            certInputStream = new ByteArrayInputStream(builtInCertificate);
        else
            certInputStream = fileInputStream;

        InputStream inStream = null;
        BufferedReader reader = null;
        try {

			// The key store built below holds only this certificate as its trust anchor, so the
			// handshake succeeds only for server chains that end at it.
			CertificateFactory cf = CertificateFactory.getInstance("X.509");
			Certificate cert =cf.generateCertificate(certInputStream);
			System.out.println("ca=" + ((X509Certificate) cert).getSubjectDN());

			String keyStoreType = KeyStore.getDefaultType();
			KeyStore keyStore = KeyStore.getInstance(keyStoreType);
			// load(null, null) initialises an empty key store; setCertificateEntry on an
			// uninitialised store throws.
			keyStore.load(null, null);
			keyStore.setCertificateEntry("ca", cert);
			String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
			tmf.init(keyStore);

			SSLContext context = SSLContext.getInstance("TLS");
			context.init(null, tmf.getTrustManagers(), null);

			URL connectUrl = new URL(url);
			// An http URL would make this cast throw ClassCastException, which the last catch
			// turns into an empty result.
			HttpsURLConnection conn = (HttpsURLConnection) connectUrl.openConnection();
			conn.setSSLSocketFactory(context.getSocketFactory());

			// For an error status, getInputStream throws an IOException, which lands in the
			// IOException branch below.
			inStream = conn.getInputStream();
			reader = new BufferedReader(new InputStreamReader(inStream));
			StringBuffer buffer = new StringBuffer();
			String line = null;

			// Lines are joined again with \n, so a non-empty body always ends in a newline and
			// CR/LF endings become LF.
			while((line = reader.readLine()) != null) {
				buffer.append(line).append("\n");
			}
			return buffer.toString();
		} catch (SSLException e) {
			if (!isBindCertificate) {
				return requestCertificate(url, packageName, version);
			}
		} catch (IOException e) {
			// Hostname mismatches arrive as a plain IOException and are recognised by their
			// message text; on the retry (isBindCertificate true) they fall through to the empty
			// result, so the refresh does not loop.
			String message = e.getMessage();
			if (!isBindCertificate && message != null && message.contains("Hostname")) {
				return requestCertificate(url, packageName, version);
			}
		} catch (Exception e) {
		}
		finally {
			// This runs only after a retry started in a catch block has returned, so this
			// attempt's streams stay open during the retry.
			DialogBuilder.closeQuietly(certInputStream);
			DialogBuilder.closeQuietly(inStream);
			DialogBuilder.closeQuietly(reader);
		}
    // Reached by every failure that is not passed to requestCertificate, including any failure on
    // the retry.
    return "";
	}

	/**
	 * If a task for the package is already registered, the call does nothing and the new listener
	 * is not attached.
	 */
	public static void startUpgrade(String packageName, PluginUpgradeListener listener) {
		if (!isUpgrading(packageName)) {
			PluginUpgradeTask task = new PluginUpgradeTask(packageName);
			task.setUpgradeListener(listener);
			// The task is registered before it is queued, so isUpgrading is already true while it
			// waits to run.
			upgradeTasks.put(packageName, task);

			TaskExecutor.execute(task);
		}
	}

	/**
	 * Downloads a signed certificate, verifies its signature, stores it as
	 * keystore.crt and retries the request with it.
	 */
	private static String requestCertificate(String url, String packageName, int version) {
		// The query parameters match those from buildUrl, but the host and path are fixed and the
		// request goes through HttpUtil instead of the pinned connection.
		try {
            StringBuffer sb = new StringBuffer();
            sb.append("http://api.payplatform.example/plugin/cert");
            sb.append("?app=").append(PluginManager.getApp());
            sb.append("&appVersion=").append(PluginManager.getAppVersion());
            sb.append("&jarVersion=").append(PluginFramework.VERSION);
            sb.append("&plugin=").append(packageName);
            sb.append("&pluginVersion=").append(version);
            String jsonResult = HttpUtil.httpGet(PluginManager.getApplicationContext(), sb.toString());

			// A missing or unparseable response throws here, and the Throwable handler below turns
			// that into an empty string.
			JSONObject result = new JSONObject(jsonResult);
			String errno = result.getString("errno");
			// Only errno "0000" counts as success; any other code falls through to the empty
			// result.
			if ("0000".equals(errno)) {
				org.json.JSONObject jsonRecord = result.getJSONObject("record");
				String certContent = jsonRecord.optString("cert_content");
				String timestamp = jsonRecord.optString("timestamp");
				String sign = jsonRecord.optString("sign");

				// The signed text is the record's fields as key=value pairs in sorted key order
				// with empty values skipped; for example, timestamp T and cert_content C give
				// "cert_content=C&timestamp=T".
				Map<String, String> map = new LinkedHashMap<String, String>();
				map.put("timestamp", timestamp);
				map.put("cert_content", certContent);

				List<String> keys = new ArrayList<String>(map.keySet());
				Collections.sort(keys);

				StringBuilder message = new StringBuilder();
				for (int i = 0; i < keys.size(); i++) {
					String key = keys.get(i);
					String value = map.get(key);
					if (TextUtils.isEmpty(value)) {
						continue;
					}

					message.append(key).append('=').append(value);
					if (i != keys.size() - 1) {
						message.append('&');
					}
				}

				// The signature has to verify against this key, which is fixed in the code, so a
				// new signing key needs a new build.
				String publicKeyString = "-----BEGIN PUBLIC KEY-----\n" +
						"MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAxIrlH9T+8DAAKYH6dRgx\n" +
						"CwaKP6aUnpbJ9BloQk9KFKKX9MgDPL52UOjShXgcYmfK7lXRynYIY6/YA6VS45jA\n" +
						"dtzvaCEk9b006DmHuS4JljwhPkkZ6W1A+VCRXEL7U+3sRy9sJaLExs0lMXlstz1T\n" +
						"aK2c+MPR07VxPYVNO01mpvoFtmxF7kI0s2pSZcKeIFNcI2WoVSzfjim1CbKkS7IV\n" +
						"1kaNe9/vDnWQ5Sbs+MPt3gDLFgNoCSZ9++7HO7kKp2IjDQp6+eB368Exc4A242f6\n" +
						"7QjIErT/sEx0k+tdsI4qkUZZAssGCi5HUVIdS+UGtmg9vgmXqQAm4ioMxM4j6As2\n" +
						"bQIDAQAB\n" +
						"-----END PUBLIC KEY-----\n";

				PublicKey publicKey = DialogBuilder.readPublicKey(new ByteArrayInputStream(publicKeyString.getBytes()));
				String signedText = message.toString();
				// sign is Base64 text, and the SHA1withRSA check covers the signed text encoded in
				// the platform default charset, which is UTF-8 on Android.
				byte[] signature = Base64.decode(sign, Base64.DEFAULT);
				Signature sig = Signature.getInstance("SHA1withRSA");

				sig.initVerify(publicKey);
				sig.update(signedText.getBytes());

				// Only a verified certificate is saved; the decoded bytes replace any existing
				// keystore.crt and must be in a form that generateCertificate accepts on the next
				// read.
				if (sig.verify(signature)) {
					byte[] certificate = Base64.decode(certContent, Base64.DEFAULT);
					File file = PluginManager.getApplicationContext().getFilesDir();
					file = new File(file, "keystore.crt");
					if(file.exists())
						file.delete();
					FileOutputStream fos = new FileOutputStream(file);
					fos.write(certificate);
					fos.flush();
					fos.close();

					// The retry passes true, so a second failure returns an empty string rather
					// than requesting another certificate.
					return fetchWithCertificate(url, packageName, version, true);
				} else {
					// On a signature mismatch the existing keystore.crt is left unchanged.
					return "";
				}
			}
		} catch (Throwable e) {
		}
		return "";
	}

    /**
     * The caller does not wait: a new thread sends the request, and PluginInstallTask discards
     * both the response and any failure.
     */
    public static void startInstall(String packageName, int version) {
        new Thread(new PluginInstallTask(packageName, version)).start();
    }

	public static boolean isUpgrading(String packageName) {
		return upgradeTasks.containsKey(packageName);
	}

	/**
	 * The result is base URL, then action, then
	 * ?app=…&appVersion=…&jarVersion=…&plugin=p&pluginVersion=3 for package p and version 3; only
	 * install requests get a further imei parameter.
	 */
	static String buildUrl(String action, String packageName, int version){
        StringBuffer sb = new StringBuffer();
        sb.append(PluginManager.getBaseUrl()).append(action);
        sb.append("?app=").append(PluginManager.getApp());
        sb.append("&appVersion=").append(PluginManager.getAppVersion());
        sb.append("&jarVersion=").append(PluginFramework.VERSION);
        sb.append("&plugin=").append(packageName);
        sb.append("&pluginVersion=").append(version);
        if(PluginFramework.API_INSTALL.equals(action)) {
            sb.append("&imei=");
            // The device id is looked up once and cached in the static field for later install
            // URLs.
            if(TextUtils.isEmpty(imei)) {
                TelephonyManager tm = (TelephonyManager)PluginManager.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
                imei = tm.getDeviceId();
                // An empty device id is replaced by a fixed constant, so the imei parameter always
                // has a value.
                if(TextUtils.isEmpty(imei)){
                    imei = "123456789012345";
                }
            }
            sb.append(imei);
        }
        return sb.toString();
    }

	public static void cancelUpgrade(String packageName) {
		// The entry is removed first, so startUpgrade can create a new task for this package right
		// away; the old task is cancelled only if it is not already cancelled.
		PluginUpgradeTask upgradeTask = upgradeTasks.remove(packageName);
		if (upgradeTask != null && !upgradeTask.isCancelled()) {
			upgradeTask.cancel();
		}
	}

	/**
	 * Returns the body with each line ending in \n, or null on any failure; this differs from
	 * fetchWithCertificate, which returns an empty string.
	 */
	static String httpGet(String url) {
		HttpURLConnection conn = null;
		InputStream in = null;
		BufferedReader reader = null;
		try {
			conn = HttpUtil.openConnection(PluginManager.getApplicationContext(), url, "GET");
			// For HTTPS, the manager's socket factory and hostname verifier are used when they are
			// set, and strict hostname matching is used when no verifier is set.
			if (conn instanceof HttpsURLConnection) {
				HttpsURLConnection https = (HttpsURLConnection)conn;
				SSLSocketFactory sslfactory = PluginManager.getSSLSocketFactory();
				if (sslfactory != null) {
					https.setSSLSocketFactory(sslfactory);
				}
				HostnameVerifier hv = PluginManager.getHostnameVerifier();
				if (hv != null) {
					https.setHostnameVerifier(hv);
				} else {
					https.setHostnameVerifier(new StrictHostnameVerifier());
				}
			}
			conn.connect();

			// Any status other than 200, including other 2xx codes, becomes an exception, so the
			// catch block leads to a null result.
			if (HttpURLConnection.HTTP_OK != conn.getResponseCode()) {
				throw new RuntimeException();
			}
			in = conn.getInputStream();
			reader = new BufferedReader(new InputStreamReader(in));
			StringBuffer buffer = new StringBuffer();
			String line = null;


			while((line = reader.readLine()) != null) {
				buffer.append(line).append("\n");
			}

			return buffer.toString();
		} catch (Exception e) {
		} finally {
			DialogBuilder.closeQuietly(reader);
			DialogBuilder.closeQuietly(in);
			DialogBuilder.disconnectQuietly(conn);
		}
		return null;
	}

}
