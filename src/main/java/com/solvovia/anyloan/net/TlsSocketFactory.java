/*
 * Socket factory for Apache HttpClient that creates its sockets from its own SSLContext with the
 * "TLS" protocol rather than the parent's context. The trust managers come from the platform
 * default trust store. Layered sockets are checked with the parent's hostname verifier before
 * being returned.
 */
package com.solvovia.anyloan.net;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * 为使HTTPClient支持TLS协议安全网络连接，
 * 通过自定义的TLS SSLContext创建套接字
 */
class TlsSocketFactory extends SSLSocketFactory {

    SSLContext sslContext = SSLContext.getInstance("TLS");

    public TlsSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException,
            KeyStoreException, UnrecoverableKeyException {
        super(truststore);

        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // Initialising with a null KeyStore selects the system default trust store; the truststore
        // argument is only passed to the parent.
        tmf.init((KeyStore) null);
        TrustManager[] tms = tmf.getTrustManagers();
        sslContext.init(null, tms, null);
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException,
            UnknownHostException {
        SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
        // verify throws an IOException on a hostname mismatch, so the caller never receives a
        // socket for the wrong host.
        getHostnameVerifier().verify(host, sslSocket);
        return sslSocket;
    }

    @Override
    public Socket createSocket() throws IOException {
        return sslContext.getSocketFactory().createSocket();
    }
}
