/*
 * Renders the plan picker inside MainActivity and drives it through a fake
 * PurchaseSelectionListener. The fake stores the chosen plan in the same MutableState the screen
 * receives as selectedProduct, so a tile tap both reaches the listener and redraws the selection.
 * The first test loads the local products with the offroad-premium experiment forced off and shows
 * the first two. It then checks the default selection, the purchase button's label, one purchase
 * and the exit link. The second test shows a no-network error and checks that no plan is offered
 * or chosen.
 */
package com.galrotra.galrotra.purchase

import androidx.activity.compose.setContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.purchase.data.ExitPypText
import com.galrotra.galrotra.purchase.data.ProductsState
import com.galrotra.galrotra.purchase.data.PurchaseAsyncState
import com.galrotra.galrotra.purchase.data.repository.PurchaseExperimentsRepository
import com.galrotra.galrotra.purchase.data.useCases.GetLocalProductsUseCase
import com.galrotra.galrotra.purchase.ui.PurchaseSelectionListener
import com.galrotra.galrotra.purchase.ui.compose.PickYourPlan
import com.galrotra.galrotra.purchase.ui.compose.PickYourPlanBottomButtonBarScreen
import com.galrotra.galrotra.purchase.ui.compose.ProductBenefitsState
import com.galrotra.galrotra.purchase.ui.viewmodel.BasePurchaseViewModel.SelectedProduct
import com.galrotra.testing.awaitOnMainLooper
import com.galrotra.testing.localhostFeatureControl
import galrotra.featurecontrol.domain.FetchOnOffTreatmentUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The plan picker: the plans' tiles, the first chosen until the user picks one, the purchase
 * button that names the plan chosen, and nothing to choose when the store can't be reached.
 */
@RunWith(RobolectricTestRunner::class)
class PickYourPlanTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()
    /**
     * Scope for the experiments repository's work; close cancels it after each test, so coroutines
     * started by one test stop before the next begins.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    @After
    fun close() = scope.cancel()

    /** Keeps the plan chosen and the purchases asked for, as the picker's fragment does. */
    private class Picker(val selected: MutableState<SelectedProduct?> = mutableStateOf(null)) : PurchaseSelectionListener {
        // Each purchase request appends whatever plan was selected at that moment, or null if none
        // was.
        val purchases = mutableListOf<SelectedProduct?>()
        // Set only by the exit link; it starts false, so the final assertion proves the tap
        // reached the listener.
        var exited = false
        override fun setSelectedSku(sku: String, indexInProduct: Int) {
            // Writing the shared state is what makes the screen show the new tile as chosen and
            // relabel the purchase button.
            selected.value = SelectedProduct(sku, indexInProduct)
        }
        override fun purchaseSeletedSku() {
            purchases += selected.value
        }
        // The tests never open these links, so both do nothing.
        override fun openTermsAndConditions() {}
        override fun openPrivacyPolicy() {}
        override fun exitPickYourPlan() {
            exited = true
        }
    }

    /**
     * Fixes the title, terms, privacy text, a single benefit line and the exit text, so the
     * product state is the only thing that varies between tests.
     */
    private fun show(state: PurchaseAsyncState<ProductsState>, picker: Picker) {
        rule.activityRule.scenario.onActivity {
            it.setContent {
                PickYourPlanBottomButtonBarScreen(
                    PickYourPlan(
                        titleRes = com.galrotra.purchase.core.data.R.string.autosubscribe_choose_a_plan,
                        state = mutableStateOf(state),
                        selectedProduct = picker.selected,
                        terms = com.galrotra.galrotra.R.string.elite_states,
                        privacy = com.galrotra.galrotra.R.string.elite_badge,
                        productBenefits = mutableStateOf(ProductBenefitsState(listOf("Maps for every state"))),
                        exitPypText = mutableStateOf(ExitPypText("Not now")),
                    ),
                    picker,
                    onBackPressed = {},
                )
            }
        }
    }

    @Test
    fun theFirstPlanIsChosenUntilThePickerChoosesAnotherAndThePurchaseNamesIt() {
        // Forces the hide-offroad-premium experiment off through localhostFeatureControl, so the
        // product list holds what the assertions below expect.
        val featureControl = localhostFeatureControl(app(), mapOf(PurchaseExperimentsRepository.HIDE_OFFROAD_PREMIUM to "off"))
        val experiments = PurchaseExperimentsRepository(FetchOnOffTreatmentUseCase(featureControl), scope)
        // Waits on the main looper for the use case's first emission; the products are the first
        // value of the returned pair, and the second is ignored.
        val (products, _) = awaitOnMainLooper { GetLocalProductsUseCase(app(), experiments)().first() }
        val picker = Picker()
        // Only the first two products are shown, and the checks below find Elite and Premium among
        // them.
        show(PurchaseAsyncState.Success(ProductsState(products.take(2))), picker)

        // Lets composition settle so that the default selection has been written before it is
        // checked.
        rule.waitForIdle()
        // Elite's year and month, then Premium's year
        assertEquals(2, rule.onAllNodesWithText("Elite").fetchSemanticsNodes().size)
        rule.onNodeWithText("$11.99/month").assertExists()
        rule.onNodeWithText("Billed monthly").assertExists()
        // No tile has been tapped yet, so the screen itself made this choice through
        // setSelectedSku: the Elite year option at index 0.
        assertEquals(SelectedProduct("hunt_elite_year", 0), picker.selected.value)
        rule.onNodeWithText("Continue with Elite").assertExists()

        // Premium may sit below the visible area, so it is scrolled into view first; the click
        // goes through setSelectedSku, which changes the button label used on the next line.
        rule.onNodeWithText("Premium").performScrollTo().performClick()
        rule.onNodeWithText("Continue with Premium").performClick()
        // Exactly one purchase, carrying the Premium selection held at the time of the tap, proves
        // the button read the updated shared state.
        assertEquals(listOf(SelectedProduct("hunt_premium_year", 0)), picker.purchases)

        rule.onNodeWithText("Not now").performClick()
        assertTrue(picker.exited)
    }

    @Test
    fun withoutTheStoreThereIsNoPlanToChoose() {
        val picker = Picker()
        // With a no-network error, no products reach the screen.
        show(PurchaseAsyncState.Error.NoNetworkError, picker)
        rule.waitForIdle()
        assertEquals(0, rule.onAllNodesWithText("Elite").fetchSemanticsNodes().size)
        // With nothing to pick, the screen never calls setSelectedSku, so the selection keeps its
        // initial null.
        assertEquals(null, picker.selected.value)
        // The title and the purchase button, which names no plan
        assertEquals(2, rule.onAllNodesWithText("Choose a plan").fetchSemanticsNodes().size)
    }

    /**
     * Robolectric's application, used as the Context for feature control and for the products use
     * case.
     */
    private fun app() = RuntimeEnvironment.getApplication()
}
