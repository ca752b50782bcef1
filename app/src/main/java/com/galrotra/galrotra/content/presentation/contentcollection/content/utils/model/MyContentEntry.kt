/*
 * An entry draws itself through invoke, while content defaults to an empty composable and accept
 * to null, so implementers override only what they use.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.utils.model

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

interface MyContentEntry {

    @Composable
    operator fun invoke(modifier: Modifier)

    fun content(modifier: Modifier = Modifier, select: MyContentSelect? = null): @Composable () -> Unit = {}

    fun accept(select: MyContentSelect): MyContentEntry? = null
}
