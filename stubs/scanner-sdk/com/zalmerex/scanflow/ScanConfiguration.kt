// Stand-in for the document scanner SDK: the scan flow's settings the app sets.
package com.zalmerex.scanflow

import java.io.Serializable

class ScanConfiguration : Serializable {
    enum class Filter { NONE, AUTOMATIC, PHOTO, BLACK_AND_WHITE }
    enum class FlashMode { AUTO, ON, OFF }
    enum class Source { CAMERA, IMAGE, LIBRARY }

    var defaultFilter = Filter.AUTOMATIC
    var defaultFlashMode = FlashMode.AUTO
    var multiPage = true
    var source = Source.CAMERA
    var photoLibraryButtonHidden = false
}
