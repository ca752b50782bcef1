package com.galrotra.galrotra.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.galrotra.databinding.FragmentOnboardingBinding
import com.galrotra.galrotra.onboarding.fragments.OnboardingProductComparisonFragment
import com.galrotra.galrotra.onboarding.fragments.OnboardingTrialTimelineFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The onboarding flow: the server's pages (the activity's [OnboardingViewModel], already fetched)
 * one at a time in a pager, under the flow's primary and secondary buttons, whose texts and state
 * the page shown sets and whose taps go to that page. A page advances the flow through the view
 * model; past the last page the flow is dismissed and this fragment leaves.
 */
@AndroidEntryPoint
class OnboardingParentFragment : Hilt_OnboardingParentFragment() {
    @Inject
    lateinit var send: SendAnalyticsEventUseCase

    private val onboardingViewModel: OnboardingViewModel by activityViewModels()

    private var binding: FragmentOnboardingBinding? = null

    /** The index in the server's page list of each page shown: pages of kinds with no screen here are left out. */
    private var shownPages: List<Int> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentOnboardingBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        if (savedInstanceState == null) onboardingViewModel.onboardingStarted()

        binding.viewPager.isUserInputEnabled = false
        viewLifecycleOwner.lifecycleScope.launch {
            onboardingViewModel.hasOnboardingPages.filterNotNull().first()
            showPages(binding, onboardingViewModel.getCurrentPageListKeys().orEmpty(), restored = savedInstanceState != null)
        }

        binding.primaryButton.setOnClickListener { currentPage()?.primaryButtonClicked() }
        binding.secondaryButton.setOnClickListener { currentPage()?.secondaryButtonClicked() }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    onboardingViewModel.primaryButtonText.collect { binding.primaryButton.text = it }
                }
                launch {
                    onboardingViewModel.activatePrimaryButton.collect { binding.primaryButton.isEnabled = it }
                }
                launch {
                    onboardingViewModel.secondaryButtonText.collect {
                        binding.secondaryButton.text = it
                        binding.secondaryButton.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
                    }
                }
                launch {
                    onboardingViewModel.primaryButtonExplanationText.collect {
                        binding.primaryButtonExplanation.text = it
                        binding.primaryButtonExplanation.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
                    }
                }
                launch {
                    onboardingViewModel.advancePage.collect { advance() }
                }
                launch {
                    onboardingViewModel.dismissOnboarding.collect { dismissed ->
                        if (dismissed == true) leave()
                    }
                }
            }
        }
    }

    /**
     * The pages of [keys] that have a screen here, from the first, or once [restored] from the page
     * shown before (the pager's and the view model's); none ends the flow.
     */
    private fun showPages(binding: FragmentOnboardingBinding, keys: List<String>, restored: Boolean) {
        shownPages = keys.indices.filter { pageFor(keys[it]) != null }
        if (shownPages.isEmpty()) {
            onboardingViewModel.dismissOnboarding()
            return
        }
        if (!restored) onboardingViewModel.setCurrentPageIndex(shownPages.first())
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = shownPages.size

            override fun createFragment(position: Int): Fragment = pageFor(keys[shownPages[position]])!!
        }
    }

    /** The next page, or the flow's end after the last one. */
    private fun advance() {
        val pager = binding?.viewPager ?: return
        val current = pager.currentItem
        if (current < shownPages.size - 1) {
            onboardingViewModel.pageAdvanced(shownPages[current])
            onboardingViewModel.setCurrentPageIndex(shownPages[current + 1])
            pager.setCurrentItem(current + 1, false)
        } else {
            onboardingViewModel.dismissOnboarding()
        }
    }

    private fun leave() {
        onboardingViewModel.onboardingDismissed()
        if (!parentFragmentManager.isStateSaved) {
            parentFragmentManager.beginTransaction().remove(this).commit()
        }
    }

    /** The page in the pager now: the adapter tags each page "f" and its item id, its position. */
    private fun currentPage(): OnboardingPageFragment<*>? =
        binding?.let { childFragmentManager.findFragmentByTag("f${it.viewPager.currentItem}") as? OnboardingPageFragment<*> }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private companion object {
        /** The screen of a page of [key]; null for a kind whose screen is in no file. */
        fun pageFor(key: String): OnboardingPageFragment<*>? = when (key) {
            OnboardingPageTypes.ONBOARDING_SELECTOR.key -> OnboardingServerSelectorFragment()
            OnboardingPageTypes.TRIAL_TIMELINE.key -> OnboardingTrialTimelineFragment()
            OnboardingPageTypes.PRODUCT_COMPARISON.key -> OnboardingProductComparisonFragment()
            else -> null
        }
    }
}
