// Kotlin's Android extensions (removed from the compiler) wrote these view accessors for the
// layout content_date_header; they are written here in the same form: a view looked up by its id, null
// (unchecked, as the plugin's were) when the screen has no such view yet.
@file:Suppress("UNCHECKED_CAST", "DEPRECATION")

package kotlinx.android.synthetic.main.content_date_header.view

import android.view.View
import galrotra.hunt.R

private fun <T> View?.unchecked(): T = this as T

val View.content_v2_date_header_name: android.widget.TextView get() = findViewById<View>(R.id.content_v2_date_header_name).unchecked()
val View.content_v2_date_header_count: android.widget.TextView get() = findViewById<View>(R.id.content_v2_date_header_count).unchecked()
val View.content_v2_date_collapse_expand_circle: android.widget.FrameLayout get() = findViewById<View>(R.id.content_v2_date_collapse_expand_circle).unchecked()
val View.content_v2_date_collapse_expand_collapse: androidx.appcompat.widget.AppCompatImageView get() = findViewById<View>(R.id.content_v2_date_collapse_expand_collapse).unchecked()
val View.content_v2_date_header_checkbox: android.widget.CheckBox get() = findViewById<View>(R.id.content_v2_date_header_checkbox).unchecked()
