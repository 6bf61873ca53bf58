// Stand-in for the PDFs the backend serves (inbox documents, the verification sheet): a minimal valid PDF 1.4, one
// page of text lines in Helvetica, written by hand (android.graphics.pdf is not there on the host side). Not part of the app.
package standins.backend

object Pdf {
    fun of(lines: List<String>): ByteArray {
        val text = buildString {
            append("BT /F1 12 Tf 50 790 Td 16 TL\n")
            lines.forEach { append('(').append(escape(it)).append(") Tj T*\n") }
            append("ET")
        }
        val objects = listOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length ${text.toByteArray(Charsets.ISO_8859_1).size} >>\nstream\n$text\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>",
        )
        val out = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, body ->
            out.length.also { out.append("${i + 1} 0 obj\n").append(body).append("\nendobj\n") }
        }
        val xref = out.length
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { out.append(String.format("%010d 00000 n \n", it)) }
        out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        // ISO-8859-1 keeps one byte per character, so the offsets above are byte offsets.
        return out.toString().toByteArray(Charsets.ISO_8859_1)
    }

    private fun escape(line: String) = line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")
}
