/*
 * Builds an AnnotatedString of a layer's display name with bold spans over each search word found
 * in it. Matching ignores case, and only the first occurrence of each word gets bolded.
 */
package com.galrotra.hunt.layers.ui.search.util

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import com.galrotra.common.utils.isNotNullNorBlank

object LayerSearchUiHelper {
    fun fetchQueryHighlightedText(displayName: String, searchText: String): AnnotatedString {
        val annotatedString = AnnotatedString.Builder()
        annotatedString.append(displayName)
        val lowercaseLabel = displayName.lowercase()
        val lowercaseQuery = searchText.lowercase()
        // The query is split on single spaces, and blank pieces and words absent from the label
        // are dropped, so indexOf below never returns -1.
        val queryTerms = lowercaseQuery.split(" ").filter { it.isNotNullNorBlank() && lowercaseLabel.contains(it) }
        queryTerms.forEach { term ->
            val startIndex = lowercaseLabel.indexOf(term)
            val endIndex = startIndex + term.length
            annotatedString.addStyle(SpanStyle(fontWeight = FontWeight.Bold), startIndex, endIndex)
        }
        return annotatedString.toAnnotatedString()
    }
}
