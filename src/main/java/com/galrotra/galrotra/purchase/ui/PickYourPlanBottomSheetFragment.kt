/*
 * Shows the plan-picking purchase bottom sheet. When the view is created it logs a page view,
 * passes an optional forced SKU and a pick-your-plan offering filter to the products view model,
 * then watches that model's fragment signal to either open plan comparison or close the activity.
 * The Compose content reads state from the products and compare view models, and a chosen product
 * goes to the billing view model. All four view models are scoped to the host activity, so other
 * fragments there share the same instances and state.
 */
package com.galrotra.galrotra.purchase.ui

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.apollographql.apollo3.api.Optional
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.galrotra.R
import com.galrotra.galrotra.purchase.ui.compose.PickYourPlan
import com.galrotra.galrotra.purchase.ui.compose.PickYourPlanBottomButtonBarScreen
import com.galrotra.galrotra.purchase.ui.viewmodel.BillingViewModel
import com.galrotra.galrotra.purchase.ui.viewmodel.CompareProductsViewModel
import com.galrotra.galrotra.purchase.ui.viewmodel.ProductsViewModel
import com.galrotra.galrotra.purchase.ui.viewmodel.PurchaseExperimentsViewModel
import com.galrotra.supergraph.type.SubscriptionOfferingFilter
import com.galrotra.supergraph.type.SubscriptionOfferingPromptLocation
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PickYourPlanBottomSheetFragment : BasePickYourPlanBottomSheetFragment<ProductsViewModel>(), OnBackPressedListener {

    @Inject
    lateinit var send: SendAnalyticsEventUseCase

    /**
     * Activity-scoped, so billing and product state outlive this fragment and are shared with the
     * rest of the purchase flow.
     */
    internal val billingViewModel: BillingViewModel by activityViewModels<BillingViewModel>()
    internal val productsViewModel: ProductsViewModel by activityViewModels<ProductsViewModel>()
    private val compareProductsViewModel: CompareProductsViewModel by activityViewModels<CompareProductsViewModel>()
    private val purchaseExperimentsViewModel: PurchaseExperimentsViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
        inflater.inflate(R.menu.empty_toolbar, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        send(AnalyticsEvent.ViewedPurchasePage)
        lifecycleScope.launch {
            // newInstance stores this key only when a SKU was given, so the default covers the
            // missing case; requireArguments throws if the fragment was built without arguments.
            productsViewModel.setForcedSku(requireArguments().getString("ForcePurchaseSKUKey", ""))
        }
        // Runs in its own coroutine, separate from the forced-SKU call, so neither call waits for
        // the other.
        lifecycleScope.launch {
            productsViewModel.setOfferingFilter(
                SubscriptionOfferingFilter(Optional.presentIfNotNull(SubscriptionOfferingPromptLocation.PICK_YOUR_PLAN)),
            )
        }
        val showFragment = productsViewModel.showFragment
        lifecycleScope.launch {
            // Collected in the fragment's lifecycleScope, so it keeps running until the fragment
            // is destroyed, not just until its view is.
            showFragment.collect {
                when (it) {
                    ProductsViewModel.PurchaseFragment.Compare -> {
                        productsViewModel.sendExitedEvent(AnalyticsEvent.GetMembershipExited.ExitAction.Compare)
                        billingViewModel.onComparePlansClicked()
                        // Resets the signal after handling Compare, so the same value is not acted
                        // on again later.
                        productsViewModel.clearShowFragment()
                    }
                    ProductsViewModel.PurchaseFragment.ExitFragment -> {
                        productsViewModel.sendExitedEvent(AnalyticsEvent.GetMembershipExited.ExitAction.Closed)
                        // The signal is not cleared here because finishing the activity ends the
                        // flow.
                        activity?.finish()
                    }
                    else -> {}
                }
            }
        }
    }

    @Composable
    override fun BottomSheetContent() {
        // Each collectAsStateWithLifecycle pauses collection while the lifecycle is below STARTED;
        // exitPypText needs an initial value because it is a plain Flow without a current value.
        PickYourPlanBottomButtonBarScreen(
            PickYourPlan(
                header = R.string.choose_your_plan,
                subHeader = com.galrotra.purchase.R.string.purchase_pick_plan_subtitle,
                disclaimerTerms = com.galrotra.purchase.R.string.get_membership_terms_and_conditions,
                disclaimerPrivacy = com.galrotra.purchase.R.string.get_membership_privacy,
                compareBenefitState = compareProductsViewModel.compareBenefitsState.collectAsStateWithLifecycle(),
                offeringState = productsViewModel.state.collectAsStateWithLifecycle(),
                selectedProduct = productsViewModel.selectedProduct.collectAsStateWithLifecycle(),
                pypGoogleTAndCFixEnabled = productsViewModel.pypGoogleTAndCFixEnabled.collectAsStateWithLifecycle(),
                exitPypText = productsViewModel.exitPypText.collectAsStateWithLifecycle(initialValue = null),
            ),
            productViewModel = productViewModel,
            onCloseButtonClicked = { onBackPressed() },
        )
    }

    /**
     * The base class reads this as productViewModel, which is passed to the button bar above.
     */
    override fun getProductViewModel(): ProductsViewModel = productsViewModel

    override fun startPurchase(sku: String, selectedOfferTag: String?) {
        billingViewModel.onProductItemClicked(sku, selectedOfferTag, false)
    }

    override fun onStop() {
        super.onStop()
        // Casts the host to AppCompatActivity, so any other host type throws here; this shows the
        // action bar again once the sheet is no longer visible.
        activity?.let {
            (it as AppCompatActivity).supportActionBar?.show()
        }
    }

    companion object {
        fun newInstance(forceSKU: String?): PickYourPlanBottomSheetFragment {
            val args = Bundle().apply {
                // A null SKU leaves the bundle empty rather than storing null under the key.
                forceSKU?.let { putString("ForcePurchaseSKUKey", it) }
            }
            return PickYourPlanBottomSheetFragment().apply { arguments = args }
        }
    }

    override fun onBackPressed() {
        // finish only schedules the close, so the exit event below is still sent.
        activity?.finish()
        productsViewModel.sendExitedEvent(AnalyticsEvent.GetMembershipExited.ExitAction.Closed)
    }
}
