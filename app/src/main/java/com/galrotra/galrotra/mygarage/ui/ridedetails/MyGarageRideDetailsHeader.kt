/*
 * Renders the header of a garage ride's details as a column: an optional name, then either a fixed
 * custom-ride label or a wrapping line of year, make and model, and last a row with a filter
 * prompt beside the keys filter selector. Nothing is remembered here. The prompt and the selector
 * both follow the isChecked value the caller passes in, so a changed state only shows once the
 * caller supplies the new value.
 */
package com.galrotra.galrotra.mygarage.ui.ridedetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.google.accompanist.flowlayout.FlowCrossAxisAlignment
import com.google.accompanist.flowlayout.FlowRow
import com.galrotra.galrotra.R
import com.galrotra.galrotra.mygarage.ui.MyGarageKeysFilterSelector
import com.galrotra.galrotra.mygarage.ui.MyGarageUiEvent
import com.galrotra.ui.compose.theme.BrandTheme

@Composable
fun MyGarageRideDetailsHeader(
    id: String,
    name: String? = null,
    make: String? = null,
    model: String? = null,
    year: String? = null,
    isCustomRide: Boolean,
    isChecked: Boolean,
    event: (MyGarageUiEvent) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The name line appears only when name is non-null; an empty string still yields an empty
        // Text.
        name?.let {
            Text(
                text = it,
                style = BrandTheme.typography.button1,
            )
        }
        // A custom ride shows only the fixed label, even when year, make or model are non-null.
        if (isCustomRide) {
            Text(
                text = stringResource(id = R.string.my_garage_custom_ride),
                style = BrandTheme.typography.title3
            )
        } else {
            // FlowRow moves pieces onto a new line when width runs out; End cross-axis alignment
            // lines the smaller year text up with the end edge of the larger make and model text.
            FlowRow(
                crossAxisAlignment = FlowCrossAxisAlignment.End,
            ) {
                // Each piece is its own Text, so the trailing space separates them: year "2019",
                // make "A", model "B" reads "2019 A B". Model is last and gets no space.
                year?.let {
                    Text(
                        text = "$it ",
                        style = BrandTheme.typography.subtitle1,
                    )
                }
                make?.let {
                    Text(
                        text = "$it ",
                        style = BrandTheme.typography.title3
                    )
                }
                model?.let {
                    Text(
                        text = it,
                        style = BrandTheme.typography.title3
                    )
                }
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = if (isChecked) stringResource(id = R.string.my_garage_filter_vehicle) else stringResource(
                    id = R.string.my_garage_select_keys_to_filter
                ),
                style = BrandTheme.typography.body1,
            )
            // The selector receives the header's id and event callback unchanged.
            MyGarageKeysFilterSelector(
                isChecked = isChecked,
                garageItemId = id,
                event = event,
            )
        }
    }
}
