/*
 * Logging contract: the caller first sets a context class, then writes info, debug or error lines.
 * The contract also exposes a merged temporary log file and log deletion.
 */
package com.selrorel.common.logging

import java.io.File
import kotlin.reflect.KClass

interface Logger {

    fun withContext(fqn: KClass<*>)
    fun info(message: String)
    fun debug(message: String, tag: String = "meineBIG")
    fun error(message: String, throwable: Throwable? = null)
    fun getTemporaryLogFile(): File?

    fun deleteAllLogFiles()

    companion object {
        const val ENTER_SCREEN = "----- Entering screen -----"
        const val LEAVE_SCREEN = "----- Leaving screen -----"
    }

}
