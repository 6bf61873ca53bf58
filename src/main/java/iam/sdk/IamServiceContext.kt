/*
 * Holds an IamApiClient and an IamConfig together as one value.
 */
package iam.sdk

import com.teltalio.epa.iam.sdk.api.IamConfig

internal class IamServiceContext(
    val iamServiceRepo: IamApiClient,
    val iamConfig: IamConfig,
)
