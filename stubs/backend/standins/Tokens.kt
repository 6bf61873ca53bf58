// Stand-in for the identity side's token check: which Bearer tokens the stand-in servers accept. Not part of the app.
package standins

import okhttp3.mockwebserver.RecordedRequest

object Tokens {
    /**
     * Accepts any non-empty Bearer token until StandIns.start() sets the identity server's check: a token it issued by
     * the exchange for the backend's audience, signed by it, not expired, its session not logged out (IamState).
     */
    @Volatile
    var isValidAccessToken: (String) -> Boolean = { it.isNotBlank() }

    /** True when the request carries "Authorization: Bearer <token>" and the token passes [isValidAccessToken]. */
    fun isAuthorized(request: RecordedRequest): Boolean {
        val header = request.getHeader("Authorization") ?: return false
        if (!header.startsWith("Bearer ")) return false
        return isValidAccessToken(header.removePrefix("Bearer ").trim())
    }
}
