/*
 * Builds real PDF page descriptions for the PdfDocumentWrapper interface by calling the Android
 * page builder directly.
 */
package com.selrorel.util.wrapper

import android.graphics.pdf.PdfDocument
import javax.inject.Inject

class PdfDocumentWrapperImpl @Inject constructor() : PdfDocumentWrapper {
    override fun createPageInfo(pageWidth: Int, pageHeight: Int, pageNumber: Int): PdfDocument.PageInfo =
        PdfDocument.PageInfo.Builder(pageWidth, pageHeight, pageNumber).create()
}
