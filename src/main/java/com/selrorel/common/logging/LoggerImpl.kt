package com.selrorel.common.logging

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import io.sentry.android.core.SentryLogcatAdapter
import io.sentry.instrumentation.file.SentryFileInputStream
import io.sentry.instrumentation.file.SentryFileWriter
import java.io.File
import java.nio.file.Files
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlin.reflect.KClass
import timber.log.Timber

/**
 * Buffer size in bytes used when copying log files into the merged file.
 */
private const val COPY_BUFFER_SIZE = 4096

/**
 * A log file writer who writes to a maximum of 5 files having a size of 5MB each.
 * Handles the creation of new log files when the current file exceeds the maximum size.
 */
class LoggerImpl @Inject constructor(
    @ApplicationContext
    private val context: Context
) : Logger {

    /**
     * Created at construction so the listing and file creation below find an existing directory.
     */
    private val logDir: File =
        File(context.filesDir, "logs").apply { if (!exists()) mkdirs() }

    private var contextClass: KClass<*>? = null
    /**
     * Must stay below logDir because property initializers run in declaration order. This resumes
     * the most recently modified file after a restart and creates a new one only when the
     * directory is empty.
     */
    private var currentLogFile: File =
        getCurrentLogFile() ?: createNewLogFile()
    /**
     * Opened in append mode so earlier entries in a resumed file are kept.
     */
    private var writer: SentryFileWriter = SentryFileWriter(currentLogFile, true)

    override fun withContext(fqn: KClass<*>) {
        this.contextClass = fqn
    }

    override fun info(message: String) {
        writeLog(LoggingLevel.INFO, message)
    }

    override fun error(message: String, throwable: Throwable?) {
        val errorText = throwable?.let { message + "\n" + it.stackTraceToString() } ?: message
        writeLog(LoggingLevel.ERROR, errorText)
    }

    /**
     * Compiles a single file from the content of the log files on filesystem,
     * newest first.
     *
     * Here we create a single temporary logging file to be attached to the log item to be sent.
     */
    override fun getTemporaryLogFile(): File? {
        return try {
            val tempFile = Files.createTempFile("merged_log", ".txt").toFile()
            val mergedLogWriter = SentryFileWriter(tempFile)
            val buffer = CharArray(COPY_BUFFER_SIZE)

            // Newest first, so the merged file starts with the latest entries. A null listing is
            // merged as an empty list.
            val logFiles = logDir.listFiles()
                ?.sortedByDescending { it.lastModified() }.orEmpty()

            for (logFile in logFiles) {
                val fileInputStream =
                    SentryFileInputStream.Factory.create(logFile.inputStream(), logFile)
                // The reader decodes across reads, so a multibyte character is never split.
                val reader = fileInputStream.reader(Charsets.UTF_8)
                var bytesRead: Int

                while (reader.read(buffer).also { bytesRead = it } != -1) {
                    // Only the first bytesRead chars are valid, because the last read of a file
                    // usually fills the buffer only partly.
                    mergedLogWriter.write(buffer, 0, bytesRead)
                }

                fileInputStream.close()
            }

            mergedLogWriter.close()
            tempFile
        } catch (e: Exception) {
            try {
                // error() writes through this same logger; if that also throws, logcat is the last
                // fallback.
                error("Could not create temporary logging file.", e)
            } catch (inner: Exception) {
                SentryLogcatAdapter.e("meineBIG", "Could not create temporary logging file.\n($inner)")
            }
            null
        }
    }

    /**
     * Deletes all log files in the directory.
     *
     * This function iterates over all files in the log directory and deletes them.
     */
    override fun deleteAllLogFiles() {
        synchronized(lock) {
            logDir.listFiles()!!.forEach { file -> file.delete() }
            rotateLogFile()
        }
    }

    /**
     * Writes a log entry to the current log file and rotates the log file if necessary.
     *
     * @param level The logging level of the log entry.
     * @param message The message to log.
     */
    private fun writeLog(level: LoggingLevel, message: String) {
        // The lock lives in the companion object, so it serializes writes across every LoggerImpl
        // instance, and all of them use the same logs directory.
        synchronized(lock) {
            // Make sure the context of this logger was set.
            if (contextClass == null || contextClass?.qualifiedName == "") {
                Timber.i("Context of logger should not be empty.")
            }

            val timeStamp = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())
            val context = contextClass?.qualifiedName
            val logMessage = "[$timeStamp] [$level] $context: $message\n"
            // Another LoggerImpl may have deleted the log files; write to a new one then.
            if (!currentLogFile.exists()) {
                rotateLogFile()
            }
            writer.append(logMessage)
            // Flushing after each entry keeps the file length current for the size check below.
            writer.flush()

            // If the file exceeds the maximum size, rotate it.
            if (currentLogFile.length() >= MAX_FILE_SIZE_BYTES) {
                // Checked after writing, so a file can end at or just above 5 * 1024 * 1024 =
                // 5,242,880 bytes before rotating.
                rotateLogFile()
            }
        }
    }

    /**
     * Creates a new log file with a timestamp in its name and ensures the number of log files
     * does not exceed the specified maximum count.
     *
     * This function performs the following operations:
     * 1. Cleans up old log files to maintain a limit on the number of files.
     * 2. Creates a new log file with a name based on the current timestamp.
     *
     * @return A `File` object representing the newly created log file.
     */
    private fun createNewLogFile(): File {
        try {
            // Cleanup keeps the five newest files before the new one is added, so up to six files
            // can exist at once. If cleanup fails, the failure goes only to logcat and creation
            // continues.
            cleanupOldLogFiles()
        } catch (e: Exception) {
            SentryLogcatAdapter.e("meineBIG", "Could not clean up old logs.")
        }
        val timeStamp =
            SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val logFile = "log_chunk_$timeStamp.txt"
        // This returns only a path; the file appears on disk when the writer opens it. Names have
        // one-second resolution, so two rotations in the same second reuse the same file in append
        // mode.
        return File(logDir, logFile)
    }

    /**
     * Cleans up old log files to ensure the total number of log files does not exceed the maximum
     * allowed count.
     *
     * This function sorts all log files by their last modified time in descending order,
     * then iterates through the list and deletes any files beyond the maximum allowed count.
     */
    private fun cleanupOldLogFiles() {
        logDir.listFiles()
            ?.sortedByDescending { it.lastModified() }
            ?.let { logFiles ->
                if (logFiles.size > MAX_FILE_COUNT) {
                    // Indices 0 to 4 hold the five newest files; everything from index 5 onward is
                    // deleted.
                    for (i in MAX_FILE_COUNT until logFiles.size) {
                        logFiles[i].delete()
                    }
                }
            }
    }

    /**
     * Rotates the current log file by closing the current writer, creating a new log file,
     * and initializing a new writer for the new log file.
     *
     * This function is typically called when the current log file exceeds the maximum size limit.
     */
    private fun rotateLogFile() {
        writer.close()
        currentLogFile = createNewLogFile()
        writer = SentryFileWriter(currentLogFile, true)
    }

    /**
     * Retrieves the most recently modified log file from the log directory.
     *
     * This function searches through all files in the log directory and returns the file
     * with the latest last modified timestamp.
     *
     * @return The most recently modified log file, or null if the directory is empty.
     */
    private fun getCurrentLogFile(): File? {
        return logDir.listFiles()?.maxByOrNull { it.lastModified() }
    }

    // Debug messages are not recorded.
    override fun debug(message: String, tag: String) {
    }

    companion object {
        private val lock = Any()
        private const val MAX_FILE_SIZE_BYTES = 5 * 1024 * 1024 // 5MB, maximum size for each log file.
        private const val MAX_FILE_COUNT = 5 // Maximum number of log files to keep.
    }

}
