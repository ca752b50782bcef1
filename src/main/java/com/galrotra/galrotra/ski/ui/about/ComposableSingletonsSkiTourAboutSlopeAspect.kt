/*
 * Three composable lambdas held once at file level, each forwarding to a parameterless composable;
 * only the first is internal.
 */
package com.galrotra.galrotra.ski.ui.about

import androidx.compose.runtime.Composable

internal val slopeAspectLambda1: @Composable () -> Unit = { SkiTourAboutSlopeAspectLambda1() }

private val slopeAspectLambda2: @Composable () -> Unit = { SkiTourAboutSlopeAspectLambda2() }

private val slopeAspectLambda3: @Composable () -> Unit = { SkiTourAboutSlopeAspectLambda3() }
