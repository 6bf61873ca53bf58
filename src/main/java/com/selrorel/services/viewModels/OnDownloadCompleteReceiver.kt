package com.selrorel.services.viewModels

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Broadcast receiver that triggers a callback when a download is complete
 *
 * @param invokeOnReceive Callback function that should be called when the broadcast is received
 */
class OnDownloadCompleteReceiver(private val invokeOnReceive: (OnDownloadCompleteReceiver) -> Unit) :
    BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // Context and intent are ignored, so any broadcast this receiver is registered for fires
        // the callback with the receiver itself.
        invokeOnReceive(this)
    }
}
