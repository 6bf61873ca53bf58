/*
 * Builds the entry-point navigation graph, with EntryPoint as the start screen and LegalConsent as
 * a second destination. Each screen gets callbacks that move through Navigator, open a URL in a
 * custom tab, or finish the Activity. openCrossStorePage sends the user to an app store chosen by
 * checking installed store packages, and opens a web page when neither store matches.
 */
package com.selrorel.login.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import androidx.navigation.toRoute

import com.selrorel.common.navigation.Navigator
import com.selrorel.common.navigation.routes.features.NavigationEntryPoint
import com.selrorel.common.navigation.routes.features.NavigationModules
import com.selrorel.common.ui.components.customtab.openCustomTabWithUri
import com.selrorel.feature.profile.presentation.view.termsOfUseConsent.LegalConsentScreen
import com.selrorel.navigation.views.EntryPointScreen
import com.selrorel.util.PackageManagerUtil

fun NavGraphBuilder.addEntryPointGraph(navigator: Navigator) {
    // The graph is registered under EntryPointModule, and that route is what LegalConsent later
    // pops up to.
    navigation<NavigationModules.EntryPointModule>(NavigationEntryPoint.EntryPoint) {
        composable<NavigationEntryPoint.EntryPoint> {
            val context = LocalContext.current
            EntryPointScreen(
                navigateToAppStore = {
                    openCrossStorePage(context)
                },
                navigateToWelcomeScreen = {
                    navigator.navigateAndPopUpToRoute(
                        route = NavigationModules.BitIamPresentationModule,
                        popUpTo = NavigationEntryPoint.EntryPoint,
                        true,
                    )
                },
                navigateToLegalConsentScreen = {
                    navigator.navigateAndPopUpToRoute(
                        route = NavigationEntryPoint.LegalConsent(),
                        popUpTo = NavigationEntryPoint.EntryPoint,
                        true,
                    )
                },
                navigateBack = { (context as? Activity)?.finish() }
            )
        }
        composable<NavigationEntryPoint.LegalConsent> { backStackEntry ->
            val args = backStackEntry.toRoute<NavigationEntryPoint.LegalConsent>()
            // Read from the typed route arguments, then passed on to LegalConsentScreen.
            val loginWithAnotherUser = args.loginWithAnotherUser
            val context = LocalContext.current
            LegalConsentScreen(
                loginWithAnotherUser,
                {
                    // This pops up to EntryPointModule rather than EntryPoint, so the pop reaches
                    // the whole graph, LegalConsent included.
                    navigator.navigateAndPopUpToRoute(
                        route = NavigationModules.BitIamPresentationModule,
                        popUpTo = NavigationModules.EntryPointModule,
                        true,
                    )
                },
                { url ->
                    openCustomTabWithUri(context, url)
                },
                {
                    // Returns true under "loginWithAnotherUserKey" to the previous back-stack
                    // entry instead of moving forward.
                    navigator.popBackStackWithPreviousBackStackEntryResult("loginWithAnotherUserKey", true)
                }
            )
        }
    }
}

fun openCrossStorePage(context: Context) {
    // Play Store is checked first, so a device where both checks pass gets the Play Store page.
    when {
        PackageManagerUtil.isUsingPackageManager(context, "com.android.vending") ->
            openPlayStore(context)

        PackageManagerUtil.isUsingPackageManager(context, "com.huawei.appmarket") ->
            openAppGallery(context)

        else -> {
            openBIGPageInBrowser(context)
        }
    }
}

private fun openAppGallery(activityContext: Context) {
    ContextCompat.startActivity(
        activityContext,
        Intent("com.huawei.appmarket.appmarket.intent.action.AppDetail.withid").apply {
            setPackage("com.huawei.appmarket")
            putExtra("appId", HUAWEI_APP_GALLERY_ID)
        },
        null,
    )
}

private fun openPlayStore(activityContext: Context) {
    ContextCompat.startActivity(
        activityContext,
        Intent(Intent.ACTION_VIEW).apply {
            // setPackage limits the ACTION_VIEW intent to the Play Store app, so a browser cannot
            // pick up the details URL.
            data = Uri.parse("https://play.google.com/store/apps/details?id=$ANDROID_APP_STORE_ID")
            setPackage("com.android.vending")
        },
        null,
    )
}

private fun openBIGPageInBrowser(activityContext: Context) {
    ContextCompat.startActivity(
        activityContext,
        Intent(Intent.ACTION_VIEW).apply {
            // No package is set here, so any app that handles the web URL can open it.
            data =
                Uri.parse("https://www.health-insurer.example/de/services/app")
        },
        null,
    )
}

private const val ANDROID_APP_STORE_ID = "YOUR_PLAY_STORE_APP_ID"
private const val HUAWEI_APP_GALLERY_ID = "YOUR_APP_GALLERY_ID"
