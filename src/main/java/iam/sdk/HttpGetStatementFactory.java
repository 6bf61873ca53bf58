/*
 * Sets GET as the method on the first request builder, then returns an unexecuted Ktor
 * HttpStatement built from the second builder and the given client.
 */
package iam.sdk;

import io.ktor.client.HttpClient;
import io.ktor.client.request.HttpRequestBuilder;
import io.ktor.client.statement.HttpStatement;
import io.ktor.http.HttpMethod;

public abstract class HttpGetStatementFactory {
    public static final HttpStatement prepareGet(HttpMethod.Companion companion, HttpRequestBuilder requestBuilder1, HttpRequestBuilder requestBuilder2, HttpClient httpClient) {
        requestBuilder1.setMethod(companion.getGet());
        return new HttpStatement(requestBuilder2, httpClient);
    }
}
