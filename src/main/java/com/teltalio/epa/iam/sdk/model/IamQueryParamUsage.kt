package com.teltalio.epa.iam.sdk.model

enum class IamQueryParamUsage {
    LOGIN,
    ACCOUNT_CONSOLE,
    ALL;

    /**
     * ALL counts as a login usage and as an account-console usage.
     */
    val isLogin get() = listOf(ALL, LOGIN).contains(this)

    val isAccountConsole get() = listOf(ALL, ACCOUNT_CONSOLE).contains(this)
}
