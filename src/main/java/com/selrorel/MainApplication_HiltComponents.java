/*
 * Declares the component tree used for dependency injection across the app. SingletonC sits at the
 * root, with ActivityRetainedC and ServiceC below it. ActivityC and ViewModelC sit under
 * ActivityRetainedC, FragmentC and ViewC under ActivityC, and ViewWithFragmentC under FragmentC.
 * Each child is attached by a small builder module: its subcomponents attribute names the child,
 * and its @Binds method exposes the child's Builder under the matching Hilt builder interface. At
 * runtime Hilt's component managers fetch those builders through the entry point interfaces each
 * parent implements, then create and hold a child for the matching Android object. Each component
 * carries its own scope annotation, so a scoped binding lives as long as the component instance
 * that owns it.
 */
package com.selrorel;

import com.selrorel.appStoreReview.viewModels.AppStoreReviewDialogViewModel_HiltModules;
import com.selrorel.bigtionaer.viewModels.BigtionaerMeasuresViewModel_HiltModules;
import com.selrorel.bigtionaer.viewModels.BigtionaerOnboardingViewModel_HiltModules;
import com.selrorel.bigtionaer.viewModels.BigtionaerViewModel_HiltModules;
import com.selrorel.bigtionaer.viewModels.PaymentSummaryViewModel_HiltModules;
import com.selrorel.camera.di.DocumentScannerModule;
import com.selrorel.common.core.di.BuildWrapperModule;
import com.selrorel.common.core.di.CoroutineScopeModule;
import com.selrorel.common.core.di.EventProviderModule;
import com.selrorel.common.core.di.ResourcesProviderModule;
import com.selrorel.common.core.di.SessionModule;
import com.selrorel.common.core.pdfviewer.di.PdfViewerServiceModule;
import com.selrorel.common.core.util.DispatcherModule;
import com.selrorel.common.core.util.networkConnectivity.di.NetworkConnectivityServiceModule;
import com.selrorel.common.datalocal.di.AppDataStoreModule;
import com.selrorel.common.datalocal.di.StorageAdapterModule;
import com.selrorel.common.datalocal.di.UserDataStoreModule;
import com.selrorel.common.logging.di.LoggerModule;
import com.selrorel.common.navigation.di.NavModuleDI;
import com.selrorel.common.networking.di.AuthModule;
import com.selrorel.common.networking.di.BackendApiModule;
import com.selrorel.common.networking.di.BackendConnectionModule;
import com.selrorel.common.networking.di.CacheModule;
import com.selrorel.common.networking.di.CmsApiModule;
import com.selrorel.common.networking.di.OgsApiModule;
import com.selrorel.common.networking.di.RepositoryModule;
import com.selrorel.common.networking.di.ZitadelAuthModule;
import com.selrorel.common.tracking.di.TrackingManagerModule;
import com.selrorel.common.ui.components.dialogs.viewmodel.CustomDialogViewModel_HiltModules;
import com.selrorel.common.ui.components.pagination.PaginationViewModel_HiltModules;
import com.selrorel.core.config.di.AppConfigModule;
import com.selrorel.core.logging.di.SentrySendLogModule;
import com.selrorel.core.logging.di.SentryWrapperModule;
import com.selrorel.core.sectionLock.di.SectionLockManagerModule;
import com.selrorel.core.sectionLock.viewModels.SectionLockDialogViewModel_HiltModules;
import com.selrorel.dashboard.viewModels.DashboardViewModel_HiltModules;
import com.selrorel.dashboard.viewModels.InquiriesViewModel_HiltModules;
import com.selrorel.feature.bitIam.data.di.BitIamDataModule;
import com.selrorel.feature.bitIam.presentation.deepLink.BitIamDeepLinkReceiverEntryPoint;
import com.selrorel.feature.bitIam.presentation.di.BitIamPresentationModule;
import com.selrorel.feature.bitIam.presentation.view.appCode.BitIamAppCodeSuccessViewModel_HiltModules;
import com.selrorel.feature.bitIam.presentation.view.appCode.BitIamReEnterAppCodeViewModel_HiltModules;
import com.selrorel.feature.bitIam.presentation.view.appCode.BitIamSetAppCodeViewModel_HiltModules;
import com.selrorel.feature.bitIam.presentation.view.appCode.biometric.BitIamActivateBiometryScreenViewModel_HiltModules;
import com.selrorel.feature.bitIam.presentation.view.appCode.biometric.BitIamBiometricSetupViewModel_HiltModules;
import com.selrorel.feature.bitIam.presentation.view.appCode.change.BitIamEnterOldAppCodeScreenViewModel_HiltModules;
import com.selrorel.feature.bitIam.presentation.view.appCode.change.BitIamEnterSetNewAppCodeFailureScreenViewModel_HiltModules;
import com.selrorel.feature.bitIam.presentation.view.appCode.change.BitIamReEnterNewAppCodeViewModel_HiltModules;
import com.selrorel.feature.bitIam.presentation.view.appCode.change.BitIamSetNewAppCodeScreenViewModel_HiltModules;
import com.selrorel.feature.bitIam.presentation.view.debugging.BitIamDebuggingScreenViewModel_HiltModules;
import com.selrorel.feature.bitIam.presentation.view.identification.BitIamHealthInsuranceCardInfoScreenViewModel_HiltModules;
import com.selrorel.feature.bitIam.presentation.view.identification.BitIamIdentificationScreenViewModel_HiltModules;
import com.selrorel.feature.bitIam.presentation.view.login.additionalAppBinding.BitIam2FaAdditionalAppBindingRequiredScreenViewModel_HiltModules;
import com.selrorel.feature.bitIam.presentation.view.login.additionalAppBinding.BitIam2FaAdditionalAppBindingScreenViewModel_HiltModules;
import com.selrorel.feature.bitIam.presentation.view.login.external.BitIam2FaApprovalScreenViewModel_HiltModules;
import com.selrorel.feature.bitIam.presentation.view.login.external.BitIam2FaApprovalWithAppCodeScreenViewModel_HiltModules;
import com.selrorel.feature.bitIam.presentation.view.login.locked.BitIam2FALoginAppLockedScreenViewModel_HiltModules;
import com.selrorel.feature.bitIam.presentation.view.login.twoFA.BitIam2FALoginScreenViewModel_HiltModules;
import com.selrorel.feature.bitIam.presentation.view.welcome.BitIamWelcomeScreenViewModel_HiltModules;
import com.selrorel.feature.bitIam.presentation.view.welcome.bottomSheet.DemoModeBottomSheetViewModel_HiltModules;
import com.selrorel.feature.inbox.data.di.InboxDataModule;
import com.selrorel.feature.inbox.presentation.view.inbox.InboxViewModel_HiltModules;
import com.selrorel.feature.inbox.presentation.view.inboxConsent.InboxConsentViewModel_HiltModules;
import com.selrorel.feature.inbox.presentation.view.inboxSetting.InboxSettingViewModel_HiltModules;
import com.selrorel.feature.profile.data.di.ProfileDataModule;
import com.selrorel.feature.profile.presentation.view.ProfileScreenViewModel_HiltModules;
import com.selrorel.feature.profile.presentation.view.feedback.FeedbackViewModel_HiltModules;
import com.selrorel.feature.profile.presentation.view.legalnotice.LegalNoticeViewModel_HiltModules;
import com.selrorel.feature.profile.presentation.view.licenses.SoftwareLicensesViewModel_HiltModules;
import com.selrorel.feature.profile.presentation.view.termsOfUseConsent.TermsOfUseConsentScreenViewModel_HiltModules;
import com.selrorel.feature.profile.presentation.view.usagestatistics.UsageStatisticsScreenViewModel_HiltModules;
import com.selrorel.navigation.di.NavigatorModule;
import com.selrorel.navigation.viewModels.EntryPointViewModel_HiltModules;
import com.selrorel.navigation.viewModels.NavigationBarViewModel_HiltModules;
import com.selrorel.services.di.FormsWebViewHolderModule;
import com.selrorel.services.di.ServiceRegistryModule;
import com.selrorel.services.viewModels.ApplicationsViewModel_HiltModules;
import com.selrorel.services.viewModels.FormsViewModel_HiltModules;
import com.selrorel.services.viewModels.ServicesViewModel_HiltModules;
import com.selrorel.services.viewModels.UploadFileModalViewModel_HiltModules;
import com.selrorel.session.SessionEventViewModel_HiltModules;
import com.selrorel.sickNote.viewModels.SickNoteDetailsViewModel_HiltModules;
import com.selrorel.sickNote.viewModels.SickNoteViewModel_HiltModules;
import com.selrorel.userSupport.viewModels.ContactViewModel_HiltModules;
import com.selrorel.util.di.BuildConfigModule;
import com.selrorel.util.wrapper.di.LocalDateTimeWrapperModule;
import com.selrorel.util.wrapper.di.PdfDocumentModule;
import com.selrorel.util.wrapper.di.ResourcesCompatModule;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivitySavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import jakarta.inject.Singleton;

/**
 * Acts only as a namespace for the nested modules and components. Those types refer to one another
 * by simple name inside this class, and the SingletonC module list mixes these nested modules with
 * imported ones.
 */
public final class MainApplication_HiltComponents {
  /**
   * The private constructor stops anyone from instantiating this holder class, because all of its
   * members are static nested types.
   */
  private MainApplication_HiltComponents() {}

  /**
   * FragmentC is the only component that installs this module, which makes ViewWithFragmentC a
   * child of FragmentC. A view built in that child can therefore see fragment-scoped bindings, and
   * every binding that FragmentC's ancestors provide.
   */
  @dagger.Module(
      subcomponents = MainApplication_HiltComponents.ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Exposes ViewWithFragmentC's own Builder under the library type
     * ViewWithFragmentComponentBuilder. Code that asks for the library type then gets this
     * component's builder without naming the concrete class. The binding compiles only because
     * Builder extends the returned interface.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * ActivityC is the only installer of this module, so each FragmentC is created under one
   * ActivityC. Fragment-scoped objects can depend on activity-scoped ones, but not the reverse.
   */
  @dagger.Module(
      subcomponents = MainApplication_HiltComponents.FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * FragmentComponentManager reaches this builder through ActivityC's
     * FragmentComponentBuilderEntryPoint. If this binding were removed, that entry point would
     * have nothing to return, and no fragment in the app could be injected.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * ActivityC also installs this module, which makes ViewC a sibling of FragmentC rather than its
   * child. A view created directly in an activity therefore never sees fragment bindings.
   */
  @dagger.Module(
      subcomponents = MainApplication_HiltComponents.ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * ViewComponentManager asks for ViewComponentBuilder through ActivityC's
     * ViewComponentBuilderEntryPoint. This binding answers that request with ViewC's Builder.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * ActivityRetainedC is the only component that installs this module. ViewModelC is therefore a
   * child of the retained component and not of ActivityC, so a view model can outlive a recreated
   * activity, and its dependencies cannot reach activity-scoped bindings.
   */
  @dagger.Module(
      subcomponents = MainApplication_HiltComponents.ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * HiltViewModelFactory needs a ViewModelComponentBuilder to start a ViewModelC. This binding
     * supplies that builder from the ActivityRetainedC that installs the module.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * ActivityRetainedC installs this module, so every ActivityC is nested inside a retained
   * component. When an activity is recreated, the new ActivityC can hang off the same retained
   * parent.
   */
  @dagger.Module(
      subcomponents = MainApplication_HiltComponents.ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * ActivityComponentManager obtains this builder through ActivityRetainedC's
     * ActivityComponentBuilderEntryPoint. It then calls it once per activity instance to build
     * that activity's ActivityC.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * SingletonC installs this module, so ActivityRetainedC sits directly under the application
   * component. It is the only link between SingletonC and the activity and view model side of the
   * tree.
   */
  @dagger.Module(
      subcomponents = MainApplication_HiltComponents.ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * The retained component manager looks up this builder through SingletonC's
     * ActivityRetainedComponentBuilderEntryPoint. Without this binding, no ActivityRetainedC,
     * ActivityC or ViewModelC could be built.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * SingletonC is the only installer of this module, so ServiceC hangs directly off the
   * application component. It shares nothing with the activity side of the tree.
   */
  @dagger.Module(
      subcomponents = MainApplication_HiltComponents.ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * ServiceComponentManager reaches this binding through SingletonC's
     * ServiceComponentBuilderEntryPoint to create one ServiceC per service instance.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * SingletonC is the root of the tree and is created once for the application. Installing
   * ActivityRetainedCBuilderModule and ServiceCBuilderModule is what makes ActivityRetainedC and
   * ServiceC its children; the order of the module list has no effect on how bindings resolve. It
   * carries both the jakarta and the javax Singleton annotations so that a binding scoped with
   * either one is accepted here. Two modules share the simple name ResourcesProviderModule, so the
   * one from com.selrorel.util.di is written fully qualified, and both are installed. The builder
   * entry point interfaces it implements are how Hilt's component managers reach the child
   * builders from the application component, so removing one breaks creation of that child.
   */
  @Component(
      modules = {
          AppConfigModule.class,
          AppDataStoreModule.class,
          ApplicationContextModule.class,
          AuthModule.class,
          BackendApiModule.class,
          BackendConnectionModule.class,
          BitIamDataModule.class,
          BitIamPresentationModule.class,
          BuildConfigModule.class,
          BuildWrapperModule.class,
          CacheModule.class,
          CmsApiModule.class,
          CoroutineScopeModule.class,
          DispatcherModule.class,
          DocumentScannerModule.class,
          EventProviderModule.class,
          FormsWebViewHolderModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          InboxDataModule.class,
          LocalDateTimeWrapperModule.class,
          LoggerModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          NavModuleDI.class,
          NavigatorModule.class,
          NetworkConnectivityServiceModule.class,
          OgsApiModule.class,
          PdfDocumentModule.class,
          PdfViewerServiceModule.class,
          ProfileDataModule.class,
          RepositoryModule.class,
          ResourcesCompatModule.class,
          ResourcesProviderModule.class,
          com.selrorel.util.di.ResourcesProviderModule.class,
          SectionLockManagerModule.class,
          SentrySendLogModule.class,
          SentryWrapperModule.class,
          ServiceRegistryModule.class,
          SessionModule.class,
          StorageAdapterModule.class,
          TrackingManagerModule.class,
          UserDataStoreModule.class,
          ZitadelAuthModule.class
      }
  )
  @Singleton
  @javax.inject.Singleton
  public abstract static class SingletonC implements MainApplication_GeneratedInjector,
      BitIamDeepLinkReceiverEntryPoint,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Holds the bindings for one activity instance. Activity-scoped objects live exactly as long as
   * this component. An activity recreated after a configuration change gets a new ActivityC,
   * unlike ActivityRetainedC, which survives the change. Its two entry points for
   * DefaultViewModelFactories and HiltViewModelFactory let the activity obtain the view model
   * factory that routes creation through ViewModelC. Its builder entry points for fragments and
   * views let the managers start FragmentC and ViewC from here. MainActivity_GeneratedInjector is
   * the only activity injector interface listed, so it is the only activity member injector this
   * component declares.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          MainApplication_HiltComponents.FragmentCBuilderModule.class,
          MainApplication_HiltComponents.ViewCBuilderModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Declares no methods of its own; everything it offers comes from ActivityComponentBuilder.
    // The @Subcomponent.Builder annotation makes it the single way to construct ActivityC.
    // ActivityCBuilderModule binds it to the library interface.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Each KeyModule here adds one view model class to the key set that HiltViewModelFactory
   * consults to decide whether a requested ViewModel is built through ViewModelC. The matching
   * BindsModule in ViewModelC supplies the instance, so a view model has to appear in both lists.
   * NavigationEventViewModel_HiltModules and TermsOfUseEventViewModel_HiltModules have no import,
   * so they resolve from the package com.selrorel itself. The retained lifecycle and
   * SavedStateHandle modules are installed at this level, so their bindings outlive a single
   * activity instance. Installing ActivityCBuilderModule and ViewModelCBuilderModule makes
   * ActivityC and ViewModelC children of this component.
   */
  @Subcomponent(
      modules = {
          AppStoreReviewDialogViewModel_HiltModules.KeyModule.class,
          ApplicationsViewModel_HiltModules.KeyModule.class,
          BigtionaerMeasuresViewModel_HiltModules.KeyModule.class,
          BigtionaerOnboardingViewModel_HiltModules.KeyModule.class,
          BigtionaerViewModel_HiltModules.KeyModule.class,
          BitIam2FALoginAppLockedScreenViewModel_HiltModules.KeyModule.class,
          BitIam2FALoginScreenViewModel_HiltModules.KeyModule.class,
          BitIam2FaAdditionalAppBindingRequiredScreenViewModel_HiltModules.KeyModule.class,
          BitIam2FaAdditionalAppBindingScreenViewModel_HiltModules.KeyModule.class,
          BitIam2FaApprovalScreenViewModel_HiltModules.KeyModule.class,
          BitIam2FaApprovalWithAppCodeScreenViewModel_HiltModules.KeyModule.class,
          BitIamActivateBiometryScreenViewModel_HiltModules.KeyModule.class,
          BitIamAppCodeSuccessViewModel_HiltModules.KeyModule.class,
          BitIamBiometricSetupViewModel_HiltModules.KeyModule.class,
          BitIamDebuggingScreenViewModel_HiltModules.KeyModule.class,
          BitIamEnterOldAppCodeScreenViewModel_HiltModules.KeyModule.class,
          BitIamEnterSetNewAppCodeFailureScreenViewModel_HiltModules.KeyModule.class,
          BitIamHealthInsuranceCardInfoScreenViewModel_HiltModules.KeyModule.class,
          BitIamIdentificationScreenViewModel_HiltModules.KeyModule.class,
          BitIamReEnterAppCodeViewModel_HiltModules.KeyModule.class,
          BitIamReEnterNewAppCodeViewModel_HiltModules.KeyModule.class,
          BitIamSetAppCodeViewModel_HiltModules.KeyModule.class,
          BitIamSetNewAppCodeScreenViewModel_HiltModules.KeyModule.class,
          BitIamWelcomeScreenViewModel_HiltModules.KeyModule.class,
          ContactViewModel_HiltModules.KeyModule.class,
          CustomDialogViewModel_HiltModules.KeyModule.class,
          DashboardViewModel_HiltModules.KeyModule.class,
          DemoModeBottomSheetViewModel_HiltModules.KeyModule.class,
          EntryPointViewModel_HiltModules.KeyModule.class,
          FeedbackViewModel_HiltModules.KeyModule.class,
          FormsViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_ActivitySavedStateHandleModule.class,
          InboxConsentViewModel_HiltModules.KeyModule.class,
          InboxSettingViewModel_HiltModules.KeyModule.class,
          InboxViewModel_HiltModules.KeyModule.class,
          InquiriesViewModel_HiltModules.KeyModule.class,
          LegalNoticeViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          NavigationBarViewModel_HiltModules.KeyModule.class,
          NavigationEventViewModel_HiltModules.KeyModule.class,
          PaginationViewModel_HiltModules.KeyModule.class,
          PaymentSummaryViewModel_HiltModules.KeyModule.class,
          ProfileScreenViewModel_HiltModules.KeyModule.class,
          SectionLockDialogViewModel_HiltModules.KeyModule.class,
          ServicesViewModel_HiltModules.KeyModule.class,
          SessionEventViewModel_HiltModules.KeyModule.class,
          SickNoteDetailsViewModel_HiltModules.KeyModule.class,
          SickNoteViewModel_HiltModules.KeyModule.class,
          SoftwareLicensesViewModel_HiltModules.KeyModule.class,
          TermsOfUseConsentScreenViewModel_HiltModules.KeyModule.class,
          TermsOfUseEventViewModel_HiltModules.KeyModule.class,
          UploadFileModalViewModel_HiltModules.KeyModule.class,
          UsageStatisticsScreenViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // ActivityRetainedC is started through this builder via SingletonC's retained builder entry
    // point. It adds no methods beyond those inherited from ActivityRetainedComponentBuilder.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Holds the ViewModel instance bindings that HiltViewModelFactory reads through
   * ViewModelFactoriesEntryPoint. The key list of ActivityRetainedC and this list name the same 51
   * view models, in the same alphabetical order. Keeping that order makes the two easy to compare
   * when a view model is added or removed. HiltWrapper_HiltViewModelFactory_ViewModelModule is the
   * only entry here that is not tied to one view model. ViewModelScoped bindings are shared only
   * among objects created within the same ViewModelC.
   */
  @Subcomponent(
      modules = {
          AppStoreReviewDialogViewModel_HiltModules.BindsModule.class,
          ApplicationsViewModel_HiltModules.BindsModule.class,
          BigtionaerMeasuresViewModel_HiltModules.BindsModule.class,
          BigtionaerOnboardingViewModel_HiltModules.BindsModule.class,
          BigtionaerViewModel_HiltModules.BindsModule.class,
          BitIam2FALoginAppLockedScreenViewModel_HiltModules.BindsModule.class,
          BitIam2FALoginScreenViewModel_HiltModules.BindsModule.class,
          BitIam2FaAdditionalAppBindingRequiredScreenViewModel_HiltModules.BindsModule.class,
          BitIam2FaAdditionalAppBindingScreenViewModel_HiltModules.BindsModule.class,
          BitIam2FaApprovalScreenViewModel_HiltModules.BindsModule.class,
          BitIam2FaApprovalWithAppCodeScreenViewModel_HiltModules.BindsModule.class,
          BitIamActivateBiometryScreenViewModel_HiltModules.BindsModule.class,
          BitIamAppCodeSuccessViewModel_HiltModules.BindsModule.class,
          BitIamBiometricSetupViewModel_HiltModules.BindsModule.class,
          BitIamDebuggingScreenViewModel_HiltModules.BindsModule.class,
          BitIamEnterOldAppCodeScreenViewModel_HiltModules.BindsModule.class,
          BitIamEnterSetNewAppCodeFailureScreenViewModel_HiltModules.BindsModule.class,
          BitIamHealthInsuranceCardInfoScreenViewModel_HiltModules.BindsModule.class,
          BitIamIdentificationScreenViewModel_HiltModules.BindsModule.class,
          BitIamReEnterAppCodeViewModel_HiltModules.BindsModule.class,
          BitIamReEnterNewAppCodeViewModel_HiltModules.BindsModule.class,
          BitIamSetAppCodeViewModel_HiltModules.BindsModule.class,
          BitIamSetNewAppCodeScreenViewModel_HiltModules.BindsModule.class,
          BitIamWelcomeScreenViewModel_HiltModules.BindsModule.class,
          ContactViewModel_HiltModules.BindsModule.class,
          CustomDialogViewModel_HiltModules.BindsModule.class,
          DashboardViewModel_HiltModules.BindsModule.class,
          DemoModeBottomSheetViewModel_HiltModules.BindsModule.class,
          EntryPointViewModel_HiltModules.BindsModule.class,
          FeedbackViewModel_HiltModules.BindsModule.class,
          FormsViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          InboxConsentViewModel_HiltModules.BindsModule.class,
          InboxSettingViewModel_HiltModules.BindsModule.class,
          InboxViewModel_HiltModules.BindsModule.class,
          InquiriesViewModel_HiltModules.BindsModule.class,
          LegalNoticeViewModel_HiltModules.BindsModule.class,
          NavigationBarViewModel_HiltModules.BindsModule.class,
          NavigationEventViewModel_HiltModules.BindsModule.class,
          PaginationViewModel_HiltModules.BindsModule.class,
          PaymentSummaryViewModel_HiltModules.BindsModule.class,
          ProfileScreenViewModel_HiltModules.BindsModule.class,
          SectionLockDialogViewModel_HiltModules.BindsModule.class,
          ServicesViewModel_HiltModules.BindsModule.class,
          SessionEventViewModel_HiltModules.BindsModule.class,
          SickNoteDetailsViewModel_HiltModules.BindsModule.class,
          SickNoteViewModel_HiltModules.BindsModule.class,
          SoftwareLicensesViewModel_HiltModules.BindsModule.class,
          TermsOfUseConsentScreenViewModel_HiltModules.BindsModule.class,
          TermsOfUseEventViewModel_HiltModules.BindsModule.class,
          UploadFileModalViewModel_HiltModules.BindsModule.class,
          UsageStatisticsScreenViewModel_HiltModules.BindsModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // HiltViewModelFactory uses this builder to start a fresh ViewModelC for each view model it
    // creates. As a result, two view models never share a ViewModelScoped instance.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * ServiceC installs no modules of its own, so every binding it can supply comes from SingletonC
   * or from ServiceScoped types. It has no child components, because no builder module is
   * installed here.
   */
  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements ServiceComponent,
      GeneratedComponent {
    /**
     * Obtained through ServiceCBuilderModule's binding. This is the only way to construct
     * ServiceC.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Owns the bindings for one fragment. DefaultViewModelFactories.FragmentEntryPoint lets a
   * fragment obtain the same view model factory setup as its activity. The ViewWithFragment
   * builder entry point is how a view inside this fragment gets a child component that can also
   * see fragment bindings.
   */
  @Subcomponent(
      modules = MainApplication_HiltComponents.ViewWithFragmentCBuilderModule.class
  )
  @FragmentScoped
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * FragmentComponentManager calls this builder, bound at FragmentCBuilderModule, to create one
     * FragmentC per fragment instance under that fragment's ActivityC.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Shares the ViewScoped annotation with ViewWithFragmentC. This is allowed because the two sit
   * in different branches of the tree, and neither is an ancestor of the other. A scope may not
   * repeat between a component and any of its ancestors.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent,
      GeneratedComponent {
    /**
     * ViewComponentManager reaches this builder through ActivityC to give a view that is not
     * attached to a fragment its own ViewC.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * The fragment-side counterpart of ViewC. As the child of FragmentC it resolves fragment,
   * activity, retained and singleton bindings, while ViewC cannot see fragment bindings.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * ViewComponentManager requests ViewWithFragmentComponentBuilder through FragmentC's entry
     * point. This Builder answers that request, and it is the only way to create
     * ViewWithFragmentC.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }
}
