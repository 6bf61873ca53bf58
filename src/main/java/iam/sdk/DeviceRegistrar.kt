/*
 * Builds a device description from Android Build values and the configured app platform, then asks
 * the API client for that device's block state and returns its Boolean answer.
 */
package iam.sdk

import android.os.Build
import com.teltalio.epa.iam.sdk.api.IamConfig
import com.teltalio.epa.iam.sdk.model.DeviceIdentifier
import java.util.Objects

internal class DeviceRegistrar(
    private val iamServiceRepository: IamApiClient,
    private val iamConfig: IamConfig
) {
    suspend fun registerDevice(deviceIdentifier: DeviceIdentifier): Boolean =
        iamServiceRepository.fetchDeviceBlockState(
            manufacturer = deviceIdentifier.manufacturer,
            model = deviceIdentifier.model,
            os = deviceIdentifier.os,
            osVersion = deviceIdentifier.osVersion
        ).also {
            Objects.toString(deviceIdentifier)
        }

    /**
     * Null Build fields fall back to "UNKNOWN"; the os value comes from IamConfig.appPlatform, not
     * from Build.
     */
    fun buildDeviceIdentifier(): DeviceIdentifier = DeviceIdentifier(
        manufacturer = Build.MANUFACTURER ?: "UNKNOWN",
        model = Build.MODEL ?: "UNKNOWN",
        os = iamConfig.appPlatform,
        osVersion = Build.VERSION.RELEASE ?: "UNKNOWN"
    )
}
