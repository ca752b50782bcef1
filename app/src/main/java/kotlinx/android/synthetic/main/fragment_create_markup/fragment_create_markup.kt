// Kotlin's Android extensions (removed from the compiler) wrote these view accessors for the
// layout fragment_create_markup; they are written here in the same form: a view looked up by its id, null
// (unchecked, as the plugin's were) when the screen has no such view yet.
@file:Suppress("UNCHECKED_CAST", "DEPRECATION")

package kotlinx.android.synthetic.main.fragment_create_markup

import androidx.fragment.app.Fragment
import galrotra.hunt.R
import android.widget.EditText

private fun <T> android.view.View?.unchecked(): T = this as T

val Fragment.markup_name_text: EditText get() = view?.findViewById<android.view.View>(R.id.markup_name_text).unchecked()
val Fragment.fragment_create_markup_notes_text: EditText get() = view?.findViewById<android.view.View>(R.id.fragment_create_markup_notes_text).unchecked()
