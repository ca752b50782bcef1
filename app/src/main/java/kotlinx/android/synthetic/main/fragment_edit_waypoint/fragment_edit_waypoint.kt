// Kotlin's Android extensions (removed from the compiler) wrote these view accessors for the
// layout fragment_edit_waypoint; they are written here in the same form: a view looked up by its id,
// null (unchecked, as the plugin's were) when the screen has no such view yet.
@file:Suppress("UNCHECKED_CAST", "DEPRECATION")

package kotlinx.android.synthetic.main.fragment_edit_waypoint

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.galrotra.galrotra.customviews.WaypointColorPicker
import com.galrotra.galrotra.customviews.clearableedittext.ClearableEditText
import com.galrotra.galrotra.customviews.waypointtemplate.WaypointTemplate
import galrotra.hunt.R

/**
 * Unchecked cast to the property's type; because T is erased, nothing is checked inside. The
 * caller's own cast accepts null, so a lookup on a fragment without a view returns null under a
 * non-null type.
 */
private fun <T> View?.unchecked(): T = this as T

/**
 * Each read searches the fragment's view again with findViewById and caches nothing.
 */
val Fragment.fragment_edit_waypoint_overlay: FrameLayout get() = view?.findViewById<View>(R.id.fragment_edit_waypoint_overlay).unchecked()
val Fragment.fragment_edit_waypoint_preview: WaypointTemplate get() = view?.findViewById<View>(R.id.fragment_edit_waypoint_preview).unchecked()
/**
 * Declared as plain View, so any view class at this id satisfies the cast; only View members are
 * usable without a further cast.
 */
val Fragment.fragment_edit_pending_photos_syncing_status_bg: View get() = view?.findViewById<View>(R.id.fragment_edit_pending_photos_syncing_status_bg).unchecked()
val Fragment.fragment_edit_pending_photos_syncing_status_text: TextView get() = view?.findViewById<View>(R.id.fragment_edit_pending_photos_syncing_status_text).unchecked()
val Fragment.fragment_edit_waypoint_name: ClearableEditText get() = view?.findViewById<View>(R.id.fragment_edit_waypoint_name).unchecked()
/**
 * Typed Button, which is stricter than the TextView used for the save accessors of the line and
 * track screens. If the layout holds a plain TextView at this id, reading this throws
 * ClassCastException.
 */
val Fragment.fragment_edit_waypoint_save: Button get() = view?.findViewById<View>(R.id.fragment_edit_waypoint_save).unchecked()
/**
 * Only the RecyclerView is returned; nothing here attaches an adapter.
 */
val Fragment.fragment_edit_waypoint_recyclerview: RecyclerView get() = view?.findViewById<View>(R.id.fragment_edit_waypoint_recyclerview).unchecked()
val Fragment.fragment_edit_waypoint_color_picker: WaypointColorPicker get() = view?.findViewById<View>(R.id.fragment_edit_waypoint_color_picker).unchecked()
/**
 * Returns the ViewPager from the androidx.viewpager library, not ViewPager2; its adapter is not
 * set here.
 */
val Fragment.fragment_edit_waypoint_photo_pager: ViewPager get() = view?.findViewById<View>(R.id.fragment_edit_waypoint_photo_pager).unchecked()
val Fragment.fragment_edit_waypoint_expandable: View get() = view?.findViewById<View>(R.id.fragment_edit_waypoint_expandable).unchecked()
val Fragment.fragment_edit_waypoint_photo_count: TextView get() = view?.findViewById<View>(R.id.fragment_edit_waypoint_photo_count).unchecked()
val Fragment.fragment_edit_waypoint_manage_photos: TextView get() = view?.findViewById<View>(R.id.fragment_edit_waypoint_manage_photos).unchecked()
val Fragment.fragment_edit_waypoint_notes: EditText get() = view?.findViewById<View>(R.id.fragment_edit_waypoint_notes).unchecked()
/**
 * A ConstraintLayout Group, so its visibility drives every view it references together.
 */
val Fragment.fragment_edit_waypoint_sharing_group: Group get() = view?.findViewById<View>(R.id.fragment_edit_waypoint_sharing_group).unchecked()
val Fragment.fragment_edit_waypoint_delete: Button get() = view?.findViewById<View>(R.id.fragment_edit_waypoint_delete).unchecked()
