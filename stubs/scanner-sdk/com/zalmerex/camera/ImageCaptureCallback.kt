// Stand-in for the document scanner SDK: the camera's capture callback.
package com.zalmerex.camera

import com.zalmerex.core.RotationAngle

interface ImageCaptureCallback {
    fun onImageCaptured(bytes: ByteArray, angle: RotationAngle)

    fun onError(exception: Exception)
}
