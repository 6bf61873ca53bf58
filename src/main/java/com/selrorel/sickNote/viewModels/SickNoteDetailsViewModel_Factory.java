/*
 * Builds SickNoteDetailsViewModel instances for the dependency graph from seven providers. create
 * stores them, and get takes one value from each and hands the set to newInstance, which calls the
 * view model constructor. Because only providers are kept, no dependency is resolved until get
 * runs, and each get yields a new view model.
 */
package com.selrorel.sickNote.viewModels;

import com.selrorel.common.core.pdfviewer.PdfViewerService;
import com.selrorel.common.logging.Logger;
import com.selrorel.common.navigation.Navigator;
import com.selrorel.common.tracking.TrackingManager;
import com.selrorel.feature.profile.domain.repository.ProfileRepository;
import com.selrorel.util.wrapper.PdfDocumentWrapper;
import com.selrorel.util.wrapper.ResourcesCompatWrapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SickNoteDetailsViewModel_Factory implements Factory<SickNoteDetailsViewModel> {
  private final Provider<Logger> loggerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<PdfViewerService> pdfViewerServiceProvider;

  private final Provider<PdfDocumentWrapper> pdfDocumentWrapperProvider;

  private final Provider<ResourcesCompatWrapper> resourcesCompatWrapperProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * Private so instances come only from create. Every parameter has a distinct type, so a provider
   * passed in the wrong slot fails to compile.
   */
  private SickNoteDetailsViewModel_Factory(Provider<Logger> loggerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<PdfViewerService> pdfViewerServiceProvider,
      Provider<PdfDocumentWrapper> pdfDocumentWrapperProvider,
      Provider<ResourcesCompatWrapper> resourcesCompatWrapperProvider,
      Provider<ProfileRepository> profileRepositoryProvider, Provider<Navigator> navigatorProvider) {
    this.loggerProvider = loggerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.pdfViewerServiceProvider = pdfViewerServiceProvider;
    this.pdfDocumentWrapperProvider = pdfDocumentWrapperProvider;
    this.resourcesCompatWrapperProvider = resourcesCompatWrapperProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.navigatorProvider = navigatorProvider;
  }

  /**
   * Calls each of the seven providers exactly once, in the order logger, tracking, PDF viewer, PDF
   * document, resources, profile repository, navigator. It then builds a fresh view model from the
   * results.
   */
  @Override
  public SickNoteDetailsViewModel get() {
    return newInstance(loggerProvider.get(), trackingManagerProvider.get(), pdfViewerServiceProvider.get(), pdfDocumentWrapperProvider.get(), resourcesCompatWrapperProvider.get(), profileRepositoryProvider.get(), navigatorProvider.get());
  }

  /**
   * Static entry point used to wire the factory; it stores the providers and triggers no lookups.
   */
  public static SickNoteDetailsViewModel_Factory create(Provider<Logger> loggerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<PdfViewerService> pdfViewerServiceProvider,
      Provider<PdfDocumentWrapper> pdfDocumentWrapperProvider,
      Provider<ResourcesCompatWrapper> resourcesCompatWrapperProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<Navigator> navigatorProvider) {
    return new SickNoteDetailsViewModel_Factory(loggerProvider, trackingManagerProvider, pdfViewerServiceProvider, pdfDocumentWrapperProvider, resourcesCompatWrapperProvider, profileRepositoryProvider, navigatorProvider);
  }

  /**
   * Builds the view model directly from dependencies that are already resolved, without providers;
   * get relies on this path too.
   */
  public static SickNoteDetailsViewModel newInstance(Logger logger,
      TrackingManager trackingManager, PdfViewerService pdfViewerService,
      PdfDocumentWrapper pdfDocumentWrapper, ResourcesCompatWrapper resourcesCompatWrapper,
      ProfileRepository profileRepository, Navigator navigator) {
    return new SickNoteDetailsViewModel(logger, trackingManager, pdfViewerService, pdfDocumentWrapper, resourcesCompatWrapper, profileRepository, navigator);
  }
}
