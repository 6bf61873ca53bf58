package com.selrorel.login

import android.app.KeyguardManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.hardware.biometrics.BiometricManager
import android.hardware.biometrics.BiometricPrompt
import android.net.Uri
import androidx.biometric.BiometricViewModel
import androidx.lifecycle.ViewModelProvider
import com.selrorel.AppScreen
import com.selrorel.Backend
import com.selrorel.common.navigation.routes.NavigationBarItem
import com.selrorel.navigation.viewModels.NavigationBarViewModel
import com.selrorel.MainActivity
import com.selrorel.MainApplication
import net.openid.appauth.AuthorizationManagementActivity
import net.openid.appauth.RedirectUriReceiverActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from

/**
 * Test host for the login chain: a new person's fresh app from its first start through consent, the identity server's
 * sign-in page (the browser's part played here), the initial app binding and the app code to the dashboard.
 * `Login.toDashboard()` is all most tests need.
 */
object Login {
    const val APP_CODE = "135792"
    private const val REALM = "https://qt.iam.example/auth/realms/YOUR_IAM_REALM_ID"

    /**
     * The device has a screen lock and a browser. The identity SDK picks its browser when the application starts, which
     * Robolectric does before a test can install one, so the SDK starts again as MainApplication.onCreate starts it.
     */
    fun device() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(true)
        val pm = shadowOf(app.packageManager)
        val browser = ComponentName("com.android.browser", "com.android.browser.Browser")
        pm.installPackage(PackageInfo().apply { packageName = browser.packageName; versionName = "1.0"; signatures = arrayOf(Signature("00")) })
        pm.addActivityIfNotPresent(browser)
        pm.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE); addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("http"); addDataScheme("https")
        })
        (app as MainApplication).bitIamApi.initialize()
    }

    /** The user closes the app and starts it again later: a new MainActivity on the welcome screen of a signed-in user. */
    fun restart(): MainActivity {
        return AppScreen.relaunch().also { AppScreen.await("anmelden") }
    }

    /** On a later start's welcome screen: the login button ("Als <Name> anmelden") up to the app-code login. */
    fun toAppCodeLogin() {
        AppScreen.click(AppScreen.texts().first { it.startsWith("Als ") || it == "Anmelden" })
        AppScreen.await("Bitte geben Sie Ihren App-Code ein.")
    }

    /** Something that happens at the identity server outside the app (stand-in/reset, disable-devices, external-step-up). */
    fun iamControl(action: String, vararg form: Pair<String, String>): String = Backend.post("$REALM/stand-in/$action", form.toList())

    /**
     * The app's DataStore is one instance per process, and Robolectric keeps it from test to test; an edit the last test
     * left on its main looper never ends and holds the store. A fresh app gets a new one on its own (empty) data directory.
     */
    private fun freshDataStore() {
        val delegate = Class.forName("com.selrorel.common.datalocal.di.DataStoreProviderKt").getDeclaredField("appPreferencesDataStore\$delegate")
            .apply { isAccessible = true }.get(null)
        delegate.javaClass.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(delegate, null)
    }

    /** A new person (the identity server's account as seeded) starts the app and accepts the legal consent: the welcome screen. */
    fun launchToWelcome(): MainActivity {
        iamControl("reset")
        freshDataStore()
        device()
        val activity = AppScreen.launch()
        AppScreen.await("Zustimmen und fortfahren")
        AppScreen.acceptConsent()
        AppScreen.await("Weiter")
        return activity
    }

    /**
     * The browser's part: takes AppAuth's activity that [main] started for its result, lets it open the identity
     * server's page, fetches that page (it answers with the redirect to the app), hands the redirect to AppAuth's
     * receiver as Android would and returns AppAuth's result to [main]. Returns the page's URL.
     */
    fun browser(main: MainActivity): Uri {
        AppScreen.settle { shadowOf(main).peekNextStartedActivityForResult() != null }
        val started = shadowOf(main).nextStartedActivityForResult ?: error("the app started no activity: ${AppScreen.texts()}")
        val management = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, started.intent).setup()
        val page = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.data ?: error("AppAuth opened no browser")
        val redirect = OkHttpClient.Builder().followRedirects(false).build()
            .newCall(Request.Builder().url(page.toString()).build()).execute()
            .use { it.header("Location") ?: error("no redirect from $page: ${it.code}") }
        management.pause().stop()
        Robolectric.buildActivity(RedirectUriReceiverActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(redirect))).create()
        val response = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: error("the receiver handed nothing on")
        management.newIntent(response).restart().resume()
        shadowOf(main).receiveResult(started.intent, shadowOf(management.get()).resultCode, shadowOf(management.get()).resultIntent)
        // it finished itself with the result: gone, as Android ends it (else the process never leaves the foreground)
        management.pause().stop().destroy()
        return page
    }

    /** From the welcome screen through "Weiter", [button] ("Anmelden" or "Registrieren") and the browser. Returns the page's URL. */
    fun signIn(main: MainActivity, button: String = "Anmelden"): Uri {
        AppScreen.click("Weiter")
        AppScreen.await(button)
        AppScreen.click(button)
        return browser(main)
    }

    /** Defines [code] on the app-code screens that follow the initial app binding, up to the success screen. */
    fun defineAppCode(code: String = APP_CODE) {
        AppScreen.await("So schützen Sie Ihre Daten")
        AppScreen.click("Weiter")
        AppScreen.await("Bitte legen Sie einen sechsstelligen App-Code fest.")
        AppScreen.type(code)
        AppScreen.click("Weiter")
        AppScreen.await("zur Bestätigung erneut ein")
        AppScreen.type(code)
        AppScreen.click("Bestätigen")
        AppScreen.await("Geschafft!")
    }

    /**
     * The bottom bar's "Profil": the bar's items carry no click in the semantics tree (cleared for release builds), so
     * this calls what their click calls, the bar's view model (activity-scoped) with the item's route.
     */
    fun toProfile(main: MainActivity) {
        ViewModelProvider(main)[NavigationBarViewModel::class.java].checkSectionBeforeNavigation(NavigationBarItem.Profile.route)
        AppScreen.settle { true }
    }

    /**
     * A new person's fresh app from its first start through consent, sign-in, app binding, app code and "biometrics
     * later" to the identification step's "Weiter"; [atServer] happens at the identity server before the sign-in.
     */
    fun throughIdentification(atServer: () -> Unit = {}): MainActivity {
        val main = launchToWelcome()
        atServer()
        signIn(main)
        defineAppCode()
        AppScreen.click("Schließen")
        AppScreen.await("Schneller anmelden mit Biometrie")
        AppScreen.click("Später")
        AppScreen.await("So funktioniert die Identifizierung")
        AppScreen.click("Weiter")
        return main
    }

    /** [throughIdentification] of an identified person: the dashboard. */
    fun toDashboard(atServer: () -> Unit = {}): MainActivity = throughIdentification(atServer).also { AppScreen.await("Profil") }

    private var answered: Any? = null

    /** The device has an enrolled fingerprint sensor (BIOMETRIC_STRONG). */
    fun biometricSensor() {
        Shadow.extract<ShadowBiometricManager>(RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java)).apply {
            setCanAuthenticate(true)
            setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG)
        }
    }

    /**
     * The user touches the sensor: the prompt the app shows succeeds with the cipher the app gave it (Robolectric's
     * shadow answers without a crypto object, so its session's callback gets one here).
     */
    fun touchSensor(main: MainActivity) {
        fun current() = ReflectionHelpers.getStaticField<Any?>(ShadowBiometricPrompt::class.java, "currentAuthenticateSession")
        AppScreen.settle { current().let { it != null && it !== answered } }
        val session = current()!!.also { answered = it }
        val vm = ViewModelProvider(main)[BiometricViewModel::class.java]
        val cipher = ReflectionHelpers.getField<androidx.biometric.BiometricPrompt.CryptoObject>(vm, "mCryptoObject").cipher!!
        val result = ReflectionHelpers.callConstructor(BiometricPrompt.AuthenticationResult::class.java,
            from(BiometricPrompt.CryptoObject::class.java, BiometricPrompt.CryptoObject(cipher)), from(Int::class.javaPrimitiveType, 2))
        ReflectionHelpers.getField<BiometricPrompt.AuthenticationCallback>(session, "callback").onAuthenticationSucceeded(result)
        AppScreen.settle { true }
    }
}
