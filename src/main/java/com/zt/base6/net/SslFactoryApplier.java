package com.zt.base6.net;

import android.text.TextUtils;

import com.zt.base.config.ZTConfig;

import java.net.URLConnection;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public class SslFactoryApplier {
	/**
	 * https验证的默认域名列表。
	 */
	private static final String DEFAULT_VERIFY_DOMAINS ="12306.cn,travel-app.example";
	
	/**
	 * 可配置的要验证的域名名单。
	 */
	private static String[] verifyDomains = ZTConfig.getString("https_verify_domain",DEFAULT_VERIFY_DOMAINS).split(",");
	/** 
	 * 必须忽略验证的，如果同时存在于验证列表中，这里优先 
	 */ 
	private static String[] ignoreDomains = ZTConfig.getString("https_ignore_domain").split(",");
	
	/**
	 * 判断给定域名是否需要验证。
	 *
	 * @param connection http联接
	 * @return 如果需要验证true
	 */
	private static boolean matchesVerifyDomain(URLConnection connection) {
		return matchesDomain(connection, verifyDomains);
	}

	/**
	 * 判断给定域名是否忽略验证。
	 * @param connection http链接
	 * @return 是则返回true；否则false。
	 */
	private static boolean matchesIgnoreDomain(URLConnection connection) {
		return matchesDomain(connection, ignoreDomains);
	}
	
	/**
	 * 判断给定域名是否是给出的列表之一。
	 *
	 * @param connection http联接
	 * @param domains a String[] of domain names for pattern matching
	 * @return 如果是true
	 */
	private static boolean matchesDomain(URLConnection connection, String[] domains) {
		boolean matches = false;
		if(null == domains || domains.length == 0) return matches;

		if(connection != null 
				&& connection.getURL() != null 
				&& !TextUtils.isEmpty(connection.getURL().getHost())){
			String url = connection.getURL().getHost().toLowerCase(Locale.CHINA);
			for (String domain : domains) {
				if (TextUtils.isEmpty(domain))
					continue;
				
				if (url.contains(domain)) {
					matches = true;
					break;
				}
			}
		}
		
		return matches;
	}

	/**
	 * Apply an SSL Socket Factory to the given https connection: the trust-all factory if the
	 * host matches an ignored domain, otherwise the keystore factory if the host matches a
	 * verified domain. Other connections are left unchanged.
	 *
	 * @param connection the connection
	 */
	public static void applySslFactory(URLConnection connection) {
		if (connection instanceof HttpsURLConnection) {
			HttpsURLConnection secureConnection = (HttpsURLConnection) connection;
			SSLSocketFactory socketFactory = null;
			
			if (matchesIgnoreDomain(connection)) {
				socketFactory = SslSocketFactories.getTrustAllFactory();
			}else if(matchesVerifyDomain(connection)){
				socketFactory = SslSocketFactories.getKeyStoreFactory();
			}
			
			if(null != socketFactory){
				secureConnection.setSSLSocketFactory(socketFactory);
			}
		}
	}
}
