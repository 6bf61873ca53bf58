/*
 * Provides the app-wide TokenProvider and picks its implementation from the build flavor. On the
 * simulator flavor, the provider gets its own HTTP client with ten-second timeouts, plus the auth
 * interceptor when one is bound. Every other flavor reads the token through SessionManager, and
 * the client, logger and interceptor go unused there.
 */
package com.selrorel.common.networking.di

import com.selrorel.BuildConfig
import com.selrorel.common.core.session.SessionManager
import com.selrorel.common.logging.Logger
import com.selrorel.common.networking.auth.ZitadelAuthInterceptor
import com.selrorel.common.networking.auth.token.IckvSimulatorTokenProviderImpl
import com.selrorel.common.networking.auth.token.TokenProvider
import com.selrorel.common.networking.auth.token.TokenProviderImpl
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.Provides
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
internal object AuthModule {
    /**
     * This is shorter than the 20 s timeout used by the API clients.
     */
    private const val TIMEOUT_IN_SECONDS = 10L
    private const val FLAVOR_SIMULATOR = "simulator"

    @Provides
    @Singleton
    fun provideTokenProvider(
        logger: Logger,
        zitadelAuthInterceptor: ZitadelAuthInterceptor?,
        sessionManager: SessionManager,
    ): TokenProvider {
        // The builder is created for every flavor, but it is only built into a client in the
        // simulator branch.
        val clientBuilder = OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)

        // Zitadel Auth Interceptor -> only added when one is provided
        if (zitadelAuthInterceptor != null) {
            clientBuilder.addInterceptor(zitadelAuthInterceptor)
        }
        // The simulator flavor takes its token from the ICKV simulator over this client; the
        // others use the session's token.
        return if (BuildConfig.FLAVOR == FLAVOR_SIMULATOR) {
            IckvSimulatorTokenProviderImpl(clientBuilder.build(), logger)
        } else {
            TokenProviderImpl(sessionManager)
        }
    }
}
