/*
 * Turns any failure of an HTTP call into an IAM exception and throws it. IAM exceptions and
 * cancellations pass through unchanged, and 4xx client errors become a client exception chosen by
 * the request's attributes. 5xx server errors become IamServerException, and anything else is
 * wrapped in IamGeneralException.
 */
package iam.sdk

import com.teltalio.epa.iam.sdk.exception.IamClientException
import com.teltalio.epa.iam.sdk.exception.IamException
import com.teltalio.epa.iam.sdk.exception.IamGeneralException
import com.teltalio.epa.iam.sdk.exception.IamServerException
import com.teltalio.epa.iam.sdk.exception.toIamClientException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.HttpRequest
import java.util.concurrent.CancellationException

internal class MapToIamExceptionLambda(
    val owner: IamHttpClient,
) : suspend (Throwable, HttpRequest) -> Nothing {
    override suspend fun invoke(e: Throwable, request: HttpRequest): Nothing {
        throw when (e) {
            is IamException -> e
            is ClientRequestException -> {
                // The status code goes into displayMessageTemplate as a string, so 404 becomes
                // "404".
                val displayMessage: String = String.format(owner.displayMessageTemplate, e.response.status.value.toString())
                when {
                    // The consent key is checked before vauRequestKey, so a 4xx request carrying
                    // both becomes VauGiveConsentRequestExpired, and both attribute branches also
                    // parse an OIDC error from the response.
                    request.attributes.contains(IamHttpClient.vauGiveConsentRequestKey)
                            && e.response.status.value in 400..499 ->
                        IamClientException.VauGiveConsentRequestExpired(e, displayMessage, owner.parseOidcError(e))
                    request.attributes.contains(IamHttpClient.vauRequestKey) -> IamClientException.DelegatedAuthenticationError(e, displayMessage, owner.parseOidcError(e))
                    else -> toIamClientException(e, displayMessage)
                }
            }
            is ServerResponseException -> {
                val message: String = e.message.orEmpty()
                val displayMessage: String = String.format(owner.displayMessageTemplate, e.response.status.value.toString())
                IamServerException(message, e, displayMessage)
            }
            is CancellationException -> e
            else -> IamGeneralException(e, String.format(owner.displayMessageTemplate, e.toString()),)
        }
    }

}
