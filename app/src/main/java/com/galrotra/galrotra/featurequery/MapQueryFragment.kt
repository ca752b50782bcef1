package com.galrotra.galrotra.featurequery

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.galrotra.galrotra.BaseFragment
import com.galrotra.galrotra.split.SplitSDKProvider
import com.galrotra.galrotra.utils.getApiComponent
import com.google.android.material.tabs.TabLayout
import galrotra.hunt.R
import javax.inject.Inject

/**
 * The map query card: the title and subtitle its tabs give, over its tabs (overview, hunt unit,
 * weather, content) in a pager; the graph gives it the feature flags.
 */
class MapQueryFragment : BaseFragment(), IQueryCardFragment {
    @Inject lateinit var splitSDKProvider: SplitSDKProvider

    private var pager: ViewPager? = null
    private var pagerAdapter: FeatureQueryStatePagerAdapter? = null
    private var title: TextView? = null
    private var subtitle: TextView? = null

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
        val context = inflater.context
        val pager = ViewPager(context).apply {
            id = View.generateViewId()
            this.adapter = adapter
        }.also { pager = it }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).also { title = it })
            addView(TextView(context).also { subtitle = it })
            addView(TabLayout(context).apply { setupWithViewPager(pager) })
            addView(pager, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    override fun setCardTitle(title: CharSequence) {
        this.title?.text = title
    }

    override fun setCardSubtitle(subtitle: CharSequence) {
        this.subtitle?.text = subtitle
    }

    override fun onDestroyView() {
        super.onDestroyView()
        pager = null
        pagerAdapter = null
        title = null
        subtitle = null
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
