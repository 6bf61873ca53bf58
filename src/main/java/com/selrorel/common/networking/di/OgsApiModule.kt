package com.selrorel.common.networking.di

import com.selrorel.common.core.event.ApplicationEventBus
import com.selrorel.common.logging.Logger
import com.selrorel.common.networking.DemoModeInterceptor
import com.selrorel.common.networking.NetworkErrorCallAdapterFactory
import com.selrorel.common.networking.auth.AuthInterceptor
import com.selrorel.common.networking.auth.ZitadelAuthInterceptor
import com.selrorel.common.networking.auth.token.TokenProvider
import com.selrorel.common.networking.dto.serializer.BigDecimalFlexibleAsNumberSerializer
import com.selrorel.common.networking.remote.bonus.BonusApi
import com.selrorel.common.networking.remote.documents.DocumentsApi
import com.selrorel.common.networking.remote.insurants.InsurantsApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * The OGS 2.0 backend (InsurantsApi, DocumentsApi, BonusApi): the session's Bearer token, the Zitadel
 * token and the demo-mode answers on one OkHttpClient.
 */
@Module
@InstallIn(SingletonComponent::class)
internal object OgsApiModule {
    private const val TIMEOUT_IN_SECONDS = 20L

    /** The OGS host; the API paths ("api/…") are relative to it. */
    private const val OGS_BASE_URL = "https://ogs.test.example/"

    @Provides
    @Singleton
    fun provideAuthInterceptor(
        tokenProvider: TokenProvider,
        logger: Logger,
        applicationEventBus: ApplicationEventBus,
    ): AuthInterceptor = AuthInterceptor(tokenProvider, logger, applicationEventBus)

    /**
     * The demo-mode interceptor comes first, so in demo mode no request leaves the device.
     */
    @Provides
    @Singleton
    fun provideOkHttp(
        zitadelAuthInterceptor: ZitadelAuthInterceptor,
        authInterceptor: AuthInterceptor,
        demoModeInterceptor: DemoModeInterceptor,
    ): OkHttpClient =
        OkHttpClient.Builder()
            .readTimeout(TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
            .connectTimeout(TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
            .addInterceptor(demoModeInterceptor)
            .addInterceptor(zitadelAuthInterceptor)
            .addInterceptor(authInterceptor)
            .build()

    @Provides
    @Singleton
    fun provideRetrofit(
        logger: Logger,
        client: OkHttpClient,
    ): Retrofit {
        val json = Json {
            // Fields that the DTOs don't declare are skipped instead of failing decoding.
            ignoreUnknownKeys = true
            serializersModule = SerializersModule {
                contextual(BigDecimal::class, BigDecimalFlexibleAsNumberSerializer)
            }
        }
        return Retrofit.Builder()
            .baseUrl(OGS_BASE_URL)
            .addCallAdapterFactory(NetworkErrorCallAdapterFactory(logger))
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .client(client)
            .build()
    }

    @Provides
    @Singleton
    fun provideInsurantsApi(retrofit: Retrofit): InsurantsApi = retrofit.create(InsurantsApi::class.java)

    @Provides
    @Singleton
    fun provideDocumentsApi(retrofit: Retrofit): DocumentsApi = retrofit.create(DocumentsApi::class.java)

    @Provides
    @Singleton
    fun provideBonusApi(retrofit: Retrofit): BonusApi = retrofit.create(BonusApi::class.java)
}
