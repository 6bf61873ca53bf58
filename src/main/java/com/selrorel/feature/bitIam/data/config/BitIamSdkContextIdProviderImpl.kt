/*
 * Supplies the IAM SDK with a context id, a random UUID in URN form that is created once per
 * instance and returned unchanged on every call.
 */
package com.selrorel.feature.bitIam.data.config

import com.teltalio.epa.iam.sdk.SdkContextIdProvider
import jakarta.inject.Inject
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

class BitIamSdkContextIdProviderImpl @Inject constructor() : SdkContextIdProvider {
    @OptIn(ExperimentalUuidApi::class)
    private val contextId = "urn:uuid:${Uuid.random()}"

    override fun getSdkContextId(): String? = contextId
}
