/*
 * Adds one onboarding page fragment to a plain FragmentActivity, then checks its title, its
 * description text and the single foreground colour span over the highlighted phrase. R here is
 * the galrotra.hunt resources and AppR the app's, so the page's strings, drawable and colour come
 * from one package and the view ids from the other.
 */
package com.galrotra.galrotra.account.onboard

import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import galrotra.hunt.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.galrotra.galrotra.R as AppR

/**
 * The welcome pages: each shows its title, and its text with its highlighted phrase in the app's
 * colour.
 */
@RunWith(RobolectricTestRunner::class)
class WelcomePagesTest {
    @Test
    fun aWelcomePageShowsItsTitleAndItsTextWithThePhraseInTheAppsColour() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = OnboardItemFragment.newInstance(R.string.slide_3_header, 2131231314, R.drawable.onboard_slide_3_background, R.string.slide_3_description)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()

        val view = page.requireView()
        assertEquals("Go offline", view.findViewById<TextView>(AppR.id.onboard_label).text.toString())
        val description = view.findViewById<TextView>(AppR.id.onboard_description).text
        assertEquals("Save maps to use without cell service.", description.toString())
        // single fails if the description carries no colour span or more than one.
        val span = (description as Spanned).getSpans(0, description.length, ForegroundColorSpan::class.java).single()
        assertEquals("without cell service", description.subSequence(description.getSpanStart(span), description.getSpanEnd(span)).toString())
        // Only the RGB bits are compared, masking off alpha, so a span colour that differs from
        // the theme colour only in alpha still matches.
        assertEquals(ContextCompat.getColor(activity, R.color.app_theme_color) and 0xFFFFFF, span.foregroundColor and 0xFFFFFF)
    }
}
