package com.galrotra.galrotra.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding

/**
 * A page of the onboarding flow: it draws its own content and, each time it is shown, sets the
 * texts of the flow's primary and secondary buttons on the activity's [OnboardingViewModel]; the
 * flow hands the buttons' taps to it.
 */
abstract class OnboardingPageFragment<VB : ViewBinding> : Fragment() {
    protected val onboardingViewModel: OnboardingViewModel by activityViewModels()

    protected var viewBinding: VB? = null
        private set

    protected val requireViewBinding: VB
        get() = checkNotNull(viewBinding) { "The page's view is not created" }

    abstract fun inflate(inflater: LayoutInflater, container: ViewGroup?): VB

    abstract fun setPrimaryButtonState()

    abstract fun setSecondaryButtonState()

    abstract fun primaryButtonClicked()

    abstract fun secondaryButtonClicked()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflate(inflater, container).also { viewBinding = it }.root

    override fun onResume() {
        super.onResume()
        setPrimaryButtonState()
        setSecondaryButtonState()
    }

    override fun onDestroyView() {
        viewBinding = null
        super.onDestroyView()
    }
}
