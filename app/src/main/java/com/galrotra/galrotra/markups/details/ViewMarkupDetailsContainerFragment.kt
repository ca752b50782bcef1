/*
 * Shows one markup's details in a frame it builds itself: newInstance puts the uuid into the
 * arguments, onViewCreated reads it back, loads the markup from the database on the IO dispatcher,
 * and then either puts a ViewSharedMarkupFragment into the frame or adds a not-found text to it.
 */
package com.galrotra.galrotra.markups.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.galrotra.galrotra.R
import com.galrotra.galrotra.data.DatabaseManager
import com.galrotra.galrotra.markups.ViewSharedMarkupFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A markup's details over the map, by its uuid: a markup shared with the viewer shows in the
 * shared markup screen; one not on this device says so.
 */
class ViewMarkupDetailsContainerFragment : Fragment() {

    /**
     * The frame's id is the container that the child transaction targets, so the two ids must stay
     * the same.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(requireContext()).apply { id = R.id.markup_details_container }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // After recreation the child fragment manager restores the child by itself, and loading
        // again would swap in a new copy for no reason.
        if (childFragmentManager.findFragmentById(R.id.markup_details_container) != null) return
        val uuid = requireArguments().getString(ARG_MARKUP_UUID).orEmpty()
        // The launch is bound to the view's lifecycle, so it is cancelled if the view is destroyed
        // before the read returns.
        viewLifecycleOwner.lifecycleScope.launch {
            val markup = withContext(Dispatchers.IO) { DatabaseManager().fetchMarkupForUUID(uuid) }
            if (markup == null) {
                (view as ViewGroup).addView(TextView(requireContext()).apply { setText(R.string.markup_details_not_found) })
            } else {
                childFragmentManager.beginTransaction()
                    .replace(R.id.markup_details_container, ViewSharedMarkupFragment.newInstance(markup))
                    .commit()
            }
        }
    }

    companion object {
        private const val ARG_MARKUP_UUID = "MarkupUUID"
        private const val ARG_IS_SHARED = "IsShared"

        fun newInstance(markupUUID: String, isShared: Boolean) = ViewMarkupDetailsContainerFragment().apply {
            arguments = bundleOf(ARG_MARKUP_UUID to markupUUID, ARG_IS_SHARED to isShared)
        }
    }
}
