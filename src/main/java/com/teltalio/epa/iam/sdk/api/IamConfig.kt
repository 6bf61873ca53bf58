package com.teltalio.epa.iam.sdk.api

import androidx.annotation.ColorRes
import com.teltalio.epa.iam.sdk.model.IamQueryParam

/**
 * Configuration the app hands to [IamModuleInitializer.initialize].
 *
 * The IAM realm is reached at [iamUrl] + "/auth/realms/" + [iamRealm]; the login redirect comes back to
 * [iamRedirectUri] + "/oauth2redirect".
 */
interface IamConfig {
    val iamUrl: String
    val iamRealm: String
    val iamClientId: String
    val iamRedirectUri: String

    /** Scope requested at login; null requests the default scope. */
    val iamScope: String?

    val appVersion: String
    val appVersionCode: Int
    val appPlatform: String

    /** A pen test build trusts every certificate; the module refuses it outside DEBUG builds. */
    val isPenTestBuild: Boolean

    /** Push id registered with the device binding; null when the app has none. */
    val pushId: String?

    /** Base URL of the PAR authorization service; null when the app uses no PAR flow. */
    val parAuthBaseUrl: String?

    /** With strict mode only modern TLS versions and cipher suites are accepted. */
    val iamTlsStrictMode: Boolean

    val allowScreenshots: Boolean

    /** Colour of the Custom Tab toolbar that shows the login and account pages. */
    @get:ColorRes
    val toolbarColorResId: Int

    /**
     * Extra query parameters for the login page and the account console; none by default.
     */
    val queryParams: List<IamQueryParam>
        get() = emptyList()

    /** True allows plain http to the IAM (local test servers). */
    fun allowIamHttp(): Boolean
}
