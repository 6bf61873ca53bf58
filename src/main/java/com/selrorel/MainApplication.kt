/*
 * The Hilt application class: it starts crash reporting, the document scanner and the API client,
 * and logs app-start and configuration details. onCreate places Sentry's AppStartMetrics calls
 * around the whole start-up, and injected fields are usable only after super.onCreate.
 * onConfigurationChanged compares each new configuration with the last values kept in fields and
 * logs only changes. A global uncaught-exception handler saves a crash flag in AppDataStore before
 * handing over to the handler that was installed before it.
 */
package com.selrorel

import android.app.Application
import android.content.res.Configuration
import android.os.Build

import com.selrorel.camera.DocumentScanner
import com.selrorel.common.datalocal.dataStore.AppDataStore
import com.selrorel.common.logging.Logger
import com.selrorel.common.navigation.utils.NavigationRegistry
import com.selrorel.core.logging.SentryWrapper
import com.selrorel.feature.bitIam.data.bitIamApi.BitIamApi
import com.selrorel.util.DeviceNameUtil

import dagger.hilt.android.HiltAndroidApp

import io.sentry.android.core.performance.AppStartMetrics

import javax.inject.Inject

import kotlinx.coroutines.runBlocking

@HiltAndroidApp
class MainApplication : Hilt_MainApplication() {
    @Inject
    lateinit var documentScanner: DocumentScanner

    @Inject
    lateinit var logger: Logger

    @Inject
    lateinit var sentryWrapper: SentryWrapper

    @Inject
    lateinit var bitIamApi: BitIamApi

    @Inject
    lateinit var registry: NavigationRegistry

    @Inject
    lateinit var appDataStore: AppDataStore

    /**
     * Last known values. orientation and fontScale are first set by createAppStartLogging;
     * previousNightMode stays null until the first configuration change on API 30 or above.
     */
    private var orientation: Int? = null
    private var fontScale: Float? = null
    private var previousNightMode: Boolean? = null

    override fun onCreate() {
        // Called before super.onCreate so the measured start includes Hilt injection, which runs
        // inside super.onCreate.
        AppStartMetrics.onApplicationCreate(this)
        super.onCreate()
        initializeTimber()

        sentryWrapper.initialize()

        initializeDocumentScanner()
        // Runs after Sentry is initialized, so the handler captured inside wraps whatever default
        // handler exists at that point.
        setupGlobalExceptionHandler()
        createAppStartLogging()

        bitIamApi.initialize()

        AppStartMetrics.onApplicationPostCreate(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // previousNightMode starts as null, so the first configuration change on API 30 or
            // above always logs the mode.
            if (previousNightMode != newConfig.isNightModeActive) {
                if (newConfig.isNightModeActive) {
                    logger.info("App is in dark mode")
                } else {
                    logger.info("App is in light mode")
                }
                previousNightMode = newConfig.isNightModeActive
            }
        }

        // Only landscape and portrait are logged. Example: start in portrait, rotate, and
        // "Orientation changed to landscape" is logged once. Any other orientation value is stored
        // without a log.
        if (orientation != newConfig.orientation) when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                logger.info("Orientation changed to landscape")
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                logger.info("Orientation changed to portrait")
            }
        }
        orientation = newConfig.orientation
    }

    private fun initializeTimber() {}

    private fun setupGlobalExceptionHandler() {
        val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()

        // The app's handling runs first, then the earlier default handler runs, so the crash still
        // proceeds as it would otherwise.
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            handleUncaughtException(throwable)
            defaultUncaughtExceptionHandler?.uncaughtException(thread, throwable)
        }
    }

    private fun handleUncaughtException(throwable: Throwable) {
        // runBlocking keeps the crashing thread waiting until the flag is written, because the
        // process can end as soon as the handler returns. A failed write is logged and swallowed
        // so the default handler still runs.
        runBlocking {
            try {
                appDataStore.setAppCrashed(true)
            } catch (e: Exception) {
                logger.error("Failed to set app crashed flag", e)
            }
        }

        logger.error(
            "The app has crashed with an uncaught exception: ${throwable.stackTraceToString()}",
            throwable,
        )
    }

    private fun createAppStartLogging() {
        val appName = packageManager.getApplicationLabel(applicationInfo).toString()

        logger.withContext(this::class)

        val deviceName = DeviceNameUtil(this).getMarketingName(Build.MODEL)
        val currentConfig = Configuration(applicationContext.resources.configuration)
        // Any orientation other than portrait, including undefined, is labelled "Landscape".
        val orientationInfo = if (currentConfig.orientation == Configuration.ORIENTATION_PORTRAIT) "Portrait" else "Landscape"

        logger.info(
            "App started. App-name: $appName, " +
                "App-version: 6.0.0, " +
                "Buildnumber: ${BuildConfig.VERSION_CODE}, " +
                "Device-info: $deviceName, " +
                "Manufacturer: ${Build.MANUFACTURER}, " +
                "Android: ${Build.VERSION.RELEASE}, " +
                "Orientation: $orientationInfo, " +
                "Font-scale: ${currentConfig.fontScale}",
        )

        fontScale = currentConfig.fontScale
        orientation = currentConfig.orientation
    }

    private fun initializeDocumentScanner() {
        // The string resource is converted to a String and passed as the scanner's client ID. This
        // must run after injection has set documentScanner.
        val clientId = getText(R.string.gs_ak)
        documentScanner.initialize(this, clientId.toString())
    }
}
