/*
 * Walks the running app one tab at a time. For each tab it selects the item, then waits up to 30
 * seconds until no plain ProgressBar is on screen. It then prints the fragment's visible,
 * non-empty texts and draws the whole window into a PNG. Native graphics mode makes draw() produce
 * real pixels.
 */
package fr.pelneren.paddock

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start here, under Robolectric as its host (README): shows each tab, prints its texts
 * and writes target/TAB.png. Left out of the plain test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launcher {

    /**
     * Flattens a view tree depth-first into one list, with each parent before its children.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    @Test
    fun start() {
        initWorkManager(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.window.decorView
        for ((tab, name) in listOf(R.id.nav_events to "events", R.id.nav_videos to "videos",
                R.id.nav_social to "social", R.id.nav_settings to "settings")) {
            activity.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = tab
            // The exact-class check leaves out ProgressBar subclasses, such as the settings tab's
            // SeekBars, which would otherwise never let the wait end.
            waitFor(30_000) { views(root).none { it.javaClass == ProgressBar::class.java && it.isShown } }
            println("== $name")
            views(activity.findViewById(R.id.fragmentContainer))
                .filter { it is TextView && it.isShown && it.text.isNotEmpty() }
                .forEach { println((it as TextView).text) }
            // The bitmap takes the decor view's laid-out size, so the image covers the whole
            // window, bottom bar included.
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // The target directory must already exist; use closes the stream once the PNG is
            // written.
            File("target/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
