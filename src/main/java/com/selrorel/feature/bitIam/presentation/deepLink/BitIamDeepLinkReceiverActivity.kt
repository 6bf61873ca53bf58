/*
 * Receives IAM SDK deep-link callbacks and reports the outcome to the app's main screen through an
 * implicit intent limited to this package. The SDK config comes from the Hilt singleton graph in
 * onCreate, before the base class runs. Each callback maps its events to a DeeplinkEventType,
 * sends that type's name as an extra, then finishes this activity.
 */
package com.selrorel.feature.bitIam.presentation.deepLink

import android.content.Intent
import android.os.Bundle

import com.teltalio.epa.iam.sdk.activity.IamDeepLinkReceiverActivity
import com.teltalio.epa.iam.sdk.api.IamConfig

import dagger.hilt.android.EntryPointAccessors

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class BitIamDeepLinkReceiverActivity : IamDeepLinkReceiverActivity() {

    private lateinit var iamConfigInjected: IamConfig

    override fun getIamConfig(): IamConfig = iamConfigInjected

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so that iamConfigInjected is already set if the base class
        // calls getIamConfig there, because reading the lateinit field before it is assigned
        // throws.
        initDependencies()
        super.onCreate(savedInstanceState)
    }

    override fun onEgkIdentify() {
        navigateToMainActivity(info = DeeplinkEventType.ON_EGK_IDENTIFY)
    }

    override fun onClose(eventNames: List<String>) {
        GlobalScope.launch {
            // The first match in this order wins, so a list holding both UPDATE_PASSWORD and
            // DELETE_ACCOUNT gives PASSWORD_UPDATED, and a list with no known name sends a null
            // extra.
            val info = when {
                eventNames.contains("UPDATE_PASSWORD") -> DeeplinkEventType.PASSWORD_UPDATED
                eventNames.contains("DELETE_ACCOUNT") -> DeeplinkEventType.ACCOUNT_DELETED
                eventNames.contains("ACCOUNT_RESET") -> DeeplinkEventType.ACCOUNT_RESET
                eventNames.contains("SECURE_IDENT_SUCCESSFUL") -> DeeplinkEventType.SECURE_IDENTIFY
                eventNames.contains("INSURANCE_IDENT_SUCCESSFUL") -> DeeplinkEventType.INSURANCE_IDENT_SUCCESS
                else -> null
            }
            navigateToMainActivity(info)
        }
    }

    private fun initDependencies() {
        iamConfigInjected = EntryPointAccessors
            .fromApplication(applicationContext, BitIamDeepLinkReceiverEntryPoint::class.java)
            .iamConfig()
    }

    private fun navigateToMainActivity(info: DeeplinkEventType? = null) {
        val intent = Intent(ACTION_SHOW_MAIN).apply {
            setPackage(applicationContext.packageName)
            addCategory(Intent.CATEGORY_DEFAULT)
            // CLEAR_TOP together with SINGLE_TOP reuses an existing main activity and drops the
            // activities above it, instead of stacking a new copy.
            addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
            )
            putExtra(EXTRA_DEEP_LINK_EVENT_TYPE, info?.name)
        }

        startActivity(intent)
        finish()
    }

    companion object {
        const val ACTION_SHOW_MAIN = "com.selrorel.app.action.SHOW_MAIN"
        const val EXTRA_DEEP_LINK_EVENT_TYPE = "extra_deep_link_event_type"
    }
}
