/*
 * Names the places a picked file can come from, with None for no source.
 */
package com.selrorel.common.core.model.services

enum class FileSource {
    FilePicker,
    Camera,
    Gallery,
    GeniusScan,
    None,
}
