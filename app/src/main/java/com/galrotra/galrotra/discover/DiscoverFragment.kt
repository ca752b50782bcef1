/*
 * Discover tab shown inside the bottom navigation. It inflates fragment_discover, supplies the
 * header title and, only in the offroad case, a filter button that asks the host to open the trail
 * filter screen. The host context must implement DiscoverFragmentInteractionListener, and onAttach
 * enforces this. The title divider is shown only in the backcountry case.
 */
package com.galrotra.galrotra.discover

import android.content.Context
import android.os.Bundle
import android.view.View

import com.galrotra.galrotra.BaseFragment
import com.galrotra.galrotra.bottomnavigation.BottomNavigationHeaderButtonConfig
import com.galrotra.galrotra.bottomnavigation.IBottomNavigationChildFragment
import com.galrotra.galrotra.utils.isBackcountry
import com.galrotra.galrotra.utils.isOffroad

import galrotra.hunt.R

class DiscoverFragment : BaseFragment(R.layout.fragment_discover), IBottomNavigationChildFragment {

    companion object {
        fun newInstance() = DiscoverFragment()
    }

    interface DiscoverFragmentInteractionListener {
        fun setFilterTrailsFragment()
    }

    override val headerTextResId = R.string.nav_discover

    override fun setupHeaderButtonConfig(context: Context): BottomNavigationHeaderButtonConfig? {
        return if (isOffroad) {
            BottomNavigationHeaderButtonConfig(R.string.filter_trails, R.drawable.ic_filter_offroad) {
                // Relies on interactionListener having been assigned in onAttach.
                interactionListener.setFilterTrailsFragment()
            }
        } else {
            null
        }
    }

    /**
     * Reading this before onAttach has assigned it throws, because it is lateinit.
     */
    private lateinit var interactionListener: DiscoverFragmentInteractionListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is DiscoverFragmentInteractionListener) {
            interactionListener = context
        } else {
            // Failing at attach time reports a host that lacks the listener at once, rather than
            // on the first filter click.
            throw RuntimeException("$context must implement DiscoverFragmentInteractionListener")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<View>(com.galrotra.galrotra.R.id.fragment_title_divider).visibility =
            if (isBackcountry) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
