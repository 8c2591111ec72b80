// Stand-in for the renderer's element snapshot: the element's laid-out box painted on the JVM
// (java.awt) from what it holds: background colours and images (with their CSS transform and
// aspectFill mode), written as a real PNG or JPEG file. Text, borders and shadows are not painted.
package io.dcloud.uniapp.framework

import io.dcloud.uniapp.extapi.UniHost
import io.dcloud.uniapp.runtime.UniElement
import java.awt.Color
import java.awt.Graphics2D
import java.awt.RenderingHints
import java.awt.geom.AffineTransform
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import kotlin.math.ceil

object UniSnapshot {
    /** Paints [el] and writes it to a temp file of [type] ("png", "jpg"); throws when it is not laid out. */
    fun take(el: UniElement, type: String): File {
        val parts = UniLayout.under(el) ?: throw IllegalStateException("the element is not mounted")
        val box = parts[0].second
        val w = ceil(box.width.toDouble()).toInt(); val h = ceil(box.height.toDouble()).toInt()
        require(w > 0 && h > 0) { "the element has no size" }
        val jpg = type.lowercase().let { it == "jpg" || it == "jpeg" }
        val img = BufferedImage(w, h, if (jpg) BufferedImage.TYPE_INT_RGB else BufferedImage.TYPE_INT_ARGB)
        val g = img.createGraphics()
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR)
        if (jpg) { g.color = Color.WHITE; g.fillRect(0, 0, w, h) }
        for ((e, r, style) in parts) {
            val x = r.x.toDouble() - box.x.toDouble(); val y = r.y.toDouble() - box.y.toDouble()
            val rw = r.width.toDouble(); val rh = r.height.toDouble()
            val saved = g.transform
            g.transform(transformOf(style["transform"]?.toString(), x + rw / 2, y + rh / 2))
            // Only "#rgb", "#rrggbb", "rgb()" and "rgba()" give a colour. A named colour such as
            // "red" gives null and is not painted, and a "#rrggbbaa" value loses its alpha and
            // paints opaque, where the real renderer paints both as CSS defines them.
            colorOf(style["backgroundColor"]?.toString())?.let { g.color = it; g.fill(java.awt.geom.Rectangle2D.Double(x, y, rw, rh)) }
            val src = e.props["src"]?.toString()
            // Only aspectFill is cropped. Every other image mode, aspectFit and widthFix included,
            // is stretched to fill the box here, unlike the image component, which fits or sizes
            // the picture by its mode.
            if (e.tagName == "image" && !src.isNullOrEmpty()) drawImage(g, src, e.props["mode"]?.toString(), x, y, rw, rh)
            g.transform = saved
        }
        g.dispose()
        return UniHost.tempFile(if (jpg) "jpg" else "png").also { ImageIO.write(img, if (jpg) "jpg" else "png", it) }
    }

    private fun drawImage(g: Graphics2D, src: String, mode: String?, x: Double, y: Double, w: Double, h: Double) {
        val bmp = UniHost.open(src)?.use { ImageIO.read(it) } ?: return
        var sx = 0; var sy = 0; var sw = bmp.width; var sh = bmp.height
        if (mode == "aspectFill" && w > 0 && h > 0) {
            if (sw / w.toDouble() > sh / h) { val cw = (sh * w / h).toInt(); sx = (sw - cw) / 2; sw = cw }
            else { val ch = (sw * h / w).toInt(); sy = (sh - ch) / 2; sh = ch }
        }
        val at = AffineTransform(w / sw, 0.0, 0.0, h / sh, x - sx * w / sw, y - sy * h / sh)
        val saved = g.clip
        g.clip(java.awt.geom.Rectangle2D.Double(x, y, w, h))
        g.drawImage(bmp, at, null)
        g.clip = saved
    }

    /** A CSS transform (translate, translateX/Y, scale, scaleX/Y, rotate), about the point ([ox], [oy]). */
    private fun transformOf(css: String?, ox: Double, oy: Double): AffineTransform {
        val t = AffineTransform()
        if (css.isNullOrBlank()) return t
        t.translate(ox, oy)
        for (m in Regex("(\\w+)\\(([^)]*)\\)").findAll(css)) {
            // Each argument is read as a bare number and its unit is dropped, so translateX(50%)
            // moves 50 px rather than half the box. Functions outside this list, such as skew, are
            // not applied at all.
            val args = m.groupValues[2].split(",").map { Regex("-?[0-9.]+(e-?[0-9]+)?").find(it.trim())?.value?.toDoubleOrNull() ?: 0.0 }
            val a = args.getOrElse(0) { 0.0 }
            when (m.groupValues[1]) {
                "translate" -> t.translate(a, args.getOrElse(1) { 0.0 })
                "translateX" -> t.translate(a, 0.0)
                "translateY" -> t.translate(0.0, a)
                "scale" -> t.scale(a, args.getOrElse(1) { a })
                "scaleX" -> t.scale(a, 1.0)
                "scaleY" -> t.scale(1.0, a)
                "rotate" -> t.rotate(Math.toRadians(if (m.groupValues[2].contains("rad")) Math.toDegrees(a) else a))
            }
        }
        t.translate(-ox, -oy)
        return t
    }

    /** "#rgb", "#rrggbb", "rgb(...)" or "rgba(...)"; null for transparent or anything else. */
    private fun colorOf(css: String?): Color? {
        val s = css?.trim()?.lowercase() ?: return null
        if (s.startsWith("#")) {
            val hex = if (s.length == 4) s.drop(1).map { "$it$it" }.joinToString("") else s.drop(1)
            return hex.take(6).toIntOrNull(16)?.let { Color(it) }
        }
        val n = Regex("rgba?\\(([^)]*)\\)").find(s)?.groupValues?.get(1)?.split(",")?.map { it.trim().toDoubleOrNull() ?: 0.0 } ?: return null
        if (n.size < 3) return null
        val alpha = n.getOrElse(3) { 1.0 }
        return if (alpha <= 0) null else Color(n[0].toInt().coerceIn(0, 255), n[1].toInt().coerceIn(0, 255), n[2].toInt().coerceIn(0, 255), (alpha * 255).toInt().coerceIn(0, 255))
    }
}
