/*
 * Immutable user-facing message with type, title, text, optional link and forceOpen flag.
 */
package com.teltalio.epa.iam.sdk.model

data class IamUserActionMessage(val type: String, val title: String, val message: String, val link: String?, val forceOpen: Boolean)
