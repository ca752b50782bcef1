/*
 * Builds a four-column grid of tool buttons in the order the variant config lists them, and gives
 * each button a title, an icon and a tap action. Injection in onAttach has to happen first,
 * because the line and area actions read the viewer repository at tap time. Every action goes
 * through the main activity that is found when the grid is built, so if no main activity is found,
 * every tap does nothing.
 */
package com.galrotra.galrotra.tools

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.analyticsevents.external.AnalyticsEvent.MarkupCrudOrigin
import com.galrotra.galrotra.BaseFragment
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.bottomnavigation.BottomNavigationViewModel
import com.galrotra.galrotra.compassmode.CompassModeParameters
import com.galrotra.galrotra.content.presentation.contentcollection.findMainActivity
import com.galrotra.galrotra.markups.area.CreateAreaFragment
import com.galrotra.galrotra.markups.line.CreateLineFragment
import com.galrotra.galrotra.settings.EmployeeSettings
import com.galrotra.galrotra.split.SplitSDKProvider
import com.galrotra.galrotra.sync.Synchronizer
import com.galrotra.galrotra.utils.getApiComponent
import com.galrotra.galrotra.variantconfig.VariantConfigContract
import com.galrotra.geometry.ONXPoint
import galrotra.hunt.R
import javax.inject.Inject

/**
 * The tools screen: the variant's tools in a grid, each opening its screen through the main
 * activity, as the deep links do. The graph gives it the viewer, the synchronizer, the settings and
 * the feature flags.
 */
class ToolsFragment : BaseFragment() {
    @Inject lateinit var viewerRepository: ViewerRepository
    @Inject lateinit var synchronizer: Synchronizer
    @Inject lateinit var employeeSettings: EmployeeSettings
    @Inject lateinit var splitSDKProvider: SplitSDKProvider

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fills the lateinit fields before onCreateView builds the tools. If viewerRepository were
        // read before this, the first line or area tap would throw.
        requireActivity().application.getApiComponent().inject(this)
    }

    /**
     * No layout is inflated. The view is a RecyclerView made in code, built on the inflater's
     * context so that it keeps the theme.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        RecyclerView(inflater.context).apply {
            // The grid has four columns, and its cells follow toolsTabIconOrder one to one, since
            // each entry is mapped through tool().
            layoutManager = GridLayoutManager(context, SPAN_SIZE)
            adapter = ToolsAdapter(VariantConfigContract.config.toolsTabIconOrder.map(::tool), SPAN_SIZE)
        }

    /** [button]'s tool; the wind calendar's screen is in no file, so its tap does nothing. */
    private fun tool(button: ToolsButtonsEnum): Tool {
        // Looked up each time a tool is built and then captured by its tap action. If the lookup
        // returns null, every branch below becomes a no-op.
        val main = requireContext().findMainActivity()
        // This when is exhaustive because it is used as a value, so a new ToolsButtonsEnum
        // constant won't compile until it gets a title and an icon here.
        val (title, image) = when (button) {
            ToolsButtonsEnum.DrawLine -> R.string.tools_draw_line to R.drawable.tool_draw_line
            ToolsButtonsEnum.AddWaypoint -> R.string.tools_add_waypoint to R.drawable.tool_add_waypoint
            ToolsButtonsEnum.MarkLocation -> R.string.tools_mark_location to R.drawable.tool_mark_location
            ToolsButtonsEnum.DrawArea -> R.string.tools_draw_area to R.drawable.tool_draw_area
            ToolsButtonsEnum.BuildRoute -> R.string.tools_build_route to R.drawable.tool_build_route
            ToolsButtonsEnum.CompassMode -> R.string.tools_compass_mode to R.drawable.tool_compass_mode
            ToolsButtonsEnum.WindCalendar -> R.string.tools_wind_calendar to R.drawable.tool_wind_calendar
            ToolsButtonsEnum.AddPhoto -> R.string.tools_add_photo to R.drawable.tool_add_photo
            ToolsButtonsEnum.TrailCamera -> R.string.tools_trail_camera to R.drawable.tool_trail_camera
        }
        // The same string resource is passed as both of the first two arguments.
        return Tool(title, title, image) {
            when (button) {
                // The user id is read when the tool is tapped, not when the grid is built; the
                // same holds for DrawArea.
                ToolsButtonsEnum.DrawLine -> main?.showFragment(CreateLineFragment.newInstance(viewerRepository.getUserId()))
                ToolsButtonsEnum.AddWaypoint -> main?.setCreateWaypointFragment(MarkupCrudOrigin.TOOLS_ADD_WAYPOINT)
                // Nothing happens if the map view or its location plugin is null. Otherwise the
                // waypoint screen opens only once a fix comes in, placed at that fix's latitude
                // and longitude.
                ToolsButtonsEnum.MarkLocation -> main?.mapView?.locationPlugin?.getLocationWhenAvailable {
                    main.setCreateWaypointFragment(MarkupCrudOrigin.TOOLS_MARK_MY_LOCATION, ONXPoint(it.latitude, it.longitude))
                }
                ToolsButtonsEnum.DrawArea -> main?.showFragment(CreateAreaFragment.newInstance(viewerRepository.getUserId()))
                ToolsButtonsEnum.BuildRoute -> main?.setRouteBuilderFragment(MarkupCrudOrigin.TOOLS_ROUTE_BUILDER)
                // Goes through the activity's view model rather than showing a fragment directly.
                ToolsButtonsEnum.CompassMode -> main?.mainActivityViewModel?.presentCompassModeFragment(CompassModeParameters("free mode"))
                ToolsButtonsEnum.WindCalendar -> Unit
                // Gets the BottomNavigationViewModel scoped to the main activity, so it is the
                // same instance the activity's other users share, and runs its add-photo deep link
                // path.
                ToolsButtonsEnum.AddPhoto -> main?.let { ViewModelProvider(it)[BottomNavigationViewModel::class.java].handleAddPhotoDeeplink() }
                ToolsButtonsEnum.TrailCamera -> main?.mainActivityViewModel?.presentTrailCameraCreateFragment()
            }
        }
    }

    private companion object {
        /**
         * Sets the number of grid columns, and is also handed to ToolsAdapter.
         */
        const val SPAN_SIZE = 4
    }
}
