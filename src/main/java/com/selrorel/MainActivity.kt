/*
 * The single activity that hosts the whole Compose UI. onCreate installs the splash screen, gets
 * three view models from the activity's ViewModelProvider, hides the window from recents previews,
 * colours the system bars by night mode, and sets content: a background image, the navigation
 * graph inside a loading indicator, the demo banner on top, and session handling. The splash stays
 * up until navigationEventViewModel reports it hidden. A process-lifecycle observer sends
 * CheckForPendingApprovals on the event bus each time the process comes to the foreground.
 * Deep-link extras are handled on a fresh start and in onNewIntent, and are passed to a view model
 * or the navigator.
 */
package com.selrorel

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.Surface
import android.view.WindowManager
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.selrorel.camera.DocumentScanner
import com.selrorel.common.core.event.ApplicationEventBus
import com.selrorel.common.core.event.NavigationEvent
import com.selrorel.common.coredomain.demoMode.DemoModeState
import com.selrorel.common.logging.Logger
import com.selrorel.common.navigation.Navigator
import com.selrorel.common.navigation.routes.features.NavigationBitIam
import com.selrorel.common.ui.components.indicators.LoadingIndicator
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.theme.color.systemNavigationBar_background_dark
import com.selrorel.common.ui.theme.color.systemNavigationBar_background_light
import com.selrorel.common.ui.theme.color.systemStatusBar_background_dark
import com.selrorel.common.ui.theme.color.systemStatusBar_background_light
import com.selrorel.core.sectionLock.SectionLockManager
import com.selrorel.feature.bitIam.presentation.deepLink.DeeplinkEventType
import com.selrorel.navigation.NavigationComponent
import com.selrorel.services.FormsWebViewHolder
import com.selrorel.session.SessionEventViewModel
import com.selrorel.session.SessionManagement
import com.selrorel.util.DeviceNameUtil
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

private const val SDK_31 = 31

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    /**
     * Written to the saved-state bundle under a key of the same name in onSaveInstanceState.
     */
    private var hasBeenCalledOnceAtAppStart = false

    /**
     * Assigned in onCreate through ViewModelProvider, not injected. Reading it before that
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var termsOfUseEventViewModel: TermsOfUseEventViewModel

    @Inject
    lateinit var applicationEventBus: ApplicationEventBus

    @Inject
    lateinit var demoModeState: DemoModeState

    /**
     * Also supplies the splash keep-on-screen condition and handles the account-reset and
     * account-deleted deep links.
     */
    lateinit var navigationEventViewModel: NavigationEventViewModel

    /**
     * The same instance is shared by the SessionManagement composable and the deep-link handler.
     */
    lateinit var sessionEventViewModel: SessionEventViewModel

    @Inject
    lateinit var documentScanner: DocumentScanner

    @Inject
    lateinit var logger: Logger

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var webViewHolder: FormsWebViewHolder

    @Inject
    lateinit var sectionLockManager: SectionLockManager

    private fun disableRecentsScreenPreview() {
        // On API 33 and above, only the recents screenshot is turned off. Below that, FLAG_SECURE
        // also blocks screenshots and screen recording of the whole window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            setRecentsScreenshotEnabled(false)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen must be called before super.onCreate, so the splash is set up first.
        val splashScreen = initializeSplashScreen()
        super.onCreate(savedInstanceState)

        // Scoping to the activity keeps the same instances across configuration changes, so the
        // view models' state survives recreation.
        navigationEventViewModel =
            ViewModelProvider(this).get(NavigationEventViewModel::class)

        sessionEventViewModel = ViewModelProvider(this).get(SessionEventViewModel::class)

        observeOnStartToCheckForPendingApprovals()
        // The splash screen re-checks the condition on each frame until it returns false. Below
        // API 31 splashScreen is null and this line does nothing.
        splashScreen?.setKeepOnScreenCondition { navigationEventViewModel.isSplashScreenVisible() }

        termsOfUseEventViewModel = ViewModelProvider(this).get(TermsOfUseEventViewModel::class)

        // do not show the system action bar
        supportActionBar?.hide()
        disableRecentsScreenPreview()

        // Initialize the WebView holder to hold forms
        webViewHolder.initialize(this)

        // Check if dark mode is enabled
        val isDarkMode =
            resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

        // Set the appropriate system bar colors based on the theme
        val statusBarColor = if (isDarkMode) {
            systemStatusBar_background_dark.toArgb()
        } else {
            systemStatusBar_background_light.toArgb()
        }

        val navigationBarColor = if (isDarkMode) {
            systemNavigationBar_background_dark.toArgb()
        } else {
            systemNavigationBar_background_light.toArgb()
        }

        // Both bars use SystemBarStyle.dark, so the icons stay light in both modes; only the
        // background colours picked above change.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(statusBarColor),
            navigationBarStyle = SystemBarStyle.dark(navigationBarColor)
        )

        setContent {
            // Collect with lifecycle awareness
            val demoModeActive by demoModeState
                .isDemoModeActive
                .collectAsStateWithLifecycle()

            MeineBigTheme {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // ContentScale.Crop fills the screen while keeping the aspect ratio, trimming
                    // from the bottom and end because of TopStart alignment.
                    Image(
                        painter = painterResource(MeineBigTheme.backgrounds.full),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        alignment = Alignment.TopStart,
                        contentScale = ContentScale.Crop
                    )
                    LoadingIndicator {
                        Box(
                            modifier = Modifier,
                            contentAlignment = Alignment.TopStart
                        ) {
                            // testTagsAsResourceId exposes Compose test tags as resource IDs to UI
                            // Automator for this node's subtree.
                            NavigationComponent(
                                navigator = navigator,
                                webViewHolder = webViewHolder,
                                modifier = Modifier.semantics {
                                    testTagsAsResourceId = true
                                }
                            )

                            // Placed after NavigationComponent in the same Box, so it draws on top
                            // of every screen, centred vertically at the start edge.
                            DemoModeBanner(
                                isDemoModeActive = demoModeActive,
                                modifier = Modifier.align(Alignment.CenterStart)
                            )
                        }
                    }
                }
                // Sits outside the LoadingIndicator and Box but inside the theme, so it runs
                // alongside the navigation tree.
                SessionManagement(viewModel = sessionEventViewModel)
            }
        }
        // A deep link can also start the activity anew (the app was not running).
        if (savedInstanceState == null) {
            // Skipped when state is restored, because after a configuration change getIntent still
            // holds the intent that was already handled.
            handleBitIamDeepLinkIntent(intent = intent)
        }
    }

    /**
     * Returns null below API 31 after applying the splash theme, which makes the caller's ?. skip
     * the keep-on-screen condition.
     */
    private fun initializeSplashScreen(): SplashScreen? {
        // Handle the splash screen transition.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            installSplashScreen()
        } else {
            setTheme(R.style.Theme_SplashScreen_MyBig)
            null
        }
    }

    private fun observeOnStartToCheckForPendingApprovals() {
        // check for pending approvals whenever the process comes to the foreground
        val processObserver = object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
            }

            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
            }

            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
            }

            // ProcessLifecycleOwner sends onStart when the first activity starts after all
            // activities were stopped. The coroutine runs in this activity's lifecycleScope, so
            // destroying the activity cancels it.
            override fun onStart(owner: LifecycleOwner) {
                lifecycleScope.launch {
                    applicationEventBus.sendEvent(
                        applicationEvent = NavigationEvent.CheckForPendingApprovals,
                    )
                }
            }

            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)
            }
        }
        // Lifecycle moves a newly added observer up to the current state. If the process is
        // already started, onStart fires right away and one check is sent when the observer is
        // registered.
        ProcessLifecycleOwner.get().lifecycle.addObserver(processObserver)
        // Removing the observer on destroy stops each recreated activity from adding another
        // observer that still holds the old activity.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                ProcessLifecycleOwner.get().lifecycle.removeObserver(processObserver)
            }
        })
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results with request code 42 and non-null data are forwarded. resultCode is passed
        // on unchanged, so a cancelled result that carries data also reaches the scanner.
        if (requestCode == 42 && data != null) {
            documentScanner.processActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Save specific fields here
        outState.putBoolean("hasBeenCalledOnceAtAppStart", hasBeenCalledOnceAtAppStart)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls return this intent, which keeps the check in
        // onCreate consistent after recreation.
        setIntent(intent)
        handleBitIamDeepLinkIntent(intent = intent)
    }

    private fun handleBitIamDeepLinkIntent(intent: Intent) {

        // With no extra nothing happens. An extra that matches no constant makes the enum's
        // valueOf throw IllegalArgumentException.
        intent.getStringExtra("extra_deep_link_event_type")?.let { bitIamDeepLinkKey ->

            DeeplinkEventType.valueOf(bitIamDeepLinkKey)?.let { bitIamDeepLinkEventTypeKey ->
                Timber.d("Iam Deep Link Eventtype: $bitIamDeepLinkEventTypeKey")
                // The when has no else branch, so adding a constant to DeeplinkEventType requires
                // a new branch here.
                when (bitIamDeepLinkEventTypeKey) {

                    DeeplinkEventType.ACCOUNT_RESET -> {
                        navigationEventViewModel.onAccountResetSuccessful()
                    }

                    // Clears the back stack down to the start destination before showing the
                    // card-info screen.
                    DeeplinkEventType.ON_EGK_IDENTIFY  -> {
                        // Always navigate to HealthInsuranceCardInfoScreen.
                        navigator.navigateAndPopUpToStartDestination(
                            navigationTarget = NavigationBitIam.BitIamHealthInsuranceCardInfoScreen,
                        )
                    }

                    DeeplinkEventType.ACCOUNT_DELETED -> {
                        navigationEventViewModel.onDeleteAccountSuccessful()
                    }

                    DeeplinkEventType.PASSWORD_UPDATED -> {
                        // no action needed
                    }

                    // Both identification outcomes lead to the same token refresh and dashboard
                    // navigation.
                    DeeplinkEventType.INSURANCE_IDENT_SUCCESS, DeeplinkEventType.SECURE_IDENTIFY -> {
                        sessionEventViewModel.refreshAccessTokenAndNavigateToDashboard()
                    }
                }
            }
        }
    }

    /**
     * Builds a single info log line from the app label, device, OS version, display rotation and
     * night mode.
     */
    private fun createAppStartLogging(){
        val applicationName: String = packageManager.getApplicationLabel(applicationInfo).toString()
        logger.withContext(fqn = this::class)

        val deviceNameUtil = DeviceNameUtil(context = this)
        val deviceName = deviceNameUtil.getMarketingName(modelName = Build.MODEL) // e.g. SM-G920F -> Galaxy S6
        val manufacturer = Build.MANUFACTURER
        val androidApiVersion = Build.VERSION.RELEASE

        val currentOrientation: Int
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On API 30 and above, the activity's display is used. A null display falls back to 0,
            // which equals Surface.ROTATION_0 and is labelled Portrait.
            currentOrientation = display?.rotation ?: 0
        } else {
            @Suppress("DEPRECATION")
            currentOrientation = (applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay?.rotation ?: 0
        }

        // Example: ROTATION_90 or ROTATION_270 gives "Landscape"; ROTATION_0 or ROTATION_180 gives
        // "Portrait".
        val orientation = when (currentOrientation) {
            Surface.ROTATION_90 -> Configuration.ORIENTATION_LANDSCAPE
            Surface.ROTATION_270 -> Configuration.ORIENTATION_LANDSCAPE
            else -> Configuration.ORIENTATION_PORTRAIT
        }.let {
            if (it == Configuration.ORIENTATION_PORTRAIT) "Portrait" else "Landscape"
        }

        // The night bits of uiMode are masked. UI_MODE_NIGHT_UNDEFINED or any other value gives
        // "Undefined".
        val screenMode = when(resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK){
            Configuration.UI_MODE_NIGHT_YES -> "Darkmode"
            Configuration.UI_MODE_NIGHT_NO -> "Lightmode"
            else -> "Undefined"
        }

        logger.info(
            "App started. " +
            "App-name: $applicationName, " +
            "App-version: 6.0.0, " +
            "Buildnumber: ${BuildConfig.VERSION_CODE}, " +
            "Device-info: $deviceName, " +
            "Manufacturer: $manufacturer, " +
            "Android: $androidApiVersion, " +
            "Orientation: $orientation, " +
            "Screenmode: $screenMode"
        )
    }
}
