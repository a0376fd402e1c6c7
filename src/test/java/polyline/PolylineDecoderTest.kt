/*
 * Checks that PolylineDecoder.decode turns one encoded string into three expected
 * latitude-longitude pairs, compared exactly.
 */
package polyline

import org.junit.Assert.assertEquals
import org.junit.Test

class PolylineDecoderTest {

    @Test
    fun encodedShapeDecodesToItsPoints() {
        val points = PolylineDecoder.decode("_p~iF~ps|U_ulLnnqC_mqNvxq`@")

        assertEquals(listOf(38.5 to -120.2, 40.7 to -120.95, 43.252 to -126.453),
            points.map { it.latitude to it.longitude })
    }
}
