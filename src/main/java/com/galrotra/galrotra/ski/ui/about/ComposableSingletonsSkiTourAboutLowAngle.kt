/*
 * Two composable lambdas built once at file level; only the internal one is usable elsewhere in
 * the module.
 */
package com.galrotra.galrotra.ski.ui.about

import androidx.compose.runtime.Composable

internal val lowAngleLambda1: @Composable () -> Unit = { SkiTourAboutLowAngleLambda1() }

private val lowAngleLambda2: @Composable () -> Unit = { SkiTourAboutLowAngle() }
