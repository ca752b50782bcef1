package com.galrotra.galrotra

import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.AdapterView
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.galrotra.galrotra.account.AccountActivity
import com.galrotra.testing.goOnline
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.junit.Assert.assertTrue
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
import java.time.Duration

/**
 * The ways in within three touches of the start on a phone of 360 by 740 dp, each touched as a
 * finger would from the main screen (the map, the bottom tabs, their lists, buttons and dialogs) or the
 * account screen (get started, log in, create account): each control touched, and each one the
 * screen then shows, has room, lies on the screen and is the topmost view under its centre.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi", application = Start.StartApplication::class)
class ScreenWalkTest {
    private val activities = mutableListOf<ActivityController<out Activity>>()
    private val faults = mutableListOf<String>()

    @Test
    fun eachWayInWithinThreeTouchesHasItsControlsWhereAFingerReachesThem() {
        // Frames come as the clock moves, as in the start: a progress indicator's animation would hold the looper
        ShadowChoreographer.setPaused(true)
        walk(MainActivity::class.java, "main_map_container", "Weather")
        walk(MainActivity::class.java, "Offline Maps", "New map", "Edit")
        listOf("Newest first", "Offline", "Sync").forEach { walk(MainActivity::class.java, "Offline Maps", it) }
        listOf("Filter", "Type", "Only on map").forEach { walk(MainActivity::class.java, "My Content", it) }
        listOf("Draw line", "Add waypoint", "Mark location", "Draw area", "Build route", "Compass mode", "Wind calendar",
            "Add photo", "Trail camera").forEach { walk(MainActivity::class.java, "Tools", it) }
        walk(AccountActivity::class.java, "Log in", "Create an account", "I have an account")
        listOf("Forgot password?", "Show").forEach { walk(AccountActivity::class.java, "Log in", it) }
        walk(AccountActivity::class.java, "Get started", "Start your free trial", "Try without an account")
        assertTrue(faults.joinToString("\n"), faults.isEmpty())
    }

    /** Opens [start], touches the control that shows each of [labels] in turn, then checks every control shown. */
    private fun walk(start: Class<out Activity>, vararg labels: String) {
        open(Robolectric.buildActivity(start))
        var where = start.simpleName
        val reached = labels.all { label ->
            val view = windows().firstNotNullOfOrNull { root -> shown(root).firstOrNull { shows(it, label) } }
            val control = generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable } ?: view
            (control != null && placed(control, where)).also {
                if (control == null) faults += "$where: nothing shows \"$label\""
                else if (it) touch(control)
                where += " > $label"
            }
        }
        if (reached) windows().forEach { root ->
            shown(root).filter { it.isClickable || (it as? TextView)?.text?.isNotBlank() == true }.forEach { placed(it, where, opened = false) }
        }
        activities.reversed().forEach { it.pause().stop().destroy() }
        activities.clear()
    }

    private fun open(controller: ActivityController<out Activity>) {
        goOnline(RuntimeEnvironment.getApplication())
        activities.lastOrNull()?.pause()
        activities += controller.setup()
        settle()
    }

    /**
     * Whether [view] has room, lies on its window (or scrolls there) and is the topmost view under its
     * centre (or inside it), one not to be [opened] maybe under another screen; a fault is kept where not.
     */
    private fun placed(view: View, where: String, opened: Boolean = true): Boolean {
        val box = box(view)
        val root = view.rootView
        val top = topmost(root, box.centerX().toFloat(), box.centerY().toFloat())
        // Its own views leave it in reach, and so do one lying on it (a background's content) and, where it shows, those it lies in
        val shows = Rect().also { view.getGlobalVisibleRect(it) }.contains(box.centerX(), box.centerY())
        val covered = top == null || !top.within(view) && !box.contains(box(top)) && !(view.within(top) && shows)
        val fault = when {
            box.isEmpty -> "is 0 px"
            generateSequence(view.parent as? View) { it.parent as? View }.any(::scrolls) -> null
            !Rect(0, 0, root.width, root.height).contains(box) -> "is off the screen"
            covered && (opened || top == null || screen(top) === screen(view)) -> "is under ${top?.let(::name)}"
            else -> null
        }
        fault?.let { faults += "$where: ${name(view)} $it: $box" }
        return fault == null
    }

    private fun View.within(other: View) = generateSequence(this) { it.parent as? View }.any { it === other }

    private fun box(view: View) = IntArray(2).also { view.getLocationInWindow(it) }.let { (x, y) -> Rect(x, y, x + view.width, y + view.height) }

    /** The view that a touch at [x], [y] of the window (of [view]) meets first: a clickable one, or one that draws. */
    private fun topmost(view: View, x: Float, y: Float): View? {
        if (view.visibility != View.VISIBLE || x < view.x || y < view.y || x >= view.x + view.width || y >= view.y + view.height) return null
        val inner = (view as? ViewGroup)?.let { group ->
            val local = x - view.x + view.scrollX to y - view.y + view.scrollY
            (0 until group.childCount).map(group::getChildAt).sortedBy { it.z }.reversed()
                .firstNotNullOfOrNull { topmost(it, local.first, local.second) }
        }
        return inner ?: view.takeIf { it.isClickable || (it.alpha > 0 && (it.background != null || it !is ViewGroup)) }
    }

    /** Whether [view] scrolls its content onto the screen: a list, a pager, a scroll view or a sheet dragged up. */
    private fun scrolls(view: View) = view is RecyclerView || view is ScrollView || view is NestedScrollView ||
        view is HorizontalScrollView || view is ViewPager || view is AdapterView<*> ||
        (view.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior is BottomSheetBehavior

    private fun screen(view: View) = runCatching { FragmentManager.findFragment<Fragment>(view) }.getOrNull()

    private fun touch(view: View) {
        val box = box(view)
        val down = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, box.exactCenterX(), box.exactCenterY(), 0)
                .also { view.rootView.dispatchTouchEvent(it) }.recycle()
        }
        settle()
    }

    /** Idles the main looper while the app's background work answers, and opens the app's activity it started. */
    private fun settle() {
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).nextStartedActivity?.takeIf { it.component?.packageName == app.packageName }?.let {
            @Suppress("UNCHECKED_CAST")
            open(Robolectric.buildActivity(Class.forName(it.component!!.className) as Class<out Activity>, it))
        }
    }

    /** The windows' root views shown, the topmost first; the activities below the top one are covered. */
    private fun windows(): List<View> = WindowManagerGlobal.getInstance().let { global ->
        val covered = activities.dropLast(1).map { it.get().window.decorView }
        global.viewRootNames.mapNotNull(global::getRootView).filter { it.isShown && it !in covered }.reversed()
    }

    private fun shown(view: View): List<View> = if (!view.isShown) emptyList()
    else listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { shown(group.getChildAt(it)) } }.orEmpty())

    /** Whether [view] shows [label] as its text or description, or has it for its id's name. */
    private fun shows(view: View, label: String) = (view as? TextView)?.text?.toString()?.trim().equals(label, true) ||
        view.contentDescription?.toString()?.trim().equals(label, true) || idName(view) == label

    private fun idName(view: View) = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null

    private fun name(view: View): String = view.javaClass.simpleName + (idName(view)?.let { " #$it" } ?: "") +
        ((view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: "")
}
