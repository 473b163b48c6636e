/*
 * Starts the app's Application under Robolectric and lists its container's definitions. It then
 * turns the manifest's launcher intent into an Activity class, drives that activity to the resumed
 * state, prints every visible non-blank text, and draws the window's decor view into a PNG. Native
 * graphics mode is what makes the drawing produce real pixels.
 */
package com.elvelin.elvelin

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.koin2.StandAloneKoin
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the program under Robolectric, its host here (`mvn -q test -Dtest=Start`): runs App's
 * start, opens the launcher where the manifest has one, prints what the screen shows and saves it
 * as target/screen.png. Not a test: surefire's default run skips it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val definitions = StandAloneKoin.koin.koinContext.instanceRegistry.definitionRegistry.definitions
        println("${app.javaClass.name} started; its container holds ${definitions.size} definitions:")
        definitions.forEach { println("  $it") }
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: return println("The manifest names no launcher activity yet: no screen to show.")
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(launch.component!!.className) as Class<out Activity>
        val root = Robolectric.buildActivity(screen, launch).setup().get().window.decorView
        println("The screen shows:")
        texts(root).forEach { println("  $it") }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative, so the file lands under target in the directory the run starts
        // from.
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved target/screen.png")
    }

    private fun texts(view: View): List<String> = when {
        // A view that is not visible hides its whole subtree, so its children are never visited.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
