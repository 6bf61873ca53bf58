/*
 * Registers the BitIAM destinations: a nested graph keyed by
 * NavigationModules.BitIamPresentationModule that starts at the welcome screen, plus two
 * destinations added directly to the outer builder. Each composable block reads its entry's typed
 * route where it needs arguments, then gives the screen lambdas that call the one shared
 * Navigator, so in-app moves between screens all go through that object. Between screens, data
 * travels as route fields: the app code from set to re-enter, the biometric-setup flag, the
 * welcome screen's isLogout flag, and an external client's enum name, which the receiving block
 * turns back with valueOf. The welcome screen also reads one flag from its saved state handle, and
 * some callbacks leave the app through settings, dialer, browser or custom-tab launches built on
 * the composition's context.
 */
package com.selrorel.feature.bitIam.presentation.navigation

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import androidx.navigation.toRoute
import com.selrorel.common.core.util.openLinkInBrowser
import com.selrorel.common.navigation.Navigator
import com.selrorel.common.navigation.routes.features.NavigationBitIam
import com.selrorel.common.navigation.routes.features.NavigationBitIamChangeAppCode
import com.selrorel.common.navigation.routes.features.NavigationEntryPoint
import com.selrorel.common.navigation.routes.features.NavigationModules
import com.selrorel.common.navigation.routes.features.NavigationProfile
import com.selrorel.common.ui.R
import com.selrorel.common.ui.components.customtab.openCustomTabWithUri
import com.selrorel.common.ui.components.dialogs.viewmodel.CustomDialogViewModel
import com.selrorel.common.ui.util.makeCall
import com.selrorel.feature.bitIam.domain.model.externalApprove.ExternalClient
import com.selrorel.feature.bitIam.presentation.view.appCode.BitIamAppCodeInstructionScreen
import com.selrorel.feature.bitIam.presentation.view.appCode.BitIamAppCodeSuccessScreen
import com.selrorel.feature.bitIam.presentation.view.appCode.BitIamReEnterAppCodeScreen
import com.selrorel.feature.bitIam.presentation.view.appCode.BitIamSetAppCodeScreen
import com.selrorel.feature.bitIam.presentation.view.appCode.biometric.BitIamActivateBiometryScreen
import com.selrorel.feature.bitIam.presentation.view.appCode.biometric.BitIamBiometricSetupScreen
import com.selrorel.feature.bitIam.presentation.view.debugging.BitIamDebuggingScreen
import com.selrorel.feature.bitIam.presentation.view.identification.BitIamHealthInsuranceCardInfoScreen
import com.selrorel.feature.bitIam.presentation.view.identification.BitIamIdentificationInstructionScreen
import com.selrorel.feature.bitIam.presentation.view.login.additionalAppBinding.BitIam2FaAdditionalAppBindingDeclinedScreen
import com.selrorel.feature.bitIam.presentation.view.login.additionalAppBinding.BitIam2FaAdditionalAppBindingExpiredScreen
import com.selrorel.feature.bitIam.presentation.view.login.additionalAppBinding.BitIam2FaAdditionalAppBindingRequiredScreen
import com.selrorel.feature.bitIam.presentation.view.login.additionalAppBinding.BitIam2FaAdditionalAppBindingScreen
import com.selrorel.feature.bitIam.presentation.view.login.external.BitIam2FaApprovalDeclinedScreen
import com.selrorel.feature.bitIam.presentation.view.login.external.BitIam2FaApprovalExpiredScreen
import com.selrorel.feature.bitIam.presentation.view.login.external.BitIam2FaApprovalScreen
import com.selrorel.feature.bitIam.presentation.view.login.external.BitIam2FaApprovalSuccessScreen
import com.selrorel.feature.bitIam.presentation.view.login.external.BitIam2FaApprovalWithAppCodeScreen
import com.selrorel.feature.bitIam.presentation.view.login.locked.BitIam2FALoginAppLockedScreen
import com.selrorel.feature.bitIam.presentation.view.login.twoFA.BitIam2FALoginScreen
import com.selrorel.feature.bitIam.presentation.view.welcome.BitIamWelcomeScreen

/**
 * The navigator parameter is captured by every callback lambda below and is the only object
 * through which these screens change destination. Routes such as
 * NavigationModules.DashboardModule, NavigationProfile entries, NavigationEntryPoint.LegalConsent
 * and NavigationBitIamChangeAppCode are used as targets but are not declared in this function, so
 * they must exist elsewhere in the graph the navigator drives for those calls to resolve.
 */
fun NavGraphBuilder.addBitIamFeatureGraph(navigator: Navigator) {
    // The graph starts at the welcome screen built with its default arguments. The debugging
    // screen's onWelcomeLoginClick and other callbacks that call BitIamWelcomeScreen() use those
    // same defaults.
    navigation<NavigationModules.BitIamPresentationModule>(
        startDestination = NavigationBitIam.BitIamWelcomeScreen()
    ) {

        // Debugging
        composable<NavigationBitIam.BitIamDebuggingScreen> {
            // The context is read here during composition and captured by the settings callback.
            // LocalContext cannot be read from inside the non-composable click lambda itself.
            val context = LocalContext.current
            // Inside a composable destination, hiltViewModel scopes the view model to this back
            // stack entry, so the lifecycle handler passed below lives and dies with the debugging
            // entry.
            val customDialogViewModel = hiltViewModel<CustomDialogViewModel>()

            // Apart from the settings launch and the lifecycle handler, every callback is a single
            // navigateAndPopUpToRoute call. This makes the debugging screen a jump table into
            // almost every flow, including destinations outside this feature.
            BitIamDebuggingScreen(
                onWelcomeLoginClick = {
                    navigator.navigateAndPopUpToRoute(NavigationBitIam.BitIamWelcomeScreen())
                },
                onWelcomeRegistrationClick = {
                    navigator.navigateAndPopUpToRoute(NavigationBitIam.BitIamWelcomeScreen(false))
                },
                on2FAClick = {
                    navigator.navigateAndPopUpToRoute(NavigationBitIam.BitIamAppCodeInstructionScreen)
                },
                onBiometrieSetupClick = {
                    navigator.navigateAndPopUpToRoute(NavigationBitIam.BitIamBiometricSetupScreen(true))
                },
                on2FALoginClick = {
                    navigator.navigateAndPopUpToRoute(NavigationBitIam.BitIam2FALoginScreen())
                },
                onNavigateToSystemSecuritySettings = {
                    context.startActivity(Intent(Settings.ACTION_SECURITY_SETTINGS).apply {
                        // FLAG_ACTIVITY_NEW_TASK starts the settings activity in its own task. The
                        // welcome screen's security-settings callback starts the same action
                        // without any flag.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    })
                },
                onIdentificationClick = {
                    navigator.navigateAndPopUpToRoute(NavigationBitIam.BitIamIdentificationInstructionScreen)
                },
                onLifecycleEvent = customDialogViewModel::handleLifecycleEvent,
                onNavigateToExternalApproval = {
                    navigator.navigateAndPopUpToRoute(NavigationBitIam.BitIam2FaApprovalScreen)
                },
                on2FALoginWithDeviceSharingClick = {
                    navigator.navigateAndPopUpToRoute(NavigationBitIam.BitIam2FaAdditionalAppBindingRequiredScreen)
                },
                on2FALoginWithDeviceSharingDeclinedClick = {
                    navigator.navigateAndPopUpToRoute(NavigationBitIam.BitIam2FaAdditionalAppBindingDeclinedScreen)
                },
                onNavigateToDashboard = {
                    navigator.navigateAndPopUpToRoute(NavigationModules.DashboardModule)
                },
                onNavigateToUsageStatistics = {
                    navigator.navigateAndPopUpToRoute(NavigationProfile.UsageStatistics)
                },
                onNavigateToSoftwareLicences = {
                    navigator.navigateAndPopUpToRoute(NavigationProfile.SoftwareLicenses)
                },
                onChangeAppCode = {
                    navigator.navigateAndPopUpToRoute(NavigationBitIamChangeAppCode.BitIamEnterOldAppCodeScreen)
                }
            )
        }

        // Start of BitIAM
        composable<NavigationBitIam.BitIamWelcomeScreen> {
            // The context is captured for the browser, settings and phone-call callbacks. makeCall
            // receives it explicitly along with the number.
            val context = LocalContext.current

            // Nothing is shown while the current route is the welcome screen's companion
            if (navigator.currentRoute == NavigationBitIam.BitIamWelcomeScreen.Companion) return@composable

            // isLogout comes from this entry's typed route arguments. It is the flag passed when
            // BitIamWelcomeScreen(...) was constructed, as in the debugging screen's
            // onWelcomeRegistrationClick, which passes false.
            val isLogout = it.toRoute<NavigationBitIam.BitIamWelcomeScreen>().isLogout
            // getStateFlow returns a flow that starts at false when nothing is stored under
            // "loginWithAnotherUserKey" in this entry's saved state handle. Because it is tied to
            // this entry, a value written there later reaches this screen while the entry stays on
            // the back stack. collectAsState makes a change trigger recomposition.
            val loginWithAnotherUserState =
                it.savedStateHandle.getStateFlow("loginWithAnotherUserKey", false)
                    .collectAsState()

            // isLoginWithAnotherUser reads the collected state's current value on each
            // recomposition. The screen always receives the latest flag.
            BitIamWelcomeScreen(
                navigateToCommonContactWebPage = { url -> context.openLinkInBrowser(url) },
                navigateToLegalNotice = {
                    navigator.navigateAndPopUpToRoute(
                        NavigationProfile.LegalNotice
                    )
                },
                navigateToRegistrationWebPage = { url -> context.openLinkInBrowser(url) },
                navigateToLoginWithAppCode = {
                    navigator.navigateAndPopUpToRoute(
                        NavigationBitIam.BitIam2FALoginScreen()
                    )
                },
                navigateToDashboard = {
                    navigator.navigateAndPopUpToRoute(
                        NavigationModules.DashboardModule
                    )
                },
                navigateToIdentification = {
                    navigator.navigateAndPopUpToRoute(
                        NavigationBitIam.BitIamIdentificationInstructionScreen
                    )
                },
                navigateToAppCodeDefinition = {
                    navigator.navigateAndPopUpToRoute(
                        NavigationBitIam.BitIamAppCodeInstructionScreen
                    )
                },
                navigateToAdditionalAppBinding = {
                    navigator.navigateAndPopUpToRoute(
                        NavigationBitIam.BitIam2FaAdditionalAppBindingRequiredScreen
                    )
                },
                navigateToEpaLogin = {
                    navigator.navigateAndPopUpToRoute(NavigationBitIam.BitIamDebuggingScreen)
                },
                navigateToNewRegistrationWebPage = {
                    navigator.navigateAndPopUpToRoute(NavigationBitIam.BitIam2FaAdditionalAppBindingRequiredScreen)
                },
                navigateToAppLocked = {
                    navigator.navigateAndPopUpToRoute(NavigationBitIam.BitIam2FALoginAppLockedScreen)
                },
                navigateToTermsOfUseForAnotherUser = {
                    navigator.navigateAndPopUpToRoute(NavigationEntryPoint.LegalConsent(true))
                },
                onNavigateToSystemSecuritySettings = {
                    context.startActivity(Intent(Settings.ACTION_SECURITY_SETTINGS))
                },
                makeCall = { number ->
                    makeCall(number, context)
                },
                isLogout = isLogout,
                isLoginWithAnotherUser = loginWithAnotherUserState.value
            )
        } // End

        // Start of BitIAM – Registration Process
        composable<NavigationBitIam.BitIamAppCodeInstructionScreen> {
            // Going back from the instruction screen goes to the welcome screen with default
            // arguments, not through navigateUp, so the flag values of whatever welcome entry came
            // before are not restored.
            BitIamAppCodeInstructionScreen(
                onNavigateToSetAppCode = {
                    navigator.navigateAndPopUpToRoute(NavigationBitIam.BitIamSetAppCodeScreen)
                },
                onNavigateBack = {
                    navigator.navigateAndPopUpToRoute(
                        NavigationBitIam.BitIamWelcomeScreen()
                    )
                }
            )
        }

        // This is the first step of the app-code definition flow, entered from the instruction
        // screen.
        composable<NavigationBitIam.BitIamSetAppCodeScreen> {
            // The code entered on this screen reaches the re-entry screen only as the argument of
            // the BitIamReEnterAppCodeScreen route object. No other part of this graph carries it.
            // Going back uses navigateUp, while the welcome-screen exit builds a fresh welcome
            // route.
            BitIamSetAppCodeScreen(
                navigateToBitIamReEnterAppCode = { appCode ->
                    navigator.navigateAndPopUpToRoute(
                        NavigationBitIam.BitIamReEnterAppCodeScreen(appCode)
                    )
                },
                navigateToWelcomeScreen = {
                    navigator.navigateAndPopUpToRoute(
                        NavigationBitIam.BitIamWelcomeScreen()
                    )
                },
                onNavigateBack = {
                    navigator.navigateUp()
                }
            )
        }

        // navigateToSetAppCodeScreen and onNavigateBack both call navigateUp. Returning to set the code
        // again goes back to the previous entry rather than pushing a new set-app-code screen.
        composable<NavigationBitIam.BitIamReEnterAppCodeScreen> {
            // Only onNextClick goes forward, and it uses navigateAndPopUpToStartDestination. This
            // is the same method used by the later onboarding steps that follow the success
            // screen.
            BitIamReEnterAppCodeScreen(
                onNextClick = {
                    navigator.navigateAndPopUpToStartDestination(
                        NavigationBitIam.BitIamAppCodeSuccessScreen
                    )
                },
                onNavigateBack = {
                    navigator.navigateUp()
                },
                navigateToSetAppCodeScreen = {
                    navigator.navigateUp()
                },
                onNavigateToWelcomeScreen = {
                    navigator.navigateAndPopUpToRoute(
                        NavigationBitIam.BitIamWelcomeScreen()
                    )
                }
            )
        }

        // The success screen offers two onward paths: identification, or biometric setup with its
        // flag set to true. Both use the start-destination variant of the navigator.
        composable<NavigationBitIam.BitIamAppCodeSuccessScreen> {
            // The true passed to BitIamBiometricSetupScreen fills the same parameter that the 2FA
            // login screen fills from its showBackArrow value. After app-code setup it is
            // therefore fixed rather than chosen by the screen.
            BitIamAppCodeSuccessScreen(
                navigateToIdentification = {
                    navigator.navigateAndPopUpToStartDestination(
                        NavigationBitIam.BitIamIdentificationInstructionScreen
                    )
                },
                navigateToBiometrySetUpScreen = {
                    navigator.navigateAndPopUpToStartDestination(
                        NavigationBitIam.BitIamBiometricSetupScreen(true)
                    )
                }
            )
        }

        // Identification is reachable from the debugging screen, the welcome screen, the app-code
        // success screen, biometric setup and 2FA login.
        composable<NavigationBitIam.BitIamIdentificationInstructionScreen> {
            // In this file, only this callback uses navigateToWelcomeScreenAndClearBackStack.
            // Every other welcome-screen return builds the route and passes it to one of the two
            // navigateAndPopUp methods.
            BitIamIdentificationInstructionScreen(
                onNavigateToWelcomeScreen = { navigator.navigateToWelcomeScreenAndClearBackStack() },
                onNavigateToDashboardScreen = {
                    navigator.navigateAndPopUpToStartDestination(
                        NavigationModules.DashboardModule
                    )
                }
            )
        }

        // The boolean carried in this route is not read with toRoute in this block. It reaches the
        // screen, if at all, through means this block does not show.
        composable<NavigationBitIam.BitIamBiometricSetupScreen> {
            // The welcome and identification exits use navigateAndPopUpToRoute, while the
            // dashboard exit uses the start-destination variant.
            BitIamBiometricSetupScreen(
                onNavigateToIdentification = {
                    navigator.navigateAndPopUpToRoute(NavigationBitIam.BitIamIdentificationInstructionScreen)
                },
                onNavigateToWelcomeScreen = { navigator.navigateAndPopUpToRoute(NavigationBitIam.BitIamWelcomeScreen()) },
                onNavigateToDashBoard = { navigator.navigateAndPopUpToStartDestination(NavigationModules.DashboardModule) }
            )
        }

        // Start of BitIAM – Login Process
        composable<NavigationBitIam.BitIam2FALoginScreen> {
            // navigateBack is a bound reference to navigator::navigateUp rather than a lambda. It
            // behaves the same as the navigateUp lambdas elsewhere.
            BitIam2FALoginScreen(
                navigateBack = navigator::navigateUp,
                onNavigateToAppLockedScreen = {
                    navigator.navigateAndPopUpToStartDestination(NavigationBitIam.BitIam2FALoginAppLockedScreen)
                },
                onNavigateToHomeScreen = {
                    navigator.navigateAndPopUpToStartDestination(NavigationModules.DashboardModule)
                },
                onNavigateToIdentification = {
                    navigator.navigateAndPopUpToRoute(NavigationBitIam.BitIamIdentificationInstructionScreen)
                },
                onNavigateToWelcomeScreen = {
                    navigator.navigateAndPopUpToRoute(NavigationBitIam.BitIamWelcomeScreen())
                },
                navigateToBiometrySetUpScreen = { showBackArrow ->
                    navigator.navigateAndPopUpToStartDestination(
                        NavigationBitIam.BitIamBiometricSetupScreen(showBackArrow)
                    )
                }
            )
        }

        // The locked screen is reached from the welcome screen, 2FA login, approval with app code
        // and biometry activation. Its only in-app exit is a default welcome route through the
        // start-destination variant.
        composable<NavigationBitIam.BitIam2FALoginAppLockedScreen> {
            // The context is used to start the dialer and browser intents. Both leave the app
            // without changing this graph's back stack.
            val context = LocalContext.current

            BitIam2FALoginAppLockedScreen(
                onNavigateToWelcomeScreen = {
                    navigator.navigateAndPopUpToStartDestination(NavigationBitIam.BitIamWelcomeScreen())
                },
                onDialerClick = {
                    context.startActivity(
                        Intent(Intent.ACTION_DIAL).apply {
                            // ACTION_DIAL opens the dialer with the data URI prefilled and places
                            // no call itself. The URI is parsed as-is from the string resource, so
                            // that resource's text decides what the dialer shows.
                            data = Uri.parse(context.getString(R.string.BitIam2FALoginAppLockedScreen_TelNumber))
                        }
                    )
                },
                navigateToCommonContactWebPage = {
                    context.openLinkInBrowser(it)
                }
            )
        }

        // The approval screen is entered only from the debugging screen in this file. Its four
        // outcomes each receive an ExternalClient.
        composable<NavigationBitIam.BitIam2FaApprovalScreen> {
            // Routes carry the client's enum name as a string, and each destination block turns it
            // back with ExternalClient.valueOf. Declined and expired also pass the approval screen
            // as popUpTo with inclusive = true, while app-code and success use the call without
            // those arguments.
            BitIam2FaApprovalScreen(
                navigateToApprovalDeclined = { externalClient ->
                    navigator.navigateAndPopUpToRoute(
                        NavigationBitIam.BitIam2FaApprovalDeclinedScreen(externalClient.name),
                        popUpTo = NavigationBitIam.BitIam2FaApprovalScreen,
                        inclusive = true
                    )
                },
                navigateToApprovalExpired = { externalClient ->
                    navigator.navigateAndPopUpToRoute(
                        NavigationBitIam.BitIam2FaApprovalExpiredScreen(externalClient.name),
                        popUpTo = NavigationBitIam.BitIam2FaApprovalScreen,
                        inclusive = true
                    )
                },
                navigateToApprovalWithAppCode = { externalClient ->
                    navigator.navigateAndPopUpToRoute(
                        NavigationBitIam.BitIam2FaApprovalWithAppCodeScreen(externalClient.name)
                    )
                },
                navigateToApprovalSuccess = { externalClient ->
                    navigator.navigateAndPopUpToRoute(
                        NavigationBitIam.BitIam2FaApprovalSuccessScreen(externalClient.name)
                    )
                }
            )
        }

        // valueOf throws IllegalArgumentException if the route's client string matches no
        // ExternalClient constant. Only names produced by externalClient.name at the approval
        // screens round-trip without failing.
        composable<NavigationBitIam.BitIam2FaApprovalDeclinedScreen> {
            // Back here is a plain navigateUp, so it lands on whatever entry the navigator left
            // below this one when it handled popUpTo.
            BitIam2FaApprovalDeclinedScreen(
                navigateBack = { navigator.navigateUp() },
                client = ExternalClient.valueOf(
                    it.toRoute<NavigationBitIam.BitIam2FaApprovalDeclinedScreen>().client
                )
            )
        }

        // This block has the same shape as the declined block. Only the route type and screen
        // differ, and the same valueOf round trip applies.
        composable<NavigationBitIam.BitIam2FaApprovalExpiredScreen> {
            // The client is rebuilt from the route string at every composition of this entry, not
            // stored elsewhere.
            BitIam2FaApprovalExpiredScreen(
                navigateBack = { navigator.navigateUp() },
                client = ExternalClient.valueOf(
                    it.toRoute<NavigationBitIam.BitIam2FaApprovalExpiredScreen>().client
                )
            )
        }

        // This screen carries the client forward, unchanged, to the success screen by its name.
        composable<NavigationBitIam.BitIam2FaApprovalWithAppCodeScreen> {
            // A forgotten app code leads back to the default welcome screen. A lockout uses the
            // start-destination variant, the same as the 2FA login screen's lockout.
            BitIam2FaApprovalWithAppCodeScreen(
                navigateBack = { navigator.navigateUp() },
                navigateToAppCodeForgotten = { navigator.navigateAndPopUpToRoute(
                    NavigationBitIam.BitIamWelcomeScreen()
                ) },
                navigateToApprovalSuccess = { externalClient ->
                    navigator.navigateAndPopUpToRoute(NavigationBitIam.BitIam2FaApprovalSuccessScreen(externalClient.name))
                },
                onNavigateToAppLockedScreen = {
                    navigator.navigateAndPopUpToStartDestination(NavigationBitIam.BitIam2FALoginAppLockedScreen)
                },
                client = ExternalClient.valueOf(
                    it.toRoute<NavigationBitIam.BitIam2FaApprovalWithAppCodeScreen>().client
                )
            )
        }

        // Success is reached both from the approval screen and from approval with app code. In
        // each case the client name comes from the previous screen's ExternalClient.
        composable<NavigationBitIam.BitIam2FaApprovalSuccessScreen> {
            // Unlike declined and expired, which navigate up, going back here calls popBackStack
            // with the approval screen and true. This is the same target and inclusive pair the
            // approval screen passes when leaving for declined or expired.
            BitIam2FaApprovalSuccessScreen(
                navigateBack = {
                    navigator.popBackStack(NavigationBitIam.BitIam2FaApprovalScreen, true)
                },
                client = ExternalClient.valueOf(
                    it.toRoute<NavigationBitIam.BitIam2FaApprovalSuccessScreen>().client
                )
            )
        }

        // navigateToWelcomeScreen and onNavigateToWelcomeScreen both end on the welcome
        // screen with default arguments. They differ only in the Navigator method used to get
        // there.
        composable<NavigationBitIam.BitIam2FaAdditionalAppBindingRequiredScreen> {
            // This screen is reached from the debugging screen, from two welcome-screen callbacks,
            // and from the binding, declined and expired screens. It is the hub of the
            // additional-binding flow.
            BitIam2FaAdditionalAppBindingRequiredScreen(
                navigateToWelcomeScreen = {
                    navigator.navigateAndPopUpToStartDestination(NavigationBitIam.BitIamWelcomeScreen())
                },
                navigateToAdditionalAppBinding = {
                    navigator.navigateAndPopUpToRoute(
                        NavigationBitIam.BitIam2FaAdditionalAppBindingScreen
                    )
                },
                onNavigateToWelcomeScreen = {
                    navigator.navigateAndPopUpToRoute(NavigationBitIam.BitIamWelcomeScreen())
                }
            )
        }

        // Every result of the binding attempt moves on through the start-destination variant. Only
        // the welcome exit uses navigateAndPopUpToRoute.
        composable<NavigationBitIam.BitIam2FaAdditionalAppBindingScreen> {
            // A successful binding leads into 2FA login with default arguments, the same route the
            // welcome and debugging screens build.
            BitIam2FaAdditionalAppBindingScreen(
                navigateToLoginWithAppCode = {
                    navigator.navigateAndPopUpToStartDestination(NavigationBitIam.BitIam2FALoginScreen())
                },
                navigateToApprovalRequired = {
                    navigator.navigateAndPopUpToStartDestination(NavigationBitIam.BitIam2FaAdditionalAppBindingRequiredScreen)
                },
                navigateToApprovalExpired = {
                    navigator.navigateAndPopUpToStartDestination(NavigationBitIam.BitIam2FaAdditionalAppBindingExpiredScreen)
                },
                navigateToAppBindingDeclined = {
                    navigator.navigateAndPopUpToStartDestination(NavigationBitIam.BitIam2FaAdditionalAppBindingDeclinedScreen)
                },
                navigateToWelcomeScreen = {
                    navigator.navigateAndPopUpToRoute(NavigationBitIam.BitIamWelcomeScreen())
                }
            )
        }

        // The declined and expired screens below wire identical callbacks. Each either restarts at
        // the required screen or retries the binding screen directly.
        composable<NavigationBitIam.BitIam2FaAdditionalAppBindingDeclinedScreen> {
            // Both targets are object routes with no arguments, so nothing from the failed attempt
            // is carried into the retry.
            BitIam2FaAdditionalAppBindingDeclinedScreen(
                navigateToAuthorizationRequired = {
                    navigator.navigateAndPopUpToStartDestination(
                        NavigationBitIam.BitIam2FaAdditionalAppBindingRequiredScreen
                    )
                },
                navigateToAdditionalAppBinding = {
                    navigator.navigateAndPopUpToStartDestination(
                        NavigationBitIam.BitIam2FaAdditionalAppBindingScreen
                    )
                }
            )
        }

        // This block has the same wiring as the declined block. A change to one retry path would
        // have to be repeated here to keep the two outcomes alike.
        composable<NavigationBitIam.BitIam2FaAdditionalAppBindingExpiredScreen> {
            // Both exits use navigateAndPopUpToStartDestination, matching how the binding screen
            // reached this one.
            BitIam2FaAdditionalAppBindingExpiredScreen(
                navigateToAuthorizationRequired = {
                    navigator.navigateAndPopUpToStartDestination(
                        NavigationBitIam.BitIam2FaAdditionalAppBindingRequiredScreen
                    )
                },
                navigateToAdditionalAppBinding = {
                    navigator.navigateAndPopUpToStartDestination(
                        NavigationBitIam.BitIam2FaAdditionalAppBindingScreen
                    )
                }
            )
        }

        // End of Bit IAM

    }

    // Bit IAM screens outside the nested graph

    composable<NavigationBitIam.BitIamHealthInsuranceCardInfoScreen> {
        // This destination is registered on the outer builder, so it is reached by its own route
        // without entering the BitIamPresentationModule graph. Its welcome exit still targets the
        // nested graph's start screen.
        val context = LocalContext.current

        // openCustomTabWithUri leaves this screen before opening the custom tab. Closing the tab
        // then returns to the previous destination instead of this info screen.
        BitIamHealthInsuranceCardInfoScreen(
            openCustomTabWithUri = {
                navigator.navigateUp()
                openCustomTabWithUri(context, it)
            },
            navigateToWelcomeScreen = {
                navigator.navigateAndPopUpToStartDestination(NavigationBitIam.BitIamWelcomeScreen())
            }
        )
    }

    // Biometry activation is also registered outside the nested graph. It has no welcome exit,
    // only going up or into the locked screen through the start-destination variant.
    composable<NavigationBitIam.BitIamActivateBiometryScreen> {
        // The locked screen it leads to lives inside the nested graph, so this exit crosses into
        // that graph by route.
        BitIamActivateBiometryScreen(
            navigateBack = {
                navigator.navigateUp()
            },
            navigateToAppLockedScreen = {
                navigator.navigateAndPopUpToStartDestination(
                    NavigationBitIam.BitIam2FALoginAppLockedScreen
                )
            }
        )
    }
}
