/*
 * Reports whether a package with the given name is installed by asking PackageManager for its info
 * with no flags. Success means installed, and NameNotFoundException means absent.
 */
package com.selrorel.util

import android.content.Context
import android.content.pm.PackageManager

object PackageManagerUtil {
    fun isUsingPackageManager(
        context: Context,
        packageManagerName: String,
    ): Boolean {
        val packageManager: PackageManager = context.packageManager
        return try {
            // The returned info is discarded, because only whether this call throws decides the
            // result.
            packageManager.getPackageInfo(packageManagerName, 0)
            true // Package is installed
        } catch (e: PackageManager.NameNotFoundException) {
            false // Package is not installed
        }
    }
}
