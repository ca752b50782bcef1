// Kotlin's Android extensions (removed from the compiler) wrote these view accessors for the
// layout fragment_onboard; they are written here in the same form: a view looked up by its id, null
// (unchecked, as the plugin's were) when the screen has no such view yet.
@file:Suppress("UNCHECKED_CAST", "DEPRECATION")

package kotlinx.android.synthetic.main.fragment_onboard

import android.app.Activity
import androidx.fragment.app.Fragment
import galrotra.hunt.R
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import me.relex.circleindicator.CircleIndicator

/**
 * Unchecked cast shared by both receiver kinds below. A null result keeps its null under the
 * non-null declared type, and a view of another class fails with ClassCastException where the
 * property is read.
 */
private fun <T> android.view.View?.unchecked(): T = this as T

/**
 * The Activity form searches the activity's whole window, so it finds the view whether it sits in
 * the activity's layout or inside an attached fragment. It returns null if nothing with this id is
 * in the window.
 */
val Activity.onboard_layout: ConstraintLayout get() = findViewById<android.view.View>(R.id.onboard_layout).unchecked()
/**
 * The Fragment form searches only this fragment's view and gives null when the fragment has no
 * view. Both forms share a name but differ in receiver, so inside a Fragment the Fragment form is
 * the one resolved.
 */
val Fragment.onboard_layout: ConstraintLayout get() = view?.findViewById<android.view.View>(R.id.onboard_layout).unchecked()
val Activity.onboard_background: ImageView get() = findViewById<android.view.View>(R.id.onboard_background).unchecked()
val Fragment.onboard_background: ImageView get() = view?.findViewById<android.view.View>(R.id.onboard_background).unchecked()
/**
 * Both forms return the ViewPager itself; its adapter and page change handling are set by the
 * caller.
 */
val Activity.onboarding_pager: ViewPager get() = findViewById<android.view.View>(R.id.onboarding_pager).unchecked()
val Fragment.onboarding_pager: ViewPager get() = view?.findViewById<android.view.View>(R.id.onboarding_pager).unchecked()
val Activity.onboard_logo: ImageView get() = findViewById<android.view.View>(R.id.onboard_logo).unchecked()
val Fragment.onboard_logo: ImageView get() = view?.findViewById<android.view.View>(R.id.onboard_logo).unchecked()
val Activity.onboard_slogan: TextView get() = findViewById<android.view.View>(R.id.onboard_slogan).unchecked()
val Fragment.onboard_slogan: TextView get() = view?.findViewById<android.view.View>(R.id.onboard_slogan).unchecked()
/**
 * Typed as the indicator class from the circleindicator library; the layout's view at this id must
 * be that class or a subclass for the cast to pass.
 */
val Activity.onboarding_indicator: CircleIndicator get() = findViewById<android.view.View>(R.id.onboarding_indicator).unchecked()
val Fragment.onboarding_indicator: CircleIndicator get() = view?.findViewById<android.view.View>(R.id.onboarding_indicator).unchecked()
val Activity.onboard_button_join: Button get() = findViewById<android.view.View>(R.id.onboard_button_join).unchecked()
val Fragment.onboard_button_join: Button get() = view?.findViewById<android.view.View>(R.id.onboard_button_join).unchecked()
val Activity.onboard_button_have_account: Button get() = findViewById<android.view.View>(R.id.onboard_button_have_account).unchecked()
val Fragment.onboard_button_have_account: Button get() = view?.findViewById<android.view.View>(R.id.onboard_button_have_account).unchecked()
val Activity.onboard_button_try_without_account: Button get() = findViewById<android.view.View>(R.id.onboard_button_try_without_account).unchecked()
val Fragment.onboard_button_try_without_account: Button get() = view?.findViewById<android.view.View>(R.id.onboard_button_try_without_account).unchecked()
val Activity.onboard_button_login: Button get() = findViewById<android.view.View>(R.id.onboard_button_login).unchecked()
val Fragment.onboard_button_login: Button get() = view?.findViewById<android.view.View>(R.id.onboard_button_login).unchecked()
