/*
 * Picks how a donut arc is drawn: filled, or a shell.
 */
package com.galrotra.ui.compose.simplegraphs

sealed class DonutArcStyle {
    data object Filled : DonutArcStyle()
    data class Shell(val shellWidth: Float) : DonutArcStyle()
}
