package com.selrorel.common.networking.di

import com.selrorel.common.logging.Logger
import com.selrorel.common.networking.auth.ZitadelAuthInterceptor
import com.selrorel.common.networking.auth.token.ZitadelTokenProvider
import com.selrorel.common.networking.auth.token.ZitadelTokenProviderImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient

/**
 * The Zitadel client-credentials token that [ZitadelAuthInterceptor] adds to the backend calls.
 */
@Module
@InstallIn(SingletonComponent::class)
internal object ZitadelAuthModule {
    private const val TIMEOUT_IN_SECONDS = 10L

    /** The app's Zitadel client credentials are not part of the sources; set them for the build. */
    @Provides
    @Named("ZitadelClientId")
    fun provideZitadelClientId(): String = ""

    @Provides
    @Named("ZitadelClientSecret")
    fun provideZitadelClientSecret(): String = ""

    @Provides
    @Named("ZitadelTokenUrl")
    fun provideZitadelTokenUrl(): String = "https://zitadel.test.example/oauth/v2/token"

    /**
     * Its own OkHttpClient without interceptors, so fetching the token does not pass through them.
     */
    @Provides
    @Singleton
    fun provideZitadelTokenProvider(
        logger: Logger,
        @Named("ZitadelClientId") clientId: String,
        @Named("ZitadelClientSecret") clientSecret: String,
        @Named("ZitadelTokenUrl") tokenUrl: String,
    ): ZitadelTokenProvider {
        val httpClient = OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
            .build()
        return ZitadelTokenProviderImpl(httpClient, logger, clientId, clientSecret, tokenUrl)
    }

    @Provides
    @Singleton
    fun provideZitadelAuthInterceptor(
        tokenProvider: ZitadelTokenProvider,
        logger: Logger,
    ): ZitadelAuthInterceptor = ZitadelAuthInterceptor(tokenProvider, logger)
}
