// Stand-in for the device's PDF writer (the native part of android.graphics.pdf.PdfDocument, which Robolectric lacks);
// not part of the app. Registered in src/test/resources/robolectric.properties. A page's canvas is Robolectric's
// recording canvas (legacy graphics mode), and writeTo writes a plain PDF: one page per finished page, with the texts
// drawn on it at their places in Helvetica. Pictures and shapes are left out.
package standins

import android.graphics.Canvas
import android.graphics.pdf.PdfDocument
import java.io.ByteArrayOutputStream
import java.io.OutputStream
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLegacyCanvas
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

@Implements(PdfDocument::class)
class PdfDocumentStandIn {
    @RealObject
    private lateinit var document: PdfDocument
    private class Page(val width: Int, val height: Int, val content: String)
    private val pages = mutableListOf<Page>()

    @Implementation
    protected fun nativeCreateDocument(): Long = 1

    @Implementation
    protected fun finishPage(page: PdfDocument.Page) {
        val canvas = Shadow.extract<ShadowLegacyCanvas>(page.canvas)
        val content = (0 until canvas.textHistoryCount).map { canvas.getDrawnTextEvent(it) }.joinToString("") {
            "BT /F1 ${it.paint.textSize} Tf ${it.x} ${page.info.pageHeight - it.y} Td (${escape(it.text)}) Tj ET\n"
        }
        pages += Page(page.info.pageWidth, page.info.pageHeight, content)
        reflector(PdfDocumentReflector::class.java, document).finishPage(page)
    }

    @Implementation
    protected fun nativeFinishPage(document: Long) = Unit

    @Implementation
    protected fun nativeClose(document: Long) = Unit

    @Implementation
    protected fun nativeWriteTo(document: Long, out: OutputStream, chunk: ByteArray) {
        val pdf = ByteArrayOutputStream()
        val offsets = mutableListOf<Int>()
        fun write(text: String) = pdf.write(text.toByteArray(Charsets.ISO_8859_1))
        fun obj(body: String) { offsets += pdf.size(); write("${offsets.size} 0 obj\n$body\nendobj\n") }
        write("%PDF-1.4\n")
        obj("<< /Type /Catalog /Pages 2 0 R >>")
        obj("<< /Type /Pages /Kids [${pages.indices.joinToString(" ") { "${4 + 2 * it} 0 R" }}] /Count ${pages.size} >>")
        obj("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>")
        pages.forEachIndexed { i, page ->
            obj("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 ${page.width} ${page.height}] /Resources << /Font << /F1 3 0 R >> >> /Contents ${5 + 2 * i} 0 R >>")
            obj("<< /Length ${page.content.toByteArray(Charsets.ISO_8859_1).size} >>\nstream\n${page.content}endstream")
        }
        val xref = pdf.size()
        write("xref\n0 ${offsets.size + 1}\n0000000000 65535 f \n" + offsets.joinToString("") { "%010d 00000 n \n".format(it) })
        write("trailer\n<< /Size ${offsets.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        pdf.writeTo(out)
    }

    private fun escape(text: String) = text.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")

    companion object {
        /** A recording canvas's handle, as Robolectric's canvas gives one to a canvas without a bitmap. */
        @JvmStatic
        @Implementation
        fun nativeStartPage(document: Long, width: Int, height: Int, left: Int, top: Int, right: Int, bottom: Int): Long =
            ReflectionHelpers.callStaticMethod(Canvas::class.java, "nInitRaster", ReflectionHelpers.ClassParameter.from(Long::class.javaPrimitiveType, 0L))
    }

    @ForType(PdfDocument::class)
    private interface PdfDocumentReflector {
        @Direct
        fun finishPage(page: PdfDocument.Page)
    }
}
