package com.galrotra.ui.compose.customcomposables

import androidx.compose.runtime.Composable
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection

/**
 * Lets a scrolling composable inside a view (a bottom sheet of the view system) pass the scroll on
 * to that view, through Compose's view interop connection.
 */
@Composable
fun rememberViewInteropNestedScrollConnection(): NestedScrollConnection = rememberNestedScrollInteropConnection()
