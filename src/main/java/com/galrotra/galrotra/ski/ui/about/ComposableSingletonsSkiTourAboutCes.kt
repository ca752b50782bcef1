/*
 * Stores three composable lambdas once at file level; each forwards to a parameterless composable.
 */
package com.galrotra.galrotra.ski.ui.about

import androidx.compose.runtime.Composable

/**
 * Only this one is module-visible.
 */
internal val cesLambda1: @Composable () -> Unit = { SkiTourAboutCesLambda1() }

private val cesLambda2: @Composable () -> Unit = { SkiTourAboutCesLambda2() }

private val cesLambda3: @Composable () -> Unit = { SkiTourAboutCesLambda3() }
