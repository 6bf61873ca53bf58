// Stand-in for the app's servers, host side: one HTTPS server on 127.0.0.1:443 that answers for every
// host name of stubs/hosts (the test JVM resolves those names through that file, see pom.xml) and
// hands each request to the stand-in registered for its Host header. Not part of the app.
package standins

import java.io.File
import java.net.InetAddress
import java.security.KeyStore
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Protocol
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import standins.backend.BackendStandIn
import standins.backend.BackendState
import standins.backend.LegacyUploadStandIn
import standins.backend.WebFormsStandIn
import standins.backend.ZitadelStandIn
import standins.iam.IamStandIn
import standins.iam.IamState

object StandIns {
    /** Set JVM-wide once the server runs (Robolectric may load this object again in its sandbox). */
    private const val STARTED = "standins.started"
    private const val PORT = 443

    private val dispatchers = ConcurrentHashMap<String, Dispatcher>()
    private var server: MockWebServer? = null

    /** The backend's state as the app changed it (null in a class loader that did not start the server). */
    var backend: BackendState? = null
        private set

    /** The identity server's stand-in (qt.iam.example) with its state (null in a class loader that did not start the server). */
    var iam: IamStandIn? = null
        private set

    /** The directory where the stand-ins keep what the app sends them (feedback, uploads) and the trust store. */
    val outDir: File by lazy { File(baseDir(), "target/standins").apply { mkdirs() } }

    /**
     * Starts the server once per JVM: a CA made now, a server certificate for every name of the hosts file, the JVM
     * trusting that CA (javax.net.ssl.trustStore, set before any TLS client exists), the seed's state loaded. Each call
     * also installs a fresh Android Keystore stand-in ([AndroidKeyStoreStandIn.install]).
     */
    @Synchronized
    fun start() {
        AndroidKeyStoreStandIn.install()
        if (System.getProperty(STARTED) != null) return
        val names = hostNames()
        val ca = HeldCertificate.Builder().certificateAuthority(0).commonName("Stand-in CA").build()
        val serverCert = HeldCertificate.Builder().signedBy(ca).commonName(names.first())
            .apply { names.forEach { addSubjectAlternativeName(it) } }
            .addSubjectAlternativeName(address).build()
        trust(ca)

        val state = BackendState.load(File(baseDir(), "stubs/backend/seed.json"))
        backend = state
        register("app.test.backend.example", BackendStandIn(state, ZitadelStandIn(state)))
        register("app.test.insurance.example", LegacyUploadStandIn(state))
        register("app.test.example", WebFormsStandIn(state))
        val iamState = IamState.load(File(baseDir(), "stubs/iam/seed.json"))
        iam = IamStandIn(iamState)
        register("qt.iam.example", iam!!)
        Tokens.isValidAccessToken = iamState::isBackendToken

        val sslSocketFactory = HandshakeCertificates.Builder().heldCertificate(serverCert).build().sslSocketFactory()
        server = bind {
            MockWebServer().apply {
                protocols = listOf(Protocol.HTTP_1_1)
                useHttps(sslSocketFactory, false)
                dispatcher = HostDispatcher
                start(InetAddress.getByName(address), PORT)
            }
        }
        System.setProperty(STARTED, "${address}:$PORT")
        // The JDK's TLS classes initialise once per JVM: one request now, before Robolectric installs its own security
        // provider, keeps the server's side on the JDK's providers.
        (java.net.URL("https://${address}/").openConnection() as java.net.HttpURLConnection).run { responseCode; disconnect() }
    }

    /**
     * The port is the machine's: while another test JVM (another worktree's build) holds it, waits for it to end, up to
     * ten minutes.
     */
    private fun bind(start: () -> MockWebServer): MockWebServer {
        val deadline = System.currentTimeMillis() + 600_000
        while (true) {
            try {
                return start()
            } catch (e: java.net.BindException) {
                if (System.currentTimeMillis() > deadline) throw IllegalStateException("${address}:$PORT stays taken", e)
                println("StandIns: ${address}:$PORT is taken (another test JVM?), waiting")
                Thread.sleep(2_000)
            }
        }
    }

    /** Hands the requests for [host] to [dispatcher]; the host must be named in stubs/hosts. */
    fun register(host: String, dispatcher: Dispatcher) {
        dispatchers[host] = dispatcher
    }

    private object HostDispatcher : Dispatcher() {
        override fun dispatch(request: RecordedRequest): MockResponse {
            val host = request.getHeader("Host")?.substringBefore(':')
            val dispatcher = dispatchers[host] ?: return MockResponse().setResponseCode(421)
            return try {
                dispatcher.dispatch(request)
            } catch (e: Exception) {
                e.printStackTrace()
                MockResponse().setResponseCode(500).setBody(e.toString())
            }
        }
    }

    /** Writes the CA into a PKCS12 trust store and makes it the JVM's default one. */
    private fun trust(ca: HeldCertificate) {
        val password = "standins"
        val file = File(outDir, "truststore.p12")
        val keyStore = KeyStore.getInstance("PKCS12").apply {
            load(null, null)
            setCertificateEntry("standins-ca", ca.certificate)
        }
        file.outputStream().use { keyStore.store(it, password.toCharArray()) }
        System.setProperty("javax.net.ssl.trustStore", file.absolutePath)
        System.setProperty("javax.net.ssl.trustStorePassword", password)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
    }

    private val hostLines: List<List<String>> by lazy {
        val hostsFile = System.getProperty("jdk.net.hosts.file")?.let(::File) ?: File(baseDir(), "stubs/hosts")
        hostsFile.readLines().map { it.substringBefore('#').trim() }.filter { it.isNotEmpty() }.map { it.split(Regex("\\s+")) }
    }

    private fun hostNames(): List<String> = hostLines.flatMap { it.drop(1) }.filter { it != "localhost" }.distinct()

    /** The loopback address the hosts file gives the servers (127.0.0.1 in stubs/hosts; another for a parallel build). */
    private val address: String by lazy { hostLines.first { "localhost" !in it }.first() }

    private fun baseDir(): File = File(System.getProperty("basedir") ?: System.getProperty("user.dir"))
}
