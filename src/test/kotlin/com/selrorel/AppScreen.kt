package com.selrorel

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.util.ReflectionHelpers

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

    private var running: ActivityController<MainActivity>? = null

    /** Launches MainActivity (the manifest's launcher) with the device online (or as Robolectric has it, offline). */
    fun launch(online: Boolean = true): MainActivity {
        if (online) deviceOnline()
        // the manifest's androidx.startup provider, which Robolectric does not create: starts ProcessLifecycleOwner (once)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.selrorel.androidx-startup")
        return Robolectric.buildActivity(MainActivity::class.java).setup().also { running = it }.get()
    }

    /** The start chain's end: the legal-consent screen (first start) or the welcome screen (consent given). */
    fun awaitStartEnd(): List<String> = settle { "Rechtliche Hinweise" in it || "Willkommen bei meine BIG" in it }.also {
        check("Rechtliche Hinweise" in it || "Willkommen bei meine BIG" in it) { "start chain did not end: $it" }
    }

    /**
     * Launches MainActivity up to the welcome screen, giving the legal consent if asked (the app's DataStore is a
     * process-wide singleton, so an earlier test in this JVM may have given it).
     */
    fun launchToWelcome(): MainActivity = launch().also {
        if ("Rechtliche Hinweise" in awaitStartEnd()) acceptConsent()
        await("Willkommen bei meine BIG")
    }

    /** On the legal-consent screen: both boxes ticked, then "Zustimmen und fortfahren". */
    fun acceptConsent() {
        click("Ich stimme den Nutzungsbedingungen zu.")
        click("Ich habe die Datenschutzerklärung gelesen.")
        click("Zustimmen und fortfahren")
    }

    /** A later start in the same process: the launched MainActivity is closed and a new one launched. */
    fun relaunch(): MainActivity {
        running?.pause()?.stop()?.destroy()
        return launch()
    }

    /** The user leaves the app (home) and returns to it: the process goes to the background and comes to the foreground again. */
    fun backgroundAndBack() {
        running!!.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        running!!.restart().resume()
        settle { true }
    }

    /** The launched activity is recreated with its saved state and the intent it holds now, as Android does on a rotation. */
    fun recreate(): MainActivity = running!!.also {
        // Robolectric would recreate it with the intent it was launched with
        ReflectionHelpers.setField(it, "intent", it.get().intent)
    }.recreate().get().also { settle() }

    /** Hands [intent] to the launched activity, as Android does when the app starts it again (single task): onNewIntent. */
    fun newIntent(intent: Intent) {
        running!!.newIntent(intent)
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

    /** The content descriptions on screen (tiles and icons announce themselves this way), in window order. */
    fun descriptions(): List<String> = nodes().flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList() }

    /** Whether a node on screen shows [text] or is described by it (e.g. a switch's state). */
    fun has(text: String): Boolean = nodes().any { it.shows(text) }

    /**
     * Clicks the clickable node that shows [text] (or is described by it) in the topmost window that has one, the
     * [index]th of several, as a tap would.
     */
    fun click(text: String, index: Int = 0) {
        val shown = roots().reversed().map { all(it.semanticsOwner.unmergedRootSemanticsNode).filter { n -> n.shows(text) } }.firstOrNull { it.isNotEmpty() }.orEmpty().ifEmpty { error("'$text' not on screen: ${texts()}") }
        // a node that shows it and is clickable itself or through an ancestor; else the control beside it (a checkbox
        // next to its label)
        val clickable = shown.mapNotNull { node -> generateSequence(node) { it.parent }.firstOrNull { SemanticsActions.OnClick in it.config } }
            .distinctBy { it.id }.getOrNull(index)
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

    /** Taps the node that shows [text] with a finger (for controls whose click the semantics tree hides, e.g. the navigation bar). */
    fun tap(text: String) {
        touch(text)()
        settle { true }
    }

    /** Touches the node that shows [text] and holds the touch until [until] is on screen (a long press), then lifts it. */
    fun press(text: String, until: String) {
        val lift = touch(text)
        await(until)
        lift()
        settle { true }
    }

    /** Puts a finger on the centre of the topmost node that shows [text]; returns lifting it. */
    private fun touch(text: String): () -> Unit {
        val (root, node) = roots().reversed().flatMap { root -> all(root.semanticsOwner.unmergedRootSemanticsNode).map { root to it } }
            .firstOrNull { it.second.shows(text) } ?: error("'$text' not on screen: ${texts()}")
        val at = node.boundsInRoot.center
        val down = SystemClock.uptimeMillis()
        fun send(action: Int) = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at.x, at.y, 0).run {
            root.view.dispatchTouchEvent(this)
            recycle()
        }
        send(MotionEvent.ACTION_DOWN)
        return { send(MotionEvent.ACTION_UP) }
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

    private fun nodes(): List<SemanticsNode> = roots().flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

    /**
     * The Compose roots of every window, measured and laid out first: lazy lists and grids compose their items while
     * measuring, which Robolectric's windows do not always get to on their own (a window behind a finished activity).
     */
    private fun roots(): List<ViewRootForTest> = WindowManagerGlobal.getInstance().let { windows ->
        windows.viewRootNames.map { windows.getRootView(it) }
    }.flatMap { composeRoots(it) }.onEach { it.measureAndLayoutForTest() }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    private fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }
}
