// Kotlin's Android extensions (removed from the compiler) wrote these view accessors for the
// layout fragment_edit_track; they are written here in the same form: a view looked up by its id, null
// (unchecked, as the plugin's were) when the screen has no such view yet.
@file:Suppress("UNCHECKED_CAST", "DEPRECATION")

package kotlinx.android.synthetic.main.fragment_edit_track

import androidx.fragment.app.Fragment
import galrotra.hunt.R
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.galrotra.customviews.clearableedittext.ClearableEditText
import com.galrotra.galrotra.customviews.colorpicker.ColorPicker

/**
 * The result is typed only by the property it serves, so a null or mismatched view is not caught
 * here. It fails where the caller first uses or casts the returned value.
 */
private fun <T> android.view.View?.unchecked(): T = this as T

/**
 * Every accessor below does a fresh findViewById on each read, scoped to this fragment's view.
 * With no view, the non-null declared type still yields null, so touching it before onCreateView
 * or after onDestroyView fails once a member is called on it.
 */
val Fragment.fragment_edit_track_root: NestedScrollView get() = view?.findViewById<android.view.View>(R.id.fragment_edit_track_root).unchecked()
/**
 * All names in this file start with fragment_edit_track_, so a class can import both this package
 * and the line-or-area one without the properties clashing.
 */
val Fragment.fragment_edit_track_name: ClearableEditText get() = view?.findViewById<android.view.View>(R.id.fragment_edit_track_name).unchecked()
val Fragment.fragment_edit_track_timestamp: TextView get() = view?.findViewById<android.view.View>(R.id.fragment_edit_track_timestamp).unchecked()
val Fragment.fragment_edit_track_distance: TextView get() = view?.findViewById<android.view.View>(R.id.fragment_edit_track_distance).unchecked()
val Fragment.fragment_edit_track_gain: TextView get() = view?.findViewById<android.view.View>(R.id.fragment_edit_track_gain).unchecked()
val Fragment.fragment_edit_track_speed: TextView get() = view?.findViewById<android.view.View>(R.id.fragment_edit_track_speed).unchecked()
val Fragment.fragment_edit_track_time: TextView get() = view?.findViewById<android.view.View>(R.id.fragment_edit_track_time).unchecked()
val Fragment.fragment_edit_track_notes_label: TextView get() = view?.findViewById<android.view.View>(R.id.fragment_edit_track_notes_label).unchecked()
val Fragment.fragment_edit_track_notes: EditText get() = view?.findViewById<android.view.View>(R.id.fragment_edit_track_notes).unchecked()
val Fragment.fragment_edit_track_character_count: TextView get() = view?.findViewById<android.view.View>(R.id.fragment_edit_track_character_count).unchecked()
val Fragment.fragment_edit_track_color_label: TextView get() = view?.findViewById<android.view.View>(R.id.fragment_edit_track_color_label).unchecked()
val Fragment.fragment_edit_track_color_picker: ColorPicker get() = view?.findViewById<android.view.View>(R.id.fragment_edit_track_color_picker).unchecked()
val Fragment.fragment_edit_track_style_label: TextView get() = view?.findViewById<android.view.View>(R.id.fragment_edit_track_style_label).unchecked()
/**
 * Returns only the RecyclerView; its adapter, items and selection are set by whoever uses it, not
 * in this file.
 */
val Fragment.fragment_edit_track_style_picker: RecyclerView get() = view?.findViewById<android.view.View>(R.id.fragment_edit_track_style_picker).unchecked()
val Fragment.fragment_edit_track_weight_label: TextView get() = view?.findViewById<android.view.View>(R.id.fragment_edit_track_weight_label).unchecked()
val Fragment.fragment_edit_track_weight_picker: RecyclerView get() = view?.findViewById<android.view.View>(R.id.fragment_edit_track_weight_picker).unchecked()
/**
 * As a ConstraintLayout Group, changing this view's visibility changes the visibility of each view
 * it references in the layout.
 */
val Fragment.fragment_edit_track_sharing_group: Group get() = view?.findViewById<android.view.View>(R.id.fragment_edit_track_sharing_group).unchecked()
/**
 * Declared TextView, so the layout may use TextView or any subclass such as Button for this id.
 */
val Fragment.fragment_edit_track_save: TextView get() = view?.findViewById<android.view.View>(R.id.fragment_edit_track_save).unchecked()
val Fragment.fragment_edit_track_delete: TextView get() = view?.findViewById<android.view.View>(R.id.fragment_edit_track_delete).unchecked()
