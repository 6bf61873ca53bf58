/*
 * Sets six dependencies on a MainApplication from stored providers. create() builds the injector
 * over the providers. injectMembers() asks each provider for a value and hands it to a matching
 * static setter, which assigns one field directly. Because of those direct writes, the
 * application's fields must stay visible to this package. Each setter also works on its own when a
 * caller needs to set just one field.
 */
package com.selrorel;

import com.selrorel.camera.DocumentScanner;
import com.selrorel.common.datalocal.dataStore.AppDataStore;
import com.selrorel.common.logging.Logger;
import com.selrorel.common.navigation.utils.NavigationRegistry;
import com.selrorel.core.logging.SentryWrapper;
import com.selrorel.feature.bitIam.data.bitIamApi.BitIamApi;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class MainApplication_MembersInjector implements MembersInjector<MainApplication> {
  private final Provider<Logger> loggerProvider;

  private final Provider<AppDataStore> appDataStoreProvider;

  private final Provider<SentryWrapper> sentryWrapperProvider;

  private final Provider<DocumentScanner> documentScannerProvider;

  private final Provider<BitIamApi> bitIamApiProvider;

  private final Provider<NavigationRegistry> registryProvider;

  /**
   * Private, so instances are only made through create(). The providers are kept as given and are
   * not invoked here.
   */
  private MainApplication_MembersInjector(Provider<Logger> loggerProvider,
      Provider<AppDataStore> appDataStoreProvider, Provider<SentryWrapper> sentryWrapperProvider,
      Provider<DocumentScanner> documentScannerProvider, Provider<BitIamApi> bitIamApiProvider,
      Provider<NavigationRegistry> registryProvider) {
    this.loggerProvider = loggerProvider;
    this.appDataStoreProvider = appDataStoreProvider;
    this.sentryWrapperProvider = sentryWrapperProvider;
    this.documentScannerProvider = documentScannerProvider;
    this.bitIamApiProvider = bitIamApiProvider;
    this.registryProvider = registryProvider;
  }

  /**
   * Returns a new injector each time. A null provider is not rejected here and only surfaces as an
   * exception once injectMembers reaches it.
   */
  public static MembersInjector<MainApplication> create(Provider<Logger> loggerProvider,
      Provider<AppDataStore> appDataStoreProvider, Provider<SentryWrapper> sentryWrapperProvider,
      Provider<DocumentScanner> documentScannerProvider, Provider<BitIamApi> bitIamApiProvider,
      Provider<NavigationRegistry> registryProvider) {
    return new MainApplication_MembersInjector(loggerProvider, appDataStoreProvider, sentryWrapperProvider, documentScannerProvider, bitIamApiProvider, registryProvider);
  }

  /**
   * Calls get() on every provider on each injection, so scoping of the bindings decides whether
   * the application receives shared or fresh objects.
   */
  @Override
  public void injectMembers(MainApplication instance) {
    // Order is logger, data store, Sentry wrapper, scanner, API, registry. A failure at any get()
    // leaves the earlier fields set and the later ones untouched.
    injectLogger(instance, loggerProvider.get());
    injectAppDataStore(instance, appDataStoreProvider.get());
    injectSentryWrapper(instance, sentryWrapperProvider.get());
    injectDocumentScanner(instance, documentScannerProvider.get());
    injectBitIamApi(instance, bitIamApiProvider.get());
    injectRegistry(instance, registryProvider.get());
  }

  public static void injectLogger(MainApplication instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectAppDataStore(MainApplication instance, AppDataStore appDataStore) {
    instance.appDataStore = appDataStore;
  }

  public static void injectSentryWrapper(MainApplication instance, SentryWrapper sentryWrapper) {
    instance.sentryWrapper = sentryWrapper;
  }

  public static void injectDocumentScanner(MainApplication instance,
      DocumentScanner documentScanner) {
    instance.documentScanner = documentScanner;
  }

  public static void injectBitIamApi(MainApplication instance, BitIamApi bitIamApi) {
    instance.bitIamApi = bitIamApi;
  }

  public static void injectRegistry(MainApplication instance, NavigationRegistry registry) {
    // Direct field assignment with no check, so passing null stores null.
    instance.registry = registry;
  }
}
