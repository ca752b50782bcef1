package com.galrotra.galrotra

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.webkit.WebView
import android.widget.AdapterView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.galrotra.galrotra.account.identity.IDENTITY_URL_SETTING
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.offline.storage.OfflineTileStore
import com.galrotra.galrotra.utils.defaultPreferences
import com.galrotra.onyx.OnyxView
import com.mapbox.maps.MapView
import com.galrotra.testing.touch
import com.galrotra.stubs.graphql.GraphQLStandInServer
import com.galrotra.stubs.grpc.GrpcStandInServer
import com.galrotra.stubs.identity.IdentityServerStandIn
import com.galrotra.stubs.rest.RestStandInServer
import com.galrotra.testing.drag
import com.galrotra.testing.goOnline
import com.galrotra.testing.nameProcessAfterPackage
import com.galrotra.testing.installBrowser
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import java.io.File
import java.time.Duration

/**
 * The start (README): runs the app from its manifest under Robolectric. Without an intent it
 * launches the launcher activity; with -Dstart.activity (a class of the manifest, ".x.Y" for one
 * of the app's package), -Dstart.action, -Dstart.data and -Dstart.extras (key=value pairs split by
 * commas) the intent goes to the activity that the manifest resolves it to, the way Android
 * delivers it. -Dstart.taps then does its steps in order, as a user would ("id:NAME" taps the view
 * of that id or the Compose node of that test tag, "text:LABEL" the view or node showing that text
 * or description, else the link within a text that shows it, "type:NAME=TEXT" types into the
 * field NAME, "map:LAT,LON" taps the map at that place and "longpress:LAT,LON" holds it there,
 * "pick:FILE" answers the picker the app opened with FILE, "pick:" cancels it, "back" presses
 * back, "drag:NAME=X1,Y1 X2,Y2 …" moves a finger over the view NAME through those points of it,
 * "launch" opens the launcher activity as
 * the home screen's icon does, "launch:LINK" hands the app a link; split by ";"). -Dstart.location=LAT,LON is
 * the device's fix, and the user allows the location permission the app asks for. -Dstart.serve=DIR
 * starts the stand-in servers on the responses in DIR ([Served]) with the app's settings pointed
 * at them before the application starts. Leaves target/start/screen.png and screen.txt, a dump of
 * the visible views and Compose nodes of every window (and of what the app handed to another app,
 * the device's browser).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w393dp-h852dp-xhdpi", application = Start.StartApplication::class)
class Start {

    /** The app's [ONXApplication], given the stand-ins' addresses in its settings before it starts. */
    class StartApplication : ONXApplication() {
        override fun onCreate() {
            nameProcessAfterPackage()
            System.getProperty("start.serve")?.takeIf { it.isNotEmpty() }?.let { dir ->
                val served = Served(File(dir)).also { servers = it }
                defaultPreferences.edit()
                    .putString(APIDatasource.SERVER_URL_SETTING, served.rest.baseUrl)
                    .putString("supergraph_url", served.graphql.url)
                    .putString(OfflineTileStore.TILESTORE_URL_PREFERENCE, served.grpc.target)
                    .putString(IDENTITY_URL_SETTING, served.identity.baseUrl)
                    .commit()
                // The feature flags, as the split client's localhost mode reads them (it takes an
                // empty file for one not yet loaded, and never gets ready: a line ends the flags)
                File(cacheDir, "localhost").apply { mkdirs() }.resolve("splits.properties")
                    .writeText(File(dir, "splits.properties").takeIf { it.isFile }?.readText().orEmpty() + "\n")
            }
            super.onCreate()
            // The app's split client made as the app starts, so that a screen that reads a flag as the client has
            // it now (the last slide's guest flag) finds the flags read
            if (servers != null) splitSDKProvider.isGuestUserEnabled()
        }
    }

    /**
     * The stand-in servers, answering from DIR: `graphql/NAME.json` answers the GraphQL operation
     * NAME; `rest/PATH` answers GET requests to /PATH (a file `METHOD@NAME` answers that method,
     * a name ending `#STATUS` answers with that status, and a path that is also a folder takes the
     * file `_` in it); `grpc/SERVICE/METHOD` answers that
     * gRPC method with the encoded message it holds (a folder: its files' messages in name order,
     * as a stream; a file `hold` holds the stream open there); `identity/PATH` answers the
     * identity server's /PATH; `splits.properties` holds the feature flags, "FLAG TREATMENT" a line.
     */
    class Served(dir: File) : AutoCloseable {
        val graphql = GraphQLStandInServer()
        val rest = RestStandInServer()
        val identity = IdentityServerStandIn()
        val grpc = GrpcStandInServer()

        init {
            require(dir.isDirectory) { "start.serve: no folder $dir" }
            dir.resolve("graphql").listFiles { file -> file.isFile }?.forEach {
                graphql.respond(it.nameWithoutExtension, it.readText())
            }
            files(dir.resolve("rest")).forEach { (path, file) ->
                val fileName = path.substringAfterLast('/')
                val name = fileName.substringBefore('#')
                val method = name.substringBefore('@', "GET")
                val bare = path.substringBeforeLast(fileName) + name.substringAfter('@')
                val body = file.readBytes()
                val json = body.firstOrNull()?.toInt()?.toChar() in setOf('{', '[')
                rest.answer(method, "/" + (if (bare == "_") "" else bare.removeSuffix("/_")),
                    fileName.substringAfter('#', "200").toInt(), body,
                    if (json) "application/json" else "application/octet-stream")
            }
            dir.resolve("grpc").listFiles()?.forEach { service ->
                service.listFiles()?.forEach { method ->
                    val messages = if (method.isDirectory) method.listFiles()!!.sorted().map { GrpcStandInServer.message(it) }
                    else listOf(method.readBytes())
                    grpc.respond("${service.name}/${method.name}") { messages }
                }
            }
            files(dir.resolve("identity")).forEach { (path, file) -> identity.answer("/$path", 200, file.readText()) }
        }

        /** What the app sent to each stand-in, one line a request (a REST one with the login token says so). */
        fun sent(): String =
            graphql.received.joinToString("") { "graphql ${it.operationName} ${it.variables}\n" } +
                rest.requests.joinToString("") {
                    val signed = if (it.headers.keys.any { name -> name.equals("Authorization", true) }) " (signed in)" else ""
                    "rest ${it.method} ${it.path}${it.query?.let { q -> "?$q" }.orEmpty()}$signed\n"
                } +
                identity.requests.joinToString("") { "identity ${it.method} ${it.path}\n" } +
                grpc.received.entries.joinToString("") { (method, requests) -> "grpc $method ×${requests.size}\n" }

        private fun files(root: File): List<Pair<String, File>> =
            root.walkTopDown().filter { it.isFile }.map { it.relativeTo(root).invariantSeparatorsPath to it }.toList()

        override fun close() {
            listOf(graphql, rest, identity, grpc).forEach { it.close() }
        }
    }

    private val activities = mutableListOf<ActivityController<out Activity>>()
    private var handedOn = ""

    @Test
    fun start() {
        // Frames come as the clock moves, as a device's vsync does: an endless animation (a
        // progress indicator) would otherwise keep the looper busy at one instant for ever
        ShadowChoreographer.setPaused(true)
        try {
            run()
        } finally {
            servers?.close()
            servers = null
        }
    }

    private fun run() {
        val context = RuntimeEnvironment.getApplication()
        val action = System.getProperty("start.action").orEmpty()
        val data = System.getProperty("start.data").orEmpty()
        val component = System.getProperty("start.activity").orEmpty()
        val intent = Intent(action.ifEmpty { Intent.ACTION_MAIN })
            .setPackage(context.packageName)
        if (data.isNotEmpty()) intent.data = Uri.parse(data)
        if (component.isNotEmpty()) {
            intent.setClassName(context, if (component.startsWith('.')) context.packageName + component else component)
        } else if (action.isEmpty() && data.isEmpty()) {
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
        }
        System.getProperty("start.extras").orEmpty().split(',').filter { '=' in it }.forEach {
            intent.putExtra(it.substringBefore('='), it.substringAfter('='))
        }
        installBrowser(context)
        launch(intent)
        settle()
        val steps = System.getProperty("start.taps").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }
        val out = File("target/start").apply { mkdirs() }
        steps.forEachIndexed { index, step ->
            val done = try {
                step(step).also { settle() }
            } catch (e: Throwable) {
                write(out, steps.take(index + 1))
                throw e
            }
            if (!done) {
                write(out, steps.take(index))
                throw AssertionError("start.taps: nothing on the screen for \"$step\" (see ${out.absolutePath}/screen.txt)")
            }
        }
        write(out, steps)
        servers?.let { File(out, "sent.txt").writeText(it.sent()) }
        println("Start: ${top()?.javaClass?.name ?: "no activity"}; wrote ${out.absolutePath}/screen.png and screen.txt")
    }

    /** Delivers [intent] to the activity that the manifest resolves it to. */
    private fun launch(intent: Intent) {
        val context = RuntimeEnvironment.getApplication()
        val resolved = context.packageManager.resolveActivity(intent, 0)?.activityInfo
        // Another app's (the browser's): the dump names what the app handed it
        if (resolved != null && resolved.packageName != context.packageName) {
            handedOn += "handed to ${resolved.packageName}: ${intent.action} ${intent.data}\n"
            return
        }
        val target = resolved?.name ?: if (activities.isEmpty()) MainActivity::class.java.name else return
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(target) as Class<out Activity>
        goOnline(context)
        val previous = activities.lastOrNull()?.pause()
        activities += Robolectric.buildActivity(activityClass, intent).setup()
        previous?.stop()
    }

    /** Closes the activities that finished; the one below the top comes back when the top closes. */
    private fun closeFinished() {
        val top = activities.lastOrNull()
        activities.filter { it.get().isFinishing }.forEach { finished ->
            activities.remove(finished)
            (if (finished === top) finished.pause().stop() else finished).destroy()
        }
        if (top != null && top !== activities.lastOrNull()) activities.lastOrNull()?.restart()?.resume()
    }

    /** The device's fix, -Dstart.location=LAT,LON; none without it. */
    private val fix = System.getProperty("start.location").orEmpty().split(',').mapNotNull { it.trim().toDoubleOrNull() }
        .takeIf { it.size == 2 }?.let { (latitude, longitude) ->
            Location(LocationManager.GPS_PROVIDER).apply { this.latitude = latitude; this.longitude = longitude; accuracy = 5f }
        }
    private var permissionsAnswered: Any? = null

    /** With a fix, the user allows the location permission the top activity asks for, and the device's GPS reports the fix. */
    private fun locate() {
        val fix = fix ?: return
        val activity = top() ?: return
        shadowOf(activity).lastRequestedPermission?.takeIf { it !== permissionsAnswered }?.let { request ->
            permissionsAnswered = request
            val permissions = request.requestedPermissions
            shadowOf(activity.application).grantPermissions(*permissions)
            activity.onRequestPermissionsResult(request.requestCode, permissions, IntArray(permissions.size) { PackageManager.PERMISSION_GRANTED })
        }
        shadowOf(activity.getSystemService(LocationManager::class.java))
            .simulateLocation(Location(fix).apply { time = System.currentTimeMillis() })
    }

    /** The picker that the top activity opened answers with [file] as the photo picker does (a content uri on it), or is cancelled without one. */
    private fun pick(file: String): Boolean {
        val activity = top() ?: return false
        val picker = shadowOf(activity).nextStartedActivityForResult ?: return false
        if (file.isEmpty()) {
            shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_CANCELED, null)
            return true
        }
        val photo = File(file).also { require(it.isFile) { "start.taps: no file $file" } }
        val uri = Uri.parse("content://media/picker/0/com.android.providers.media.photopicker/media/${1000 + picked++}")
        shadowOf(activity.contentResolver).registerInputStreamSupplier(uri) { photo.inputStream() }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
        return true
    }

    private var picked = 0

    /** Idles the main looper while the app's background work answers, and opens what it started. */
    private fun settle() {
        locate()
        val looper = shadowOf(Looper.getMainLooper())
        repeat(40) {
            looper.idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { launch(it) }
            closeFinished()
        }
        looper.idle()
    }

    private fun top(): Activity? = activities.lastOrNull()?.get()

    /** The windows' root views, the topmost first; the activities below the top one are covered. */
    private fun windows(): List<View> {
        val global = WindowManagerGlobal.getInstance()
        val covered = activities.dropLast(1).map { it.get().window.decorView }
        return global.viewRootNames.mapNotNull { global.getRootView(it) }.filter { it.isShown && it !in covered }.reversed()
            .ifEmpty { listOfNotNull(top()?.window?.decorView) }
    }

    private fun step(step: String): Boolean {
        val kind = step.substringBefore(':')
        val value = step.substringAfter(':')
        return when (kind) {
            "id" -> tap({ view -> entryName(view) == value }, { it.config.getOrNull(SemanticsProperties.TestTag) == value })
            "text" -> tap(
                { view -> (view as? TextView)?.text?.toString()?.trim().equals(value, true) ||
                    view.contentDescription?.toString()?.trim().equals(value, true) },
                { node -> labels(node).any { it.trim().equals(value, true) } },
            ) || tapLink(value)
            "type" -> type(value.substringBefore('='), value.substringAfter('='))
            "map", "longpress" -> touchMap(value, hold = kind == "longpress")
            "pick" -> pick(value)
            "back" -> (top() as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed() != null
            "drag" -> drag(value.substringBefore('='), value.substringAfter('=').trim().split(Regex("\\s+")).map { point ->
                point.split(',').let { PointF(it[0].toFloat(), it[1].toFloat()) }
            })
            // The home screen's icon, or a link (launch:LINK) another app hands to the app
            "launch" -> true.also {
                launch(if (':' in step) Intent(Intent.ACTION_VIEW, Uri.parse(value))
                else Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().packageName))
            }
            else -> throw IllegalArgumentException("start.taps: unknown step \"$step\" (id:, text:, type:, map:, longpress:, pick:, back, drag: or launch)")
        }
    }

    private fun tap(viewMatches: (View) -> Boolean, nodeMatches: (SemanticsNode) -> Boolean): Boolean {
        for (root in windows()) {
            find(root, viewMatches)?.let { view ->
                var target: View? = view
                while (target != null && !target.isClickable) {
                    (target.parent as? AdapterView<*>)?.let { list ->
                        val position = list.getPositionForView(target)
                        list.performItemClick(target, position, list.getItemIdAtPosition(position))
                        return true
                    }
                    target = target.parent as? View
                }
                (target ?: view).performClick()
                return true
            }
            findNode(root, nodeMatches)?.let { node ->
                var target: SemanticsNode? = node
                while (target != null && target.config.getOrNull(SemanticsActions.OnClick) == null) target = target.parent
                target?.config?.get(SemanticsActions.OnClick)?.action?.invoke()
                return true
            }
        }
        return false
    }

    /** Taps the link (a clickable span) that shows [label] within a text, as a tap on it would. */
    private fun tapLink(label: String): Boolean {
        val view = windows().firstNotNullOfOrNull { root -> find(root) { linkIn(it, label) != null } } ?: return false
        linkIn(view, label)!!.onClick(view)
        return true
    }

    private fun linkIn(view: View, label: String): ClickableSpan? = ((view as? TextView)?.text as? Spanned)?.let { text ->
        text.getSpans(0, text.length, ClickableSpan::class.java)
            .firstOrNull { text.substring(text.getSpanStart(it), text.getSpanEnd(it)).trim().equals(label, true) }
    }

    /** Touches the map where it shows the place "LAT,LON" (held as a long press when [hold]). */
    private fun touchMap(place: String, hold: Boolean): Boolean {
        val (latitude, longitude) = place.split(',').map { it.trim().toDouble() }
        val map = windows().firstNotNullOfOrNull { root -> find(root) { it is MapView } } as MapView? ?: return false
        map.touch(latitude, longitude, hold)
        return true
    }

    private fun type(name: String, text: String): Boolean {
        for (root in windows()) {
            (find(root) { it is TextView && entryName(it) == name } as TextView?)?.let {
                it.requestFocus()
                it.text = text
                return true
            }
            findNode(root) { it.config.getOrNull(SemanticsProperties.TestTag) == name }?.let {
                return it.config.getOrNull(SemanticsActions.SetText)?.action?.invoke(AnnotatedString(text)) ?: false
            }
        }
        return false
    }

    /** Moves a finger over the view [name] through [points] (its own pixels). */
    private fun drag(name: String, points: List<PointF>): Boolean {
        val view = windows().firstNotNullOfOrNull { root -> find(root) { entryName(it) == name } } ?: return false
        view.drag(points)
        return true
    }

    private fun find(view: View, matches: (View) -> Boolean): View? {
        if (!view.isShown) return null
        if (view !is ViewRootForTest && matches(view)) return view
        return (view as? ViewGroup)?.let { group ->
            (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), matches) }
        }
    }

    private fun findNode(view: View, matches: (SemanticsNode) -> Boolean): SemanticsNode? {
        if (!view.isShown) return null
        if (view is ViewRootForTest) return nodes(view.semanticsOwner.rootSemanticsNode).firstOrNull(matches)
        return (view as? ViewGroup)?.let { group ->
            (0 until group.childCount).firstNotNullOfOrNull { findNode(group.getChildAt(it), matches) }
        }
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun labels(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)

    private fun entryName(view: View): String? = if (view.id != View.NO_ID && view.id ushr 24 != 0) runCatching {
        view.resources.getResourceEntryName(view.id)
    }.getOrNull() else null

    private fun write(out: File, steps: List<String>) {
        val roots = windows().reversed()
        val decor = top()?.window?.decorView
        val bitmap = Bitmap.createBitmap((decor?.width ?: 1).coerceAtLeast(1), (decor?.height ?: 1).coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        roots.forEach { root ->
            val location = IntArray(2).also { root.getLocationOnScreen(it) }
            canvas.save()
            canvas.translate(location[0].toFloat(), location[1].toFloat())
            root.draw(canvas)
            canvas.restore()
        }
        File(out, "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        File(out, "screen.txt").writeText(
            (top()?.let { "${it.javaClass.name} ← ${it.intent}\n" } ?: "no activity: the app closed its screens\n") +
                (if (steps.isEmpty()) "" else "after ${steps.joinToString(";")}\n") + handedOn +
                roots.joinToString("") { dump(it, "") }
        )
    }

    private fun dump(view: View, indent: String): String {
        if (view.visibility != View.VISIBLE) return ""
        val id = entryName(view)?.let { " #$it" }.orEmpty()
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" }.orEmpty()
        val description = view.contentDescription?.let { " [$it]" }.orEmpty()
        val url = (view as? WebView)?.url?.let { " <$it>" }.orEmpty()
        // The map renderer draws nothing: a map says which stylesheet it loaded and where it looks
        val map = (view as? OnyxView)?.map?.let { " <${it.style.url} at ${it.camera.latitude}, ${it.camera.longitude}, zoom ${it.camera.zoom}>" }
            ?: (view as? MapView)?.mapboxMap?.let { map ->
                map.cameraState.let { " <${map.style?.styleURI} at ${it.center.latitude()}, ${it.center.longitude()}, zoom ${it.zoom}>" }
            }.orEmpty()
        val line = "$indent${view.javaClass.simpleName}$id$text$description$url$map " +
            "(${view.left},${view.top} ${view.width}x${view.height})\n"
        val children = if (view is ViewRootForTest) {
            view.semanticsOwner.rootSemanticsNode.children.joinToString("") { dumpNode(it, "$indent  ") }
        } else (view as? ViewGroup)?.let { group ->
            (0 until group.childCount).joinToString("") { dump(group.getChildAt(it), "$indent  ") }
        }.orEmpty()
        return line + children
    }

    /** A Compose node with what it shows: its test tag, texts, description, and whether it takes a tap. */
    private fun dumpNode(node: SemanticsNode, indent: String): String {
        val tag = node.config.getOrNull(SemanticsProperties.TestTag)?.let { " #$it" }.orEmpty()
        val texts = (node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text))
            .joinToString("") { " \"$it\"" }
        val description = node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().joinToString("") { " [$it]" }
        val clickable = if (node.config.getOrNull(SemanticsActions.OnClick) != null) " (tap)" else ""
        val bounds = node.boundsInRoot
        val shows = tag.isNotEmpty() || texts.isNotEmpty() || description.isNotEmpty() || clickable.isNotEmpty()
        val line = if (shows) "$indent•$tag$texts$description$clickable " +
            "(${bounds.left.toInt()},${bounds.top.toInt()} ${bounds.width.toInt()}x${bounds.height.toInt()})\n" else ""
        return line + node.children.joinToString("") { dumpNode(it, if (shows) "$indent  " else indent) }
    }

    private companion object {
        /** The stand-ins that -Dstart.serve started, from the application's start to the test's end. */
        var servers: Served? = null
    }
}
