/*
 * Every createSocket overload forwards to the delegate, casts the result to SSLSocket and applies
 * configureTls before returning it. The delegate decides the connection details, while this class
 * fixes the protocols and suites. The reported default and supported suites both equal the fixed
 * list.
 */
package iam.sdk

import java.net.InetAddress
import java.net.Socket
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

import okhttp3.CipherSuite

/**
A delegating SSLSocketFactory that configures TLS protocols (TLS 1.2/1.3) and a fixed
set of cipher suites on every socket it creates.
 */
internal class TlsCipherSocketFactory(private val delegate: SSLSocketFactory) : SSLSocketFactory() {

  /**
   * The first four are TLS 1.2 ECDHE suites with ECDSA or RSA keys, and the last two are TLS 1.3
   * suites.
   */
  private val cipherSuites =
    arrayOf(
      CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384.javaName,
      CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256.javaName,
      CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384.javaName,
      CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256.javaName,
      CipherSuite.TLS_AES_256_GCM_SHA384.javaName,
      CipherSuite.TLS_AES_128_GCM_SHA256.javaName,
    )

  private fun SSLSocket.configureTls() {
    // The sslParameters getter returns a copy, so the edited object must be assigned back to take
    // effect.
    sslParameters =
      sslParameters.apply {
        protocols = arrayOf("TLSv1.2", "TLSv1.3")
        this.cipherSuites = this@TlsCipherSocketFactory.cipherSuites
      }
    // The enabled suites are also set directly, repeating the list given in the parameters.
    enabledCipherSuites = cipherSuites
  }

  override fun getDefaultCipherSuites(): Array<String> = cipherSuites

  override fun getSupportedCipherSuites(): Array<String> = cipherSuites

  override fun createSocket(host: String?, port: Int): Socket {
    // The cast throws ClassCastException if the delegate returns a plain Socket.
    val socket = delegate.createSocket(host, port) as SSLSocket
    socket.configureTls()
    return socket
  }

  override fun createSocket(host: String?, port: Int, localHost: InetAddress?, localPort: Int): Socket {
    val socket = delegate.createSocket(host, port, localHost, localPort) as SSLSocket
    socket.configureTls()
    return socket
  }

  override fun createSocket(host: InetAddress?, port: Int): Socket {
    val socket = delegate.createSocket(host, port) as SSLSocket
    socket.configureTls()
    return socket
  }

  override fun createSocket(host: InetAddress?, port: Int, localHost: InetAddress?, localPort: Int): Socket {
    val socket = delegate.createSocket(host, port, localHost, localPort) as SSLSocket
    socket.configureTls()
    return socket
  }

  override fun createSocket(s: Socket?, host: String?, port: Int, autoClose: Boolean): Socket {
    val socket = delegate.createSocket(s, host, port, autoClose) as SSLSocket
    socket.configureTls()
    return socket
  }
}
