/*
 * Builds the Retrofit services for the backend. BackendApi and FeedbackApi each come from a
 * separate getRetrofit call with the same base URL, so each one holds its own OkHttp client with
 * 20-second timeouts. Requests pass through the demo-mode interceptor first, then through the auth
 * interceptor if one is bound. Response bodies are decoded as scalars or by Gson, and calls go
 * through the network-error adapter.
 */
package com.selrorel.common.networking.di

import com.selrorel.common.logging.Logger
import com.selrorel.common.networking.BackendApi
import com.selrorel.common.networking.DemoModeInterceptor
import com.selrorel.common.networking.NetworkErrorCallAdapterFactory
import com.selrorel.common.networking.auth.ZitadelAuthInterceptor
import com.selrorel.common.networking.remote.feedback.FeedbackApi
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.Provides
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
internal object BackendApiModule {
    private const val TIMEOUT_IN_SECONDS = 20L

    @Provides
    @Singleton
    fun provideBackendApi(
        logger: Logger,
        zitadelAuthInterceptor: ZitadelAuthInterceptor?,
        demoModeInterceptor: DemoModeInterceptor,
    ): BackendApi = getRetrofit("https://app.test.backend.example", logger, zitadelAuthInterceptor, demoModeInterceptor)
        .create(BackendApi::class.java)

    @Provides
    @Singleton
    fun provideFeedbackApi(
        logger: Logger,
        zitadelAuthInterceptor: ZitadelAuthInterceptor?,
        demoModeInterceptor: DemoModeInterceptor,
    ): FeedbackApi = getRetrofit("https://app.test.backend.example", logger, zitadelAuthInterceptor, demoModeInterceptor)
        .create(FeedbackApi::class.java)

    /**
     * This method is not annotated with Provides, so Hilt never calls it. Every call builds a new
     * client and a new Retrofit instance.
     */
    fun getRetrofit(
        url: String,
        logger: Logger,
        zitadelAuthInterceptor: ZitadelAuthInterceptor?,
        demoModeInterceptor: DemoModeInterceptor,
    ): Retrofit {
        val clientBuilder = OkHttpClient.Builder()
            .readTimeout(TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
            .connectTimeout(TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
            .addInterceptor(demoModeInterceptor)
        // Zitadel Auth Interceptor -> only added when one is provided
        if (zitadelAuthInterceptor != null) {
            clientBuilder.addInterceptor(zitadelAuthInterceptor)
        }
        val client = clientBuilder.build()

        return Retrofit.Builder()
            .baseUrl(url)
            .addCallAdapterFactory(NetworkErrorCallAdapterFactory(logger))
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build()
    }
}
