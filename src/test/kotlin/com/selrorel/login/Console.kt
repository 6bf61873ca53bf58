package com.selrorel.login

import android.content.Intent
import android.net.Uri
import com.selrorel.AppScreen
import com.selrorel.feature.bitIam.presentation.deepLink.BitIamDeepLinkReceiverActivity
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Test host for the account console the app opens in a custom tab: the browser's part and the way back into the app. */
object Console {
    /** The console page the app opened (waits for the custom tab). */
    fun opened(): Uri {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        AppScreen.settle { app.peekNextStartedActivity()?.data != null }
        return app.nextStartedActivity?.data ?: error("the app opened no page: ${AppScreen.texts()}")
    }

    /** The user presses the console's button for [action] (account-reset, insurance-ident, delete-account …): its exit link. */
    fun submit(page: Uri, action: String): Uri {
        val url = page.buildUpon().clearQuery().fragment(null).appendPath(action)
            .appendQueryParameter("accessToken", page.getQueryParameter("accessToken")).build()
        val request = Request.Builder().url(url.toString()).post(FormBody.Builder().build()).build()
        return OkHttpClient.Builder().followRedirects(false).build().newCall(request).execute()
            .use { Uri.parse(it.header("Location") ?: error("no exit link from $action: ${it.code}")) }
    }

    /** The user follows the console page's link labelled [label] (an app link such as the eGK identification). */
    fun link(page: Uri, label: String): Uri {
        val html = OkHttpClient().newCall(Request.Builder().url(page.buildUpon().fragment(null).build().toString()).build())
            .execute().use { it.body!!.string() }
        return Uri.parse(Regex("""<a href="([^"]+)">$label</a>""").find(html)?.groupValues?.get(1) ?: error("no link '$label' on $page"))
    }

    /** Android opens [link] (app.example://rise/…) in the deep-link receiver, which hands it on to the running MainActivity. */
    fun openInApp(link: Uri) {
        Robolectric.buildActivity(BitIamDeepLinkReceiverActivity::class.java, Intent(Intent.ACTION_VIEW, link)).create()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        AppScreen.settle { app.peekNextStartedActivity() != null }
        AppScreen.newIntent(app.nextStartedActivity ?: error("the receiver handed $link to nothing"))
    }
}
