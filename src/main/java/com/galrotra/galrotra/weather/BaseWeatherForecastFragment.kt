package com.galrotra.galrotra.weather

import android.content.Context
import androidx.fragment.app.activityViewModels
import com.galrotra.galrotra.BaseFragment
import com.galrotra.common.geometry.ONXGeometry

abstract class BaseWeatherForecastFragment : BaseFragment() {
    /**
     * Set in onAttach; reading it before attach throws UninitializedPropertyAccessException.
     */
    protected lateinit var interactionListenerForBottomNav: WeatherForecastFragmentInteractionListener
    /**
     * Scoped to the activity, so sibling fragments share one instance.
     */
    protected val weatherViewModel: WeatherViewModel by activityViewModels {
        injectingViewModelFactory.create(requireActivity())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface WeatherForecastFragmentInteractionListener {
        fun maybeZoomToInclude(point: ONXGeometry.ONXPoint)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host context must implement the provider interface, or attaching throws, so no
        // subclass runs without a listener.
        val provider = (context as? ProvidesWeatherForecastFragmentInteractionListener)
        if (provider == null) {
            throw RuntimeException("$context must implement ProvidesWeatherForecastFragmentInteractionListener")
        }

        interactionListenerForBottomNav = provider.provideWeatherForecastFragmentInteractionListener()
    }

    interface ProvidesWeatherForecastFragmentInteractionListener {
        fun provideWeatherForecastFragmentInteractionListener(): WeatherForecastFragmentInteractionListener
    }
}
