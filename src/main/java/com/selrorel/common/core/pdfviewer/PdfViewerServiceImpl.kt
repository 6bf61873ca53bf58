/*
 * Writes PDF bytes to the app's cache directory and opens them in an external viewer.
 * savePdfTempAndOpenPdfInExternalViewer calls savePdfTemp, then builds a FileProvider Uri and
 * passes it to openPdfInExternalViewer, which launches a chooser. Each handled failure is logged
 * and returned as false.
 */
package com.selrorel.common.core.pdfviewer

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.core.content.FileProvider

import com.selrorel.common.coredomain.model.FileData
import com.selrorel.common.logging.Logger

import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PdfViewerServiceImpl @Inject constructor(
    private val logger: Logger
) : PdfViewerService {

    init {
        logger.withContext(this::class)
    }

    override suspend fun savePdfTempAndOpenPdfInExternalViewer(context: Context, fileData: FileData): Boolean {
        val file = savePdfTemp(context, fileData)
        if (file == null) {
            return false
        }
        if (!file.exists()) {
            logger.error("PDF file not found")
            return false
        }
        // The authority is the package name plus ".provider" and must match a declared
        // FileProvider whose paths cover the cache directory, or getUriForFile throws.
        val pdfUri = FileProvider.getUriForFile(context, context.packageName + ".provider", file)
        return openPdfInExternalViewer(context, pdfUri)
    }

    private suspend fun savePdfTemp(context: Context, fileData: FileData): File? {
        val cacheDir = context.cacheDir
        // Only the last path segment of the name is kept, so "docs/a.pdf" becomes cacheDir/a.pdf;
        // an existing file of that name is overwritten.
        val tempFile = File(cacheDir, File(fileData.name).name)
        // Rejects names like "..": File("..").name stays "..", and the canonical parent of
        // cacheDir/.. is not cacheDir.
        if (!isDirectChildOf(cacheDir, tempFile)) {
            logger.error("Saving PDF file temporary failed! Invalid file name.")
            return null
        }
        val inputStream = ByteArrayInputStream(fileData.data)

        return try {
            // Only IOException is caught here, so other exceptions propagate after the finally
            // block.
            withContext(Dispatchers.IO) {
                tempFile.writeBytes(inputStream.readBytes())
            }
            tempFile
        } catch (e: IOException) {
            logger.error("Saving PDF file temporary failed! An error occurred in the savePdfTemp Method! " + e.message)
            null
        } finally {
            withContext(Dispatchers.IO) {
                inputStream.close()
            }
        }
    }

    private fun isDirectChildOf(directory: File, file: File): Boolean {
        return try {
            // A failed canonicalization returns false, so the name is rejected.
            file.canonicalFile.parentFile == directory.canonicalFile
        } catch (e: IOException) {
            false
        }
    }

    override fun openPdfInExternalViewer(context: Context?, pdfUri: Uri?): Boolean {
        return try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(pdfUri!!, "application/pdf")
            // GRANT_READ_URI_PERMISSION lets the chosen app read the content Uri.
            intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_GRANT_READ_URI_PERMISSION
            // A null context or pdfUri throws at !!, and the catch logs which argument was null.
            context!!.startActivity(Intent.createChooser(intent, null))
            true
        } catch (e: Exception) {
            if (context == null) {
                logger.error("Android show pdf file failed. Context is null. ${e.message}")
            } else if (pdfUri == null) {
                logger.error("Android show pdf file failed. pdfUri is null. ${e.message}")
            } else {
                logger.error("Android show pdf file failed. ${e.message}")
            }
            false
        }
    }
}
