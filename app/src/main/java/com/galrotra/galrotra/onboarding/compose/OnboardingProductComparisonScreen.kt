/*
 * Lays out the comparison chart as a scrolling list. It shows an optional title; then, when the
 * chart has a matrix, a bold header row of column names followed by one row per matrix row, all
 * drawn by ComparisonRow.
 */
package com.galrotra.galrotra.onboarding.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.galrotra.supergraph.OnboardingResponseQuery
import com.galrotra.supergraph.type.ComparisonCellState
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * The product comparison page: its title, then the server's chart, a header row of the products
 * (the columns) and a row per feature with each product's cell.
 */
@Composable
fun OnboardingProductComparisonScreen(chart: OnboardingResponseQuery.OnOnboardingComparisonChart) {
    val colors = YellowstoneTheme.colors
    LazyColumn(
        modifier = Modifier.fillMaxSize().background(colors.backgroundPrimary).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        chart.title?.let { title ->
            item { Text(title, style = YellowstoneTheme.typography.textTitle3, color = colors.textPrimary) }
        }
        // Without a matrix only the title is shown; this return ends the list builder, not the
        // composable.
        val matrix = chart.matrix ?: return@LazyColumn
        // The empty label keeps the header's cells under the same weighted columns as the cells of
        // the rows below.
        item { ComparisonRow(label = "", cells = matrix.columns, bold = true) }
        // Each cell state is turned into its text through label() before it is drawn.
        items(matrix.rows) { row -> ComparisonRow(row.label, row.cells.map { it.label() }, bold = false) }
    }
}

@Composable
private fun ComparisonRow(label: String, cells: List<String>, bold: Boolean) {
    val style = if (bold) YellowstoneTheme.typography.textBody2Bold else YellowstoneTheme.typography.textBody2
    Row(modifier = Modifier.fillMaxWidth()) {
        // The label takes weight 2 and each cell weight 1. With three products, the label gets 2/5
        // of the width and each cell 1/5.
        Text(label, style = style, color = YellowstoneTheme.colors.textPrimary, modifier = Modifier.weight(2f))
        cells.forEach { cell ->
            Text(cell, style = style, color = YellowstoneTheme.colors.textPrimary, textAlign = TextAlign.Center, modifier = Modifier.weight(1f))
        }
    }
}

/** A cell shows the server's value; one the app does not know shows a dash. */
private fun ComparisonCellState.label() = if (this == ComparisonCellState.UNKNOWN__) "–" else rawValue
