/*
 * Lays a sick note out as a PDF on Android `PdfDocument` pages, using a shared y cursor that holds
 * the baseline of the next line, and writes the result to a new file in the cache directory.
 * Construction runs the whole layout once with no document, so nothing is drawn but the diagnosis
 * layout's pages are counted. `generatePdf` repeats the same layout on a real document, so the
 * footer can print "page X of N". The draw methods share y, page, paint and the page counter, and
 * must run in the order `drawContent` calls them. After the first page, new pages start only from
 * `checkNewPageAndSetY`.
 */
package com.selrorel.sickNote.pdf

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import androidx.core.content.ContextCompat
import com.selrorel.common.networking.model.sickNote.SickNote
import com.selrorel.common.ui.R
import com.selrorel.util.wrapper.PdfDocumentWrapper
import com.selrorel.util.wrapper.ResourcesCompatWrapper
import io.sentry.instrumentation.file.SentryFileOutputStream
import java.io.File
import java.io.FileOutputStream
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * Constructing an instance already runs the counting pass, so `sickNote` and `userName` here must
 * be the data `generatePdf` later draws, or the page total will not match.
 */
class SickNotePdfCreator(
    private val context: Context,
    private val pdfDocumentWrapper: PdfDocumentWrapper,
    private val resourcesCompatWrapper: ResourcesCompatWrapper,
    private val sickNote: SickNote,
    private val userName: String,
) {

    /**
     * Scratch paint whose color, size and typeface are overwritten by `drawFooter`,
     * `drawTitleAndSickNoteType` and `drawDiagnosisDateLabel`; whatever was set last is what
     * `drawSickNoteEndDate` uses for the highlight box.
     */
    private val paint = Paint()
    private val pageWidth = 595
    private val pageHeight = 842
    /**
     * Passed as the page number for every page created; the footer numbers pages from
     * `currentPageCounter` instead.
     */
    private val pageNumber = 1
    /**
     * 1-based number of the page being drawn; each `newPage` increments it and `generatePdf`
     * resets it.
     */
    private var currentPageCounter = 0
    /**
     * Page total from the counting pass in init; it grows only while `pdfDocument` is null, so
     * later `generatePdf` calls keep reusing it.
     */
    private var numberOfPages = 0

    private val textColor = Color.parseColor("#FF3A3A3A")
    private var pdfDocument: PdfDocument? = null
    /**
     * Stays null during the counting pass, which is why every draw call goes through `page?.let`
     * or `page?.canvas`.
     */
    private var page: PdfDocument.Page? = null
    /**
     * 0f has a special meaning: `newPage` treats it as "first page of this pass, already open".
     */
    private var y = 0f
    /**
     * Must be declared above logo: property initializers run in textual order, and read any
     * earlier it would still be 0, giving a zero-sized bitmap.
     */
    private val bitmapScaleFactor = 10

    /**
     * Footer baseline; content must stay above `yFooter - pageBottomMargin`, which is 771.
     */
    private val yFooter = 801f
    private val pageBottomMargin = 30f
    /**
     * Baseline of the first content line on each page, below the logo drawn at y 25.
     */
    private val pageTopMargin = 82f

    private val pageMarginLeft = 80f
    /**
     * Indent for bullet lines beginning with "• ".
     */
    private val listTab = 7.toFloat()
    private val regularTextSize = 12f
    private val headlineTextSize = 16f

    private val regularLineSpacing = 18f // abstand nach normalem text
    private val lineSpacingAfterHeadline = 23f
    private val nextBlockSpacing = 40f

    private val headlinePaint = Paint().apply {
        color = Color.parseColor("#FF014785")
        textSize = headlineTextSize
        typeface = resourcesCompatWrapper.getFont(context, R.font.open_sans_regular)
    }

    private val textPaint = Paint().apply {
        color = textColor
        textSize = regularTextSize
        typeface = resourcesCompatWrapper.getFont(context, R.font.open_sans_regular)
    }

    val boldTextPaint = Paint().apply {
        color = textColor
        textSize = regularTextSize
        typeface = resourcesCompatWrapper.getFont(context, R.font.open_sans_bold)
    }

    private val dateFormater = DateTimeFormatter.ofPattern("dd.MM.yyyy")
    /**
     * Taken once at construction, so all pages and every `generatePdf` call on this instance show
     * the same date and time in the footer.
     */
    private val currentDate = LocalDateTime.now().format(dateFormater)
    private val timeFormater = DateTimeFormatter.ofPattern("HH:mm")
    private val currentTime = LocalDateTime.now().format(timeFormater)
    /**
     * Rasterized at 830x160 pixels and drawn back at 83x16 by the matrix in `newPage`.
     */
    private val logo: Bitmap = context.getBitmapFromVectorDrawable(R.drawable.big_pdf_logo_with_text, width = 83, height = 16)

    /**
     * True during the counting pass, so the page total always includes the diagnosis sections;
     * `generatePdf` overwrites it.
     */
    private var showDiagnosis = true

    /**
     * Runs the counting pass; must stay below every field it reads, since init blocks and
     * initializers execute in textual order.
     */
    init {
        drawContent()
    }

    private fun Context.getBitmapFromVectorDrawable(drawableId: Int, width: Int, height: Int): Bitmap {
        // A missing drawable yields a 1x1 blank bitmap instead of failing.
        val drawable = ContextCompat.getDrawable(this, drawableId)
            ?: return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        val bitmap = Bitmap.createBitmap(width * bitmapScaleFactor, height * bitmapScaleFactor, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, width * bitmapScaleFactor, height * bitmapScaleFactor)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Runs the layout a second time on a real document and returns a new cache file named with the
     * current second; with `showDiagnosis` false only the base information is drawn.
     */
    fun generatePdf(showDiagnosis: Boolean): File {
        this.showDiagnosis = showDiagnosis
        // The counting pass left the counter at the page total, so it is reset for real numbering.
        currentPageCounter = 0
        pdfDocument = PdfDocument()
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd_HH-mm-ss")
        val timestamp = LocalDateTime.now().format(formatter)
        val file = File(context.cacheDir, "Krankmeldung_$timestamp.pdf")

        // Info for the first page only; `newPage` creates the info for later pages.
        val pageInfo = pdfDocumentWrapper.createPageInfo(pageWidth, pageHeight, pageNumber)
        pdfDocument?.let {
            page = it.startPage(pageInfo)
            // Needed so the `newPage` at the start of `drawContent` keeps this already-started
            // page instead of finishing it and starting a second one; y still holds the end
            // position of the previous pass.
            y = 0f
            drawContent()
            // Closes the last page opened during `drawContent` before the document is written.
            it.finishPage(page)
            try {
                // `use` closes the stream; the finally closes the document even when writing
                // throws.
                SentryFileOutputStream.Factory.create(FileOutputStream(file), file).use { out -> it.writeTo(out) }
            } finally {
                it.close()
            }
        }
        return file
    }

    /**
     * Order matters: `newPage` draws the logo and footer, the base block sets y absolutely, and
     * each later section continues from the y the previous one left.
     */
    private fun drawContent() {
        newPage()
        drawBaseInformation()
        if (showDiagnosis) {
            drawDiagnosis()
            // A section appears only if at least one of its two flags is set; inside it, each
            // bullet is drawn only for a flag that is true.
            if (sickNote.otherAccident || sickNote.suffering) drawDiagnosisAddition()
            if (sickNote.medicalRehabilitation || sickNote.gradualReintegration) drawNecessaryMeasures()
            if (sickNote.sicknessMoney || sickNote.finalCertificate) drawSicknessBenefitCase()
        }
    }

    private fun drawBaseInformation() {
        val doctorName: String

        val color = Color.parseColor("#333D8CD2")
        // Any value other than exactly "eAU", null included, is shown as "AU".
        val sickNoteType = if (sickNote.notificationType == "eAU") "eAU" else "AU"

        // Title and first name get a trailing space only when present, so a null title, first name
        // "A" and name "B" give "A B".
        val doctorTitle = sickNote.doctorTitle?.let { "$it " } ?: ""
        val doctorFirstname = sickNote.doctorFirstname?.let { "$it " } ?: ""
        doctorName = sickNote.doctorName?.let { "$it" } ?: ""
        val doctorFullName = doctorTitle + doctorFirstname + doctorName

        y = pageTopMargin

        drawTitleAndSickNoteType(color, sickNoteType)
        y += 45f

        val tabMarginLeft = 317f

        drawDiagnosisDateLabel(color, tabMarginLeft)
        y += regularLineSpacing

        drawSickNoteDiagnosisDate(tabMarginLeft)

        y += 30f

        drawLabelStartDateAndIssuedBy(tabMarginLeft)
        y += regularLineSpacing

        drawSickNoteStartDate()

        val doctorFullNameText = doctorFullName
        // Returns the height added by wrapped doctor lines, so the highlight box can grow with
        // them.
        val additionalLineSpace = drawDoctorFullNames(doctorFullNameText, 0f, tabMarginLeft)
        // Fixed top of the highlight box, between the title baseline 82 and the first label row at
        // 127.
        val yHighlightedArea = 97f

        y += 30f

        drawSickNoteEndDateLabel()
        y += regularLineSpacing

        drawSickNoteEndDate(yHighlightedArea, additionalLineSpace)
    }

    /**
     * Draws the box after the date, spanning y 97 to 261 plus `additionalLineSpace` (279 for a
     * two-line doctor name), using the paint color that `drawDiagnosisDateLabel` set, so that call
     * must come first.
     */
    private fun drawSickNoteEndDate(yHighlightedArea: Float, additionalLineSpace: Float) {
        page
            ?.let {
                val text = sickNote.sickNoteEnd?.format(dateFormater) ?: ""
                it.canvas.drawText(text, pageMarginLeft, y, boldTextPaint)
                val mContext = it.canvas
                mContext.drawRoundRect(16f, yHighlightedArea, 579f, 164f + yHighlightedArea + additionalLineSpace, 6f, 6f, paint)
            }
    }

    private fun drawSickNoteEndDateLabel() {
        page
            ?.let {
                it.canvas?.let { mContext ->
                    mContext.drawText(ContextCompat.getString(context, R.string.SickNoteDetailsViewModel_SickNoteEndDatePdfText), pageMarginLeft, y, textPaint)
                }
            }
    }

    /**
     * Splits the name into lines of at most 35 characters. The first line is drawn at the current
     * y; each further line moves y down 18 and adds 18 to the result, so a three-line name returns
     * `editingInitial` + 36.
     */
    private fun drawDoctorFullNames(doctorFullNameText: String, editingInitial: Float, tabMarginLeft: Float): Float {
        val maxLengthForDoctorName = 35
        var additionalLineSpace = editingInitial
        val doctorFullNameTextList = splitTextIntoChunks(doctorFullNameText, maxLengthForDoctorName)

        for (i in doctorFullNameTextList.indices) {
            if (i > 0) y += regularLineSpacing
            if (i > 0) additionalLineSpace += regularLineSpacing

            page
                ?.let {
                    it.canvas?.let { mContext ->
                        mContext.drawText(doctorFullNameTextList[i], tabMarginLeft, y, boldTextPaint)
                    }
                }
        }
        return additionalLineSpace
    }

    private fun drawSickNoteStartDate() {
        page
            ?.let {
                it.canvas?.let { mContext ->
                    val sickNoteStartText = sickNote.sickNoteStart?.format(dateFormater) ?: ""
                    mContext.drawText(sickNoteStartText, pageMarginLeft, y, boldTextPaint)
                }
            }
    }

    private fun drawLabelStartDateAndIssuedBy(tabMarginLeft: Float) {
        page
            ?.let {
                it.canvas.drawText(ContextCompat.getString(context, R.string.SickNoteDetailsViewModel_SickNoteStartDatePdfText), pageMarginLeft, y, textPaint)
                it.canvas.drawText(ContextCompat.getString(context, R.string.SickNoteDetailsViewModel_IssuedByTitleText), tabMarginLeft, y, textPaint)
            }
    }

    private fun drawSickNoteDiagnosisDate(tabMarginLeft: Float) {
        page
            ?.let {
                val diagnosisDateText = sickNote.diagnosisDate?.format(dateFormater) ?: ""
                it.canvas.drawText(diagnosisDateText, pageMarginLeft, y, boldTextPaint)
                // The user name fills the right column, next to the diagnosis date.
                it.canvas.drawText(userName, tabMarginLeft, y, boldTextPaint)
            }
    }

    private fun drawDiagnosisDateLabel(color: Int, tabMarginLeft: Float) {
        page
            ?.let {
                // Texts here use `textPaint`; this color is set on the scratch paint for the later
                // highlight box.
                paint.color = color
                it.canvas.drawText(ContextCompat.getString(context, R.string.SickNoteViewModel_DiagnosisDateText), pageMarginLeft, y, textPaint)
                it.canvas.drawText(ContextCompat.getString(context, R.string.SickNoteDetailsViewModel_IssuedToTitleText), tabMarginLeft, y, textPaint)
            }
    }

    private fun drawTitleAndSickNoteType(color: Int, sickNoteType: String) {
        page
            ?.let {
                it.canvas.drawText(ContextCompat.getString(context, R.string.SickNoteDetailsViewModel_ToolbarTitle), pageMarginLeft, y, headlinePaint)
                paint.color = color
                // Badge rectangle spans x 478 to 532, from 17 above to 6 below the title baseline.
                it.canvas.drawRoundRect(478f, y - 17f, 532f, y + 6f, 6f, 6f, paint)
                // Switches the scratch paint to bold headline size for the badge text; this stays
                // in effect until the next `drawFooter`.
                paint.color = textColor
                paint.textSize = headlineTextSize
                paint.typeface = resourcesCompatWrapper.getFont(context, R.font.open_sans_bold)
                // The shorter "AU" is shifted 4 points right inside the badge.
                val leftMargin = if (sickNote.notificationType == "eAU") 0f else 4f
                it.canvas.drawText(sickNoteType, 490f + leftMargin, y, paint)
            }
    }

    private fun drawDiagnosis() {
        // Headline goes 68 below the end-date baseline, e.g. 241 becomes 309.
        y += 68f

        page?.canvas?.let { mContext ->
            mContext.drawText(
                ContextCompat.getString(context, R.string.SickNoteDetailsViewModel_DiagnoseText),
                pageMarginLeft,
                y,
                headlinePaint
            )
        }

        // Before each diagnosis, 89 is reserved (3·18 + 23 + 12). If y is past 771 − 89 = 682, a
        // new page starts and the code line lands at 82; otherwise it goes 23 lower. Wrapped text
        // lines then follow 18 apart.
        sickNote.diagnosis.forEachIndexed { _, diagnosis ->

            checkNewPageAndSetY(
                regularLineSpacing * 3 + lineSpacingAfterHeadline + regularTextSize,
                lineSpacingAfterHeadline
            )
            page
                ?.let {
                    val mContext = it.canvas
                    // Line is the code label, a space, the code, and the extras preceded by a
                    // space when present.
                    mContext.drawText(ContextCompat.getString(context, R.string.SickNoteDetailsViewModel_DiagnoseCodeText) + " " + diagnosis.diagnosisCode + (diagnosis.diagnosisExtras?.let { extra -> " $extra" } ?: ""), pageMarginLeft, y, boldTextPaint)
                }

            // The added space yields an empty last word, which only appends a space that trimming
            // removes.
            val diagnosisText = diagnosis.diagnosisText + " "
            val maxLengthForDiagnosis = 85

            val newPageToHandleConnectionBetweenTextAndConcat = splitTextIntoChunks(diagnosisText, maxLengthForDiagnosis)
            newPageToHandleConnectionBetweenTextAndConcat.forEach { chunk ->
                y += regularLineSpacing
                page?.canvas?.let { mContext ->
                    mContext.drawText(chunk, pageMarginLeft, y, textPaint)
                }
            }
        }

        // Certificate-type bullet: starts a new page if y is past 771 − 35 = 736, otherwise goes
        // 23 lower.
        checkNewPageAndSetY(lineSpacingAfterHeadline + regularTextSize, lineSpacingAfterHeadline)
        page?.canvas?.let { mContext ->
            mContext.drawText(
                "• ${sickNote.typeOfCertificate}",
                pageMarginLeft + listTab,
                y,
                textPaint
            )
        }

        if (sickNote.workOrOtherAccident == true) {
            // Starts a new page past 771 − 30 = 741, otherwise goes 18 below the previous bullet.
            checkNewPageAndSetY(regularLineSpacing + regularTextSize, regularLineSpacing)
            page?.canvas?.let { mContext ->
                mContext.drawText(
                    "• " + ContextCompat.getString(context, R.string.SickNoteDetailsViewModel_WorkOrOtherAccidentText),
                    pageMarginLeft + listTab,
                    y,
                    textPaint
                )
            }
        }

        if (sickNote.transitDoctorAssigned == true) {
            checkNewPageAndSetY(regularLineSpacing + regularTextSize, regularLineSpacing)
            page?.canvas?.let { mContext ->
                mContext.drawText(
                    "• " + ContextCompat.getString(context, R.string.SickNoteDetailsViewModel_TransitDoctorAssignedText),
                    pageMarginLeft + listTab,
                    y,
                    textPaint
                )
            }
        }
    }

    /**
     * Greedy word wrap on single spaces: words fill a chunk until the next one would overflow. A
     * word longer than `maxLength` is cut into hard pieces. Returned chunks are trimmed.
     */
    private fun splitTextIntoChunks(text: String, maxLength: Int): Array<String> {
        if (text.isBlank()) {
            // A blank input still gives one empty line, so callers draw once and advance y as
            // usual.
            return arrayOf("")
        }
        val chunks = mutableListOf<String>()
        val words = text.split(" ")

        var currentChunk = StringBuilder()

        words.forEach { originalWord ->
            var word = originalWord

            // Fall 1: Wort ist extrem lang → in harte Stücke zerhacken
            if (word.length > maxLength) {
                // The pending chunk is flushed first so word order is kept ahead of the hard
                // pieces.
                if (currentChunk.isNotEmpty()) {
                    chunks.add(currentChunk.toString().trim())
                    currentChunk = StringBuilder()
                }
                // harte Zerlegung
                while (word.length > maxLength) {
                    // Pieces are exactly `maxLength` long. With a max of 35, an 80-character word
                    // gives 35 and 35, and the 10-character rest starts a new chunk that later
                    // words can join.
                    chunks.add(word.substring(0, maxLength))
                    word = word.substring(maxLength)
                }
                if (word.isNotEmpty()) {
                    currentChunk.append(word).append(" ")
                }
            } else {
                // Fall 2: Normales Wort
                if (currentChunk.length + word.length + 1 > maxLength) {
                    // The buffer already ends in a space and +1 counts the one to be appended.
                    // With a max of 10, "aaaa bbbb cc" keeps "aaaa bbbb" (5+4+1 is not above 10),
                    // then "cc" gives 13 and flushes.
                    if (currentChunk.isNotEmpty()) {
                        chunks.add(currentChunk.toString().trim())
                        currentChunk = StringBuilder()
                    }
                }
                // Empty words from doubled or trailing spaces add only a space, which trim later
                // drops.
                currentChunk.append(word).append(" ")
            }
        }

        // Flushes the last partial chunk; without this the final words would be lost.
        if (currentChunk.isNotEmpty()) {
            chunks.add(currentChunk.toString().trim())
        }

        return chunks.toTypedArray()
    }

    /**
     * Each optional section reserves 93 (40 + 23 + 18 + 12): past y 678 it starts on a new page at
     * 82, otherwise 40 lower. The first bullet sits 23 below the heading, and the second 18 below
     * the first or 23 below the heading if the first is absent. `drawNecessaryMeasures` and
     * `drawSicknessBenefitCase` follow the same pattern.
     */
    private fun drawDiagnosisAddition() {
        checkNewPageAndSetY(
            nextBlockSpacing + lineSpacingAfterHeadline + regularLineSpacing + regularTextSize
        )

        page?.canvas?.let { mContext ->
            mContext.drawText(
                ContextCompat.getString(context, R.string.SickNoteDetailsViewModel_DiagnoseAdditionTitleText),
                pageMarginLeft,
                y,
                headlinePaint
            )
        }

        if (sickNote.otherAccident == true) {
            y += lineSpacingAfterHeadline

            page?.canvas?.let { mContext ->
                mContext.drawText(
                    "• " + ContextCompat.getString(context, R.string.SickNoteDetailsViewModel_OtherAccidentText),
                    pageMarginLeft + listTab,
                    y,
                    textPaint
                )
            }
        }

        if (sickNote.suffering == true) {
            y += if (sickNote.otherAccident == true) regularLineSpacing else lineSpacingAfterHeadline

            page?.canvas?.let { mContext ->
                mContext.drawText(
                    "• " + ContextCompat.getString(context, R.string.SickNoteDetailsViewModel_SufferingText),
                    pageMarginLeft + listTab,
                    y,
                    textPaint
                )
            }
        }
    }

    private fun drawNecessaryMeasures() {
        checkNewPageAndSetY(
            nextBlockSpacing + lineSpacingAfterHeadline + regularLineSpacing + regularTextSize
        )

        page?.canvas?.let { mContext ->
            mContext.drawText(
                ContextCompat.getString(context, R.string.SickNoteDetailsViewModel_NecessaryMeasuresTitleText),
                pageMarginLeft,
                y,
                headlinePaint
            )
        }

        if (sickNote.medicalRehabilitation == true) {
            y += lineSpacingAfterHeadline

            page?.canvas?.let { mContext ->
                mContext.drawText(
                    "• " + ContextCompat.getString(context, R.string.SickNoteDetailsViewModel_MedicalRehabilitationText),
                    pageMarginLeft + listTab,
                    y,
                    textPaint
                )
            }
        }

        if (sickNote.gradualReintegration == true) {
            y += if (sickNote.medicalRehabilitation == true) regularLineSpacing else lineSpacingAfterHeadline

            page?.canvas?.let { mContext ->
                mContext.drawText(
                    "• " + ContextCompat.getString(context, R.string.SickNoteDetailsViewModel_GradualRehabilitationText),
                    pageMarginLeft + listTab,
                    y,
                    textPaint
                )
            }
        }
    }

    private fun drawSicknessBenefitCase() {
        checkNewPageAndSetY(
            nextBlockSpacing + lineSpacingAfterHeadline + regularLineSpacing + regularTextSize
        )

        page?.canvas?.let { mContext ->
            mContext.drawText(
                ContextCompat.getString(context, R.string.SickNoteDetailsViewModel_SicknessBenefitCaseTitleText),
                pageMarginLeft,
                y,
                headlinePaint
            )
        }

        if (sickNote.sicknessMoney == true) {
            y += lineSpacingAfterHeadline

            page?.canvas?.let { mContext ->
                mContext.drawText(
                    "• " + ContextCompat.getString(context, R.string.SickNoteDetailsViewModel_SicknessMoneyText),
                    pageMarginLeft + listTab,
                    y,
                    textPaint
                )
            }
        }

        if (sickNote.finalCertificate == true) {
            y += if (sickNote.sicknessMoney == true) regularLineSpacing else lineSpacingAfterHeadline

            page?.canvas?.let { mContext ->
                mContext.drawText(
                    "• " + ContextCompat.getString(context, R.string.SickNoteDetailsViewModel_FinalCertificateInfoDialogTitleText),
                    pageMarginLeft + listTab,
                    y,
                    textPaint
                )
            }
        }
    }

    @Suppress("SameParameterValue")
    private fun checkNewPageAndSetY(elementMaxSpace: Float, nextYDistance: Float = nextBlockSpacing) {
        // Breaks when the element would end below 771. With `elementMaxSpace` 35, y 740 breaks and
        // y 736 does not.
        if (y > (yFooter - pageBottomMargin) - elementMaxSpace) {
            newPage()
            // After a break no spacing is added; the element is drawn at the top margin that
            // `newPage` set.
            return
        }
        y += nextYDistance
    }

    private fun newPage() {
        // Runs in both passes, so the counter tracks the page currently being drawn.
        currentPageCounter++
        if (y != 0f) {
            // Later calls start a fresh page at the top margin; in the counting pass `pdfDocument`
            // is null, so only y and the counter change.
            y = pageTopMargin
            val pageInfo = pdfDocumentWrapper.createPageInfo(pageWidth, pageHeight, pageNumber)
            pdfDocument?.let {
                it.finishPage(page)
                page = it.startPage(pageInfo)
            }
        }

        // The number of pages can only be determined by the second creation process. In the first run, pdfDocument is null.
        if (pdfDocument == null) {
            numberOfPages++
        }

        // Scales the 830x160 raster down by 10, then moves it to (445, 25), so the logo covers x
        // 445 to 528.
        val matrix = Matrix()
        val scaleX = 1f / bitmapScaleFactor
        val scaleY = 1f / bitmapScaleFactor
        matrix.postScale(scaleX, scaleY)
        val translateX = 445f
        val translateY = 25f
        matrix.postTranslate(translateX, translateY)

        // Skipped in the counting pass, where page is null.
        page?.canvas?.let { it.drawBitmap(logo, matrix, null) }
        drawFooter()
    }

    private fun drawFooter() {
        // Without diagnosis, `drawContent` calls `newPage` only once, so the total is 1 rather
        // than the count from the diagnosis pass.
        val numberOfPages = if (showDiagnosis) {
            numberOfPages
        } else {
            1
        }
        val footerText = "Seite $currentPageCounter von $numberOfPages"
        page?.let {
            paint.color = textColor
            paint.textSize = 10f
            paint.typeface = resourcesCompatWrapper.getFont(context, R.font.open_sans_regular)
            // Generated-at line with the construction date and time, in 10-point regular type on
            // the footer baseline.
            it.canvas.drawText(String.format(ContextCompat.getString(context, R.string.SickNoteDetailsViewModel_GeneratedText), currentDate, currentTime), pageMarginLeft, yFooter, paint)
            // Page text in the right part of the footer at x 470, e.g. "Seite 2 von 3".
            it.canvas.drawText(footerText, 470f, yFooter, paint)
        }
    }
}
