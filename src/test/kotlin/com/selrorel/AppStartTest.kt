package com.selrorel

import android.graphics.Bitmap
import android.graphics.Canvas
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.test.core.app.ApplicationProvider
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.io.File
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkCapabilities
import timber.log.Timber

/**
 * The README's start command: the manifest's application and launcher activity against the stand-ins. Prints the
 * texts on the first screen and draws it to target/app-start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    @Test
    fun startShowsTheWelcomeOrConsentScreen() {
        ShadowLog.stream = System.out
        Timber.plant(Timber.DebugTree())
        deviceOnline()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val texts = settle { it.any { t -> t.isNotBlank() } }
        println("Screen texts: $texts")
        draw(activity.window.decorView, File("target/app-start.png"))
        assertTrue(texts.toString(), texts.isNotEmpty())
    }

    companion object {
        /** Lets the main looper and the app's background work run until [done] holds for the screen's texts (or 20 s). */
        /** The device's network reaches the internet (Robolectric's default network is not validated). */
        fun deviceOnline() {
            val connectivity = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)!!
            val capabilities = ShadowNetworkCapabilities.newInstance()
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        }

        fun settle(done: (List<String>) -> Boolean): List<String> {
            var texts = emptyList<String>()
            repeat(80) {
                Thread.sleep(250)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
                texts = screenTexts()
                if (done(texts)) return texts
            }
            return texts
        }

        /** The texts of every window on screen (activity and dialogs), in window order. */
        fun screenTexts(): List<String> = WindowManagerGlobal.getInstance().let { windows ->
            windows.viewRootNames.map { windows.getRootView(it) }
        }.flatMap { composeRoots(it) }.flatMap { texts(it.semanticsOwner.unmergedRootSemanticsNode) }

        private fun composeRoots(view: View): List<ViewRootForTest> = when {
            view is ViewRootForTest -> listOf(view)
            view is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
            else -> emptyList()
        }

        private fun texts(node: SemanticsNode): List<String> =
            (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
                node.children.flatMap { texts(it) }

        fun draw(view: View, file: File) {
            val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
