/*
 * Answers NetworkConnectivityService's internet check from the application context, so it keeps no
 * activity alive.
 */
package com.selrorel.common.core.util.networkConnectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.selrorel.common.logging.Logger
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Asks the ConnectivityManager whether the active network reaches the internet and has been validated.
 */
class NetworkConnectivityServiceImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val logger: Logger,
) : NetworkConnectivityService {

    init {
        logger.withContext(NetworkConnectivityServiceImpl::class)
    }

    override fun hasInternetAccess(): Boolean {
        // A missing or differently typed service counts as offline instead of throwing.
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        // Null capabilities, as with no active network, mean offline. Requiring VALIDATED on top
        // of INTERNET excludes networks where the system's connectivity check has not passed, such
        // as a captive portal.
        return capabilities != null &&
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }
}
