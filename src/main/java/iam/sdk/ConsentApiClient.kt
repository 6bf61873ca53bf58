package iam.sdk

import android.net.Uri
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.call.body
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.delete
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments
import io.ktor.http.contentType

internal class ConsentApiClient(
    iamHttpClient: IamHttpClient,
    baseUrl: String
) {
    /**
     * HttpClient configured to execute requests against the given
     * consent base url.
     */
    private val client = iamHttpClient.lazyClient.value.config {
        // config() derives a separate client from the shared one and adds the consent defaults, so
        // other users of the shared client never get the consent host or attributes. Reading
        // lazyClient.value here initializes the shared client when this object is built.
        configureClient(baseUrl)
    }

    /**
     * Creates a new consent.
     *
     * @param tenant Identification of the service provider
     * @param body The request body containing the consent-request
     * @return the consent request data according to given parameters
     */
    suspend fun putConsentRequest(tenant: String, body: RequestConsentRequestDto?): ResponseConsentRequestDto {
        return client.put {
            url { appendConsentBasePath(tenant) }
            contentType(ContentType.Application.Json)
            setBody(body)
        }.body()
    }

    /**
     * Requests a consent for a guest eGK.
     *
     * @param tenant Identification of the service provider
     * @param body The request body containing the consent-request
     * @return the consent request data according to given parameters
     */
    suspend fun putConsentUpdate(tenant: String, body: RequestConsentGuestEgkRequestDto?): ResponseConsentRequestDto {
        return client.put {
            url { appendGuestEgkPath(tenant) }
            contentType(ContentType.Application.Json)
            setBody(body)
        }.body()
    }

    suspend fun giveConsent(tenant: String, consentId: String, requestDto: GiveConsentRequestDto?): GiveConsentResponse {
        return client.post {
            url { appendGivenConsentPath(tenant, consentId) }
            contentType(ContentType.Application.Json)
            setBody(requestDto)
            // The request still carries vauRequestKey from defaultRequest; this extra key lets
            // IamHttpClient tell a give-consent call apart from other consent calls.
            attributes.put(IamHttpClient.vauGiveConsentRequestKey, Unit)
        }.body()
    }

    /**
     * Deletes a consent
     * @param tenant Identification of the service provider
     * @param consentId Identification of the consent
     * @param state Sent as query parameter "state"
     */
    suspend fun deleteConsent(tenant: String, consentId: String, state: String) {
        client.delete {
            url { appendDeletedConsentPath(tenant, consentId) }
            // Ktor encodes the value into the query string.
            parameter("state", state)
        }
    }

    /**
     * Applies configs required by all consent-requests.
     *
     * @param baseUrl BaseUrl used for each http-request
     */
    private fun HttpClientConfig<*>.configureClient(baseUrl: String) {
        // defaultRequest runs for every request, so an invalid baseUrl throws on the first call
        // rather than in the constructor.
        defaultRequest {
            url { applyConsentUrl(baseUrl) }
            contentType(ContentType.Application.Json)
            attributes.put(IamHttpClient.vauRequestKey, Unit)
        }
    }

    /**
     * Sets host and protocol of the given baseUrl
     * to the url. If the baseUrl has no authority, a
     * [IllegalStateException] will be thrown.
     *
     * @param baseUrl Consent base url
     * @throws IllegalStateException if baseUrl has no authority
     */
    private fun URLBuilder.applyConsentUrl(baseUrl: String) {
        val uri = Uri.parse(baseUrl)
        // Uri.parse does not validate, so a string with no scheme or authority only fails here.
        host = uri.authority ?: throw IllegalStateException("Consent-URL is not valid")
        protocol = UriProtocols.protocolOf(uri)
    }

    /**
     * Appends the base path of the consent-api to the url.
     *
     * @param tenant Identification of the service provider
     */
    private fun URLBuilder.appendConsentBasePath(tenant: String) {
        // Slashes inside the string split it into several segments, so a tenant containing "/"
        // adds extra path levels.
        appendPathSegments("/$tenant/consent/")
    }

    /**
     * Appends the base path of EGK-consents.
     *
     * @param tenant Identification of the service provider
     */
    private fun URLBuilder.appendGuestEgkPath(tenant: String) {
        appendPathSegments("/$tenant/consent/guest_egk")
    }

    /**
     * Appends the path of the given consent to the url.
     *
     * @param tenant Identification of the service provider
     * @param consentId Identification of the consent
     */
    private fun URLBuilder.appendGivenConsentPath(tenant: String, consentId: String) {
        appendPathSegments("/$tenant/consent/$consentId")
    }

    /**
     * Appends the path of the given consent to the url.
     *
     * @param tenant Identification of the service provider
     * @param consentId Identification of the consent
     */
    private fun URLBuilder.appendDeletedConsentPath(tenant: String, consentId: String) {
        // Same path as appendGivenConsentPath; the HTTP method (DELETE versus POST) tells the two
        // apart.
        appendPathSegments("/$tenant/consent/$consentId")
    }
}
