package com.zt.base6.net;

/**
 * The server's certificate is not one the app trusts; requests are not retried with another
 * client.
 */
public class SYCertificateException extends java.security.cert.CertificateException {

    private static final long serialVersionUID = 1L;

    public SYCertificateException() {
        super();
    }
}
