/*
 * Shows each membership fragment inside a bare host activity that implements every listener those
 * fragments call, then checks what they display and what they hand to the host. The host records
 * each callback as a string in chosen, so a test can assert on the order and content of the
 * choices. Fragments are added with commitNow and the main looper is idled, so that views exist
 * and posted work has run before they are read. The activated dialog is shown the same way, with
 * the host set as its listener.
 */
package com.galrotra.galrotra.purchase

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.galrotra.R
import com.galrotra.galrotra.customviews.purchasecard.PurchaseCard
import com.galrotra.galrotra.customviews.spinner.ONXSpinner
import com.galrotra.galrotra.customviews.spinner.ONXSpinnerAdapter
import com.galrotra.galrotra.layers.data.CollectionModel
import com.galrotra.galrotra.utils.AppConstants
import com.galrotra.galrotra.utils.constants.CollectionType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import galrotra.hunt.R as HuntR

/**
 * The membership screens as the purchase activity hosts them: the membership cards, the Elite, Offroad Premium and
 * Premium choices hand the product chosen to their host, and the dialog after a purchase or a
 * trial start says what was activated.
 */
@RunWith(RobolectricTestRunner::class)
class PurchaseScreensTest {
    /**
     * Implements the five listener interfaces the fragments call back into. Each callback appends
     * a readable line to chosen, so a test can compare the whole sequence at once.
     */
    class Host : AppCompatActivity(),
        GetMembershipFragment.OnGetMembershipFragmentInteractionListener,
        PurchaseEliteFragment.OnPurchaseEliteFragmentInteractionListener,
        PurchaseOffroadFragment.OnPurchaseOffroadFragmentInteractionListener,
        PurchasePremiumFragment.OnPurchasePremiumFragmentInteractionListener,
        StatusActivatedDialogFragment.OnStatusActivatedDialogFragmentInteractionListener {
        val chosen = mutableListOf<String>()

        override fun onCreate(savedInstanceState: Bundle?) {
            // The AppCompat theme is set before super.onCreate, since AppCompat widgets need an
            // AppCompat theme when their views are inflated.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
            super.onCreate(savedInstanceState)
        }

        override fun onProductSelected(selectedSku: String, selectedTitle: String) { chosen += "$selectedTitle $selectedSku" }
        override fun onPurchaseEliteMonthly() { chosen += "elite monthly" }
        override fun onPurchaseEliteYearly() { chosen += "elite yearly" }
        override fun onPurchaseOffroadPremiumYearly() { chosen += "offroad yearly" }
        override fun onPurchasePremium(state: String, stateCode: String) { chosen += "premium $state $stateCode" }
        override fun onDismissed() { chosen += "dismissed" }
    }

    /**
     * A fresh host is built for each test, because JUnit creates a new instance of the class for
     * every test method.
     */
    private val host = Robolectric.buildActivity(Host::class.java).setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Adds the fragment over the whole content view and commits it at once. Idling the looper then
     * lets its posted work run before the view is returned.
     */
    private fun show(fragment: Fragment): View {
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        return fragment.requireView()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun theMembershipCardsShowTheirPricesAsTheyComeAndHandOnTheCardChosen() {
        val view = show(GetMembershipFragment.newInstance())
        val list = view.findViewById<RecyclerView>(R.id.fragment_get_membership_recycler)
        // The list is measured and laid out by hand, 1080 by 4000, so that the adapter binds both
        // cards as children. A spec of 0 means unspecified.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        // Each card shows the content it was given
        val (premium, elite) = (0 until list.childCount).map { (list.getChildAt(it) as PurchaseCard).let { card -> card.getChildAt(card.childCount - 1) } }
        assertEquals("Premium", premium.text(R.id.purchase_card_title))
        assertEquals("$34.99 / year", premium.text(R.id.purchase_card_main_price))
        assertEquals("Elite", elite.text(R.id.purchase_card_title))
        assertEquals("$11.99 / month", elite.text(R.id.purchase_card_main_price))
        // Without a store price, Elite shows its monthly default as the main price and its yearly
        // default as the secondary one.
        assertEquals("or $99.99 / year", elite.text(R.id.purchase_card_secondary_price))

        // A price from the store replaces the default on the card
        ViewModelProvider(host)[PurchaseViewModel::class.java].nationwideYearAnnualPrice.value = "$89.99"
        // The card shows the new yearly price only after the main looper has run.
        idle()
        assertEquals("or $89.99 / year", elite.text(R.id.purchase_card_secondary_price))

        // Choosing the Elite card hands the host the card title together with the monthly SKU.
        elite.findViewById<View>(R.id.purchase_card_choose).performClick()
        assertEquals(listOf("Elite ${AppConstants.PurchaseType.ELITE_MONTHLY.sku}"), host.chosen)
    }

    @Test
    fun eliteOffersTheYearFirstAndHandsOnTheTermChosen() {
        // With no SKU passed in, the yearly term starts selected.
        val view = show(PurchaseEliteFragment.newInstance(null))
        val yearly = view.findViewById<TextView>(HuntR.id.fragment_purchase_elite_yearly)
        val monthly = view.findViewById<TextView>(HuntR.id.fragment_purchase_elite_monthly)
        assertTrue(yearly.isSelected)
        assertEquals("$99.99 / year Save with a yearly plan", yearly.text.toString())
        assertEquals("$11.99 / month", monthly.text.toString())

        // The first click buys the default yearly term. Clicking monthly then moves the selection,
        // so the second click buys monthly.
        view.findViewById<View>(R.id.fragment_purchase_elite_button).performClick()
        monthly.performClick()
        assertTrue(monthly.isSelected)
        assertFalse(yearly.isSelected)
        view.findViewById<View>(R.id.fragment_purchase_elite_button).performClick()
        assertEquals(listOf("elite yearly", "elite monthly"), host.chosen)

        // A link to the monthly plan opens with it chosen
        val forced = show(PurchaseEliteFragment.newInstance(AppConstants.PurchaseType.ELITE_MONTHLY.sku))
        // A second fragment is shown on the same host. Only its own view is read here.
        assertTrue(forced.findViewById<View>(HuntR.id.fragment_purchase_elite_monthly).isSelected)
    }

    @Test
    fun offroadPremiumShowsItsPriceAndWhatItBrings() {
        val view = show(PurchaseOffroadFragment.newInstance())
        // With no store price, Offroad Premium shows its yearly default.
        assertEquals("$29.99 / year", view.text(R.id.fragment_purchase_offroad_yearly_price))
        val bullets = view.findViewById<LinearLayout>(R.id.fragment_purchase_offroad_bullets)
        // The bullets are read in the order they sit in the layout.
        assertEquals(listOf("Every motorized trail", "Private land boundaries", "Offline maps"),
            (0 until bullets.childCount).map { (bullets.getChildAt(it) as TextView).text.toString() })
        view.findViewById<View>(R.id.fragment_purchase_offroad_yearly).performClick()
        assertEquals(listOf("offroad yearly"), host.chosen)
    }

    @Test
    fun premiumNeedsAStateBeforeItIsBought() {
        // Saves two states and one national collection for the spinner to choose from.
        CollectionModel().apply { uniqueCode = "mt"; name = "Montana"; type = CollectionType.STATE }.save()
        CollectionModel().apply { uniqueCode = "id"; name = "Idaho"; type = CollectionType.STATE }.save()
        CollectionModel().apply { uniqueCode = "us"; name = "National"; type = CollectionType.NATIONAL }.save()

        val view = show(PurchasePremiumFragment.newInstance(null))
        val spinner = view.findViewById<ONXSpinner>(R.id.fragment_purchase_premium_spinner)
        // The national collection does not appear in the adapter's list; only the preview row and
        // the two states do.
        val adapter = spinner.adapter as ONXSpinnerAdapter
        // The states by name, after the preview row
        assertEquals(listOf("Choose a state", "Idaho", "Montana"), adapter.states.map { it.name })

        val purchase = view.findViewById<View>(R.id.fragment_purchase_premium_purchase)
        // Buying while the preview row is selected shows a toast and calls nothing on the host.
        purchase.performClick()
        assertEquals("Please select a state.", ShadowToast.getTextOfLatestToast())
        assertTrue(host.chosen.isEmpty())

        // The position is looked up in the adapter by unique code. Idling lets the selection take
        // effect before the click.
        spinner.setSelection(adapter.getItemPosition("mt"))
        idle()
        purchase.performClick()
        assertEquals(listOf("premium Montana mt"), host.chosen)

        // A state handed in is chosen already
        show(PurchasePremiumFragment.newInstance("id")).findViewById<View>(R.id.fragment_purchase_premium_purchase).performClick()
        // The handed-in code picks Idaho without any change to the spinner.
        assertEquals("premium Idaho id", host.chosen.last())
    }

    /**
     * Sets the host as the listener directly, shows the dialog under its tag and idles so that the
     * dialog is created. daysLeft is passed only for the trial.
     */
    private fun dialog(type: AppConstants.PurchaseType, daysLeft: Int? = null): StatusActivatedDialogFragment =
        StatusActivatedDialogFragment.newInstance(type, daysLeft = daysLeft).also {
            it.interactionListener = host
            it.show(host.supportFragmentManager, StatusActivatedDialogFragment.TAG)
            idle()
        }

    @Test
    fun theActivatedDialogSaysWhatWasActivatedAndClosesOnItsButton() {
        // For the trial, the seven days appear in the title.
        val trial = dialog(AppConstants.PurchaseType.TRIAL, daysLeft = 7)
        val trialDialog = trial.requireDialog()
        assertEquals("Galrotra Elite is yours for 7 days", trialDialog.findViewById<TextView>(HuntR.id.purchase_complete_title).text.toString())
        assertEquals("Start exploring", trialDialog.findViewById<TextView>(HuntR.id.purchase_complete_button).text.toString())
        // The button dismisses the dialog and reports onDismissed to the host once.
        trialDialog.findViewById<View>(HuntR.id.purchase_complete_button).performClick()
        idle()
        assertFalse(trialDialog.isShowing)
        assertEquals(listOf("dismissed"), host.chosen)

        // A yearly Elite dialog, shown without daysLeft, gets its own title and a button pointing
        // to the layer library.
        val elite = dialog(AppConstants.PurchaseType.ELITE_YEARLY).requireDialog()
        assertEquals("Your yearly Elite membership is active", elite.findViewById<TextView>(HuntR.id.purchase_complete_title).text.toString())
        assertEquals("Open the layer library", elite.findViewById<TextView>(HuntR.id.purchase_complete_button).text.toString())
    }
}
