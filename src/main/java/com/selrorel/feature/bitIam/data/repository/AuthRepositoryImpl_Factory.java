/*
 * Builds AuthRepositoryImpl from five dependencies: biometric and keyguard managers, the app and
 * user data stores, and the remote profile source. create wraps the five providers in a factory.
 * On each call, get resolves every provider and passes the results to newInstance, which calls the
 * constructor directly. Nothing is cached here, so each get call builds a new repository. Any
 * sharing of the dependencies comes from how their providers are scoped.
 */
package com.selrorel.feature.bitIam.data.repository;

import android.app.KeyguardManager;

import androidx.biometric.BiometricManager;

import com.selrorel.common.datalocal.dataStore.AppDataStore;
import com.selrorel.common.datalocal.dataStore.UserDataStore;
import com.selrorel.common.networking.remote.insurants.ProfileRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AuthRepositoryImpl_Factory implements Factory<AuthRepositoryImpl> {
  /**
   * The five provider fields match the constructor parameters one for one and never change after
   * construction.
   */
  private final Provider<BiometricManager> biometricManagerProvider;

  private final Provider<KeyguardManager> keyguardManagerProvider;

  private final Provider<AppDataStore> appDataStoreProvider;

  private final Provider<UserDataStore> userDataStoreProvider;

  private final Provider<ProfileRemoteDataSource> profileRemoteDataSourceProvider;

  private AuthRepositoryImpl_Factory(Provider<BiometricManager> biometricManagerProvider,
      Provider<KeyguardManager> keyguardManagerProvider,
      Provider<AppDataStore> appDataStoreProvider, Provider<UserDataStore> userDataStoreProvider,
      Provider<ProfileRemoteDataSource> profileRemoteDataSourceProvider) {
    this.biometricManagerProvider = biometricManagerProvider;
    this.keyguardManagerProvider = keyguardManagerProvider;
    this.appDataStoreProvider = appDataStoreProvider;
    this.userDataStoreProvider = userDataStoreProvider;
    this.profileRemoteDataSourceProvider = profileRemoteDataSourceProvider;
  }

  @Override
  public AuthRepositoryImpl get() {
    // Java evaluates the arguments left to right, so the providers are resolved in constructor
    // order. A provider that throws stops the build before any later provider is asked.
    return newInstance(biometricManagerProvider.get(), keyguardManagerProvider.get(), appDataStoreProvider.get(), userDataStoreProvider.get(), profileRemoteDataSourceProvider.get());
  }

  public static AuthRepositoryImpl_Factory create(
      Provider<BiometricManager> biometricManagerProvider,
      Provider<KeyguardManager> keyguardManagerProvider,
      Provider<AppDataStore> appDataStoreProvider, Provider<UserDataStore> userDataStoreProvider,
      Provider<ProfileRemoteDataSource> profileRemoteDataSourceProvider) {
    return new AuthRepositoryImpl_Factory(biometricManagerProvider, keyguardManagerProvider, appDataStoreProvider, userDataStoreProvider, profileRemoteDataSourceProvider);
  }

  /**
   * Static entry that skips the providers, letting a caller that already holds the five
   * dependencies build the repository. The argument order must match the AuthRepositoryImpl
   * constructor.
   */
  public static AuthRepositoryImpl newInstance(BiometricManager biometricManager,
      KeyguardManager keyguardManager, AppDataStore appDataStore, UserDataStore userDataStore,
      ProfileRemoteDataSource profileRemoteDataSource) {
    return new AuthRepositoryImpl(biometricManager, keyguardManager, appDataStore, userDataStore, profileRemoteDataSource);
  }
}
