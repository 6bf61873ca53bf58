package iam.sdk

/**
 * Holds the IAM web service repository together with the device client id.
 *
 * @property repository The web service repository for making API calls.
 * @property clientId Device client identifier.
 */
public class ServiceClient internal constructor(
    internal val repository: IamApiClient,
    internal val clientId: String,
)
