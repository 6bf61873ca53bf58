/*
 * Wires the CMS service in three qualified steps. provideOkHttp builds a client named CmsOkHttp,
 * provideRetrofit turns it into the CmsRetrofit instance, and provideDrupalApi creates
 * CmsDrupalApi from that. The named qualifiers keep this client and this Retrofit apart from any
 * unqualified ones. Unlike the backend clients, requests here skip the demo-mode interceptor, and
 * JSON is parsed with kotlinx.serialization instead of Gson.
 */
package com.selrorel.common.networking.di

import com.selrorel.common.logging.Logger
import com.selrorel.common.networking.NetworkErrorCallAdapterFactory
import com.selrorel.common.networking.auth.ZitadelAuthInterceptor
import com.selrorel.common.networking.dto.serializer.BigDecimalFlexibleAsNumberSerializer
import com.selrorel.common.networking.remote.cms.CmsDrupalApi
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.Provides
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
internal object CmsApiModule {
    private const val TIMEOUT_IN_SECONDS = 20L

    @Provides
    @Singleton
    fun provideDrupalApi(
        @Named("CmsRetrofit") retrofit: Retrofit
    ): CmsDrupalApi = retrofit.create(CmsDrupalApi::class.java)

    @Provides
    @Named("CmsRetrofit")
    @Singleton
    fun provideRetrofit(
        logger: Logger,
        @Named("CmsOkHttp") client: OkHttpClient
    ): Retrofit {
        val json = Json {
            // Extra fields in a CMS response are skipped rather than failing the whole decode.
            ignoreUnknownKeys = true
            serializersModule = SerializersModule {
                // This serializer applies only to BigDecimal properties marked @Contextual.
                contextual(BigDecimal::class, BigDecimalFlexibleAsNumberSerializer)
            }
        }

        return Retrofit.Builder()
            // CMS uses the same server as the backend
            .baseUrl("https://app.test.backend.example")
            .addCallAdapterFactory(NetworkErrorCallAdapterFactory(logger))
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .client(client)
            .build()
    }

    @Provides
    @Named("CmsOkHttp")
    @Singleton
    fun provideOkHttp(
        zitadelAuthInterceptor: ZitadelAuthInterceptor?,
    ): OkHttpClient {
        val clientBuilder = OkHttpClient.Builder()
            .readTimeout(TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
            .connectTimeout(TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)

        // Zitadel Auth Interceptor -> only added when one is provided
        if (zitadelAuthInterceptor != null) {
            clientBuilder.addInterceptor(zitadelAuthInterceptor)
        }

        return clientBuilder.build()
    }
}
