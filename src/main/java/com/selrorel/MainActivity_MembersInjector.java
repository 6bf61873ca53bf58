/*
 * Sets seven dependencies on a MainActivity from providers that are stored when the injector is
 * built. create() wraps the providers in an injector. injectMembers() then calls get() on each
 * provider in turn and passes each result to a static setter that writes one field of the
 * activity. The setters write the fields directly, so these fields on MainActivity must stay
 * accessible from this package. Making any of them private would break these assignments.
 */
package com.selrorel;

import com.selrorel.camera.DocumentScanner;
import com.selrorel.common.core.event.ApplicationEventBus;
import com.selrorel.common.coredomain.demoMode.DemoModeState;
import com.selrorel.common.logging.Logger;
import com.selrorel.common.navigation.Navigator;
import com.selrorel.core.sectionLock.SectionLockManager;
import com.selrorel.services.FormsWebViewHolder;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * The providers are only stored here. None is asked for a value until injectMembers runs.
   */
  private final Provider<DocumentScanner> documentScannerProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<SectionLockManager> sectionLockManagerProvider;

  private final Provider<FormsWebViewHolder> webViewHolderProvider;

  private final Provider<ApplicationEventBus> applicationEventBusProvider;

  private final Provider<DemoModeState> demoModeStateProvider;

  private MainActivity_MembersInjector(Provider<DocumentScanner> documentScannerProvider,
      Provider<Logger> loggerProvider, Provider<Navigator> navigatorProvider,
      Provider<SectionLockManager> sectionLockManagerProvider,
      Provider<FormsWebViewHolder> webViewHolderProvider,
      Provider<ApplicationEventBus> applicationEventBusProvider,
      Provider<DemoModeState> demoModeStateProvider) {
    this.documentScannerProvider = documentScannerProvider;
    this.loggerProvider = loggerProvider;
    this.navigatorProvider = navigatorProvider;
    this.sectionLockManagerProvider = sectionLockManagerProvider;
    this.webViewHolderProvider = webViewHolderProvider;
    this.applicationEventBusProvider = applicationEventBusProvider;
    this.demoModeStateProvider = demoModeStateProvider;
  }

  /**
   * Each call returns a new injector over the given providers. Nothing here checks for null, so a
   * null provider only fails later, when injectMembers calls get() on it.
   */
  public static MembersInjector<MainActivity> create(
      Provider<DocumentScanner> documentScannerProvider, Provider<Logger> loggerProvider,
      Provider<Navigator> navigatorProvider, Provider<SectionLockManager> sectionLockManagerProvider,
      Provider<FormsWebViewHolder> webViewHolderProvider,
      Provider<ApplicationEventBus> applicationEventBusProvider,
      Provider<DemoModeState> demoModeStateProvider) {
    return new MainActivity_MembersInjector(documentScannerProvider, loggerProvider, navigatorProvider, sectionLockManagerProvider, webViewHolderProvider, applicationEventBusProvider, demoModeStateProvider);
  }

  /**
   * Each injection calls every provider's get() again. A repeated injection can therefore hand the
   * activity new objects unless the binding is scoped so that one instance is reused.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    // Fields are set in this fixed order. If a get() throws, for example the third, the document
    // scanner and logger are already set and the remaining five fields keep their old values.
    injectDocumentScanner(instance, documentScannerProvider.get());
    injectLogger(instance, loggerProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectSectionLockManager(instance, sectionLockManagerProvider.get());
    injectWebViewHolder(instance, webViewHolderProvider.get());
    injectApplicationEventBus(instance, applicationEventBusProvider.get());
    injectDemoModeState(instance, demoModeStateProvider.get());
  }

  public static void injectDocumentScanner(MainActivity instance,
      DocumentScanner documentScanner) {
    // A plain field write with no null check, so a null argument leaves the field null.
    instance.documentScanner = documentScanner;
  }

  public static void injectLogger(MainActivity instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectNavigator(MainActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectSectionLockManager(MainActivity instance,
      SectionLockManager sectionLockManager) {
    instance.sectionLockManager = sectionLockManager;
  }

  public static void injectWebViewHolder(MainActivity instance, FormsWebViewHolder webViewHolder) {
    instance.webViewHolder = webViewHolder;
  }

  public static void injectApplicationEventBus(MainActivity instance,
      ApplicationEventBus applicationEventBus) {
    instance.applicationEventBus = applicationEventBus;
  }

  public static void injectDemoModeState(MainActivity instance, DemoModeState demoModeState) {
    instance.demoModeState = demoModeState;
  }
}
