package com.selrorel.common.core.pdfviewer

import android.content.Context
import android.net.Uri

import com.selrorel.common.coredomain.model.FileData

interface PdfViewerService {

    /**
     * Returns false instead of throwing when the file cannot be saved or opened.
     */
    suspend fun savePdfTempAndOpenPdfInExternalViewer(context: Context, fileData: FileData): Boolean

    /**
     * Opens a PDF file in an external viewer
     * @param pdfUri [Uri] accessible Uri (see FileProvider) of a pdf file.
     */
    fun openPdfInExternalViewer(context: Context?, pdfUri: Uri?): Boolean
}
