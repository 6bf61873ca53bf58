/*
 * Builds BitIamRepositoryImpl, which needs the most dependencies in this package: the BitIam API,
 * the in-memory store, device info, a logger, the session manager, PartnerIdHelper and a coroutine
 * dispatcher. create wraps the seven providers. get resolves each of them on every call and passes
 * the results to newInstance, so every call builds a new repository. The store type is shared with
 * the external auth and additional app binding repositories. Whether these repositories see the
 * same store depends on its provider's scope.
 */
package com.selrorel.feature.bitIam.data.repository;

import com.selrorel.common.core.session.SessionManager;
import com.selrorel.common.core.util.DeviceInfoProvider;
import com.selrorel.common.logging.Logger;
import com.selrorel.feature.bitIam.data.bitIamApi.BitIamApi;
import com.selrorel.feature.bitIam.data.repository.local.PartnerIdHelper;
import com.selrorel.feature.bitIam.data.store.BitIamInMemoryStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class BitIamRepositoryImpl_Factory implements Factory<BitIamRepositoryImpl> {
  private final Provider<BitIamApi> bitIamApiProvider;

  private final Provider<BitIamInMemoryStore> bitIamStoreProvider;

  private final Provider<DeviceInfoProvider> deviceInfoProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<PartnerIdHelper> partnerIdHelperProvider;

  /**
   * The field name points to the IO dispatcher, but this factory accepts whatever
   * CoroutineDispatcher its provider returns, so the right binding must be chosen where create is
   * called.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private BitIamRepositoryImpl_Factory(Provider<BitIamApi> bitIamApiProvider,
      Provider<BitIamInMemoryStore> bitIamStoreProvider,
      Provider<DeviceInfoProvider> deviceInfoProvider, Provider<Logger> loggerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<PartnerIdHelper> partnerIdHelperProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.bitIamApiProvider = bitIamApiProvider;
    this.bitIamStoreProvider = bitIamStoreProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.loggerProvider = loggerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.partnerIdHelperProvider = partnerIdHelperProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public BitIamRepositoryImpl get() {
    // The seven providers are asked left to right in constructor order. An exception from any one
    // of them stops the build before the later providers are called.
    return newInstance(bitIamApiProvider.get(), bitIamStoreProvider.get(), deviceInfoProvider.get(), loggerProvider.get(), sessionManagerProvider.get(), partnerIdHelperProvider.get(), ioDispatcherProvider.get());
  }

  public static BitIamRepositoryImpl_Factory create(Provider<BitIamApi> bitIamApiProvider,
      Provider<BitIamInMemoryStore> bitIamStoreProvider,
      Provider<DeviceInfoProvider> deviceInfoProvider, Provider<Logger> loggerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<PartnerIdHelper> partnerIdHelperProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    // The argument order must match the private constructor exactly. The two trailing providers,
    // of PartnerIdHelper and CoroutineDispatcher, have distinct types, so swapping them here would
    // fail to compile.
    return new BitIamRepositoryImpl_Factory(bitIamApiProvider, bitIamStoreProvider, deviceInfoProvider, loggerProvider, sessionManagerProvider, partnerIdHelperProvider, ioDispatcherProvider);
  }

  public static BitIamRepositoryImpl newInstance(BitIamApi bitIamApi,
      BitIamInMemoryStore bitIamStore, DeviceInfoProvider deviceInfoProvider, Logger logger,
      SessionManager sessionManager, PartnerIdHelper partnerIdHelper,
      CoroutineDispatcher ioDispatcher) {
    // Plain constructor call. Callers that already hold all seven dependencies can use newInstance
    // and skip the providers entirely.
    return new BitIamRepositoryImpl(bitIamApi, bitIamStore, deviceInfoProvider, logger, sessionManager, partnerIdHelper, ioDispatcher);
  }
}
