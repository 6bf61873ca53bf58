/*
 * Holds an IamApiClient reference that is exposed only within the module.
 */
package iam.sdk

internal class IamRepositoryHolder(
    internal val repository: IamApiClient
)
