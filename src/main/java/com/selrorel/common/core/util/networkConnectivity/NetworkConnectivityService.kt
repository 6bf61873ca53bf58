package com.selrorel.common.core.util.networkConnectivity

/**
 * This only answers a single yes/no query and does not report connectivity changes.
 */
interface NetworkConnectivityService {
    /**
     * Checks if the device currently has internet access.
     *
     * @return true if the device is connected to the internet, false otherwise.
     */
    fun hasInternetAccess(): Boolean
}
