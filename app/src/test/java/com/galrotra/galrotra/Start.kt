package com.galrotra.galrotra

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start (README): runs the app from its manifest under Robolectric. Without an intent it
 * launches the launcher activity; with -Dstart.action, -Dstart.data and -Dstart.extras
 * (key=value pairs split by commas) the intent goes to the activity that the manifest resolves it
 * to, the way Android delivers it. Leaves target/start/screen.png and target/start/screen.txt,
 * a dump of the visible views.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w393dp-h852dp-xhdpi")
class Start {

    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        val action = System.getProperty("start.action").orEmpty()
        val data = System.getProperty("start.data").orEmpty()
        val intent = Intent(action.ifEmpty { Intent.ACTION_MAIN })
            .setPackage(context.packageName)
        if (data.isNotEmpty()) intent.data = Uri.parse(data)
        if (action.isEmpty() && data.isEmpty()) intent.addCategory(Intent.CATEGORY_LAUNCHER)
        System.getProperty("start.extras").orEmpty().split(',').filter { '=' in it }.forEach {
            intent.putExtra(it.substringBefore('='), it.substringAfter('='))
        }
        val target = context.packageManager.resolveActivity(intent, 0)?.activityInfo?.name
            ?: MainActivity::class.java.name
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(target) as Class<out Activity>
        val controller = Robolectric.buildActivity(activityClass, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()

        val root = controller.get().window.decorView
        val out = File("target/start").apply { mkdirs() }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(out, "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        File(out, "screen.txt").writeText(
            "${controller.get().javaClass.name} ← $intent\n" + dump(root, "")
        )
        println("Start: ${activityClass.name}; wrote ${out.absolutePath}/screen.png and screen.txt")
    }

    private fun dump(view: View, indent: String): String {
        if (view.visibility != View.VISIBLE) return ""
        val id = if (view.id != View.NO_ID) runCatching {
            " #" + view.resources.getResourceEntryName(view.id)
        }.getOrDefault("") else ""
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" }.orEmpty()
        val description = view.contentDescription?.let { " [$it]" }.orEmpty()
        val line = "$indent${view.javaClass.simpleName}$id$text$description " +
            "(${view.left},${view.top} ${view.width}x${view.height})\n"
        val children = (view as? ViewGroup)?.let { group ->
            (0 until group.childCount).joinToString("") { dump(group.getChildAt(it), "$indent  ") }
        }.orEmpty()
        return line + children
    }
}
