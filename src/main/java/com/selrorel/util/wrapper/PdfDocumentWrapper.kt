package com.selrorel.util.wrapper

import android.graphics.pdf.PdfDocument

/**
 * Wraps the creation of [PdfDocument.PageInfo], so PDF creation can be tested without Android.
 */
interface PdfDocumentWrapper {
    fun createPageInfo(pageWidth: Int, pageHeight: Int, pageNumber: Int): PdfDocument.PageInfo
}
