/*
 * Answers Hilt's fragment injection for OnboardingParentFragment without a generated test
 * component. generatedComponent wraps the activity's component in a dynamic proxy that also
 * implements FragmentComponentBuilderEntryPoint. When the fragment asks for
 * fragmentComponentBuilder, it gets a builder that ignores the fragment and returns one shared
 * component. Every other entry-point method is passed through by reflection to the activity's own
 * component.
 */
package com.galrotra.galrotra.onboarding

import androidx.fragment.app.Fragment
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.testing.HiltViewModelsActivity
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import java.lang.reflect.Proxy

/**
 * A Hilt activity for the onboarding flow: its view models as [HiltViewModelsActivity] gives them,
 * and the fragment component that injects the flow's fragment, as the app's Hilt graph
 * would, with an analytics sender that keeps nothing.
 */
class OnboardingFlowHost : HiltViewModelsActivity() {
    /**
     * Its only inject method is the one for OnboardingParentFragment, and that method sets nothing
     * on the fragment except its analytics sender.
     */
    private val fragmentComponent = object : FragmentComponent, GeneratedComponent, OnboardingParentFragment_GeneratedInjector {
        override fun injectOnboardingParentFragment(onboardingParentFragment: OnboardingParentFragment) =
            OnboardingParentFragment_MembersInjector.injectSend(onboardingParentFragment, object : SendAnalyticsEventUseCase {
                override fun invoke(event: AnalyticsEvent) = Unit
            })
    }

    private val fragmentComponentBuilder = object : FragmentComponentBuilder {
        override fun fragment(fragment: Fragment) = this

        override fun build(): FragmentComponent = fragmentComponent
    }

    override fun generatedComponent(): Any {
        val activity = super.generatedComponent()
        val entryPoints = activity.javaClass.interfaces + FragmentComponentManager.FragmentComponentBuilderEntryPoint::class.java
        // The proxy keeps all of the activity component's own interfaces, so casts to them still
        // succeed. A proxy passes null args for methods without parameters, which is why orEmpty
        // is needed before the call is forwarded.
        return Proxy.newProxyInstance(activity.javaClass.classLoader, entryPoints) { _, method, args ->
            if (method.name == "fragmentComponentBuilder") fragmentComponentBuilder
            else method.apply { isAccessible = true }.invoke(activity, *args.orEmpty())
        }
    }
}
