/*
 * Holds two tests of the inquiries list. InquiriesTest opens the inquiries tile after login and
 * counts status entries: ten on the first page, three after two page turns, which matches 23
 * inquiries in pages of ten. InquiriesNoContentTest builds a Retrofit client for InsurantsApi
 * against a MockWebServer with NetworkErrorCallAdapterFactory and answers 204. It expects a
 * ResultWrapper.Failure that holds a DataError.ApiError with code 204. The second test needs no
 * Robolectric runner, because only OkHttp, Retrofit and Gson run in it.
 */
package com.selrorel.dashboard

import com.selrorel.AppScreen
import com.selrorel.common.coredomain.model.DataError
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.common.logging.Logger
import com.selrorel.common.networking.NetworkErrorCallAdapterFactory
import com.selrorel.common.networking.remote.insurants.InsurantsApi
import com.selrorel.login.Login
import kotlin.reflect.KClass
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class InquiriesTest {
    @Test
    fun listsInquiriesWithTheirStatusInPagesOfTen() {
        Login.toDashboard()
        AppScreen.await("Hallo Max!")
        AppScreen.tap("Meine Vorgänge, Kachel")
        // The texts on screen once the intro line shows; each inquiry contributes one text
        // starting with "Status Ihres Vorgangs", so counting those gives the inquiries on the
        // page.
        val first = AppScreen.await("Hier sehen Sie den Bearbeitungsstand Ihrer Anträge.")
        // the seed's 23 inquiries, newest first, status 1, 2, 3 in turn
        assertEquals(first.toString(), 10, first.count { it.startsWith("Status Ihres Vorgangs") })
        // Each expected string holds the status line and the received date as one text, joined by
        // a newline.
        listOf(
            "Status Ihres Vorgangs: Eingegangen\nEingang: 01.12.2026",
            "Status Ihres Vorgangs: In Bearbeitung\nEingang: 04.11.2026",
            "Status Ihres Vorgangs: Abgeschlossen\nEingang: 07.10.2026",
        ).forEach { assertTrue("$it in $first", it in first) }

        // 23 inquiries: pages of ten, ten and three
        AppScreen.tap("Nächste Seite")
        AppScreen.tap("Nächste Seite")
        // The last page holds 23 - 10 - 10 = 3 inquiries; settle waits for that count, and the
        // assertion prints the texts it got if the count differs.
        val last = AppScreen.settle { page -> page.count { it.startsWith("Status Ihres Vorgangs") } == 3 }
        assertEquals(last.toString(), 3, last.count { it.startsWith("Status Ihres Vorgangs") })
    }
}

/** An answer without content (204) to an endpoint that has a body type: the caller gets a failure, not Unit as its body. */
class InquiriesNoContentTest {
    /**
     * A logger that does nothing; the call adapter factory needs one, and the test checks only the
     * result.
     */
    private val logger = object : Logger {
        override fun withContext(fqn: KClass<*>) {}
        override fun info(message: String) {}
        override fun debug(message: String, tag: String) {}
        override fun error(message: String, throwable: Throwable?) {}
        override fun getTemporaryLogFile() = null
        override fun deleteAllLogFiles() {}
    }

    @Test
    fun noContentIsAFailure() = MockWebServer().use { server ->
        server.enqueue(MockResponse().setResponseCode(204))
        // Only the call adapter factory under test turns responses into ResultWrapper values; Gson
        // would parse a body, but a 204 response has none.
        val api = Retrofit.Builder().baseUrl(server.url("/"))
            .addCallAdapterFactory(NetworkErrorCallAdapterFactory(logger))
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(InsurantsApi::class.java)
        val result = runBlocking { api.getInquiries() }
        // The as? casts turn a success or a different error type into null, so any other result
        // fails the assertion with its text as the message.
        assertEquals(result.toString(), 204, ((result as? ResultWrapper.Failure)?.value as? DataError.ApiError)?.code)
    }
}
