/*
 * Puts one of two child fragments in a container, chosen by the view model's rich-content flag,
 * and passes tab, rating and card-text requests up to its parent. Each non-null value from the
 * flag's live data swaps the child, so a later change of the flag replaces the child again. A null
 * value leaves the container unchanged. A forwarded call only has an effect when the parent
 * fragment is a MapQueryFragment or an IQueryCardFragment; otherwise it is silently dropped.
 */
package com.galrotra.galrotra.featurequery

import android.os.Bundle
import android.view.View
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import com.galrotra.galrotra.BaseFragment
import com.galrotra.galrotra.featurequery.richcontent.MapQueryViewModel
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentFragment
import galrotra.hunt.R

class MapQueryOverviewFragment : BaseFragment(R.layout.fragment_map_query_overview),
    IQueryCardFragment {

    private val mapQueryViewModel: MapQueryViewModel by viewModels { injectingViewModelFactory.create(this) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is tied to the view lifecycle, so updates stop when the view is destroyed and
        // resume for a recreated view.
        mapQueryViewModel.getIsRichContentAvailable().observe(viewLifecycleOwner) { isRichContentAvailable ->

            if (isRichContentAvailable != null) {

                // Pairs a tag with the fragment; for example, true yields the tag
                // "RichContentFragment" and a new RichContentFragment.
                val fragmentToLoad = if (isRichContentAvailable) {
                    "RichContentFragment" to RichContentFragment.newInstance()
                } else {
                    "FeatureQueryFragment" to FeatureQueryFragment.newInstance()
                }

                // Replace drops any earlier child in the container, so only one child is shown at
                // a time.
                childFragmentManager.commit {
                    replace(
                        R.id.map_query_overview_container,
                        fragmentToLoad.second,
                        fragmentToLoad.first
                    )
                }
            }
        }
    }

    fun setCurrentTab(type: FeatureQueryStatePagerAdapter.FragmentType) {
        (parentFragment as? MapQueryFragment)?.setCurrentTab(type)
    }

    fun setTechnicalRatingFragment() {
        (parentFragment as? MapQueryFragment)?.setTechnicalRatingFragment()
    }

    /**
     * The title is not applied here; it is sent up to whichever parent implements the interface.
     */
    override fun setCardTitle(title: CharSequence) {
        (parentFragment as? IQueryCardFragment)?.setCardTitle(title)
    }

    override fun setCardSubtitle(subtitle: CharSequence) {
        (parentFragment as? IQueryCardFragment)?.setCardSubtitle(subtitle)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(): MapQueryOverviewFragment {
            return MapQueryOverviewFragment()
        }
    }
}
