package com.galrotra.galrotra.content.presentation.contentcollection

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.staticCompositionLocalOf
import com.galrotra.core.measurement.UnitSystem

/**
 * Moves within My Content: [navigateTo] shows a screen of it in place of its sections (null goes
 * back to them), [exitMyContent] closes My Content.
 */
interface MyContentNavigation {
    fun navigateTo(content: (@Composable () -> Unit)?)
    fun exitMyContent()
}

/** The navigation of the My Content screen that shows the composition. */
val LocalMyContentNavigation = staticCompositionLocalOf<MyContentNavigation> {
    error("No My Content navigation: the entry is shown outside My Content")
}

/** The unit system My Content's saved lists show distances in: the user's, provided by the screen. */
val LocalMyUnitSystemProvider = staticCompositionLocalOf { UnitSystem.DEFAULT }

/** A list's scroll position in My Content, kept under [tag] while its screen comes and goes. */
@Composable
fun rememberMyContentLazyListState(tag: String): LazyListState =
    rememberSaveable(saver = LazyListState.Saver, key = tag) { LazyListState() }
