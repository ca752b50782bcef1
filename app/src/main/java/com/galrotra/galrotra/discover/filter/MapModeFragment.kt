/*
 * Shows a bottom-sheet filter panel where the user picks a map mode (dirt or snow), toggles
 * activity types and toggles map layers. On view creation it sets the heading text, expands the
 * sheet and observes three LiveData streams from MapModeViewModel, rebuilding the activity and
 * layer views on every emission. Clicks on those views report back to the view model, which holds
 * the filter state. A sheet callback, registered only between onStart and onStop, closes the panel
 * through back navigation once the sheet collapses or half-expands. The current map mode is saved
 * again when the view is destroyed.
 */
package com.galrotra.galrotra.discover.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.galrotra.galrotra.bottomsheet.CardSystemBottomSheetBehavior
import com.galrotra.galrotra.data.MapMode
import com.galrotra.galrotra.databinding.FragmentMapModeBinding
import com.galrotra.galrotra.legend.MapLegendV2ViewModel
import com.galrotra.galrotra.utils.isBackcountry
import com.galrotra.galrotra.utils.isOffroad
import com.galrotra.galrotra.variantconfig.VariantConfigContract
import dagger.hilt.android.AndroidEntryPoint
import galrotra.hunt.R

@AndroidEntryPoint
class MapModeFragment : Hilt_MapModeFragment<FragmentMapModeBinding, CardSystemBottomSheetBehavior<*>>() {

    override fun inflate(inflater: LayoutInflater, container: ViewGroup?) = FragmentMapModeBinding.inflate(inflater, container, false)

    /**
     * The behavior is taken from the binding's root view, so it exists only while a binding
     * exists.
     */
    override fun getBottomSheetBehaviorFromBinding(binding: FragmentMapModeBinding) =
        CardSystemBottomSheetBehavior.from(binding.fragmentFilterTrailsRoot)

    /**
     * Scoped to this fragment, so it is recreated with each new instance.
     */
    private val viewModel: MapModeViewModel by viewModels()
    /**
     * Scoped to the host activity, so legend toggles reach whatever else observes this view model
     * in the same activity.
     */
    private val mapLegendViewModel: MapLegendV2ViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The heading uses the backcountry title when isBackcountry() is true and the offroad
        // title otherwise, so exactly one title is shown.
        with(viewBinding) {
            if (this != null) {
                filterTypeHeading.setText(
                    if (isBackcountry()) {
                        resources.getString(R.string.map_mode_backcountry_activity_filter_group_title)
                    } else {
                        resources.getString(R.string.map_mode_offroad_activity_filter_group_title)
                    }
                )
            }
        }

        // The sheet is expanded at creation because, once the callback is registered in onStart, a
        // collapsed or half-expanded sheet triggers a back press.
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED

        // A null mode returns early and leaves the buttons unchanged; any mode other than DIRT or
        // SNOW deselects both buttons.
        viewModel.selectedMapMode.observe(viewLifecycleOwner) { mapMode ->
            mapMode ?: run { return@observe }
            with(requireViewBinding) {
                activityModeDirt.isSelected = mapMode == MapMode.DIRT
                activityModeSnow.isSelected = mapMode == MapMode.SNOW
            }
        }

        viewModel.getActivityTypeViews().observe(viewLifecycleOwner) { activityTypes ->

            with(requireViewBinding.filterTrailsGrid) {
                // Each emission rebuilds the grid from scratch, so clearing first prevents
                // duplicate views.
                removeAllViews()
                val mappedViews = mutableListOf<ActivityTypeView>()
                for ((activityType, isChecked) in activityTypes) {
                    val activityTypeView = ActivityTypeView(context = context, activityType = activityType).apply {
                        checked = isChecked
                        // The view flips its own checked state before reporting, so the UI updates
                        // without waiting for the next emission.
                        setOnClickListener {
                            checked = !checked
                            viewModel.toggleFilteredTrailType(this.activityType, checked)
                        }
                        val size = context.resources.getDimensionPixelSize(R.dimen.spacing_small_medium)
                        layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
                            .apply {
                                setMargins(0, 0, size, size)
                            }
                    }

                    mappedViews.add(activityTypeView)
                }

                mappedViews.forEach { view ->
                    addView(view)
                }
            }
        }

        viewModel.getLayerViews().observe(viewLifecycleOwner) { layers ->

            with(requireViewBinding.filterLayersLayout) {
                removeAllViews()
                // Declared before the mapping so the click lambdas capture this variable; by the
                // time a click runs, it holds the full list and find can reach the opposite slope
                // layer.
                var mappedViews = listOf<FilterLayerView>()
                mappedViews = layers.map { (layerType, isChecked) ->
                    FilterLayerView(
                        context = context,
                        layerType = layerType,
                        isChecked = isChecked,
                        onLayerClick = { isSelected, filterLayerView ->
                            viewModel.toggleFilteredLayer(layerType, isSelected)
                            // Slope angle and slope aspect can't be shown together: checking one unchecks the other
                            if (isSelected && !filterLayerView.clickComingFromMutualExclusion) {
                                val mutuallyExclusiveType = when (layerType) {
                                    VariantConfigContract.LayerType.SLOPE_ASPECT -> VariantConfigContract.LayerType.SLOPE_ANGLE
                                    VariantConfigContract.LayerType.SLOPE_ANGLE -> VariantConfigContract.LayerType.SLOPE_ASPECT
                                    else -> null
                                }

                                mutuallyExclusiveType?.let { exclusiveType ->
                                    mappedViews.find { it.layerType == exclusiveType }?.apply {
                                        // The flag is raised only for the programmatic click, so
                                        // that view's handler skips the exclusion branch above and
                                        // cannot click back. For example, checking SLOPE_ANGLE
                                        // clicks the SLOPE_ASPECT view once, and the cascade stops
                                        // there.
                                        clickComingFromMutualExclusion = true
                                        performClick()
                                        clickComingFromMutualExclusion = false
                                    }
                                }
                            }
                        },
                    ).apply {
                        val rightSize = context.resources.getDimensionPixelSize(R.dimen.spacing_small_medium)
                        layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                            setMargins(0, 0, rightSize, 0)
                        }
                    }
                }

                mappedViews.forEach { view ->
                    addView(view)
                }
            }

            // With an empty layer list, the whole layer section is hidden.
            requireViewBinding.filterLayersGroup.visibility = if (layers.isEmpty()) View.GONE else View.VISIBLE
        }

        with(requireViewBinding) {
            // Selection is set right away instead of waiting for selectedMapMode to emit, and the
            // two buttons are kept mutually exclusive.
            activityModeSnow.setOnClickListener {
                viewModel.saveCurrentMapMode(MapMode.SNOW)
                activityModeDirt.isSelected = false
                activityModeSnow.isSelected = true
            }

            activityModeDirt.setOnClickListener {
                viewModel.saveCurrentMapMode(MapMode.DIRT)
                activityModeDirt.isSelected = true
                activityModeSnow.isSelected = false
            }

            // The info icon is hidden in every variant. The legend group becomes visible only for
            // offroad; otherwise it keeps its layout visibility.
            requireViewBinding.filterInfoIcon.visibility = View.GONE
            if (isOffroad()) {
                mapLegendGroup.visibility = View.VISIBLE
                mapLegendButton.setOnClickListener { mapLegendViewModel.toggleMapLegend(true) }
            }
        }
    }

    /**
     * Collapsing or half-expanding the sheet is treated as a dismissal through the activity's back
     * handling. Every other state is ignored.
     */
    private val bottomSheetCallBack = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                    activity?.onBackPressed()
                }

                else -> {}
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    /**
     * Adding the callback here and removing it in onStop keeps back presses from firing while the
     * fragment is not started.
     */
    override fun onStart() {
        super.onStart()
        bottomSheetBehavior?.addBottomSheetCallback(bottomSheetCallBack)
    }

    override fun onStop() {
        super.onStop()
        bottomSheetBehavior?.removeBottomSheetCallback(bottomSheetCallBack)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Saves the last observed mode when the view goes away, falling back to DIRT if no mode
        // was ever set.
        viewModel.saveCurrentMapMode(viewModel.selectedMapMode.value ?: MapMode.DIRT)
        resetToolbar()
    }

    companion object {
        /**
         * Takes no arguments and puts nothing in a Bundle, so all state comes from the view
         * models.
         */
        fun newInstance(): MapModeFragment {
            return MapModeFragment()
        }
    }
}
