/*
 * Runs the whole app start as a single Robolectric test. AppRule starts the backend and resets
 * static state before start() runs. The test then resolves the launcher activity from the package
 * manager and advances the main looper past the splash delay. It fills and submits the login
 * screen and waits for Home's order list to fill. After each of the three stages, show() idles the
 * looper, prints the visible texts and renders the window into a PNG under target/. NATIVE
 * graphics mode is what makes root.draw produce real pixels in the saved image.
 */
package com.elmerel.restaurant

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.recyclerview.widget.RecyclerView
import com.elmerel.restaurant.view.activity.home.MainHomeActivity
import com.elmerel.restaurant.view.activity.login.MainLoginActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * Starts the app (`mvn -q test -Dtest=StartApp`): the backend replacement on 127.0.0.1, then the
 * manifest's launcher activity, through the splash and the login of the seeded manager to Home with
 * its order list. Prints what each screen shows and saves it as target/start-N-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    /**
     * The rule's before() runs ahead of start(), so the backend and base URLs printed below are
     * the ones the app actually calls during this test.
     */
    @get:Rule val app = AppRule()

    @Test fun start() {
        println("Backend replacement at ${app.backend.baseUrl()} (messages at ${app.backend.messageBaseUrl()})")
        val context: Context = RuntimeEnvironment.getApplication()
        // The launcher is looked up from the merged manifest rather than named, so the test
        // follows whichever activity the manifest marks as launcher. The !! fails at once if the
        // package declares none.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        val splash = Robolectric.buildActivity(launcher, launch).setup().get()
        show(1, splash)

        // Moves the paused main looper's clock three seconds so the splash's delayed start of the
        // login screen runs. StartTest shows nothing starts after two seconds but the login does
        // by three.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val login = app.next(splash, MainLoginActivity::class.java)
        // Position 1 is the same country choice AppRule.signIn makes; position 0 is refused with a
        // select-country message before any request.
        login.findViewById<AppCompatSpinner>(R.id.countrySpinnerSP).setSelection(1)
        login.findViewById<EditText>(R.id.usernameET).setText("manager")
        login.findViewById<EditText>(R.id.passwordET).setText("manager123")
        // Captured before the click so the filled-in form appears in the second image.
        show(2, login)

        login.findViewById<View>(R.id.signInBT).performClick()
        // next() keeps idling until the login screen has started an activity, which happens only
        // after the backend's reply arrives on another thread.
        val home = app.next(login, MainHomeActivity::class.java)
        val orders = home.findViewById<RecyclerView>(R.id.orderListRV)
        // Home opens before its orders load, so this waits for at least one row; a null adapter
        // counts as zero, and the third image would otherwise show an empty list.
        app.waitUntil { (orders.adapter?.itemCount ?: 0) > 0 }
        show(3, home)
    }

    /** Prints the screen's visible texts and draws its window into target/start-N-name.png. */
    private fun show(n: Int, activity: Activity) {
        // Idles first so pending posts, adapter updates and layout are applied before views are
        // read and measured.
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        val name = activity.javaClass.simpleName
        println("== Screen $n: $name")
        visibleTexts(root).forEach { println("   $it") }
        // Sized from the laid-out decor view; a width or height of zero would make createBitmap
        // throw, so the activity must already be set up.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start-$n-$name.png")
        // The path is relative to the working directory; use closes the stream even when compress
        // throws.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   (saved ${file.path}, ${root.width}x${root.height})")
    }

    /**
     * Unlike AppRule.texts, this drops any view that is not VISIBLE together with its whole
     * subtree, and skips blank strings, so the printout lists only what a user could read.
     */
    private fun visibleTexts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        // The TextView's transformation method is applied first, so a field with a password
        // transformation prints its masked form rather than the typed characters.
        view is TextView -> listOf(view.transformationMethod?.getTransformation(view.text, view) ?: view.text)
            .map { it.toString() }.filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
