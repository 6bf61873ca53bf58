/*
 * Turns a Ktor server response error into a remote service exception whose message joins the
 * caller's text, the HTTP status code, the Ktor message and the response body.
 */
package com.teltalio.epa.iam.sdk.exception

import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.runBlocking

class IamServerException(
    message: String,
    response: ServerResponseException,
    defaultDisplayMessage: String
) : IamServiceRemoteException(
    message = "$message: (${response.response.status.value}: ${response.message}) -> ${runBlocking { response.response.bodyAsText() }}",
    source = response,
    defaultDisplayMessage = defaultDisplayMessage
)
