// Stand-in for the document scanner SDK: the rotation of a captured image.
package com.zalmerex.core

enum class RotationAngle { ROTATION_0, ROTATION_90, ROTATION_180, ROTATION_270 }
