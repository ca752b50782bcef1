/*
 * Shows a read-only outlined field with the text of the selected option, and a menu listing every
 * option of the given state. Tapping the field clears focus and opens the menu. Picking an item
 * reports it through the state's onSelectedChanged and closes the menu. Whether the menu is open
 * is held locally. What is shown always comes from the state's selected value, so the field
 * updates only when the caller feeds the new choice back through the state.
 */
package com.galrotra.hunt.trailcameras.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.withStyle
import com.galrotra.hunt.R
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * Composable function that displays a dropdown menu for selecting options from a TrailCameraDropdownState.
 *
 * @param modifier Modifier to be applied to the dropdown.
 * @param state TrailCameraDropdownState containing dropdown options and selected value.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun <T : TrailCameraDropdownOption> TrailCamerasCreateDropdown(
    modifier: Modifier = Modifier,
    state: TrailCameraDropdownState<T>,
) {
    // Open/closed flag kept across recompositions; it starts closed and is changed only by the
    // field's click, an item click or a dismiss.
    val expanded = remember { mutableStateOf(false) }

    // These helpers let the field, the arrow icon and the menu share one flag.
    fun setExpanded(value: Boolean) {
        expanded.value = value
    }

    fun isExpanded(): Boolean {
        return expanded.value
    }

    // Rebuilt on each recomposition, so the required marker disappears as soon as an option is
    // selected; for example, a required label with nothing selected reads as the label followed by
    // the marker in the error colour.
    val placeholder = buildAnnotatedString {
        append(stringResource(state.label))
        if (state.isRequired && state.selected == null) {
            withStyle(SpanStyle(YellowstoneTheme.colors.alertError)) {
                append(stringResource(id = R.string.required_indicator))
            }
        }
    }

    // onExpandedChange is left empty, so the box's own toggling never opens or closes the menu;
    // only the clickable field and the menu callbacks do.
    ExposedDropdownMenuBox(
        modifier = modifier,
        expanded = isExpanded(),
        onExpandedChange = {
            // Expansion is driven by the text field's click handler.
        }
    ) {

        // Shows the selected option's string in the primary text colour, passing format arguments
        // only when getVarArgs is non-null, or an empty string when nothing is selected. Because
        // the field is disabled, the disabled colours apply: the border turns to the error colour
        // when state.isError is set. The arrow icon is flipped vertically with a -1 scale while
        // the menu is open.
        OutlinedTextField(
            value = TextFieldValue(
                state.selected?.let { option ->
                    buildAnnotatedString {
                        withStyle(SpanStyle(YellowstoneTheme.colors.textPrimary)) {
                            append(
                                option.getVarArgs()?.let {
                                    stringResource(option.getID(), it)
                                } ?: stringResource(option.getID())
                            )
                        }
                    }
                } ?: AnnotatedString("")
            ),
            label = {
                Text(
                    text = placeholder,
                    style = YellowstoneTheme.typography.textBody1,
                    color = YellowstoneTheme.colors.textPrimary
                )
            },
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    onClick = {
                        state.focusManager.clearFocus()
                        setExpanded(true)
                    }
                ),
            enabled = false,
            readOnly = true,
            onValueChange = { /* do nothing */ },
            trailingIcon = {
                Icon(
                    imageVector = Icons.Default.ArrowDropDown,
                    contentDescription = null,
                    modifier = Modifier.scale(1f, if (isExpanded()) -1f else 1f),
                    tint = YellowstoneTheme.colors.iconSecondary,
                )
            },
            singleLine = true,
            shape = RoundedCornerShape(YellowstoneTheme.spacing.spacing100),
            colors = TextFieldDefaults.outlinedTextFieldColors(
                disabledBorderColor = if (state.isError) YellowstoneTheme.colors.alertError else YellowstoneTheme.colors.strokeBase,
                disabledLabelColor = YellowstoneTheme.colors.textSecondary,
            )
        )

        // Uses the same flag as the field, and a dismiss (tapping outside) closes it.
        ExposedDropdownMenu(
            expanded = isExpanded(),
            onDismissRequest = {
                setExpanded(false)
            },
        ) {
            // Items appear in allOptions order; a click reports the option and then closes the
            // menu without storing the choice here.
            state.allOptions.forEach { option ->
                DropdownMenuItem(onClick = {
                    state.onSelectedChanged(option)
                    setExpanded(false)
                }) {
                    // Resolves the text the same way as the field, so a menu item and the selected
                    // value read alike.
                    Text(
                        text = option.getVarArgs()?.let {
                            stringResource(option.getID(), it)
                        } ?: stringResource(option.getID()),
                        style = YellowstoneTheme.typography.textBody0,
                    )
                }
            }
        }
    }
}
