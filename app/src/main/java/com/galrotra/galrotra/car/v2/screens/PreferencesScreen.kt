/*
 * Shows an Android Auto settings list for basemap, map view and closing the app, plus an
 * information section for employees, and saves the user's choices. Two coroutines started at
 * construction collect the stored car preferences and, when the LMS client is enabled for Android
 * Auto, the user's basemap layers. Each emission is stored in a field and followed by
 * invalidate(), so the host calls onGetTemplate again and rebuilds the rows from the latest
 * values. Tapping the basemap or map view row builds a selectable list and pushes it as a sub-menu
 * screen. A selection there is written back to a repository, and the new value returns to this
 * screen through the same collectors.
 */
package com.galrotra.galrotra.car.v2.screens

import androidx.car.app.Screen
import androidx.car.app.ScreenManager
import androidx.car.app.model.Action
import androidx.car.app.model.Header
import androidx.car.app.model.ItemList
import androidx.car.app.model.ListTemplate
import androidx.car.app.model.SectionedItemList
import androidx.car.app.model.Template
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.common.data.dtos.BasemapType
import com.galrotra.common.data.dtos.CarUserPreferencesDto
import com.galrotra.common.data.dtos.MapView
import com.galrotra.galrotra.utils.capitalizeFirstLetter
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.car.v2.data.CarPreferencesRepository
import com.galrotra.galrotra.car.v2.screens.builders.MenuBuilder
import com.galrotra.galrotra.car.v2.session.onxcarcontext.ONXCarContext
import com.galrotra.galrotra.layers.lms.LmsClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import galrotra.layermanagementservice.domain.UserLayer

/**
 * Android Auto screen that lists the user's current preferences
 * and allows setting them.
 *
 * @property onXCarContext context that is used to propagate
 *  app "state" down the AA hierarchy of screens.
 * @property carPreferencesRepository Used to read and store user preferences.
 * @property viewerRepository Used to read the user's subscription.
 * @property ioDispatcher Used to process blocking operations.
 *
 */
class PreferencesScreen(
    private val onXCarContext: ONXCarContext,
    internal val carPreferencesRepository: CarPreferencesRepository,
    private val sendAnalyticsEvent: SendAnalyticsEventUseCase,
    private val viewerRepository: ViewerRepository,
    private val ioDispatcher: CoroutineDispatcher,
    internal val lmsClient: LmsClient,
) : Screen(onXCarContext.carContext) {

    /**
     * Creates every row on this screen and its sub-menus, so all rows share one look.
     */
    private val menuBuilder = MenuBuilder(onXCarContext.carContext)

    /**
     * Holds the defaults until the preferences flow first emits. After that it holds the latest
     * stored value, which the selection listeners copy before they save.
     */
    internal var carUserPreferences = CarUserPreferencesDto()

    /**
     * Stays empty until the basemaps flow emits, and stays empty for good when the LMS client is
     * disabled for Android Auto. Both readers handle an empty list.
     */
    internal var lmsBasemaps: List<UserLayer> = emptyList()

    init {
        // lifecycle.coroutineScope is cancelled when the screen is destroyed, which ends the
        // collection. Collection runs on ioDispatcher, and invalidate() only asks the host to
        // request a new template.
        lifecycle.coroutineScope.launch(ioDispatcher) {
            carPreferencesRepository.preferences.collect { preferences ->
                carUserPreferences = preferences
                invalidate()
            }
        }
        lifecycle.coroutineScope.launch(ioDispatcher) {
            // The flag is read once, when the coroutine starts. If it is false, no basemaps are
            // ever collected.
            if (lmsClient.androidAutoEnabled) {
                lmsClient.lmsRepository.getUserLayersForTagIdFlow("basemaps")
                    .collect { basemaps ->
                        lmsBasemaps = basemaps
                        invalidate()
                    }
            }
        }
    }

    /**
     * Runs again after every invalidate(), so each rebuild reads the current field values.
     */
    override fun onGetTemplate(): Template {
        val preferencesList = ListTemplate.Builder()

        preferencesList.setHeader(
            Header.Builder()
                .setTitle(
                    onXCarContext.carContext
                        .getString(R.string.v2_car_preferences_title)
                )
                .setStartHeaderAction(Action.BACK)
                .build()
        )
        preferencesList.addSectionedList(buildUserPreferences())

        // A null subscription fails the == true test, so the employee section appears only for a
        // known employee.
        if (viewerRepository.subscription?.isEmployee == true) {
            preferencesList.addSectionedList(buildEmployeeInfo())
        }

        return preferencesList.build()
    }

    private fun buildUserPreferences(): SectionedItemList {
        val preferenceItems = ItemList.Builder()

        // Both values are taken at build time. The click handlers below use this snapshot until
        // the next rebuild.
        val mapType = carUserPreferences.mapType
        val mapView = carUserPreferences.mapView

        // The subtitle is the name of the active LMS layer, or the legacy enum text when no layer
        // qualifies.
        preferenceItems.addItem(
            menuBuilder.buildRow(
                title = onXCarContext.carContext.getString(R.string.v2_car_basemap),
                subtitle = getSelectedBasemap(mapType.value),
                onClick = {
                    sendAnalyticsEvent(AnalyticsEvent.BasemapMenuOpened)
                    pushSubMenu(buildMapTypes(mapType), R.string.v2_car_basemap)
                },
            )
        )

        preferenceItems.addItem(
            menuBuilder.buildRow(
                title = onXCarContext.carContext.getString(R.string.v2_car_map_view),
                subtitle = mapView.value,
                onClick = {
                    sendAnalyticsEvent(AnalyticsEvent.TopDownMenuOpened)
                    pushSubMenu(buildMapViews(mapView), R.string.v2_car_map_view)
                },
            )
        )

        // Has no subtitle or selection state. Tapping it finishes the car app straight away
        // instead of opening a sub-menu.
        preferenceItems.addItem(
            menuBuilder.buildRow(
                title = onXCarContext.carContext.getString(R.string.car_settings_close_app_title),
                onClick = {
                    onXCarContext.carContext.finishCarApp()
                },
            )
        )

        return SectionedItemList.create(
            preferenceItems.build(),
            onXCarContext.carContext.getString(R.string.v2_car_settings_title),
        )
    }

    private fun getSelectedBasemap(legacyBasemapTitle: String): String {
        return if (lmsClient.androidAutoEnabled) {
            // The first layer with layerOn set wins. If the list is empty or no layer is on, the
            // text falls back to mapType.value, so the row is never blank.
            lmsBasemaps.firstOrNull { it.layerOn }?.name ?: legacyBasemapTitle
        } else {
            legacyBasemapTitle
        }
    }

    /**
     * Builds the map type selection screen, choosing between LMS-backed
     * basemaps (when enabled for Android Auto) or the legacy hardcoded basemap list.
     */
    private fun buildMapTypes(mapType: BasemapType): ItemList {
        // Uses the same flag as getSelectedBasemap, so the subtitle and the sub-menu draw from the
        // same source.
        return if (lmsClient.androidAutoEnabled) {
            buildLmsMapTypes()
        } else {
            buildLegacyMapTypes(mapType)
        }
    }

    private fun buildLmsMapTypes(): ItemList {
        val menuBasemaps = ItemList.Builder()
        // Kept in step with the rows added below, so a selected position maps straight to the id
        // at that index. Example: with layers [topo, aerial], position 1 sends "aerial".
        val basemapIds = lmsBasemaps.map { it.userLayerId }
        // Stays 0 when no layer is on. If several layers are on, the last one wins, unlike
        // getSelectedBasemap, which takes the first.
        var selectedIndex = 0

        // Known ids get their own icon. Any other id, including "roads", gets the roads icon.
        lmsBasemaps.forEachIndexed { index, lmsLayer ->
            menuBasemaps.addItem(
                menuBuilder.buildRow(
                    title = lmsLayer.name,
                    iconId = when (lmsLayer.userLayerId) {
                        "topo" -> R.drawable.basemap_topo
                        "hybrid" -> R.drawable.basemap_hybrid
                        "aerial" -> R.drawable.basemap_satellite
                        else -> R.drawable.basemap_roads
                    },
                ),
            )
            if (lmsLayer.layerOn) {
                selectedIndex = index
            }
        }

        return menuBasemaps.apply {
            setOnSelectedListener { selectedPosition ->
                lifecycleScope.launch {
                    // Only requests the change. The screen updates when the basemaps flow emits
                    // the new layer state.
                    lmsClient.lmsRepository.setBasemap(basemapIds[selectedPosition])
                }
            }
            setSelectedIndex(selectedIndex)
        }.build()
    }

    /**
     * The four rows are tied to BasemapType's declaration order: choosing position 1 saves
     * BasemapType.entries[1], and a saved type is highlighted at its ordinal. Reordering either
     * the rows or the enum breaks that mapping.
     */
    private fun buildLegacyMapTypes(mapType: BasemapType): ItemList {
        val menuBasemaps = ItemList.Builder()

        menuBasemaps.addItem(
            menuBuilder.buildRow(
                title = onXCarContext.carContext.getString(R.string.v2_car_basemap_satellite),
                iconId = R.drawable.basemap_satellite,
            ),
        )
        menuBasemaps.addItem(
            menuBuilder.buildRow(
                title = onXCarContext.carContext.getString(R.string.v2_car_basemap_topo),
                iconId = R.drawable.basemap_topo,
            ),
        )
        menuBasemaps.addItem(
            menuBuilder.buildRow(
                title = onXCarContext.carContext.getString(R.string.v2_car_basemap_hybrid),
                iconId = R.drawable.basemap_hybrid,
            ),
        )
        menuBasemaps.addItem(
            menuBuilder.buildRow(
                title = onXCarContext.carContext.getString(R.string.v2_car_basemap_roads),
                iconId = R.drawable.basemap_roads,
            ),
        )

        return menuBasemaps.apply {
            setOnSelectedListener { selectedPosition ->
                lifecycleScope.launch {
                    // Reads the field when the user selects, not at build time, so the other
                    // preference fields keep their latest stored values. The saved value comes
                    // back through the preferences collector.
                    carPreferencesRepository.savePreferences(
                        carUserPreferences.copy(mapType = BasemapType.entries[selectedPosition])
                    )
                }
            }
            setSelectedIndex(mapType.ordinal)
        }.build()
    }

    /**
     * As with the legacy basemaps, the three rows must follow the order of MapView.entries,
     * because a position is turned into an entry and a saved value is highlighted at its ordinal.
     */
    private fun buildMapViews(mapView: MapView): ItemList {
        return ItemList.Builder().apply {
            addItem(
                menuBuilder.buildRow(
                    title = onXCarContext.carContext.getString(R.string.v2_car_mapview_top_down),
                    subtitle = onXCarContext.carContext.getString(R.string.v2_car_mapview_top_down_subtitle),
                ),
            )
            addItem(
                menuBuilder.buildRow(
                    title = onXCarContext.carContext.getString(R.string.v2_car_mapview_north_up),
                    subtitle = onXCarContext.carContext.getString(R.string.v2_car_mapview_north_up_subtitle),
                ),
            )
            addItem(
                menuBuilder.buildRow(
                    title = onXCarContext.carContext.getString(R.string.v2_car_mapview_perspective),
                    subtitle = onXCarContext.carContext.getString(R.string.v2_car_mapview_perspective_subtitle),
                ),
            )
            setOnSelectedListener { selectedPosition ->
                MapView.entries[selectedPosition]
                lifecycleScope.launch {
                    // Replaces only mapView in a copy of the latest preferences and saves it. The
                    // change reaches this screen through the preferences collector.
                    carPreferencesRepository.savePreferences(
                        carUserPreferences.copy(mapView = MapView.entries[selectedPosition])
                    )
                }
            }
            setSelectedIndex(mapView.ordinal)
        }.build()
    }

    private fun buildEmployeeInfo(): SectionedItemList {
        val preferenceItems = ItemList.Builder()

        preferenceItems.addItem(
            menuBuilder.buildRow(
                title = onXCarContext.carContext.getString(R.string.v2_car_employee_version),
                subtitle = "25.34.0 (1020)",
            ),
        )
        // The Boolean becomes "true" or "false" and is then capitalized, so dark mode shows as
        // "True".
        preferenceItems.addItem(
            menuBuilder.buildRow(
                title = onXCarContext.carContext.getString(R.string.v2_car_employee_dark_mode),
                subtitle = onXCarContext.carContext.isDarkMode.toString().capitalizeFirstLetter(),
            ),
        )

        return SectionedItemList.create(
            preferenceItems.build(),
            onXCarContext.carContext.getString(R.string.v2_car_employee_info),
        )
    }

    /**
     * The item list is built when the row is clicked. It is handed to a new screen pushed onto the
     * car ScreenManager stack, and the BACK header action on that screen returns here.
     */
    private fun pushSubMenu(itemList: ItemList, headerStringId: Int) {
        onXCarContext.carContext.getCarService(ScreenManager::class.java).push(
            SubMenuScreenBuilder(
                onXCarContext.carContext,
                itemList,
                headerStringId,
            ),
        )
    }
}
