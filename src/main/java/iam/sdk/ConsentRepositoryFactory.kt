package iam.sdk

/**
 * Creates a [ConsentApiClient] for the consent host named in a PAR message or action token. A
 * missing host gives a client whose requests fail with "Consent-URL is not valid".
 */
internal class ConsentRepositoryFactory(
    private val iamHttpClient: IamHttpClient,
) {
    fun createClient(baseUrl: String?): ConsentApiClient = ConsentApiClient(iamHttpClient, baseUrl.orEmpty())
}
