/*
 * Registers the feature's bindings in the application-wide Hilt component. Most bindings expose
 * constructor-injected implementation classes under their domain or SDK interfaces, and a few
 * build platform services from the application context. Scoping decides sharing: BitIamApi, the
 * SDK context id provider and the in-memory store are marked singleton, so every consumer gets the
 * same instance, while the other bindings add no scope of their own.
 */
package com.selrorel.feature.bitIam.data.di

import android.app.KeyguardManager
import android.content.Context
import androidx.biometric.BiometricManager
import com.selrorel.common.core.util.DeviceInfoProvider
import com.selrorel.feature.bitIam.data.bitIamApi.BitIamApi
import com.selrorel.feature.bitIam.data.bitIamApi.BitIamApiImpl
import com.selrorel.feature.bitIam.data.config.BitIamSdkContextIdProviderImpl
import com.selrorel.feature.bitIam.data.config.IamConfigImpl
import com.selrorel.feature.bitIam.data.repository.AuthRepositoryImpl
import com.selrorel.feature.bitIam.data.repository.BitIamAdditionalAppBindingRepositoryImpl
import com.selrorel.feature.bitIam.data.repository.BitIamBiometryRepositoryImpl
import com.selrorel.feature.bitIam.data.repository.BitIamExternalAuthRepositoryImpl
import com.selrorel.feature.bitIam.data.repository.BitIamIntentRepository
import com.selrorel.feature.bitIam.data.repository.BitIamIntentRepositoryImpl
import com.selrorel.feature.bitIam.data.repository.BitIamRepositoryImpl
import com.selrorel.feature.bitIam.data.repository.local.DemoModeRepositoryImpl
import com.selrorel.feature.bitIam.data.store.BitIamInMemoryStore
import com.selrorel.feature.bitIam.domain.repository.AuthRepository
import com.selrorel.feature.bitIam.domain.repository.BitIamAdditionalAppBindingRepository
import com.selrorel.feature.bitIam.domain.repository.BitIamBiometryRepository
import com.selrorel.feature.bitIam.domain.repository.BitIamExternalAuthRepository
import com.selrorel.feature.bitIam.domain.repository.BitIamRepository
import com.selrorel.feature.bitIam.domain.repository.DemoModeRepository
import com.teltalio.epa.iam.sdk.SdkContextIdProvider
import com.teltalio.epa.iam.sdk.api.IamConfig
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object BitIamDataModule {
    /**
     * This binding adds no scope, so whether AuthRepositoryImpl instances are shared depends only
     * on that class itself.
     */
    @Provides
    fun provideAuthRepository(
        authRepositoryImpl: AuthRepositoryImpl,
    ): AuthRepository = authRepositoryImpl

    @Singleton
    @Provides
    fun provideBitIamInitializer(
        bitIamModuleApiImpl: BitIamApiImpl,
    ): BitIamApi = bitIamModuleApiImpl

    /**
     * The provider makes a new random id per instance, so the singleton scope is what keeps one
     * context id for the whole component instead of one per injection.
     */
    @Provides
    @Singleton
    fun provideSdkContextIdProvider(
        bitIamSdkContextIdProviderImpl: BitIamSdkContextIdProviderImpl,
    ): SdkContextIdProvider = bitIamSdkContextIdProviderImpl

    /**
     * IamConfigImpl as shown has no scope, so each injection gets a new object, though every copy
     * returns the same values.
     */
    @Provides
    fun provideIamConfig(
        iamConfigImpl: IamConfigImpl,
    ): IamConfig = iamConfigImpl

    /**
     * The application context is used so the manager does not hold on to an activity.
     */
    @Provides
    fun provideBiometricManager(
        @ApplicationContext context: Context,
    ) = BiometricManager.from(context)

    /**
     * The cast targets a non-null type, so a null from getSystemService would throw when this
     * dependency is injected.
     */
    @Provides
    fun provideKeyguardManager(
        @ApplicationContext context: Context,
    ) = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager

    @Provides
    fun provideBitIamRepository(
        bitIamRepositoryImpl: BitIamRepositoryImpl,
    ): BitIamRepository = bitIamRepositoryImpl

    @Provides
    fun provideBitIamAdditionalAppBindingRepository(
        bitIamRepositoryImpl: BitIamAdditionalAppBindingRepositoryImpl,
    ): BitIamAdditionalAppBindingRepository = bitIamRepositoryImpl

    @Provides
    fun provideBitIamIntentRepository(
        bitIamIntentRepositoryImpl: BitIamIntentRepositoryImpl,
    ): BitIamIntentRepository = bitIamIntentRepositoryImpl

    /**
     * This builds a new DeviceInfoProvider for each injection point.
     */
    @Provides
    fun provideDeviceInfoProvider(): DeviceInfoProvider = DeviceInfoProvider()

    @Provides
    fun provideBitIamExternalAuthRepository(
        bitIamExternalAuthRepositoryImpl: BitIamExternalAuthRepositoryImpl,
    ): BitIamExternalAuthRepository = bitIamExternalAuthRepositoryImpl

    @Provides
    fun provideBitIamBiometryRepository(
        bitIamBiometryRepository: BitIamBiometryRepositoryImpl,
    ): BitIamBiometryRepository = bitIamBiometryRepository

    /**
     * Because of the singleton scope, every consumer reads and writes the same in-memory state for
     * the life of the component.
     */
    @Singleton
    @Provides
    fun provideBitIamInMemoryStore(): BitIamInMemoryStore = BitIamInMemoryStore()

    @Provides
    fun provideDemoModeRepository(
        demoModeRepositoryImpl: DemoModeRepositoryImpl,
    ): DemoModeRepository = demoModeRepositoryImpl
}
