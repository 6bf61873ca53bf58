/*
 * Supplies the IAM SDK's configuration: a fixed endpoint, realm, client id and redirect URI, app
 * version values injected under named qualifiers, and switches that turn off screenshots, plain
 * HTTP and pen-test mode and leave push, scope and PAR settings unset. The only computed value is
 * the TLS strict-mode flag. It is worked out again on every read by checking the default SSL
 * engine's cipher suites against a fixed allow-list.
 */
package com.selrorel.feature.bitIam.data.config

import com.selrorel.common.logging.Logger
import com.selrorel.common.ui.R
import com.teltalio.epa.iam.sdk.api.IamConfig
import javax.inject.Inject
import javax.inject.Named
import javax.net.ssl.SSLContext
import okhttp3.CipherSuite

class IamConfigImpl @Inject constructor(
    @Named("VersionName")
    private val versionName: String,
    @Named("VersionCode")
    private val versionCode: Int,
    private val logger: Logger,
) : IamConfig {

    override val iamUrl: String
        get() = "https://qt.iam.example"

    override val iamRealm: String
        get() = REALM_ID

    override val iamClientId: String
        get() = CLIENT_ID

    override val iamRedirectUri: String
        get() = REDIRECT_RISE_BASE_URI

    override val appVersion: String
        get() = versionName

    override val appVersionCode: Int
        get() = versionCode

    override val appPlatform: String
        get() = APP_PLATFORM

    override val isPenTestBuild: Boolean
        get() = false

    override val pushId: String?
        get() = null

    override val iamScope: String?
        get() = null

    override val parAuthBaseUrl: String?
        get() = null

    /**
     * Each read builds a new SSLEngine and logs every supported suite. The result is true only if
     * every suite the default context supports is in the list below, so an empty supported list
     * also gives true.
     */
    override val iamTlsStrictMode: Boolean
        get() {
            logger.withContext(this::class)
            val modernCipherSuites: List<String> = listOf(
                // modern cipher suites
                CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384.javaName,
                CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256.javaName,
                CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384.javaName,
                CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256.javaName,
                CipherSuite.TLS_RSA_WITH_AES_256_GCM_SHA384.javaName,
                CipherSuite.TLS_RSA_WITH_AES_128_GCM_SHA256.javaName,
                // TLS 1.3 specific cipher suites
                CipherSuite.TLS_AES_256_GCM_SHA384.javaName,
                CipherSuite.TLS_AES_128_GCM_SHA256.javaName,
            )

            val enabledCipherSuites = SSLContext.getDefault().createSSLEngine().supportedCipherSuites
            // The loop stops at the first suite not in the list. For example, with [a listed
            // suite, an unlisted suite, ...], the first is logged and passes, then the second is
            // logged and the getter returns false without looking at the rest.
            for (cipherSuite in enabledCipherSuites) {
                logger.info(cipherSuite)
                if (!modernCipherSuites.contains(cipherSuite)) {
                    // Less secure cipher suite is used and TLS strict mode must be disabled
                    logger.info("TlsStrictMode: false")
                    return false
                }
            }

            logger.info("TlsStrictMode: true")

            return true
        }

    override val allowScreenshots: Boolean
        get() = false

    override fun allowIamHttp(): Boolean = false

    override val toolbarColorResId: Int
        get() = R.color.iam_primary

    companion object {
        private const val REALM_ID = "YOUR_IAM_REALM_ID"
        private const val CLIENT_ID = "YOUR_IAM_CLIENT_ID"
        private const val REDIRECT_RISE_BASE_URI = "app.example://rise"
        private const val APP_PLATFORM = "android"
    }
}
