package com.galrotra.ui.compose.customcomposables

import com.galrotra.galrotra.common.StringWrapper

/**
 * One section of an accordion: its title, its body in markdown, and whether it starts open.
 */
data class ONXAccordionData(
    val title: StringWrapper,
    val body: String,
    val initiallyExpanded: Boolean = false,
)
