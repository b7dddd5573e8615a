package no.torsadex.safemate.nextofkin

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import no.torsadex.safemate.nextofkin.utils.SessionManager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app on this machine, where Robolectric is the phone: points the app's API URL setting at
 * -Dapi.url, starts the launcher activity that the manifest names (and what it starts in turn), runs the
 * main looper a few seconds, then prints the screen's texts and saves it to target/start.png.
 * Not part of the test run; README.md gives the command.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AppStart {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // Fails at once without -Dapi.url, instead of reaching whatever URL was stored before.
        SessionManager.setApiUrl(System.getProperty("api.url") ?: error("give -Dapi.url"))
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var activity: Activity? = null
        // Each activity the previous one started is built in turn. The loop ends at the first
        // activity that starts none, and that one is shown.
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(type, intent).setup().get()
            // 150 rounds of 20 ms give about 3 seconds for background calls to return and post
            // their results.
            repeat(150) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            intent = shadowOf(activity).nextStartedActivity
        }
        val screen = activity!!.window.decorView
        println("Screen of ${activity.javaClass.simpleName}:")
        texts(screen).forEach { println("  $it") }
        // The bitmap takes the decor view's size from the qualifiers: 411x891 dp at xxhdpi (3x) is
        // about 1233x2673 px.
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun texts(view: View): List<String> = when {
        // A hidden view and its children are skipped, so only what is on screen is printed.
        !view.isShown -> listOf()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> listOf()
    }
}
