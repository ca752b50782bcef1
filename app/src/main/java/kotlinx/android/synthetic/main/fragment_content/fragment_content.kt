// Kotlin's Android extensions (removed from the compiler) wrote these view accessors for the
// layout fragment_content; they are written here in the same form: a view looked up by its id, null
// (unchecked, as the plugin's were) when the screen has no such view yet.
@file:Suppress("UNCHECKED_CAST", "DEPRECATION")

package kotlinx.android.synthetic.main.fragment_content

import android.app.Activity
import androidx.fragment.app.Fragment
import galrotra.hunt.R

/**
 * The cast to T is erased, so this line never fails. The real check is the cast each getter makes
 * to its declared view type: a null passes it, and a view of another class fails with
 * ClassCastException.
 */
private fun <T> android.view.View?.unchecked(): T = this as T

/**
 * The Activity form searches the activity's content views, so it finds nothing before
 * setContentView has put the layout in place.
 */
val Activity.fragment_content_v2_scrollable_root: androidx.coordinatorlayout.widget.CoordinatorLayout get() = findViewById<android.view.View>(R.id.fragment_content_v2_scrollable_root).unchecked()
/**
 * In the Fragment form, view is null before onCreateView returns and after onDestroyView, and the
 * search covers only the fragment's own tree, not the host activity's.
 */
val Fragment.fragment_content_v2_scrollable_root: androidx.coordinatorlayout.widget.CoordinatorLayout get() = view?.findViewById<android.view.View>(R.id.fragment_content_v2_scrollable_root).unchecked()
/**
 * Both forms share one name and the receiver picks between them, so inside a Fragment the bare
 * name uses the Fragment form.
 */
val Activity.fragment_content_v2_appbar: com.google.android.material.appbar.AppBarLayout get() = findViewById<android.view.View>(R.id.fragment_content_v2_appbar).unchecked()
val Fragment.fragment_content_v2_appbar: com.google.android.material.appbar.AppBarLayout get() = view?.findViewById<android.view.View>(R.id.fragment_content_v2_appbar).unchecked()
/**
 * The layout's view must be a TabLayout or a subclass of it for the getter's cast to pass.
 */
val Activity.fragment_content_v2_route_toggle: com.google.android.material.tabs.TabLayout get() = findViewById<android.view.View>(R.id.fragment_content_v2_route_toggle).unchecked()
val Fragment.fragment_content_v2_route_toggle: com.google.android.material.tabs.TabLayout get() = view?.findViewById<android.view.View>(R.id.fragment_content_v2_route_toggle).unchecked()
val Activity.fragment_my_content_v2_filter_button: android.widget.ImageButton get() = findViewById<android.view.View>(R.id.fragment_my_content_v2_filter_button).unchecked()
val Fragment.fragment_my_content_v2_filter_button: android.widget.ImageButton get() = view?.findViewById<android.view.View>(R.id.fragment_my_content_v2_filter_button).unchecked()
/**
 * This one is typed as plain View, so any widget with this id passes the cast, and callers see
 * only View members.
 */
val Activity.fragment_my_content_v2_filter_indicator: android.view.View get() = findViewById<android.view.View>(R.id.fragment_my_content_v2_filter_indicator).unchecked()
val Fragment.fragment_my_content_v2_filter_indicator: android.view.View get() = view?.findViewById<android.view.View>(R.id.fragment_my_content_v2_filter_indicator).unchecked()
/**
 * Nothing is cached: every read calls findViewById again, so code that uses a view several times
 * can hold it in a local val.
 */
val Activity.fragment_my_content_v2_filter_button_description: android.widget.TextView get() = findViewById<android.view.View>(R.id.fragment_my_content_v2_filter_button_description).unchecked()
val Fragment.fragment_my_content_v2_filter_button_description: android.widget.TextView get() = view?.findViewById<android.view.View>(R.id.fragment_my_content_v2_filter_button_description).unchecked()
val Activity.fragment_my_content_v2_sort_selector: android.widget.Spinner get() = findViewById<android.view.View>(R.id.fragment_my_content_v2_sort_selector).unchecked()
val Fragment.fragment_my_content_v2_sort_selector: android.widget.Spinner get() = view?.findViewById<android.view.View>(R.id.fragment_my_content_v2_sort_selector).unchecked()
/**
 * Property names copy the ids exactly, including the mixed fragment_content_v2 and
 * fragment_my_content_v2 prefixes; renaming an id means renaming its pair of properties and both
 * R.id references.
 */
val Activity.fragment_my_content_v2_only_on_map_checkbox: android.widget.CheckBox get() = findViewById<android.view.View>(R.id.fragment_my_content_v2_only_on_map_checkbox).unchecked()
val Fragment.fragment_my_content_v2_only_on_map_checkbox: android.widget.CheckBox get() = view?.findViewById<android.view.View>(R.id.fragment_my_content_v2_only_on_map_checkbox).unchecked()
/**
 * The LinearLayout type is checked on the group view only; the text and close views inside it have
 * their own getters and casts.
 */
val Activity.fragment_content_v2_filter_cleared_group: android.widget.LinearLayout get() = findViewById<android.view.View>(R.id.fragment_content_v2_filter_cleared_group).unchecked()
val Fragment.fragment_content_v2_filter_cleared_group: android.widget.LinearLayout get() = view?.findViewById<android.view.View>(R.id.fragment_content_v2_filter_cleared_group).unchecked()
val Activity.fragment_content_v2_filter_cleared_text: android.widget.TextView get() = findViewById<android.view.View>(R.id.fragment_content_v2_filter_cleared_text).unchecked()
val Fragment.fragment_content_v2_filter_cleared_text: android.widget.TextView get() = view?.findViewById<android.view.View>(R.id.fragment_content_v2_filter_cleared_text).unchecked()
val Activity.fragment_content_v2_filter_cleared_close: android.widget.ImageView get() = findViewById<android.view.View>(R.id.fragment_content_v2_filter_cleared_close).unchecked()
val Fragment.fragment_content_v2_filter_cleared_close: android.widget.ImageView get() = view?.findViewById<android.view.View>(R.id.fragment_content_v2_filter_cleared_close).unchecked()
/**
 * Getters do not check visibility or layout state, so a view that is GONE is still found and
 * returned.
 */
val Activity.fragment_my_content_v2_container: androidx.recyclerview.widget.RecyclerView get() = findViewById<android.view.View>(R.id.fragment_my_content_v2_container).unchecked()
val Fragment.fragment_my_content_v2_container: androidx.recyclerview.widget.RecyclerView get() = view?.findViewById<android.view.View>(R.id.fragment_my_content_v2_container).unchecked()
val Activity.fragment_my_content_v2_empty_state_message: android.widget.TextView get() = findViewById<android.view.View>(R.id.fragment_my_content_v2_empty_state_message).unchecked()
val Fragment.fragment_my_content_v2_empty_state_message: android.widget.TextView get() = view?.findViewById<android.view.View>(R.id.fragment_my_content_v2_empty_state_message).unchecked()
val Activity.fragment_my_content_v2_filtered_empty_message: android.widget.TextView get() = findViewById<android.view.View>(R.id.fragment_my_content_v2_filtered_empty_message).unchecked()
val Fragment.fragment_my_content_v2_filtered_empty_message: android.widget.TextView get() = view?.findViewById<android.view.View>(R.id.fragment_my_content_v2_filtered_empty_message).unchecked()
/**
 * The R import comes from galrotra.hunt, so every id here resolves against that package's
 * resources, not against this file's package.
 */
val Activity.fragment_my_content_v2_loading: android.widget.ProgressBar get() = findViewById<android.view.View>(R.id.fragment_my_content_v2_loading).unchecked()
val Fragment.fragment_my_content_v2_loading: android.widget.ProgressBar get() = view?.findViewById<android.view.View>(R.id.fragment_my_content_v2_loading).unchecked()
