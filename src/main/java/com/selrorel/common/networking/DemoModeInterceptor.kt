/*
 * Intercepts OkHttp requests and, while demo mode is active, answers them from bundled JSON assets
 * instead of the network. The request's encoded path plus query is looked up in pathToFileMapping,
 * and the match names a file under demo/ in the app's assets. An unknown path or an unreadable
 * asset both produce a locally built 404 JSON error. Otherwise the asset text returns with status
 * 200, and with demo mode off requests pass through unchanged.
 */
package com.selrorel.common.networking

import android.content.Context

import com.selrorel.common.coredomain.demoMode.DemoModeState

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

import timber.log.Timber

private const val HTTP_NOT_FOUND = 404
private const val HTTP_OK = 200

/**
 * Erstellt eine Fehlerantwort mit gegebenem HTTP-Status und Nachricht.
 */
private fun createErrorResponse(request: Request, code: Int, message: String): Response {
    // Builds a body of the form {"error": "<message>"} without any network call.
    val responseBody = """{"error": "$message"}"""
        .toResponseBody("application/json".toMediaType())

    return Response.Builder()
        .request(request)
        .protocol(Protocol.HTTP_1_1)
        .code(code)
        .message(message)
        .body(responseBody)
        .build()
}

@Singleton
class DemoModeInterceptor
    @Inject
    constructor(
        @ApplicationContext private val context: Context,
        private val demoModeState: DemoModeState,
    ) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()

            // Reads the flag on every request, so a toggle applies from the next call.
            if (!demoModeState.isDemoModeActive.value) {
                return chain.proceed(request)
            }

            // Reconstruct full path + query from request URL
            val path = buildString {
                // The host is ignored and keys must match exactly:
                // "/api/insurant/consents?id=EINW_MEINEBIG_POST" hits its own entry, while any
                // other query on that path finds none.
                append(request.url.encodedPath)
                request.url.query?.let { append("?").append(it) }
            }

            val relativePath = pathToFileMapping[path]

            if (relativePath == null) {
                Timber.e("DemoModeInterceptor: Mapping not found for $path")
                return createErrorResponse(
                    request = request,
                    code = HTTP_NOT_FOUND,
                    message = "Mapping not found for $path"
                )
            }

            // For example, "/api/documents" reads "demo/documents.json".
            val assetPath = "demo/$relativePath.json"

            // Read the asset file with error handling
            val assetContent = try {
                // use closes the reader even on failure, and any exception, such as a missing
                // asset, becomes null.
                context.assets.open(assetPath).bufferedReader().use { reader ->
                    reader.readText()
                }
            } catch (e: Exception) {
                null
            }

            if (assetContent == null) {
                Timber.e("DemoModeInterceptor: Failed to read asset $assetPath")
                return createErrorResponse(
                    request = request,
                    code = HTTP_NOT_FOUND,
                    message = "Failed to read asset $assetPath"
                )
            }

            // Return the asset content as a successful response
            return Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .code(HTTP_OK)
                .message("OK")
                .body(assetContent.toResponseBody("application/json".toMediaType()))
                .addHeader("content-type", "application/json")
                .build()
        }
    }

private val pathToFileMapping = mapOf(
    "/api/insurant/bank-data" to "insurant_bank_data",
    "/api/insurant/consents" to "insurant_consents_all",
    "/api/insurant/consents?id=EINW_MEINEBIG_POST" to "insurant_consents_inbox",
    "/api/insurant/inquiries" to "insurant_inquiries",
    "/api/insurant/profile" to "insurant_profile",
    "/api/insurant/sick-notes" to "insurant_sick-notes",
    "/api/documents" to "documents",
    "/api/documents/unread-count" to "documents_unread-count",
    "/api/bonus/catalogs" to "bonus_catalogs",
    "/api/bonus/year" to "bonus_year"
)
