package com.stepstone.app

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.util.ReflectionHelpers
import server.Backend
import java.io.File
import java.time.Duration

/**
 * The start command (README): runs the app under Robolectric against the backend stand-in of stubs/server,
 * which it starts on a free port and sets as the app's host. It starts the launcher activity, or the
 * activity named by -Dactivity (with -Dextras='key=value;…'), follows every activity the app starts, and
 * carries out the steps of -Dsteps, separated by ';':
 *   type:<view id>=<text>   click:<view id>   tap:<visible text>   row:<list view id>=<position>   back
 *   scroll:<list view id> (to its end)   menu:<title> (an item of the popup menu on screen)
 *   open:<activity class>   pick:<file> (answers the last request to another app, a file picker, with the file)
 * After the start and after each step it prints the screen's visible texts and writes target/screens/NN.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppDriver {

    private class Entry(val controller: ActivityController<out Activity>, val intent: Intent, val requestCode: Int) {
        val activity: Activity get() = controller.get()
    }

    private val stack = ArrayList<Entry>()
    private var outsideRequest: Pair<Activity, Intent>? = null
    private val outDir = File("target/screens")
    private var shot = 0

    @Test
    fun run() {
        outDir.mkdirs()
        // -Dapi=<level> runs the app as on a device of that API level
        System.getProperty("api")?.toIntOrNull()?.let {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", it)
        }
        val backend = Backend.start()
        onWifi()
        RuntimeEnvironment.getApplication().getSharedPreferences("preferences", 0).edit()
            .putString("hostPref", backend.url).commit()
        val intent = System.getProperty("activity")?.takeIf { it.isNotBlank() }
            ?.let { Intent().setClassName(RuntimeEnvironment.getApplication(), it) }
            ?: launcherIntent()
        System.getProperty("extras")?.split(';')?.filter { it.contains('=') }?.forEach {
            intent.putExtra(it.substringBefore('='), it.substringAfter('='))
        }
        open(intent, -1)
        show("start")
        System.getProperty("steps").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }.forEach { step ->
            perform(step)
            show(step)
        }
        backend.stop()
    }

    /** The device is on Wi-Fi: connected, not metered. */
    private fun onWifi() {
        val connectivityManager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivityManager).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        )
    }

    private fun launcherIntent(): Intent {
        val context = RuntimeEnvironment.getApplication()
        return context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: error("the manifest names no launcher activity")
    }

    private fun open(intent: Intent, requestCode: Int, caller: Activity? = null) {
        val name = intent.component?.className ?: error("not an explicit intent: $intent")
        @Suppress("UNCHECKED_CAST")
        val clazz = Class.forName(name) as Class<out Activity>
        stack.lastOrNull()?.controller?.pause()?.stop()
        println("-> start ${clazz.simpleName}" + if (requestCode >= 0) " (request $requestCode)" else "")
        val controller = Robolectric.buildActivity(clazz, intent)
        // as on a device, an activity started for a result has the one that asked as its calling activity
        if (requestCode >= 0) shadowOf(controller.get()).setCallingActivity(caller!!.componentName)
        stack.add(Entry(controller.setup(), intent, requestCode))
        settle()
    }

    /** Follows the activities started and finished since the last look. */
    private fun settle() {
        while (true) {
            idle()
            val (by, started) = stack.asReversed().firstNotNullOfOrNull { entry ->
                shadowOf(entry.activity).nextStartedActivityForResult?.let { entry.activity to it }
            } ?: (null to null)
            if (started != null) {
                // an intent for another app (a web page, the system settings) is shown, not followed
                if (started.intent.component != null) open(started.intent, started.requestCode, by)
                else started.intent.let {
                    println("-> ${it.action} ${it.dataString.orEmpty()} ${it.extras?.keySet()?.joinToString()}")
                    if (started.requestCode >= 0) outsideRequest = by!! to it
                }
                continue
            }
            val finished = stack.lastOrNull { it.activity.isFinishing } ?: return
            val wasTop = finished === stack.last()
            // the result goes to the activity that asked for it, the one below, even when another is on top
            val caller = stack.getOrNull(stack.indexOf(finished) - 1)
            stack.remove(finished)
            val result = shadowOf(finished.activity)
            finished.controller.pause().stop().destroy()
            println("<- finish ${finished.activity.javaClass.simpleName} (result ${result.resultCode})")
            if (finished.requestCode >= 0 && caller != null) {
                shadowOf(caller.activity).receiveResult(finished.intent, result.resultCode, result.resultIntent)
            }
            val top = stack.lastOrNull() ?: return
            if (wasTop) top.controller.restart().resume()
        }
    }

    /** Lets the app's background work (network calls on other threads) finish and reach the main thread. */
    private fun idle() {
        repeat(8) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    private fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    private fun root(): View = dialog()?.window?.decorView ?: stack.last().activity.window.decorView

    private fun perform(step: String) {
        println("== $step")
        val verb = step.substringBefore(':')
        val arg = step.substringAfter(':', "")
        when (verb) {
            "type" -> find<EditText>(arg.substringBefore('=')).setText(arg.substringAfter('='))
            "click" -> find<View>(arg).performClick()
            "tap" -> (findText(root(), arg) ?: error("no view shows \"$arg\"")).let { clickable(it).performClick() }
            "row" -> pickRow(find(arg.substringBefore('=')), arg.substringAfter('=').toInt())
            "back" -> dialog()?.cancel() ?: stack.last().activity.onBackPressed()
            "scroll" -> find<RecyclerView>(arg).let { it.scrollBy(0, Int.MAX_VALUE / 2) }
            "menu" -> ShadowPopupMenu.getLatestPopupMenu().let { popup ->
                val menu = popup.menu
                val item = (0 until menu.size()).map { menu.getItem(it) }.firstOrNull { it.title.toString().equals(arg, true) }
                    ?: error("the menu has no item \"$arg\"")
                shadowOf(popup).onMenuItemClickListener.onMenuItemClick(item)
                popup.dismiss()
            }
            "pick" -> outsideRequest.let { request ->
                outsideRequest = null
                request ?: error("no other app was asked for a file")
                shadowOf(request.first).receiveResult(request.second, Activity.RESULT_OK, Intent().setData(Uri.fromFile(File(arg).absoluteFile)))
            }
            "open" -> open(Intent().setClassName(RuntimeEnvironment.getApplication(), arg), -1)
            else -> error("unknown step \"$step\"")
        }
        settle()
    }

    private fun <T : View> find(idName: String): T {
        val activity = stack.last().activity
        val id = activity.resources.getIdentifier(idName, "id", activity.packageName)
        require(id != 0) { "no view id \"$idName\"" }
        return root().findViewById<T>(id) ?: error("the screen has no view \"$idName\"")
    }

    private fun findText(view: View, text: String): View? {
        if (view.isShown && view is TextView && view.text.toString().equals(text, ignoreCase = true)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun clickable(view: View): View {
        var v: View? = view
        while (v != null && !v.isClickable) v = v.parent as? View
        return v ?: view
    }

    private fun pickRow(list: View, position: Int) {
        when (list) {
            is RecyclerView -> {
                list.scrollToPosition(position)
                list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
                list.layout(list.left, list.top, list.right, list.bottom)
                val holder = list.findViewHolderForAdapterPosition(position) ?: error("row $position is not shown")
                holder.itemView.performClick()
            }
            is AdapterView<*> -> list.performItemClick(list.getChildAt(position - list.firstVisiblePosition), position,
                list.getItemIdAtPosition(position))
            else -> error("${list.javaClass.simpleName} is not a list")
        }
    }

    private fun show(step: String) {
        idle()
        val top = stack.lastOrNull()
        if (top == null) {
            println("[no activity left]")
            return
        }
        println("[${top.activity.javaClass.simpleName}]")
        val texts = ArrayList<String>()
        collect(top.activity.window.decorView, texts)
        dialog()?.let { texts.add("-- dialog --"); collect(it.window!!.decorView, texts) }
        texts.forEach { println("  $it") }
        val view = root()
        view.jumpDrawablesToCurrentState() // animations do not run here: each drawable in its end state
        if (view.width > 0 && view.height > 0) {
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            val file = File(outDir, "%02d.png".format(shot++))
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("  (screen: ${file.path} after \"$step\")")
        }
    }

    private fun collect(view: View, texts: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView) {
            val text = view.text?.toString().orEmpty()
            when {
                text.isNotBlank() -> texts.add(if (view is EditText) "[$text]" else text)
                view is EditText && !view.hint.isNullOrBlank() -> texts.add("[${view.hint}]")
            }
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), texts)
    }
}
