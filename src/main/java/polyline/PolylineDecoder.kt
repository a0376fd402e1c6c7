/*
 * Turns an encoded polyline string into LatLng points. Each point is a latitude delta and a
 * longitude delta added to running totals, then divided by 100000.
 */
package polyline

import com.google.android.gms.maps.model.LatLng

/**
 * Decodes a polyline in Google's encoded polyline format (five decimals).
 */
object PolylineDecoder {
    fun decode(encoded: String): List<LatLng> {
        val points = mutableListOf<LatLng>()
        var index = 0
        var lat = 0
        var lng = 0
        // Each pass reads a full pair, so a string that ends partway through a value throws an
        // index error.
        while (index < encoded.length) {
            val (dLat, afterLat) = nextValue(encoded, index)
            val (dLng, afterLng) = nextValue(encoded, afterLat)
            index = afterLng
            lat += dLat
            lng += dLng
            points.add(LatLng(lat / 1e5, lng / 1e5))
        }
        return points
    }

    private fun nextValue(encoded: String, start: Int): Pair<Int, Int> {
        var index = start
        var result = 0
        var shift = 0
        var chunk: Int
        do {
            // Each character minus 63 gives six bits. The low five carry data, least significant
            // first, and 0x20 marks that more chunks follow.
            chunk = encoded[index++].code - 63
            result = result or ((chunk and 0x1f) shl shift)
            shift += 5
        } while (chunk >= 0x20)
        // The low bit marks a negative value. For example, result 3 gives inv(1) = -2, and result
        // 4 gives 2.
        val value = if (result and 1 != 0) (result shr 1).inv() else result shr 1
        return value to index
    }
}
