// Stand-in for the document scanner SDK (com.zalmerex, a camera device SDK that can't be had here):
// only the members the app calls. Its licence check stays in force: no key passes, so the SDK stays
// unlicensed and every scan ends with a licence error.
package com.zalmerex.core

import android.content.Context

object ZalmeRex {
    fun setLicenseKey(context: Context, licenseKey: String, shouldStartMetering: Boolean) {
        throw LicenseException("The licence key is not valid for ${context.packageName}")
    }
}

class LicenseException(message: String) : Exception(message)
