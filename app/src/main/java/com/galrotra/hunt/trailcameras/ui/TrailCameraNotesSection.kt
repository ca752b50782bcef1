/*
 * Two composables draw the notes part of a trail camera form: an editable one and a read-only one.
 * Both use the same header row, which pairs a title with a tappable icon-and-label link. The edit
 * section keeps one saveable flag that chooses between the "add notes" link and a text field with
 * optional cancel and save buttons. The caller owns the note text: it passes the text in as note
 * and gets edits back through onNoteChanged. The read section keeps no state and only reports taps
 * on its edit link.
 */
package com.galrotra.hunt.trailcameras.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.galrotra.hunt.R
import com.galrotra.ui.compose.customcomposables.CustomOutlinedTextField
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Composable
fun TrailCamerasEditNotesSection(
    note: String,
    onNoteChanged: (String) -> Unit,
    maxLength: Int? = null,
    onCancel: (() -> Unit)? = null,
    onDone: (() -> Unit)? = null,
) {
    // The field starts open when a note already exists and closed when the note is empty.
    // rememberSaveable keeps the flag across configuration changes. The initial value is read only
    // on first composition, so later changes to note do not reopen or close the field; only the
    // click and button handlers below change it.
    var showEdit by rememberSaveable { mutableStateOf(note.isNotEmpty()) }
    Column(
        modifier = Modifier
            .padding(bottom = YellowstoneTheme.spacing.spacing250),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                modifier = Modifier.padding(vertical = YellowstoneTheme.spacing.spacing250),
                text = stringResource(id = R.string.trail_cameras_create_notes_subheader),
                color = YellowstoneTheme.colors.textPrimary,
                style = YellowstoneTheme.typography.textTitle4
            )
            // The add link shows only while the field is hidden, so the header never offers it
            // next to an open field.
            if (!showEdit) {
                Row(
                    modifier = Modifier
                        .padding(all = YellowstoneTheme.spacing.spacing150)
                        .clickable {
                            // The field is opened and the note is cleared through the caller in
                            // the same tap, so a newly revealed field starts empty.
                            showEdit = true
                            onNoteChanged("")
                        },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ){
                    Icon(  painter = painterResource(id = R.drawable.ic_plus_gray),
                        contentDescription = stringResource(com.galrotra.common.R.string.cd_add_notes_icon),
                        tint = YellowstoneTheme.colors.iconPrimary,)
                    Text(
                        modifier = Modifier.padding(start = YellowstoneTheme.spacing.spacing50),
                        text = stringResource(R.string.trail_cameras_create_add_notes),
                        color = YellowstoneTheme.colors.textPrimary,
                        style = YellowstoneTheme.typography.textButton2
                    )
                }
            }
        }
        // The text field and its button row exist only in edit mode.
        if (showEdit) {
            // The field shows the note parameter and sends each edit to onNoteChanged; this
            // section keeps no copy of the text. maxLength is passed through unchanged and stays
            // null unless the caller sets it.
            CustomOutlinedTextField(
                value = note,
                onValueChanged = onNoteChanged,
                showMaxLength = maxLength,
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = YellowstoneTheme.spacing.spacing250),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top,
            ) {
                // Cancel appears only when onCancel is supplied. It always hides the field before
                // calling onCancel, and it leaves the note untouched, so putting back any earlier
                // text is up to the caller.
                onCancel?.let {
                    Button(
                        modifier = Modifier
                            .padding(end = YellowstoneTheme.spacing.spacing150),
                        elevation = null,
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = Color.Transparent,
                            contentColor = YellowstoneTheme.colors.buttonTextPrimaryActive
                        ),
                        shape = RoundedCornerShape(YellowstoneTheme.radii.radius100),
                        onClick = {
                            showEdit = false
                            onCancel()
                        }
                    ) {
                        Text(
                            text = stringResource(com.galrotra.common.R.string.cancel),
                            color = YellowstoneTheme.colors.textPrimary
                        )
                    }
                }
                // Save appears only when onDone is supplied. It collapses the field only if the
                // note is empty. For example, if the user clears the text and taps save, the field
                // hides and the add link returns. If any text remains, the field stays open. In
                // both cases onDone is called. The note checked here is the value from the latest
                // composition.
                onDone?.let {
                    Button(
                        elevation = null,
                        shape = RoundedCornerShape(YellowstoneTheme.radii.radius200),
                        onClick = {
                            if (note.isEmpty()) showEdit = false
                            onDone()
                        }) {
                        Text(
                            text = stringResource(com.galrotra.common.R.string.save)
                        )
                    }
                }
            }
        }
    }
}

/**
 * The read-only view has no local state: a tap on the edit link just calls onEditNoteClicked, and
 * the caller decides how to switch views.
 */
@Composable
fun TrailCamerasReadNotesSection(
    note: String,
    onEditNoteClicked: () -> Unit,
) {
    Column(
        modifier = Modifier
            .padding(bottom = YellowstoneTheme.spacing.spacing250),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                modifier = Modifier.padding(vertical = YellowstoneTheme.spacing.spacing250),
                text = stringResource(id = R.string.trail_cameras_create_notes_subheader),
                color = YellowstoneTheme.colors.textPrimary,
                style = YellowstoneTheme.typography.textTitle4
            )
            Row(
                modifier = Modifier
                    .padding(all = YellowstoneTheme.spacing.spacing150)
                    .clickable { onEditNoteClicked() },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The edit icon is sized to the spacing150 token.
                Icon(
                    painter = painterResource(id = com.galrotra.ui.R.drawable.ic_onx_edit),
                    contentDescription = stringResource(id = R.string.cd_edit_notes_icon),
                    modifier = Modifier.size(YellowstoneTheme.spacing.spacing150),
                    tint = YellowstoneTheme.colors.iconPrimary,
                )
                Text(
                    modifier = Modifier.padding(start = YellowstoneTheme.spacing.spacing50),
                    text = stringResource(id = R.string.trail_cameras_create_edit_notes),
                    color = YellowstoneTheme.colors.textPrimary,
                    style = YellowstoneTheme.typography.textButton2
                )
            }
        }
        // The note is shown exactly as given. An empty note leaves an empty text line under the
        // header.
        Text(
            modifier = Modifier
                .fillMaxWidth(),
            text = note,
            color = YellowstoneTheme.colors.textPrimary
        )
    }
}
