package com.teltalio.epa.iam.sdk.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.teltalio.epa.iam.sdk.api.IamConfig

/**
 * Receives the links the account console opens in the app when the user leaves it, under the
 * app's [IamConfig.iamRedirectUri]:
 * - `<iamRedirectUri>/egk-identify` asks the app to identify the user with the eGK ([onEgkIdentify]);
 * - `<iamRedirectUri>/close?events=UPDATE_PASSWORD,DELETE_ACCOUNT` closes the console and names the
 *   account events that happened there ([onClose]).
 *
 * Other links are ignored and the activity finishes. The app registers its subclass for the
 * redirect URI in its manifest.
 */
abstract class IamDeepLinkReceiverActivity : Activity() {

    abstract fun getIamConfig(): IamConfig

    abstract fun onEgkIdentify()

    abstract fun onClose(eventNames: List<String>)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleDeepLink(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleDeepLink(intent)
    }

    private fun handleDeepLink(intent: Intent?) {
        val uri: Uri? = intent?.data
        val redirectUri = getIamConfig().iamRedirectUri.trimEnd('/')
        if (uri == null || !uri.toString().startsWith(redirectUri)) {
            finish()
            return
        }
        when (uri.lastPathSegment) {
            EGK_IDENTIFY -> onEgkIdentify()
            CLOSE -> onClose(
                uri.getQueryParameter(EVENTS)
                    ?.split(',')
                    ?.map { it.trim() }
                    ?.filter { it.isNotEmpty() }
                    ?: emptyList()
            )
            else -> finish()
        }
    }

    private companion object {
        private const val EGK_IDENTIFY = "egk-identify"
        private const val CLOSE = "close"
        private const val EVENTS = "events"
    }
}
