package iam.sdk

import android.content.Context
import android.os.Build
import android.provider.Settings
import java.util.UUID

/**
 * The device facts sent with app bindings: the name the user gave the device, its model and a
 * stable id, which marks this device's own entry among the existing bindings.
 */
internal object DeviceInfoProvider {
    /** The device name from the system settings, else the model. */
    fun deviceName(context: Context): String =
        Settings.Global.getString(context.contentResolver, Settings.Global.DEVICE_NAME) ?: deviceModel(context)

    fun deviceModel(context: Context): String = Build.MODEL ?: "UNKNOWN"

    /** Derived from ANDROID_ID, so it stays the same for this app on this device. */
    fun deviceUuid(context: Context): String =
        UUID.nameUUIDFromBytes(
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty().toByteArray()
        ).toString()
}
