package com.selrorel.common.coredomain.model

/**
 * A downloaded or created file: its name (e.g. "Nachweisbogen.pdf") and its raw bytes.
 */
data class FileData(
    val name: String,
    val data: ByteArray,
)
