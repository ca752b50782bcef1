/*
 * Draws the add and edit ride form and the screens' frame and list. The form keeps its text, class
 * and surfaces in saveable state keyed on the ride's id; make, model and year come from the given
 * states or else from the ride. Each composition rebuilds the ride from these values and works out
 * whether it differs from the start; that flag is reported when it changes, and Save hands the
 * rebuilt ride on. The frame adds a header, an offline note and a discard dialog; the list screen
 * filters nothing itself and shows the items it is given.
 */
package com.galrotra.galrotra.mygarage.ridemodify.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrotra.galrotra.R
import com.galrotra.galrotra.mygarage.data.RideInfo
import com.galrotra.galrotra.mygarage.getStringRes
import com.galrotra.supergraph.type.OffroadVehicleLegalClass

/**
 * The add and edit ride form: name, the year, make and model rows that open their lists, the
 * vehicle class, the surface types ([vehicleTypes] are those offered) and a description. [ride]
 * is the ride edited (null when one is added); the picked make, model and year come from the
 * given states where there are some, else from [ride]. [onChangesMade] hears whether the form
 * differs from what it started with; Save hands the form's ride to [onSaveRide].
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun MyGarageAddOrEditRideContent(
    ride: RideInfo?,
    vehicleTypes: List<String>,
    selectedMake: MutableState<String?>? = null,
    selectedModel: MutableState<String?>? = null,
    selectedYear: MutableState<String?>? = null,
    onMakeClick: () -> Unit,
    onModelClick: () -> Unit,
    onYearClick: () -> Unit,
    onChangesMade: (Boolean) -> Unit,
    onSaveRide: (RideInfo) -> Unit,
) {
    // Keyed on the ride's id, so editing a different ride restarts these fields from it; the
    // values also survive configuration changes.
    var name by rememberSaveable(ride?.id) { mutableStateOf(ride?.name.orEmpty()) }
    var description by rememberSaveable(ride?.id) { mutableStateOf(ride?.description.orEmpty()) }
    var vehicleType by rememberSaveable(ride?.id) { mutableStateOf(ride?.vehicleType) }
    var surfaceTypes by rememberSaveable(ride?.id) { mutableStateOf(ride?.surfaceTypes.orEmpty()) }
    // A given state wins over the ride, but a null value falls back to the ride's make, so picking
    // nothing keeps what the ride had.
    val make = selectedMake?.value ?: ride?.make
    val model = selectedModel?.value ?: ride?.model
    // A year that does not parse as a number falls back to the ride's year, as a null one does.
    val year = selectedYear?.value?.toIntOrNull() ?: ride?.year

    // Rebuilt on every composition; when adding, id is empty, and blank name or description
    // becomes null.
    val edited = RideInfo(
        id = ride?.id.orEmpty(),
        name = name.ifBlank { null },
        make = make,
        model = model,
        year = year,
        description = description.ifBlank { null },
        vehicleType = vehicleType,
        surfaceTypes = surfaceTypes,
        images = ride?.images.orEmpty(),
        trailTypes = ride?.trailTypes.orEmpty(),
    )
    // When adding, any entry counts as a change; when editing, the ride is compared with its blank
    // name and description turned to null, so a ride whose name is " " is not flagged just because
    // the form stores null.
    val changesMade = if (ride == null) {
        name.isNotBlank() || description.isNotBlank() || vehicleType != null || surfaceTypes.isNotEmpty() ||
            make != null || model != null || year != null
    } else {
        edited != ride.copy(name = ride.name?.ifBlank { null }, description = ride.description?.ifBlank { null })
    }
    // Keyed on the flag, so the callback runs on the first composition and then only when the flag
    // flips, not on every keystroke.
    LaunchedEffect(changesMade) { onChangesMade(changesMade) }

    Column(
        modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        OutlinedTextField(
            value = name,
            onValueChange = { name = it },
            label = { Text(stringResource(R.string.my_garage_modify_name)) },
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
        PickRow(stringResource(R.string.my_garage_modify_year), year?.toString(), onYearClick)
        PickRow(stringResource(R.string.my_garage_modify_make), make, onMakeClick)
        PickRow(stringResource(R.string.my_garage_modify_model), model, onModelClick)
        Text(stringResource(R.string.my_garage_modify_vehicle_type), style = MaterialTheme.typography.titleSmall)
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // UNKNOWN__ is left out, so only real classes can be picked; tapping a chip replaces
            // the selection, so one class is chosen at most.
            OffroadVehicleLegalClass.entries.filter { it != OffroadVehicleLegalClass.UNKNOWN__ }.forEach { type ->
                FilterChip(
                    selected = vehicleType == type,
                    onClick = { vehicleType = type },
                    label = { Text(stringResource(type.getStringRes())) },
                )
            }
        }
        Text(stringResource(R.string.my_garage_modify_surface_types), style = MaterialTheme.typography.titleSmall)
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Tapping toggles the surface: with ["dirt"] chosen, tapping "sand" gives
            // ["dirt","sand"], and tapping "dirt" again gives ["sand"].
            vehicleTypes.forEach { surface ->
                FilterChip(
                    selected = surface in surfaceTypes,
                    onClick = { surfaceTypes = if (surface in surfaceTypes) surfaceTypes - surface else surfaceTypes + surface },
                    label = { Text(surface) },
                )
            }
        }
        OutlinedTextField(
            value = description,
            onValueChange = { description = it },
            label = { Text(stringResource(R.string.my_garage_modify_description)) },
            modifier = Modifier.fillMaxWidth(),
        )
        // Save stays disabled until the name has a non-blank character, so a saved ride has a
        // name.
        Button(
            onClick = { onSaveRide(edited) },
            enabled = name.isNotBlank(),
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(stringResource(R.string.my_garage_modify_save))
        }
    }
}

@Composable
private fun PickRow(label: String, value: String?, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(label)
        // A dash stands in for a value not yet picked.
        Text(value ?: "—")
    }
}

/**
 * The add and edit ride screens' frame: a header with [title] and a back button, an offline note,
 * the [content], and while [showNoSaveChangesDialog] is set, the dialog that asks whether to leave
 * without saving ([onSavePress] leaves, [onDismiss] stays).
 */
@Composable
fun MyGarageAddOrEditRideWithHeader(
    modifier: Modifier = Modifier,
    title: String,
    isOffline: Boolean,
    showNoSaveChangesDialog: Boolean,
    onBackPress: () -> Unit,
    onSavePress: () -> Unit,
    onDismiss: () -> Unit,
    content: @Composable () -> Unit,
) {
    Column(modifier = modifier) {
        Row(modifier = Modifier.fillMaxWidth().padding(8.dp)) {
            TextButton(onClick = onBackPress) { Text(stringResource(R.string.my_garage_modify_back)) }
            Text(title, style = MaterialTheme.typography.titleLarge, modifier = Modifier.padding(8.dp))
        }
        if (isOffline) {
            Text(stringResource(R.string.my_garage_modify_offline), modifier = Modifier.padding(horizontal = 16.dp))
        }
        content()
    }
    // The dialog is drawn outside the column; tapping outside it and its cancel button both call
    // onDismiss.
    if (showNoSaveChangesDialog) {
        AlertDialog(
            onDismissRequest = onDismiss,
            title = { Text(stringResource(R.string.my_garage_modify_discard_title)) },
            confirmButton = { TextButton(onClick = onSavePress) { Text(stringResource(R.string.my_garage_modify_discard_confirm)) } },
            dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.my_garage_modify_discard_cancel)) } },
        )
    }
}

/**
 * The list a make, model or year is picked from: a header with [title] and a close button
 * ([onBack]), a search field ([input], labelled [searchLabel]) and the [items], each handed to
 * [onSelect] when tapped; while [items] is null (not loaded) it shows only the header and field.
 */
@Composable
fun MyGarageAddOrEditRideMakeModelYearContent(
    items: List<String>?,
    title: String,
    input: MutableState<String>,
    searchLabel: String,
    isOffline: Boolean,
    onBack: () -> Unit,
    onSelect: (String) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(8.dp)) {
        Row(modifier = Modifier.fillMaxWidth()) {
            TextButton(onClick = onBack) { Text(stringResource(R.string.my_garage_modify_back)) }
            Text(title, style = MaterialTheme.typography.titleLarge, modifier = Modifier.padding(8.dp))
        }
        if (isOffline) {
            Text(stringResource(R.string.my_garage_modify_offline), modifier = Modifier.padding(8.dp))
        }
        OutlinedTextField(
            value = input.value,
            onValueChange = { input.value = it },
            label = { Text(searchLabel) },
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            // A null list shows no rows, the same as an empty one.
            items.orEmpty().forEach { item ->
                Text(item, modifier = Modifier.fillMaxWidth().clickable { onSelect(item) }.padding(12.dp))
            }
        }
    }
}
