/*
 * Marks where a query parameter applies, with ALL counting as both login and account console.
 */
package com.teltalio.epa.iam.sdk.model

enum class IamQueryParamUsage {
    LOGIN,
    ACCOUNT_CONSOLE,
    ALL;

    fun isLogin() = listOf(ALL, LOGIN).contains(this)

    fun isAccountConsole() = listOf(ALL, ACCOUNT_CONSOLE).contains(this)
}
