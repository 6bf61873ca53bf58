/*
 * Models an OIDC error body for kotlinx.serialization and extracts trace and context IDs from the
 * query parameters of error_uri.
 */
package com.teltalio.epa.iam.sdk.exception

import android.net.Uri
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OidcErrorResponse(
	val error: String?,
	@SerialName("error_description") val errorDescription: String?,
	@SerialName("error_uri") val errorUri: String?
) {
	/**
	 * Null when errorUri is null or lacks the parameter.
	 */
	val traceId: String? = errorUri?.let { Uri.parse(it) }?.getQueryParameter("x_b3_trace_id")
	val sdkContextId: String? = errorUri?.let { Uri.parse(it) }?.getQueryParameter("x_sdk_context_id")
}
