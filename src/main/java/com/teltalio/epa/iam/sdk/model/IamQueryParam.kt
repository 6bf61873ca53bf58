/*
 * Builds validated key-value query parameters, each tagged with where it may be used. All checks
 * run in the shared init block, so a failing parameter throws IllegalArgumentException and is
 * never created. The private constructor limits construction to the nested subclasses: most fix
 * their key and usage, and Custom lets the caller choose both.
 */
package com.teltalio.epa.iam.sdk.model

import com.teltalio.epa.iam.sdk.model.IamQueryParamUsage.ACCOUNT_CONSOLE
import com.teltalio.epa.iam.sdk.model.IamQueryParamUsage.ALL
import com.teltalio.epa.iam.sdk.model.ident.IamIdentMethod

abstract class IamQueryParam private constructor(
    val key: String,
    val value: String,
    val usage: IamQueryParamUsage
) {

    init {
        // Usage ALL is checked against both block lists; for example, Custom("nonce", "x",
        // ACCOUNT_CONSOLE) passes, but the same key with LOGIN or ALL throws.
        if (((usage.isLogin() && BLOCK_LIST_LOGIN.contains(key)) || (usage.isAccountConsole() && BLOCK_LIST_ACCOUNT_CONSOLE.contains(key)))) {
            throw IllegalArgumentException("Query-Parameter '$key' is blocked for custom usages")
        }
        // The limit counts key plus value without any separator; for example, key "theme" (5
        // chars) plus a 2044-char value totals 2049 and throws.
        if ((key + value).length > 2048) {
            throw IllegalArgumentException(
                "Query-Parameter key-value combination has " +
                    "more than 2048 chars"
            )
        }
        if (key == "ui_locales") {
            // The + needs at least one character, so an empty ui_locales value is rejected; "de
            // en" passes, and "de_DE" fails on the underscore.
            if (!value.matches(Regex("[a-zA-Z0-9- ]+"))) {
                throw IllegalArgumentException(
                    "ui_locales param may only contain letters, numbers, '-' or spaces"
                )
            }
        }
    }

    class ExitClientId(value: String) : IamQueryParam("exitClientId", value, ACCOUNT_CONSOLE)
    class ExitUri(value: String) : IamQueryParam("exitUrl", value, ACCOUNT_CONSOLE)
    class SelectIdentMethod(identMethod: IamIdentMethod) :
        IamQueryParam("selectIdentMethod", identMethod.key, ACCOUNT_CONSOLE)

    class EnableQrCodeFeature :
        IamQueryParam(
            "enabledFeatures",
            "ACTIVATION_CODE_VIA_QR_CODE_SCAN",
            ACCOUNT_CONSOLE
        )

    class ExcludeIdentMethods(excludeIdentMethods: String) :
        IamQueryParam("excludeIdentMethods", excludeIdentMethods, ACCOUNT_CONSOLE)

    class Theme(value: String) : IamQueryParam("theme", value, ALL)
    class UiLocales(value: String) : IamQueryParam("ui_locales", value, ALL)
    /**
     * Custom is the only subclass with a caller-chosen key, so it is the one the block lists can
     * actually reject.
     */
    class Custom(key: String, value: String, usage: IamQueryParamUsage) :
        IamQueryParam(key, value, usage)

    companion object {
        private val BLOCK_LIST_LOGIN = listOf(
            "prompt",
            "mobile",
            "version",
            "versionCode",
            "platform",
            "contextId",
            "accessToken",
            "response_type",
            "nonce",
            "scope",
            "code_challenge_method",
            "code_challenge",
            "redirect_uri",
            "client_id",
            "otli"
        )
        private val BLOCK_LIST_ACCOUNT_CONSOLE = listOf(
            "contextId",
            "accessToken"
        )
    }
}
