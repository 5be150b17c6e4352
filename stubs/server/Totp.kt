// Stands in for the exchange's server: the helpers behind its answers — time-based one-time passwords
// (RFC 6238, as Google Authenticator makes them), the QR image of a secret (zxing), plain PNG images for the
// pictures it serves, and Jalali (Persian calendar) dates.
package stubs.server

import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.security.SecureRandom
import java.util.Base64
import java.util.Calendar
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import javax.imageio.ImageIO

object Totp {
    private const val B32 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567"
    private val rnd = SecureRandom()

    fun secret() = (1..16).map { B32[rnd.nextInt(32)] }.joinToString("")

    /** The 6-digit code of [secret] for the 30-second step [step] (RFC 6238 with HMAC-SHA1). */
    fun code(secret: String, step: Long = System.currentTimeMillis() / 30_000): String {
        var bits = 0; var n = 0
        val key = ByteArrayOutputStream()
        for (ch in secret.uppercase().filter { it in B32 }) {
            bits = (bits shl 5) or B32.indexOf(ch); n += 5
            if (n >= 8) { key.write((bits shr (n - 8)) and 0xff); n -= 8 }
        }
        val mac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(key.toByteArray(), "HmacSHA1")) }
        val h = mac.doFinal(ByteBuffer.allocate(8).putLong(step).array())
        val o = h[19].toInt() and 15
        val v = ((h[o].toInt() and 0x7f) shl 24) or ((h[o + 1].toInt() and 0xff) shl 16) or ((h[o + 2].toInt() and 0xff) shl 8) or (h[o + 3].toInt() and 0xff)
        return (v % 1_000_000).toString().padStart(6, '0')
    }

    /** Accepts the code of the current step or of one step either side, for clock drift. */
    fun verify(secret: String, code: String) = (-1..1).any { code(secret, System.currentTimeMillis() / 30_000 + it) == code.trim() }

    fun qr(text: String): String {
        val m = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240)
        return "data:image/png;base64," + Base64.getEncoder().encodeToString(png(m.width, m.height) { x, y -> if (m[x, y]) 0 else 0xffffff })
    }

    fun png(w: Int, h: Int, rgb: (Int, Int) -> Int): ByteArray {
        val img = BufferedImage(w, h, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until w) for (y in 0 until h) img.setRGB(x, y, rgb(x, y))
        return ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()
    }
}

object Jalali {
    /** "yyyy/MM/dd HH:mm" in the Persian calendar for the time [t]. */
    fun of(t: Long): String {
        val c = Calendar.getInstance().apply { timeInMillis = t }
        val gy = c.get(Calendar.YEAR); val gm = c.get(Calendar.MONTH) + 1; val gd = c.get(Calendar.DAY_OF_MONTH)
        val before = intArrayOf(0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334)
        val y2 = if (gm > 2) gy + 1 else gy
        var days = 355666 + 365 * gy + (y2 + 3) / 4 - (y2 + 99) / 100 + (y2 + 399) / 400 + gd + before[gm - 1]
        var jy = -1595 + 33 * (days / 12053); days %= 12053
        jy += 4 * (days / 1461); days %= 1461
        if (days > 365) { jy += (days - 1) / 365; days = (days - 1) % 365 }
        val jm = if (days < 186) 1 + days / 31 else 7 + (days - 186) / 30
        val jd = 1 + if (days < 186) days % 31 else (days - 186) % 30
        return "%04d/%02d/%02d %02d:%02d".format(jy, jm, jd, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE))
    }
}
