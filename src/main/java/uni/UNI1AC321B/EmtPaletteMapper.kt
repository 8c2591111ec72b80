/*
 * Maps RGB565 pixels onto the nearest color of a fixed palette, in place. The constructor splits
 * each 0xRRGGBB palette entry into separate R, G and B byte arrays and a packed RGB565 copy. apply
 * then looks up each pixel in a 65536-entry table indexed by its 16-bit value. On a miss it
 * searches the palette by squared RGB distance and caches the match. The table lives on the
 * instance, so each distinct source color is searched at most once across all calls.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSArray
import io.dcloud.uts.Uint16Array
import io.dcloud.uts.Uint8Array
import io.dcloud.uts.and
import io.dcloud.uts.compareTo
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.or
import io.dcloud.uts.plus
import io.dcloud.uts.shl
import io.dcloud.uts.shr
import io.dcloud.uts.times

open class EmtPaletteMapper(palette: UTSArray<Number>) {
  open fun apply(pixels: Uint16Array, pixelCount: Number) {
    val lut = this.lut
    val pSize = this.paletteSize
    val pR = this.paletteR
    val pG = this.paletteG
    val pB = this.paletteB
    val pRgb565 = this.paletteRgb565

    var i: Number = 0
    while (i < pixelCount) {
      val src = pixels.get(i) and 65535
      var idx = lut.get(src)
      if (numberEquals(idx, 0)) {
        // Extract RGB565 channels
        val sr5 = (src shr 11) and 31
        val sg6 = (src shr 5) and 63
        val sb5 = src and 31
        // Widens 5-bit and 6-bit channels to 8 bits by repeating their top bits, so 31 becomes
        // 248|7 = 255 and 0 stays 0, matching the palette's 0..255 range.
        val sr = (sr5 shl 3) or (sr5 shr 2)
        val sg = (sg6 shl 2) or (sg6 shr 4)
        val sb = (sb5 shl 3) or (sb5 shr 2)
        var best: Number = 0
        // -1 means no candidate yet; the strict comparison below keeps the earlier palette entry
        // on ties.
        var bestDist: Number = -1
        var p: Number = 0
        while (p < pSize) {
          val dr = pR.get(p) - sr
          val dg = pG.get(p) - sg
          val db = pB.get(p) - sb
          val dist = dr * dr + dg * dg + db * db
          if (bestDist < 0 || dist < bestDist) {
            bestDist = dist
            best = p
          }
          p = p + 1
        }
        // 1-based because a zero in the table marks an uncomputed color, so index 0 is stored as
        // 1.
        idx = best + 1 // Store as 1-based index (0 = not computed yet)
        lut.set(src, idx)
      }
      // Subtracts 1 to turn the 1-based table value back into the palette index.
      pixels.set(i, pRgb565.get(idx - 1))
      i = i + 1
    }
  }

  open lateinit var paletteSize: Number
  open lateinit var paletteR: Uint8Array
  open lateinit var paletteG: Uint8Array
  open lateinit var paletteB: Uint8Array
  open lateinit var paletteRgb565: Uint16Array
  open lateinit var lut: Uint16Array

  init {
    val n = palette.length
    paletteSize = n
    paletteR = Uint8Array(n)
    paletteG = Uint8Array(n)
    paletteB = Uint8Array(n)
    paletteRgb565 = Uint16Array(n)

    var i: Number = 0
    while (i < n) {
      val c = palette.get(i)
      // Only the low 24 bits are read; any higher bits in an entry are dropped by the masks.
      val r = (c shr 16) and 255
      val g = (c shr 8) and 255
      val b = c and 255
      paletteR.set(i, r)
      paletteG.set(i, g)
      paletteB.set(i, b)
      paletteRgb565.set(i, packRgb888ToRgb565(r, g, b))
      i = i + 1
    }

    // Lookup table from RGB565 color to 1-based palette index
    lut = Uint16Array(65536)
  }
}
