package com.selrorel

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Test host: starts the app as the launcher does and reads and works its screens the way a user does, through the semantics tree. */
object AppScreen {
    /** The device's network reaches the internet (Robolectric's default network is not validated). */
    fun deviceOnline() {
        val connectivity = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    private var launched: ActivityController<MainActivity>? = null

    /** Launches MainActivity (the manifest's launcher) with the device online. */
    fun launch(): MainActivity {
        deviceOnline()
        return Robolectric.buildActivity(MainActivity::class.java).setup().also { launched = it }.get()
    }

    /** Hands [intent] to the launched activity, as Android does when the app starts it again (single task): onNewIntent. */
    fun newIntent(intent: Intent) {
        launched!!.newIntent(intent)
        settle { true }
    }

    /** Lets the main looper and the app's background work run until [done] holds for the screen's texts (or 20 s). */
    fun settle(done: (List<String>) -> Boolean = { it.isNotEmpty() }): List<String> {
        var texts = emptyList<String>()
        repeat(80) {
            Thread.sleep(250)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            texts = texts()
            if (done(texts)) return texts
        }
        return texts
    }

    /** Waits until [text] is on screen and returns the screen's texts. */
    fun await(text: String): List<String> = settle { texts -> texts.any { text in it } }.also {
        check(it.any { t -> text in t }) { "'$text' not on screen: $it" }
    }

    /** The texts of every window on screen (activity and dialogs), in window order. */
    fun texts(): List<String> = nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text)?.map(AnnotatedString::text) ?: emptyList() }

    /** Clicks the clickable node that shows [text] (or is described by it), as a tap would. */
    fun click(text: String) {
        val shown = nodes().filter { it.shows(text) }.ifEmpty { error("'$text' not on screen: ${texts()}") }
        // a node that shows it and is clickable itself or through an ancestor; else the control beside it (a checkbox
        // next to its label)
        val clickable = shown.firstNotNullOfOrNull { node -> generateSequence(node) { it.parent }.firstOrNull { SemanticsActions.OnClick in it.config } }
            ?: generateSequence(shown.first()) { it.parent }.firstNotNullOfOrNull { level -> all(level).firstOrNull { SemanticsActions.OnClick in it.config } }
            ?: error("'$text' is not clickable")
        clickable.config[SemanticsActions.OnClick].action!!.invoke()
        settle { true }
    }

    /** Types [value] into the [index]th text field on screen. */
    fun type(value: String, index: Int = 0) {
        val field = nodes().filter { SemanticsActions.SetText in it.config }.getOrNull(index) ?: error("no text field $index: ${texts()}")
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        settle { true }
    }

    /** Draws the activity's window to [file] (e.g. target/app-start.png). */
    fun draw(activity: MainActivity, file: File) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun SemanticsNode.shows(text: String) =
        config.getOrNull(SemanticsProperties.Text)?.any { text in it.text } == true ||
            config.getOrNull(SemanticsProperties.ContentDescription)?.any { text in it } == true ||
            config.getOrNull(SemanticsProperties.EditableText)?.text?.let { text in it } == true

    private fun nodes(): List<SemanticsNode> = WindowManagerGlobal.getInstance().let { windows ->
        windows.viewRootNames.map { windows.getRootView(it) }
    }.flatMap { composeRoots(it) }.flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    private fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }
}
