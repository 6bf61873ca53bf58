/*
 * Enumerates the app clients a bound device can be reported for.
 */
package com.selrorel.feature.bitIam.domain.model.additionalAppBinding

enum class AppClient {
    EPA,
    MEINE_BIG_APP;

    companion object
}
