/*
 * Checks that a PDF417 matrix written with fixed dimension limits and a margin has the size those
 * limits give.
 */
package pdf417.writer

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.pdf417.encoder.Dimensions
import org.junit.Assert.assertEquals
import org.junit.Test

class Pdf417WriterTest {
    @Test
    fun matrixHasTheSizeItsDimensionsGive() {
        // Short text fits below the minimum rows, so the encoder takes the minimum columns and rows:
        // 5 columns are (5 + 4) * 17 + 1 modules wide, 20 rows are 20 * 4 high, plus a 2-module margin.
        val hints = mapOf(EncodeHintType.PDF417_DIMENSIONS to Dimensions(5, 6, 20, 30), EncodeHintType.MARGIN to 2)
        val matrix = Pdf417Writer().encode("player 10", BarcodeFormat.PDF_417, 154, 80, hints)
        // The requested 154 by 80 equals the symbol's own size, and the 2-module margin lands on
        // both sides, adding 4 to each.
        assertEquals(154 + 4, matrix.width)
        assertEquals(80 + 4, matrix.height)
    }
}
