/*
 * Draws the backcountry card's collapsible text sections. Both public groups call one private
 * renderer that differs only in its flags and title colour. That renderer keeps one open-or-closed
 * flag per section, flips it on a title tap, and shows the body as markdown while the flag is set.
 * The warning group never keeps sections to one open, never linkifies and is never disabled, so
 * only a basic user locks it.
 */
package com.galrotra.backcountry.common.ui.custom

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import com.galrotra.ui.compose.customcomposables.MarkDown
import com.galrotra.ui.compose.customcomposables.ONXAccordionData
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import kotlinx.collections.immutable.ImmutableList

/**
 * The text sections of a backcountry card, each opened and closed by its title. With
 * [singleExpanded] opening one closes the others; a basic user, or a locked screen, can't open
 * them; [forceAutoLinkify] turns bare web addresses in the bodies into links.
 */
@Composable
fun BackcountryAccordionGroup(
    accordions: ImmutableList<ONXAccordionData>,
    modifier: Modifier = Modifier,
    singleExpanded: Boolean = false,
    isBasicUser: Boolean = false,
    forceAutoLinkify: Boolean = false,
    isInteractionDisabled: Boolean = false,
) = AccordionSections(accordions, modifier, singleExpanded, isBasicUser, forceAutoLinkify, isInteractionDisabled, YellowstoneTheme.colors.textPrimary)

/**
 * The warning sections of a backcountry card (hazards, access issues), their titles in the
 * warning colour.
 */
@Composable
fun BackcountryAccordionWarningGroup(
    accordions: ImmutableList<ONXAccordionData>,
    modifier: Modifier = Modifier,
    isBasicUser: Boolean = false,
) = AccordionSections(accordions, modifier, false, isBasicUser, false, false, YellowstoneTheme.colors.textMessageError)

/**
 * Shared by both groups. expanded[i] always belongs to accordions[i], because the state list is
 * built from the same list and has the same size.
 */
@Composable
private fun AccordionSections(
    accordions: ImmutableList<ONXAccordionData>,
    modifier: Modifier,
    singleExpanded: Boolean,
    isBasicUser: Boolean,
    forceAutoLinkify: Boolean,
    isInteractionDisabled: Boolean,
    titleColor: Color,
) {
    val context = LocalContext.current
    // Keyed on accordions, so a new list restarts every flag from initiallyExpanded. A later
    // change of isBasicUser alone keeps the current flags. A basic user starts with every section
    // closed, whatever initiallyExpanded says.
    val expanded = remember(accordions) {
        mutableStateListOf(*accordions.map { it.initiallyExpanded && !isBasicUser }.toTypedArray())
    }
    Column(modifier = modifier.fillMaxWidth()) {
        accordions.forEachIndexed { index, accordion ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(enabled = !isBasicUser && !isInteractionDisabled) {
                        // Reads the new value before the reset below, which would otherwise clear
                        // it. Example with singleExpanded, three sections and the second open: a
                        // tap on the first gives open = true, clears all three, then opens the
                        // first. A tap on an open section only closes it and leaves the others as
                        // they are.
                        val open = !expanded[index]
                        if (open && singleExpanded) expanded.indices.forEach { expanded[it] = false }
                        expanded[index] = open
                    }
                    .padding(vertical = YellowstoneTheme.spacing.spacing150),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Text(text = accordion.title.value(context), color = titleColor, style = YellowstoneTheme.typography.textBody1Bold)
                // The marker follows the same flag as the body, showing a minus while open and a
                // plus while closed.
                Text(text = if (expanded[index]) "−" else "+", color = titleColor, style = YellowstoneTheme.typography.textBody1Bold)
            }
            if (expanded[index]) {
                MarkDown(
                    markdown = if (forceAutoLinkify) accordion.body.replace(bareUrl, "<$1>") else accordion.body,
                    color = YellowstoneTheme.colors.textSecondary,
                    modifier = Modifier.padding(bottom = YellowstoneTheme.spacing.spacing150),
                )
            }
            HorizontalDivider(color = YellowstoneTheme.colors.dividerBase)
        }
    }
}

private val bareUrl = Regex("(?<![(<])(https?://[^\\s)>]+)")
