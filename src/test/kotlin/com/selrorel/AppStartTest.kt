package com.selrorel

import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import timber.log.Timber

/**
 * The README's start command: the manifest's application and launcher activity against the stand-ins. Prints the
 * texts on the first screen and draws it to target/app-start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    @Test
    fun firstStartShowsTheLegalConsentScreen() {
        ShadowLog.stream = System.out
        Timber.plant(Timber.DebugTree())
        val activity = AppScreen.launch()
        val texts = AppScreen.settle()
        println("Screen texts: $texts")
        AppScreen.draw(activity, File("target/app-start.png"))
        assertTrue(texts.toString(), "Rechtliche Hinweise" in texts)
    }
}
