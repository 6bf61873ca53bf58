package com.selrorel.common.networking.auth.token

import com.selrorel.common.core.session.SessionManager
import timber.log.Timber

class TokenProviderImpl(private val sessionManager: SessionManager) : TokenProvider {
    override fun getAccessToken(): String? {
        Timber.d("TokenProviderImpl wird gestartet")
        // Returns whatever the session holds, its empty "no token" as null; no caching or refresh
        // happens here.
        return sessionManager.currentAccessToken().ifEmpty { null }
    }
}
