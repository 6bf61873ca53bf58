/*
 * Gender choices, including non-disclosed and non-binary values.
 */
package com.teltalio.epa.iam.sdk.model

enum class Gender {
    MALE,
    FEMALE,
    NON_DISCLOSED,
    NON_BINARY,
}
