/*
 * Runs the OpenID Connect authorization-code flow through AppAuth and keeps its tokens in the
 * AuthState held by authStateManager. getAuthorizationIntent fetches the realm's discovery
 * document, stores a fresh AuthState and wraps the authorization request (login or registration
 * page) in a Custom Tab intent. handleAuthorizationResponse then takes the redirect intent,
 * exchanges the code for tokens and saves them, so it relies on that earlier call having stored
 * the configuration. The refresh paths check the refresh-token JWT for expiry before asking
 * AppAuth for new tokens, with suspendCoroutine turning each AppAuth callback into a suspend call.
 * toIamException turns AppAuth errors into the SDK's exception types.
 */
package iam.sdk

import android.content.Context
import android.content.Intent
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import com.teltalio.epa.iam.sdk.SdkContextIdProvider
import com.teltalio.epa.iam.sdk.api.IamConfig
import com.teltalio.epa.iam.sdk.api.IamModule.AuthenticationPage
import com.teltalio.epa.iam.sdk.exception.IamAuthorizationException
import com.teltalio.epa.iam.sdk.exception.IamException
import com.teltalio.epa.iam.sdk.exception.IamNotAuthenticatedException
import com.teltalio.epa.iam.sdk.exception.IamOidcAuthenticationException
import com.teltalio.epa.iam.sdk.exception.IamOidcEmailAddressVerifiedException
import com.teltalio.epa.iam.sdk.exception.IamOidcNetworkException
import com.teltalio.epa.iam.sdk.exception.IamOidcRequestedLevelOfAuthenticationCannotBeMetException
import com.teltalio.epa.iam.sdk.exception.IamOidcRequestedLevelOfIdentificationCannotBeMetException
import com.teltalio.epa.iam.sdk.exception.IamOidcTempMaintenanceException
import com.teltalio.epa.iam.sdk.exception.IamOidcUserDeniedConsentException
import com.teltalio.epa.iam.sdk.exception.IamOidcUserNotFoundException
import com.teltalio.epa.iam.sdk.exception.IamOidcVerificationEmailSentException
import com.teltalio.epa.iam.sdk.exception.IamSessionTerminatedException
import com.teltalio.epa.iam.sdk.model.AccessToken
import com.teltalio.epa.iam.sdk.model.JWT
import io.ktor.client.plugins.auth.providers.BearerTokens
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import net.openid.appauth.connectivity.ConnectionBuilder
import kotlin.coroutines.suspendCoroutine

/**
 * Manages the OIDC (OpenID Connect) authentication flow using AppAuth library.
 *
 * @property context Android application context for resource access
 * @property iamConfig IAM service configuration (URLs, client ID, etc.)
 */
class IamAuthManager internal constructor(
    private val context: Context,
    private val iamConfig: IamConfig,
    @JvmField internal val authStateManager: AuthStateStore,
    private val authorizationService: AuthorizationService,
    private val connectionBuilder: ConnectionBuilder,
    private val sdkContextIdProvider: SdkContextIdProvider,
) {
    /**
     * Returns the stored refresh token, or null if there is none or it has expired.
     */
    fun getValidRefreshToken(): String? {
        // A missing refresh token yields null straight away, so no JWT parsing is attempted.
        val refreshToken = authStateManager.getAuthState().refreshToken ?: return null
        // The token is decoded as a JWT and its expiry claim decides the result; a token that
        // fails to parse throws here rather than returning null.
        if (RefreshToken.parse(JWT(refreshToken)).isExpired()) {
            return null
        }
        // The value comes from a second read of the stored state, not from the local copy checked
        // above.
        return authStateManager.getAuthState().refreshToken
    }

    /**
     * Builds the intent that opens the authorization page in a Custom Tab.
     */
    suspend fun getAuthorizationIntent(
        sdkContextIdProvider: SdkContextIdProvider,
        accessToken: String?,
        otli: String?,
        authenticationPage: AuthenticationPage,
    ): Intent {
        // Fetching the discovery document inside this call means a network round trip happens on
        // every intent build, and it replaces the stored AuthState.
        val authRequest =
            buildAuthorizationRequest(sdkContextIdProvider, accessToken, otli, authenticationPage)
        // The request URI is handed to AppAuth as the likely launch target of the Custom Tab.
        val customTabsIntentBuilder = authorizationService.createCustomTabsIntentBuilder(authRequest.toUri())
        // The toolbar colour is resolved from the configured resource id, which must exist in the
        // app's resources.
        val params =
            CustomTabColorSchemeParams
                .Builder()
                .setToolbarColor(
                    ContextCompat.getColor(
                        context,
                        iamConfig.toolbarColorResId,
                    ),
                ).build()
        customTabsIntentBuilder.setDefaultColorSchemeParams(params)
        val customTabsIntent = customTabsIntentBuilder.build()
        // AppAuth wraps the Custom Tab intent so that the redirect comes back as the intent later
        // given to handleAuthorizationResponse.
        return authorizationService.getAuthorizationRequestIntent(authRequest, customTabsIntent)
    }

    /**
     * Returns the jwks_uri from the discovery document of the IAM realm.
     */
    suspend fun fetchJwksUri(): String {
        val serviceConfig = fetchServiceConfiguration()
        // The elvis only covers a missing discovery document; JSONObject.getString throws on its
        // own when the key is absent.
        return serviceConfig.discoveryDoc?.docJson?.getString("jwks_uri")
            ?: throw IllegalStateException("jwks_uri required.")
    }

    /**
     * Exchanges the authorization code of the redirect intent for tokens and returns the access token.
     */
    suspend fun handleAuthorizationResponse(intent: Intent): AccessToken {
        try {
            val response = AuthorizationResponse.fromIntent(intent)
            val ex = AuthorizationException.fromIntent(intent)

            // The stored state is updated with the response or error before any branch runs, so
            // even a failed attempt is saved.
            if (response != null || ex != null) {
                val current = authStateManager.getAuthState()
                current.update(response, ex)
                authStateManager.saveAuthState(current)
            }

            val tokenResponse: TokenResponse
            // Only this branch assigns tokenResponse; the other two throw, which lets the compiler
            // accept the later reads.
            if (response?.authorizationCode != null) {
                // authorization completed
                tokenResponse = requestTokens(response.createTokenExchangeRequest())

                // A login that returns no refresh token is treated as failed, because every later
                // refresh path depends on it.
                tokenResponse.refreshToken?.let {
                    RefreshToken.parse(JWT(it)).let { jwt ->
                        if (jwt.isIssuedOverTenMinutesAgo()) {
                            val authorizationException =
                                AuthorizationException.fromTemplate(
                                    AuthorizationException.GeneralErrors.ID_TOKEN_VALIDATION_ERROR,
                                    Exception("Issued at time is more than 10 minutes before or after the current time"),
                                )
                            // The age check comes before the expiry check, so an old but unexpired
                            // token is rejected through toIamException as a validation error.
                            throw toIamException("Issued at time is more than 10 minutes before or after the current time", authorizationException)
                        } else {
                            if (jwt.isExpired()) {
                                // A freshly issued token that already counts as expired points to
                                // a wrong device clock, hence the message.
                                throw IamOidcAuthenticationException("invalid time set")
                            }
                        }
                    }
                } ?: throw IamOidcAuthenticationException("No refresh token after login")
            } else if (ex != null) {
                // Errors returned by the authorization endpoint are mapped to specific IAM
                // exceptions, e.g. access_denied with "User not found." becomes
                // IamOidcUserNotFoundException.
                throw (toIamException("An error occurred when handling the user authorization response", ex))
            } else {
                throw IamOidcAuthenticationException("No authorization state retained - re-authorization required")
            }
            // The elvis throws on null, which is what makes the !! on the next line unable to
            // fail.
            tokenResponse.accessToken ?: throw IamOidcAuthenticationException("No access token after login")
            val jwt = JWT(tokenResponse.accessToken!!)
            val accessToken = jwt.toAccessToken()
            accessToken.debugOut()
            // The state is read again and merged with the token response, so both the code
            // exchange result and the earlier authorization response are kept.
            val authState = authStateManager.getAuthState()
            authState.update(tokenResponse, null)

            authStateManager.saveAuthState(authState)
            return accessToken
        } catch (ie: IamAuthorizationException) {
            throw ie
        } catch (e: Exception) {
            // Any other failure, such as a JWT that cannot be parsed, is wrapped in a generic
            // IamException.
            throw IamException("Error handling authentication response", e)
        }
    }

    /**
     * Runs [block] with an access token that AppAuth refreshes first if needed.
     */
    suspend fun <T> performWithFreshAccessToken(
        forceRefresh: Boolean,
        block: suspend (AccessToken) -> T,
    ): T {
        // Only the validation matters here; the returned context id is not used.
        SdkContextIdValidator.validateSdkContextId(
            sdkContextIdProvider.getSdkContextId(),
        )
        // With forceRefresh true, AppAuth refreshes even when the current access token has not
        // expired.
        authStateManager.getAuthState().setNeedsTokenRefresh(forceRefresh)
        // The checks run in order: no refresh token means not logged in, and an expired one ends
        // the session, so no request is sent for either.
        if (authStateManager.getAuthState().refreshToken == null) {
            throw IamNotAuthenticatedException("No refresh token available.")
        }
        authStateManager.getAuthState().refreshToken?.let {
            val jwt = JWT(it)
            if (RefreshToken.parse(jwt).isExpired()) {
                throw IamSessionTerminatedException("refreshToken already expired", null, true)
            }
        }

        // The coroutine stays suspended until AuthRefreshCallback resumes cont; a null token is
        // turned into IllegalStateException.
        val accessToken =
            suspendCoroutine<String?> { cont ->
                authStateManager.getAuthState().performActionWithFreshTokens(
                    authorizationService,
                    AuthRefreshCallback(this@IamAuthManager, cont),
                )
            } ?: throw IllegalStateException(
                "Token returned by AppAuth library#performActionWithFreshToken must not be null.",
            )

        // The state is saved only after the callback has resumed, so a failed refresh never
        // reaches this save.
        authStateManager.saveAuthState(authStateManager.getAuthState())
        val jwt = JWT(accessToken)
        val calculatedAt = jwt.toAccessToken()
        calculatedAt.debugOut()
        // block runs after the save, and any exception it throws reaches the caller unchanged.
        return block.invoke(calculatedAt)
    }

    /** The stored access token, or null when not logged in. */
    fun getAccessToken(): String? = authStateManager.getAuthState().accessToken

    /**
     * Refreshes the tokens with the stored refresh token.
     */
    suspend fun refreshBearerTokens(): BearerTokens {
        // Same guards as performWithFreshAccessToken, but this path calls the token endpoint
        // directly instead of letting AppAuth decide whether a refresh is needed.
        val refreshToken =
            authStateManager.getAuthState().refreshToken?.let {
                val jwt = JWT(it)
                if (RefreshToken.parse(jwt).isExpired()) {
                    throw IamSessionTerminatedException("refreshToken already expired", null, true)
                }
                it
            } ?: throw IamNotAuthenticatedException("Missing refresh token")

        // TokenRefreshCallback resumes cont with the new access token or with an error.
        val accessToken =
            suspendCoroutine<String> { cont ->
                authorizationService.performTokenRequest(
                    authStateManager.getAuthState().createTokenRefreshRequest(),
                    TokenRefreshCallback(this@IamAuthManager, cont),
                )
            }
        authStateManager.saveAuthState(authStateManager.getAuthState())

        // The refresh token returned is the one read before the request, not one taken from the
        // token response.
        return BearerTokens(accessToken, refreshToken)
    }

    /**
     * Requests access and refresh tokens from the OIDC provider.
     *
     * @param tokenRequest Prepared token request with grant type and parameters
     * @return AppAuth TokenResponse containing access_token, refresh_token, id_token, etc.
     *
     * @see TokenRequest for request construction details
     */
    private suspend fun requestTokens(tokenRequest: TokenRequest): TokenResponse =
        suspendCoroutine { cont ->
            authorizationService.performTokenRequest(
                tokenRequest,
                TokenRequestCallback(this@IamAuthManager, cont),
            )
        }

    /**
     * Builds an AppAuth AuthorizationRequest for the OIDC authorization endpoint.
     * Includes client configuration, scopes, and custom parameters (contextId, accessToken, otli).
     *
     * @param sdkContextIdProvider Provider of the context ID sent with the request
     * @param accessToken Optional access token sent as additional parameter
     * @param otli Optional otli value sent as additional parameter
     * @param authenticationPage Whether to show login or registration page
     * @return Configured AuthorizationRequest ready for Custom Tabs launch
     *
     * @see AuthorizationRequest.Builder for request configuration options
     */
    private suspend fun buildAuthorizationRequest(
        sdkContextIdProvider: SdkContextIdProvider,
        accessToken: String?,
        otli: String?,
        authenticationPage: AuthenticationPage,
    ): AuthorizationRequest {
        // Saving a new AuthState built from the fetched configuration replaces any tokens stored
        // before.
        val config = fetchServiceConfiguration()
        authStateManager.saveAuthState(AuthState(config))
        val serviceConfiguration: AuthorizationServiceConfiguration?
        when (authenticationPage) {
            // The registration page is reached by swapping the path suffix, e.g.
            // …/openid-connect/auth becomes …/openid-connect/registrations; if the suffix is
            // missing the endpoint stays unchanged.
            AuthenticationPage.REGISTER -> {
                val registrationPageEndpoint =
                    config.authorizationEndpoint
                        .toString()
                        .replace(
                            "/openid-connect/auth",
                            "/openid-connect/registrations",
                        ).toUri()
                // Only the authorization endpoint differs; token, registration and end-session
                // endpoints come from discovery.
                serviceConfiguration =
                    AuthorizationServiceConfiguration(
                        registrationPageEndpoint,
                        config.tokenEndpoint,
                        config.registrationEndpoint,
                        config.endSessionEndpoint,
                    )
            }

            // Login uses the discovered configuration unchanged.
            AuthenticationPage.LOGIN -> {
                serviceConfiguration = config
            }
        }
        // The client id comes from the configuration and is the same for the login and
        // registration pages.
        val iamClientId = iamConfig.iamClientId

        // build authorization request
        val redirectUri =
            iamConfig.iamRedirectUri
                .toUri()
                .buildUpon()
                .appendPath("/oauth2redirect".removePrefix("/"))
                .build()

        val builder =
            AuthorizationRequest.Builder(
                serviceConfiguration,
                iamClientId,
                ResponseTypeValues.CODE,
                redirectUri,
            )

        // Later writes win for a repeated key: config query parameters can override these base
        // values, and accessToken and otli override both.
        val additionalParams = mutableMapOf<String, String>()
        additionalParams["mobile"] = "true"
        additionalParams["version"] = iamConfig.appVersion
        additionalParams["versioncode"] = iamConfig.appVersionCode.toString()
        additionalParams["platform"] = iamConfig.appPlatform
        // The context id is validated before it is sent, and the validated value is what goes into
        // the request.
        additionalParams["contextId"] =
            SdkContextIdValidator.validateSdkContextId(
                sdkContextIdProvider.getSdkContextId(),
            )

        // ui_locales is left out of the additional parameters; it is set with builder.setUiLocales
        val filtered =
            iamConfig.queryParams.filter { it.usage.isLogin() }.filter { it.key != "ui_locales" }

        // Only parameters whose usage is marked for login are copied; each replaces any earlier
        // value under the same key.
        for (item in filtered) {
            additionalParams[item.key] = item.value
        }
        // A null access token or otli leaves the key out entirely instead of sending an empty
        // value.
        accessToken?.let { additionalParams.put("accessToken", it) }
        otli?.let { additionalParams.put("otli", it) }

        builder.setAdditionalParameters(additionalParams)
        // prompt=login asks the provider to show the login screen even if a session already
        // exists.
        builder.setPrompt("login")
        // Without a configured scope only "openid" is requested.
        builder.setScope(iamConfig.iamScope ?: "openid")
        // Handle the ui_locales if exists
        iamConfig.queryParams.filter { it.usage.isLogin() }.find { it.key == "ui_locales" }?.let {
            // The first login-usage ui_locales entry is used; further entries with that key are
            // ignored.
            builder.setUiLocales(it.value)
        }

        return builder.build()
    }

    /**
     * Fetches the OpenID configuration of the configured IAM realm.
     */
    private suspend fun fetchServiceConfiguration(): AuthorizationServiceConfiguration {
        // For iamUrl U and realm R the discovery URL is
        // U/auth/realms/R/.well-known/openid-configuration; iamUrl must not end with a slash, or
        // the path gets a double slash.
        val issuerUri =
            (iamConfig.iamUrl + "/auth/realms/" + iamConfig.iamRealm + "/.well-known/openid-configuration").toUri()

        // The fetch goes through the injected connectionBuilder, and ConfigurationFetchCallback
        // resumes cont with the parsed configuration or an error.
        return suspendCoroutine { cont ->
            AuthorizationServiceConfiguration.fetchFromUrl(
                issuerUri,
                ConfigurationFetchCallback(this@IamAuthManager, cont),
                connectionBuilder,
            )
        }
    }

    /**
     * Shared mapping used by handleAuthorizationResponse and reachable from Java as a static
     * method.
     */
    companion object {
        @JvmStatic
        fun toIamException(
            errorMessage: String,
            ex: AuthorizationException,
        ): IamAuthorizationException =
            when {
                // AppAuth error codes: 3 is a network error, 2002 an invalid grant
                ex.code == 3 -> IamOidcNetworkException(errorMessage, ex)
                // An invalid grant ends the session; the AppAuth message is added to the text.
                ex.code == 2002 -> {
                    IamSessionTerminatedException("$errorMessage: ${ex.message}", ex, true)
                }
                // access_denied is split by exact, case-sensitive description text; a missing or
                // unknown description falls back to IamOidcAuthenticationException.
                ex.error == "access_denied" -> ex.errorDescription?.let { errorDescription ->
                    when (errorDescription) {
                        "Email address has been verified." -> IamOidcEmailAddressVerifiedException(errorMessage, ex)
                        "A verification email has been sent." -> IamOidcVerificationEmailSentException(errorMessage, ex)
                        "User not found." -> IamOidcUserNotFoundException(errorMessage, ex)
                        "Requested level of identification cannot be met." -> IamOidcRequestedLevelOfIdentificationCannotBeMetException(errorMessage, ex)
                        "Requested level of authentification cannot be met." -> IamOidcRequestedLevelOfAuthenticationCannotBeMetException(errorMessage, ex)
                        "User denied consent." -> IamOidcUserDeniedConsentException(errorMessage, ex)
                        else -> IamOidcAuthenticationException(errorMessage, ex)
                    }
                } ?: IamOidcAuthenticationException(errorMessage, ex)
                // The numeric codes are checked before the error strings, so a network error is
                // never mapped by its error string.
                ex.error == "temporarily_unavailable" -> IamOidcTempMaintenanceException(errorMessage, ex)
                else -> IamOidcAuthenticationException(errorMessage, ex)
            }
    }
}
