/*
 * Validates server certificate chains for TLS connections. A chain is accepted if a trust manager
 * built from a BKS keystore in the app assets accepts it, or, failing that, if the platform's
 * default trust manager does. The keystore manager is built once and cached in a static field
 * under a static lock, so every instance shares it, and both constructors do no work. When both
 * checks fail, the keystore failure is logged and an SYCertificateException is thrown.
 */
package com.zt.base6.net;

import com.zt.base.config.Config;
import com.zt.base.config.ZTConfig;
import com.zt.base.utils.SYLog;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class KeystoreTrustManager implements X509TrustManager {
	private static X509TrustManager trustManager;
	/**
	 * Static monitor for the one-time keystore load, so loading is serialized across every
	 * instance.
	 */
	private static String lock = "";
	public static boolean enabled = false;

	public KeystoreTrustManager() throws Exception {
		// Delegates to the stream constructor, which ignores its argument, so neither constructor
		// reads a stream.
		this(null);
	}

	public KeystoreTrustManager(InputStream caInput) throws Exception {
	}

	public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException { }
	
	public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		// Server certificates are checked against the bundled keystore, then the platform defaults
		try {
			getTrustManager().checkServerTrusted(chain, authType);
		} 
		catch (Exception e) {
			try {
				getDefaultTrustManager().checkServerTrusted(chain, authType);
			}
			catch (Exception ex) {
				// Logs the message of the keystore failure from the outer catch, not the platform
				// failure.
				SYLog.info("checkServerTrusted " + e.getMessage());
				throw new SYCertificateException();
			}
		}
	}

	private static X509TrustManager getDefaultTrustManager() throws Exception {
		TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		// A null KeyStore makes the factory use the platform's installed trust anchors.
		factory.init((KeyStore) null);
		for (TrustManager manager : factory.getTrustManagers()) {
			if (manager instanceof X509TrustManager) {
				return (X509TrustManager) manager;
			}
		}
		throw new CertificateException("No X509TrustManager available");
	}
	
	/**
	 * Lazily loads the X509 trust manager from the bundled BKS keystore asset.
	 */
	private X509TrustManager getTrustManager() {
		synchronized (lock) {
			// A failed load leaves trustManager null, so the next call retries; a null return
			// makes checkServerTrusted throw and fall through to the default trust manager.
			if (trustManager == null)
			{
				InputStream inputStream = null;
				try
				{
					inputStream = Config.getApplication().getResources().getAssets().open("ztkeystore.bks");
					KeyStore keyStore = KeyStore.getInstance("BKS");
					keyStore.load(inputStream, "KEYSTORE_PASSWORD".toCharArray());
					TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
					trustManagerFactory.init(keyStore);
					TrustManager trustManagers[] = trustManagerFactory.getTrustManagers();
					// The first X509TrustManager the factory returns is cached; other kinds are
					// skipped.
					for (int i = 0; i < trustManagers.length; i++)
						if (trustManagers[i] instanceof X509TrustManager) {
							trustManager = (X509TrustManager) trustManagers[i];
							break;
						}
				}
				catch (Exception ex)
				{
					SYLog.error(ex.getMessage());
				}
				finally
				{
					try
					{
						inputStream.close();
					}
					catch (Exception exx) { }
				}
			}
			return trustManager;
		}
    }

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		return null;
	}
	
	public boolean isEnabled(){
		return enabled;
	}
}
