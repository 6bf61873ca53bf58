/*
 * Wraps a compact-serialized JWT and hands it to the AccessToken or ActionToken parsers.
 */
package com.teltalio.epa.iam.sdk.model

import com.teltalio.epa.iam.sdk.model.actionToken.ActionToken

@Deprecated("For internal use only - will be removed soon")
class JWT(val compactSerialization: String) {
    fun toAccessToken(): AccessToken {
        return AccessToken.parse(this)
    }

    /**
     * Optional subject and audience pass straight through to ActionToken.parse.
     */
    fun toActionToken(subject: String? = null, audience: String? = null): ActionToken {
        return ActionToken.parse(this, subject, audience)
    }

    override fun toString(): String {
        return compactSerialization
    }
}
