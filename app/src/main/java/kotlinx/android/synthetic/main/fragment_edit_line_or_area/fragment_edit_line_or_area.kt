// Kotlin's Android extensions (removed from the compiler) wrote these view accessors for the
// layout fragment_edit_line_or_area; they are written here in the same form: a view looked up by its id, null
// (unchecked, as the plugin's were) when the screen has no such view yet.
@file:Suppress("UNCHECKED_CAST", "DEPRECATION")

package kotlinx.android.synthetic.main.fragment_edit_line_or_area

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
 * Casts whatever findViewById returned to the type the property declares. T is erased, so nothing
 * is checked inside this function. A null from a fragment with no view passes straight through,
 * and a view of the wrong class throws ClassCastException at the property's call site.
 */
private fun <T> android.view.View?.unchecked(): T = this as T

/**
 * Every accessor in this file repeats the lookup on each read and searches the fragment's view
 * tree again, because nothing is cached. Read it once into a local when a method uses it many
 * times. Read it only between the fragment's view being created and destroyed.
 */
val Fragment.fragment_edit_line_or_area_root: NestedScrollView get() = view?.findViewById<android.view.View>(R.id.fragment_edit_line_or_area_root).unchecked()
val Fragment.fragment_edit_line_or_area_name: ClearableEditText get() = view?.findViewById<android.view.View>(R.id.fragment_edit_line_or_area_name).unchecked()
val Fragment.fragment_edit_line_or_area_timestamp: TextView get() = view?.findViewById<android.view.View>(R.id.fragment_edit_line_or_area_timestamp).unchecked()
val Fragment.fragment_edit_line_or_area_length: TextView get() = view?.findViewById<android.view.View>(R.id.fragment_edit_line_or_area_length).unchecked()
val Fragment.fragment_edit_line_or_area_area_label: TextView get() = view?.findViewById<android.view.View>(R.id.fragment_edit_line_or_area_area_label).unchecked()
val Fragment.fragment_edit_line_or_area_area: TextView get() = view?.findViewById<android.view.View>(R.id.fragment_edit_line_or_area_area).unchecked()
val Fragment.fragment_edit_line_or_area_notes_label: TextView get() = view?.findViewById<android.view.View>(R.id.fragment_edit_line_or_area_notes_label).unchecked()
val Fragment.fragment_edit_line_or_area_notes: EditText get() = view?.findViewById<android.view.View>(R.id.fragment_edit_line_or_area_notes).unchecked()
val Fragment.fragment_edit_line_or_area_character_count: TextView get() = view?.findViewById<android.view.View>(R.id.fragment_edit_line_or_area_character_count).unchecked()
val Fragment.fragment_edit_line_or_area_color_label: TextView get() = view?.findViewById<android.view.View>(R.id.fragment_edit_line_or_area_color_label).unchecked()
val Fragment.fragment_edit_line_or_area_line_color_picker: ColorPicker get() = view?.findViewById<android.view.View>(R.id.fragment_edit_line_or_area_line_color_picker).unchecked()
val Fragment.fragment_edit_line_or_area_style_label: TextView get() = view?.findViewById<android.view.View>(R.id.fragment_edit_line_or_area_style_label).unchecked()
/**
 * Only the RecyclerView is returned; nothing in this file sets an adapter or layout manager on it.
 */
val Fragment.fragment_edit_line_or_area_style_picker: RecyclerView get() = view?.findViewById<android.view.View>(R.id.fragment_edit_line_or_area_style_picker).unchecked()
val Fragment.fragment_edit_line_or_area_weight_label: TextView get() = view?.findViewById<android.view.View>(R.id.fragment_edit_line_or_area_weight_label).unchecked()
val Fragment.fragment_edit_line_or_area_weight_picker: RecyclerView get() = view?.findViewById<android.view.View>(R.id.fragment_edit_line_or_area_weight_picker).unchecked()
/**
 * This is a ConstraintLayout Group, so setting its visibility applies to every view the layout
 * lists as its members. Those views are shown or hidden together through this one accessor.
 */
val Fragment.fragment_edit_line_or_area_sharing_group: Group get() = view?.findViewById<android.view.View>(R.id.fragment_edit_line_or_area_sharing_group).unchecked()
/**
 * Typed as TextView, so a Button in the layout would also cast, since Button extends TextView; a
 * view that is not a TextView would throw on read.
 */
val Fragment.fragment_edit_line_or_area_save: TextView get() = view?.findViewById<android.view.View>(R.id.fragment_edit_line_or_area_save).unchecked()
val Fragment.fragment_edit_line_or_area_delete: TextView get() = view?.findViewById<android.view.View>(R.id.fragment_edit_line_or_area_delete).unchecked()
