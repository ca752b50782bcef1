// Kotlin's Android extensions (removed from the compiler) wrote these view accessors for the
// layout activity_purchase; they are written here in the same form: a view looked up by its id,
// null (unchecked, as the plugin's were) when the screen has no such view yet.
@file:Suppress("UNCHECKED_CAST", "DEPRECATION")

package kotlinx.android.synthetic.main.activity_purchase

import android.app.Activity
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import galrotra.hunt.R

private fun <T> android.view.View?.unchecked(): T = this as T

val Activity.purchase_toolbar: Toolbar get() = findViewById<android.view.View>(R.id.purchase_toolbar).unchecked()
val Activity.purchase_wait_screen: ProgressBar get() = findViewById<android.view.View>(R.id.purchase_wait_screen).unchecked()
