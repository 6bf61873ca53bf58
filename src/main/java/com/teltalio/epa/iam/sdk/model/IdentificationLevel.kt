/*
 * Enumerates identification levels, with UNKNOWN alongside SUBSTANTIAL and HIGH.
 */
package com.teltalio.epa.iam.sdk.model

enum class IdentificationLevel {
    UNKNOWN,
    SUBSTANTIAL,
    HIGH
}
