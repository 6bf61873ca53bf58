package com.selrorel.common.core.util.files

import com.selrorel.common.coredomain.model.DataError
import com.selrorel.common.coredomain.model.FileData
import com.selrorel.common.coredomain.model.ResultWrapper
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.net.URLDecoder
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import timber.log.Timber

/**
 * Suspending function to fetch binary file data from an API endpoint using Retrofit.
 * It wraps a Retrofit call in a `Response<ResponseBody>` and returns a ResultWrapper type to indicate success or failure.
 *
 * The function extracts the file's raw bytes and attempts to determine the file name using either:
 * - A custom `pdfName` passed in, or
 * - The "Content-Disposition" response header (if `pdfName` is null)
 *
 * @param functionName A descriptive name for logging/debugging the API call.
 * @param pdfName An optional override for the file name (if not included in the server response via the header).
 * @param apiCall A suspend lambda that executes the actual Retrofit API call.
 *
 * @return ResultWrapper containing [FileData] on success, or [DataError] on failure.
 *
 * Possible error outcomes:
 * - [DataError.ApiError] if the API responds with a non-2xx status or an HTTP exception.
 * - [DataError.BackendError] for any general exception or logic error during handling.
 */

internal suspend fun getFile(
    functionName: String,
    pdfName: String? = null,
    apiCall: suspend () -> Response<ResponseBody>
): ResultWrapper<DataError, FileData> {
    // apiCall runs inside the try, so its exceptions also become failures.
    return try {
        val response = apiCall()
        if (response.isSuccessful) {
            // An explicit pdfName always takes priority over the header.
            val fileName = pdfName ?: extractFileName(response.headers()["Content-Disposition"])
            // If no file name can be found, the result is a BackendError: a file needs a name.
            fileName?.let { it1 -> ResultWrapper.Success(FileData(it1, response.body()?.bytes()!!)) }
                ?: ResultWrapper.Failure(DataError.BackendError("$functionName: no file name in the response"))
        } else {
            ResultWrapper.Failure(
                DataError.ApiError(
                    code = response.code(),
                    message = response.message(),
                    errorBody = response.errorBody()?.charStream()?.readText()
                )
            )
        }
    } catch (e: HttpException) {
        // This catch must come before the generic Exception catch, because HttpException is also
        // an Exception.
        val errorBody = parseHttpExceptionAndLogError(e, functionName)
        ResultWrapper.Failure(
            DataError.ApiError(
                code = e.code(),
                message = e.message(),
                errorBody = errorBody
            )
        )
    } catch (e: Exception) {
        Timber.e(e, "$functionName: Backend request failed. ")
        ResultWrapper.Failure(DataError.BackendError("${e.localizedMessage}: ${e.message}"))
    }
}

/**
 * This function is used to extract the pdf name out of the response sent by the server if there is no pdf name passed to the
 * [getFile] function, in this way we receive the name of the pdf if it's being added in the response from the server.
 */
private fun extractFileName(contentDisposition: String?): String? {
    if (contentDisposition.isNullOrEmpty()) return null
    // filename* is checked first, so it is preferred when both forms are present.
    return if (contentDisposition.contains("filename*=")) {
        // The utf-8'' prefix matches in any case, and the name stops at a semicolon. The rest is
        // percent-decoded, and '+' also becomes a space. For example, UTF-8''Bescheid%20Mai.pdf
        // gives "Bescheid Mai.pdf".
        Regex("filename\\*=utf-8''([^;]*)", RegexOption.IGNORE_CASE).find(contentDisposition)?.groupValues?.get(1)
            ?.let { URLDecoder.decode(it, "UTF-8") }
    } else if (contentDisposition.contains("filename=")) {
        // The name stops at a quote or semicolon, so attachment; filename="a.pdf"; size=3 gives
        // "a.pdf".
        Regex("filename=[\"']?([^\"';]+)").find(contentDisposition)?.groups?.get(1)?.value
    } else null
}

/** Function used to parse the [HttpException] errors and logging them at the same time. */
private fun parseHttpExceptionAndLogError(e: HttpException, functionName: String): String {
    val errorBody = try {
        // A null body makes fromJson return null, which gives "Unknown error". A body that is not
        // JSON throws and falls into the catch.
        Gson().fromJson(
            e.response()?.errorBody()?.string(),
            JsonObject::class.java
        )?.toString() ?: "Unknown error"
    } catch (e: Exception) {
        Timber.e(e, "Unable to parse error response body:")
        "Unable to parse error response body"
    }
    Timber.e(e, "$functionName: Backend request failed with error: $errorBody")
    return errorBody
}
