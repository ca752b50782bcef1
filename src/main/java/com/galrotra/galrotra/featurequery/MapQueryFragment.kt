package com.galrotra.galrotra.featurequery

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.galrotra.galrotra.BaseFragment
import com.galrotra.galrotra.split.SplitSDKProvider
import com.galrotra.galrotra.utils.getApiComponent
import galrotra.hunt.R
import javax.inject.Inject

/** The map query card: its tabs (overview, hunt unit, weather, content) in a pager; the graph gives it the feature flags. */
class MapQueryFragment : BaseFragment() {
    @Inject lateinit var splitSDKProvider: SplitSDKProvider

    private var pager: ViewPager? = null
    private var pagerAdapter: FeatureQueryStatePagerAdapter? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().application.getApiComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val tabs = listOf(
            FeatureQueryStatePagerAdapter.FragmentType.OVERVIEW to getString(R.string.query_tab_Overview),
            FeatureQueryStatePagerAdapter.FragmentType.HUNT_UNIT to getString(R.string.query_tab_HuntUnit),
            FeatureQueryStatePagerAdapter.FragmentType.WEATHER to getString(R.string.query_tab_Weather),
            FeatureQueryStatePagerAdapter.FragmentType.CONTENT to getString(R.string.query_tab_Content),
        )
        val adapter = FeatureQueryStatePagerAdapter(childFragmentManager, tabs).also { pagerAdapter = it }
        return ViewPager(inflater.context).apply {
            id = View.generateViewId()
            this.adapter = adapter
        }.also { pager = it }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        pager = null
        pagerAdapter = null
    }

    /** Shows the tab [type]; nothing happens when the card has no such tab. */
    fun setCurrentTab(type: FeatureQueryStatePagerAdapter.FragmentType) {
        val position = pagerAdapter?.getPosition(type) ?: return
        if (position >= 0) pager?.currentItem = position
    }

    /**
     * Opens the technical rating's full card, for the offroad vertical's rich content. That card
     * (`DifficultyRatingFullCardFragment`) is in no file, and this build's vertical never asks for it.
     */
    fun setTechnicalRatingFragment() = Unit
}
