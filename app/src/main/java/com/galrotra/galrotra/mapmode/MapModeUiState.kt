/*
 * Holds pure transformations of MapModeUiState, each returning a new state built with copy and
 * never changing the receiver. Filters are kept per MapMode as ordered lists of display items, and
 * an item is found by matching its title resource id. Most edits touch only the selected tab's
 * list and return the state unchanged when no tab is selected. Map layer edits go through every
 * mode so that all tabs show the same layers. Callers chain these functions: build with
 * initialState, apply a user edit, then re-derive enablement and the changed flag.
 */
package com.galrotra.galrotra.mapmode

import com.galrotra.core.measurement.UnitSystem
import com.galrotra.map.MapMode
import com.galrotra.galrotra.R
import com.galrotra.galrotra.mapmode.savedfilters.MapModeFilterConfigSaveData
import com.galrotra.galrotra.mapmode.ui.MapModeDisplayItem
import com.galrotra.galrotra.mapmode.ui.anyActivityEnabled
import com.galrotra.galrotra.mapmode.ui.MapModeLayerGroupDisplay
import com.galrotra.galrotra.mapmode.ui.MapModeMapLayerDisplay
import com.galrotra.galrotra.mapmode.ui.MapModeRangeDisplay
import com.galrotra.galrotra.mapmode.ui.MapModeToggleDisplay
import com.galrotra.galrotra.mapmode.ui.MapModeToggleGroupDisplay
import com.galrotra.galrotra.mapmode.ui.MapModeUpsellDisplay
import com.galrotra.galrotra.variantconfig.VariantConfigContract
import com.galrotra.purchase.Subscription

// initialize the UI state data
internal fun initialState(
    savedConfig: MapModeFilterConfigSaveData?,
    mode: MapMode? = null,
    unitSystem: UnitSystem = UnitSystem.DEFAULT,
    subscription: Subscription = Subscription.Companion.Builder(Subscription.Type.BASIC).build(),
    availableMapLayers: Map<String, Boolean> = mapOf(),
    showORFilters: Boolean = false,
    showExpandableUpsell: Boolean = false,
): MapModeUiState {
    // The filter lists come from the saved config, or from defaults when it is null, through
    // mapModeFilterCollection; selectedTab stays null unless a mode is passed.
    val initialState = MapModeUiState(
        selectedTab = mode,
        modeFilterItems = mapModeFilterCollection(
            savedConfig = savedConfig,
            unitSystem = unitSystem,
            subscription = subscription,
            availableMapLayers = availableMapLayers,
            showORFilters = showORFilters,
        ),
        unitSystem = unitSystem,
        subscription = subscription,
        showExpandableUpsell = showExpandableUpsell,
    )

    // Locking runs after the lists are built, so a basic user keeps the saved checked values but
    // sees toggle groups and ranges disabled; other subscriptions get the state unlocked.
    return if (subscription.isBasic) initialState.lockAndDisableBasicUserFilters() else initialState
}

/**
 * Given a new mode selection, replace the currently selected one with the given mode.
 */
fun MapModeUiState.withModeSelection(mode: MapMode): MapModeUiState = copy(selectedTab = mode)

/**
 * When a toggle = true, turn all toggles in the group off except the given toggle
 * else toggle isOn, leaving all others as-is
 * Should only be called on MapModeToggleDisplay elements
 *
 *             Toggle ON | OFF
 *  Toggle All Toggled   | OFF
 *  Toggle Select
 * Select 1 of several   | All Toggled OFF & Toggle All Toggled
 * De-Select 1 of several| Just De-Select it
 * De-select all of them | Select Toggle All
 */
fun MapModeUiState.withToggledGroupFilter(groupId: Int, filterId: Int) =
    selectedTab?.let { mode ->
        val itemList = modeFilterItems[mode].orEmpty()
        // Rebuilds the selected mode's list in its original order; only a toggle group whose title
        // equals groupId changes, and any other item with that title falls through the elvis chain
        // unchanged.
        val newList = mutableListOf<MapModeDisplayItem>()
        itemList.forEach { item ->
            newList.add(
                item.takeIf { it.title != groupId }
                    ?: (item as? MapModeToggleGroupDisplay)?.toggleSingleFilterWithRules(
                        filterId,
                    )
                    ?: item,
            )
        }
        // The new list replaces only the selected mode's entry; every other mode keeps its
        // existing list.
        this.copy(modeFilterItems = modeFilterItems.copyAndReplace(mapMode = mode, newList = newList))
    } ?: this

/**
 * Example with toggles [All on, A off, B off] and filterId A: All turns off and A turns on.
 * Tapping A again leaves none checked, so a non-activity group falls back to [All on]. Tapping an
 * unchecked All clears every other toggle.
 */
fun MapModeToggleGroupDisplay.toggleSingleFilterWithRules(filterId: Int): MapModeToggleGroupDisplay {
    // This is true only when filterId names the all toggle and that toggle is currently unchecked;
    // an unknown id gives false.
    val filterWillBeToggledOn = toggles.findFilterByIdOrNull(filterId)?.anyFilterWillBeEnabled() ?: false
    val newGroupToggles = mutableListOf<MapModeToggleDisplay>()

    toggles.forEach { mapModeToggle: MapModeToggleDisplay ->
        newGroupToggles.add(
            when {
                // Branch order matters: the all toggle always takes the computed flag, so any tap
                // on a specific toggle unchecks All before that toggle flips.
                mapModeToggle.textId == allFilterID -> {
                    mapModeToggle.copy(isChecked = filterWillBeToggledOn)
                }
                // This runs only when All is being turned on, and it clears every specific toggle
                // so that All stands alone.
                filterWillBeToggledOn -> mapModeToggle.copy(isChecked = false)
                mapModeToggle.textId == filterId -> {
                    mapModeToggle.copy(isChecked = !mapModeToggle.isChecked)
                }
                else -> mapModeToggle
            },
        )
    }

    // An activity group keeps its result even when nothing is checked, so the user can turn off
    // every activity.
    return if (isActivityToggleGroup(this)) {
        copy(toggles = newGroupToggles)
    } else if (newGroupToggles.isNotEmpty() && newGroupToggles.any { it.isChecked }) {
        copy(
            toggles = newGroupToggles,
        )
    } else {
        // A non-activity group that ends with nothing checked gets its all toggle re-checked; a
        // group without an all toggle stays all off.
        copy(
            toggles = newGroupToggles.map { mapModeToggleDisplay ->
                when {
                    mapModeToggleDisplay.textId == allFilterID -> mapModeToggleDisplay.copy(
                        isChecked = true,
                    )
                    else -> mapModeToggleDisplay
                }
            },
        )
    }
}

/**
 * Disables and locks all toggle groups and ranges in all modes for basic users.
 */
fun MapModeUiState.lockAndDisableBasicUserFilters(): MapModeUiState {
    // Layer groups and the upsell item are left as they are, so basic users can still use map
    // layers. The when has no else branch, so a new kind of display item needs a branch here and
    // in toggleFilterByActivityEnabled.
    val lockedModeFilterItems = modeFilterItems.map { item ->
        item.key to item.value.map {
            when (it) {
                is MapModeToggleGroupDisplay -> it.copy(isDisabled = true, isEnabled = false)
                is MapModeRangeDisplay -> it.copy(isDisabled = true, isEnabled = false)
                is MapModeLayerGroupDisplay -> it
                MapModeUpsellDisplay -> it
            }
        }
    }
    // Each mode key is kept; only the items inside each list are replaced.
    return copy(modeFilterItems = lockedModeFilterItems.toMap())
}

/**
 * Enables the non-activity toggle groups and the ranges of each mode only when any activity in that mode is enabled.
 */
internal fun MapModeUiState.toggleFilterByActivityEnabled(): MapModeUiState{
    // The per-mode flag is computed once from the current lists before any item is rewritten, so
    // the second pass reads the flags and not half-updated lists.
    val modeFilterItemsWithActivityFilter = modeFilterItems.map { item ->
        item.key to anyActivityEnabled(item.value)
    }.toMap()

    val modeFilterItemsWithActivityEnabled = modeFilterItems.map { item ->
        item.key to item.value.map {
            when (it) {
                is MapModeToggleGroupDisplay -> if(!isActivityToggleGroup(it)) {
                    it.copy(
                        isEnabled = modeFilterItemsWithActivityFilter[item.key] ?: false
                    )
                } else {
                    it
                }
                is MapModeRangeDisplay -> it.copy(
                    isEnabled = modeFilterItemsWithActivityFilter[item.key] ?: false
                )
                is MapModeLayerGroupDisplay -> it
                MapModeUpsellDisplay -> it
            }
        }
    }
    return copy(modeFilterItems = modeFilterItemsWithActivityEnabled.toMap())
}

/**
 * true if there are any changes between the default state of the filters and the current state.
 */
fun MapModeUiState.withFilterValueChanges(defaultState: MapModeUiState): MapModeUiState {
    // All modes' lists are joined in map iteration order and compared element by element with data
    // class equality. Any differing field counts as a change, including expanded and isEnabled, as
    // does a different key order between the two maps.
    val filters = modeFilterItems.entries.map { it.value }.flatten()
    val defaultFilters = defaultState.modeFilterItems.entries.map { it.value }.flatten()
    return copy(
        filterValuesChanged = filters != defaultFilters,
    )
}

/**
 * This follows the same per-tab pattern as withToggledGroupFilter, but applies
 * setWholeGroupAsTrueOrFalse to the matching toggle group.
 */
fun MapModeUiState.withToggleWholeGroupOnOrOff(groupId: Int, newValue: Boolean): MapModeUiState =
    selectedTab?.let { mode ->
        val itemList = modeFilterItems[mode].orEmpty()
        val newList = mutableListOf<MapModeDisplayItem>()
        itemList.forEach { item ->
            newList.add(
                item.takeIf { it.title != groupId }
                    ?: (item as? MapModeToggleGroupDisplay)?.setWholeGroupAsTrueOrFalse(
                        newValue,
                    )
                    ?: item,
            )
        }
        copy(modeFilterItems = modeFilterItems.copyAndReplace(mapMode = mode, newList = newList))
    } ?: this

/**
 * Replaces the list with the given list in the mode filters for the given mode
 */
private fun Map<MapMode, List<MapModeDisplayItem>>.copyAndReplace(
    mapMode: MapMode,
    newList: List<MapModeDisplayItem>,
): Map<MapMode, List<MapModeDisplayItem>> {
    // The copy leaves the receiver map untouched; a mode missing from it is added with the new
    // list.
    val fullCollection = toMutableMap()
    fullCollection[mapMode] = newList
    return fullCollection
}

/**
 * Turning on a group that has an all toggle checks only All; without one, every toggle is checked.
 * Turning off unchecks everything, including All, and unlike toggleSingleFilterWithRules there is
 * no fallback here.
 */
fun MapModeToggleGroupDisplay.setWholeGroupAsTrueOrFalse(newValue: Boolean): MapModeToggleGroupDisplay {
    val updatedList = if (newValue) {
        if (toggles.any { it.textId == allFilterID }) {
            toggles.map {
                if (it.textId == allFilterID) {
                    it.copy(isChecked = true)
                } else {
                    it.copy(isChecked = false)
                }
            }
        } else {
            toggles.map { it.copy(isChecked = newValue) }
        }
    } else {
        toggles.map { it.copy(isChecked = newValue) }
    }
    return copy(
        toggles = updatedList,
    )
}

/**
 * Checks exactly those toggles of the given group whose ids match the given activities.
 */
fun MapModeUiState.withToggleFilterFromActivityType(
    groupId: Int,
    onActivities: List<VariantConfigContract.ActivityType>,
): MapModeUiState {
    // Each toggle in the group is checked exactly when its textId equals some activity's value.
    // The all toggle is unchecked unless its id is among them, and an empty list unchecks the
    // whole group.
    return selectedTab?.let { mode ->
        val itemList: List<MapModeDisplayItem> = modeFilterItems[mode].orEmpty()
        val newList = mutableListOf<MapModeDisplayItem>()
        itemList.forEach { item ->
            if (item.title == groupId && item is MapModeToggleGroupDisplay) {
                // Only the first toggle group with this title in the selected tab is rewritten;
                // other items and other modes stay as they are.
                val groupToggles: List<MapModeToggleDisplay> = item.toggles
                val updatedToggleDisplays = mutableListOf<MapModeToggleDisplay>()
                groupToggles.forEach { mapModeToggleDisplay ->
                    updatedToggleDisplays.add(
                        mapModeToggleDisplay.copy(
                            isChecked = onActivities
                                .map { activity -> activity.value }
                                .contains(mapModeToggleDisplay.textId),
                        ),
                    )
                }

                newList.add(
                    item.copy(
                        toggles = updatedToggleDisplays,
                    ),
                )
            } else {
                newList.add(
                    item,
                )
            }
        }

        copy(
            modeFilterItems = modeFilterItems.copyAndReplace(mode, newList),
        )
    } ?: this
}

fun MapModeUiState.withMapLayerToggled(
    toggledLayerId: Int,
    isChecked: Boolean,
): MapModeUiState {
    // toggle the layer in every tab; when isChecked is false, also turn off the layers exclusive with it
    return MapMode.entries.fold(this) { stateAccumulator, mapMode ->
        mapMode?.let { _ ->
            // this is always the title for map layers in the UI
            val mapLayerGroupDisplayResId = R.string.map_mode_layers_title
            // Reading from the accumulator means each mode's update starts from the state left by
            // the modes already folded.
            val itemList: List<MapModeDisplayItem> = stateAccumulator.modeFilterItems[mapMode].orEmpty()
            val newList = mutableListOf<MapModeDisplayItem>()
            itemList.forEach { item ->
                if (item.title == mapLayerGroupDisplayResId && item is MapModeLayerGroupDisplay) {
                    val layers: List<MapModeMapLayerDisplay> = item.layers
                    val updatedList: List<MapModeMapLayerDisplay> =
                        layers.map { mapModeMapLayerDisplay ->
                            when (mapModeMapLayerDisplay.title) {
                                // The toggled layer flips its own current value in each mode;
                                // isChecked does not set it. If layer X is on in one tab and off
                                // in another, it ends up off and on respectively.
                                toggledLayerId ->
                                    mapModeMapLayerDisplay.copy(
                                        // toggle isChecked
                                        isChecked = !mapModeMapLayerDisplay.isChecked,
                                    )

                                else -> {
                                    // Exclusivity is decided from the configured groups of layer
                                    // title ids; a pair matches only when both ids sit in the same
                                    // group. Peer layers are cleared only when isChecked is false.
                                    if (!isChecked && areLayersInExclusiveGroup(toggledLayerId, mapModeMapLayerDisplay.title)) {
                                        mapModeMapLayerDisplay.copy(isChecked = false) // Turn off any other layer in this group (only one)
                                    } else {
                                        mapModeMapLayerDisplay
                                    }
                                }
                            }
                        }

                    newList.add(
                        item.copy(
                            layers = updatedList,
                        ),
                    )
                } else {
                    newList.add(
                        item,
                    )
                }
            }

            // A mode without a layer group still has its list rewritten, with the same items.
            stateAccumulator.copy(
                modeFilterItems = stateAccumulator.modeFilterItems.copyAndReplace(
                    mapMode,
                    newList,
                ),
            )
        } ?: stateAccumulator
    }
}

/**
 * Are the given layers in the same exclusive group - i.e. can only have one of these on at a time?
 */
private fun areLayersInExclusiveGroup(layer1TypeName: Int, layer2TypeName: Int): Boolean =
    VariantConfigContract.config.exclusiveLayerNameGroups.any { layerGroup ->
        layerGroup.contains(layer1TypeName) && layerGroup.contains(layer2TypeName)
    }

fun MapModeUiState.withMapLayersOff(): MapModeUiState {
    // turn off every map layer in every tab
    return MapMode.entries.fold(this) { stateAccumulator, mapMode ->
        mapMode?.let { _ ->
            val mapLayerGroupDisplayResId = R.string.map_mode_layers_title
            // Each mode's layer group is found by the fixed layers title resource, the same way as
            // in withMapLayerToggled.
            val itemList: List<MapModeDisplayItem> = stateAccumulator.modeFilterItems[mapMode].orEmpty()
            val newList = mutableListOf<MapModeDisplayItem>()
            itemList.forEach { item ->
                if (item.title == mapLayerGroupDisplayResId && item is MapModeLayerGroupDisplay) {
                    val layers: List<MapModeMapLayerDisplay> = item.layers
                    val updatedList: List<MapModeMapLayerDisplay> =
                        layers.map { mapModeMapLayerDisplay ->
                            mapModeMapLayerDisplay.copy(isChecked = false)
                        }

                    // Every layer is unchecked with no exclusivity check; other fields of the
                    // group, such as expanded, are kept.
                    newList.add(
                        item.copy(
                            layers = updatedList,
                        ),
                    )
                } else {
                    newList.add(
                        item,
                    )
                }
            }

            stateAccumulator.copy(
                modeFilterItems = stateAccumulator.modeFilterItems.copyAndReplace(
                    mapMode,
                    newList,
                ),
            )
        } ?: stateAccumulator
    }
}

/**
 * @param groupId The string resource ID used as a title for the filter
 */
fun MapModeUiState.withExpandedFilterGroup(groupId: Int) =
    selectedTab?.let { mode ->
        val itemList = modeFilterItems[mode].orEmpty()
        // Only a toggle group can be expanded here; a layer group with the same title is handled
        // by withExpandedLayerGroup.
        val newList = mutableListOf<MapModeDisplayItem>()
        itemList.forEach { item ->
            newList.add(
                if (item.title == groupId && item is MapModeToggleGroupDisplay) {
                    item.copy(
                        expanded = !item.expanded,
                    )
                } else {
                    item
                },
            )
        }
        this.copy(modeFilterItems = modeFilterItems.copyAndReplace(mode, newList))
    } ?: this

/**
 * The range is stored as given in the selected tab only; no bound check happens here, and the
 * other modes keep their own values.
 */
fun MapModeUiState.withRangeChange(rangeId: Int, value: ClosedFloatingPointRange<Float>): MapModeUiState =
    selectedTab?.let { mode ->
        val itemList = modeFilterItems[mode].orEmpty()
        val newList = mutableListOf<MapModeDisplayItem>()
                itemList.forEach { item ->
                    newList.add(
                        if (item.title == rangeId && item is MapModeRangeDisplay) {
                            item.copy(
                                value = value,
                            )
                        } else {
                            item
                        },
                    )
                }
        this.copy(modeFilterItems = modeFilterItems.copyAndReplace(mode, newList))
    } ?: this


fun MapModeUiState.withExpandedLayerGroup(groupId: Int) =
    selectedTab?.let { mode ->
        val itemList = modeFilterItems[mode].orEmpty()
        // Expansion is per tab, even though layer checked values are kept the same across all
        // modes.
        val newList = mutableListOf<MapModeDisplayItem>()
        itemList.forEach { item ->
            newList.add(
                 if (item.title == groupId && item is MapModeLayerGroupDisplay) {
                    item.copy(
                        expanded = !item.expanded,
                    )
                } else {
                    item
                }
            )
        }
        this.copy(modeFilterItems = modeFilterItems.copyAndReplace(mode, newList))
    } ?: this

/**
 * Find an item in the current mode's filter list by its title
 */
fun MapModeUiState.findFilterByIdInCurrentMode(filterId: Int): MapModeDisplayItem? =
    selectedTab?.let { mode ->
        modeFilterItems[mode]?.firstOrNull { item ->
            item.title == filterId
        }
    }

/**
 * When several toggles share a textId, the first one wins; no match gives null, which the caller
 * treats as false.
 */
private fun List<MapModeToggleDisplay>.findFilterByIdOrNull(filterId: Int): MapModeToggleDisplay? =
    firstOrNull { it.textId == filterId }

/**
 * Show the info dialog for the given map filter item
 */
fun MapModeUiState.withShowMapLayerInfo(layerId: Int): MapModeUiState =
    copy(showFilterDetail = ShowFilterDetail.MapLayerDetail(layerId))

/**
 * Show the info dialog for the given map filter item
 */
fun MapModeUiState.withShowFilterGroupInfo(groupId: Int): MapModeUiState =
    copy(showFilterDetail = ShowFilterDetail.MapFilterGroupDetail(groupId))

/**
 * This is true when a tap on this toggle would turn the all toggle on; it is false for every
 * specific toggle.
 */
private fun MapModeToggleDisplay.anyFilterWillBeEnabled(): Boolean =
    textId == allFilterID && !isChecked
