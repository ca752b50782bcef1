package com.galrotra.galrotra.routing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/**
 * A route's details over the map, by its id: its name where the user's saved routes hold it. The
 * routing service that loads routes is not in this program, so a route not saved here says so.
 */
class ViewRouteDetailsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val route = RouteClient().getRouteDescById(requireArguments().getString(ARG_ROUTE_ID).orEmpty())
        return TextView(requireContext()).apply {
            setBackgroundColor(android.graphics.Color.WHITE)
            setPadding(48, 48, 48, 48)
            if (route != null) text = route.name else setText(com.galrotra.galrotra.R.string.route_details_not_found)
        }
    }

    companion object {
        private const val ARG_ROUTE_ID = "RouteId"
        private const val ARG_IS_SHARED = "IsShared"
        private const val ARG_ORIGIN = "Origin"

        fun newInstance(routeId: String, isShared: Boolean, origin: String?) = ViewRouteDetailsFragment().apply {
            arguments = bundleOf(ARG_ROUTE_ID to routeId, ARG_IS_SHARED to isShared, ARG_ORIGIN to origin)
        }
    }
}
