/*
 * Builds and caches two TLS socket factories. One takes its trust managers from a BKS keystore in
 * the app's assets, and the other uses the platform's default trust managers. Each getter creates
 * its factory lazily under its own lock. A failed build returns null and leaves the field null, so
 * the next call tries again.
 */
package com.zt.base6.net;

import com.zt.base.config.Config;

import java.io.InputStream;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import org.apache.commons.io.IOUtils;

public class SslSocketFactories {
    private static final Object keyStoreLock = new Object();
    private static final Object trustAllLock = new Object();
    private static volatile SSLSocketFactory keyStoreFactory;
    private static volatile SSLSocketFactory trustAllFactory;

    public static SSLSocketFactory getKeyStoreFactory() {
        // Double-checked locking: the volatile field lets this unlocked check see a fully built
        // factory, and the check inside the lock stops two threads from both building it.
        if (keyStoreFactory == null) {
            synchronized (keyStoreLock) {
                if (keyStoreFactory == null) {
                    keyStoreFactory = createKeyStoreFactory();
                }
            }
        }

        return keyStoreFactory;
    }

    public static SSLSocketFactory getTrustAllFactory() {
        if (trustAllFactory == null) {
            synchronized (trustAllLock) {
                if (trustAllFactory == null) {
                    trustAllFactory = createTrustAllFactory();
                }
            }
        }

        return trustAllFactory;
    }

    /**
     * The keystore serves only as a trust store. No key managers are passed, so no client
     * certificate is offered. Any failure returns null, and the asset stream is closed either way.
     */
    private static SSLSocketFactory createKeyStoreFactory() {
        InputStream in = null;

        SSLSocketFactory factory;
        try {
            in = Config.getApplication().getResources().getAssets().open("ztkeystore.bks");
            SSLContext sslContext = SSLContext.getInstance("TLS");
            KeyStore clientKeyStore = KeyStore.getInstance("BKS");
            clientKeyStore.load(in, "<keystore-password>".toCharArray());
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(clientKeyStore);
            sslContext.init(null, tmf.getTrustManagers(), null);
            SSLSocketFactory socketFactory = sslContext.getSocketFactory();
            return socketFactory;
        } catch (Exception e) {
            factory = null;
        } finally {
            IOUtils.closeQuietly(in);
        }

        return factory;
    }

    private static SSLSocketFactory createTrustAllFactory() {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory fall back to the platform's default trust store.
            tmf.init((KeyStore) null);
            TrustManager[] managers = tmf.getTrustManagers();
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, managers, null);
            SSLSocketFactory socketFactory = sc.getSocketFactory();
            return socketFactory;
        } catch (Exception e) {
            return null;
        }
    }
}
