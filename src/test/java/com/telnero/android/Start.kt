package com.telnero.android

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): the host's part only. It starts the stand-in server, launches the manifest's launcher
 * activity, lets it run its course and prints each screen the app reaches, with a PNG of it under target/screens/.
 * Left out of the normal test run (pom: surefire excludes); `-Dtest=Start` runs it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start : AppTest() {

    @Test
    fun start() {
        var screen: Activity? = launch()
        var n = 1
        while (screen != null) {
            settle(2000)
            show(screen, n++)
            screen = runCatching { next(screen!!, 5) }.getOrNull()
        }
    }

    private fun show(a: Activity, n: Int) {
        val root: View = a.window.decorView
        println("== screen $n: ${a.javaClass.name}")
        texts(root).forEach { println("   $it") }
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/$n-${a.javaClass.simpleName}.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   (picture: ${file.path})")
    }
}
