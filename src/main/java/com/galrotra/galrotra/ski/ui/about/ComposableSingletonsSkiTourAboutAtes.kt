/*
 * File-level composable lambdas, each created once and calling one parameterless composable.
 */
package com.galrotra.galrotra.ski.ui.about

import androidx.compose.runtime.Composable

/**
 * Internal, so visible across the module.
 */
internal val atesLambda1: @Composable () -> Unit = { SkiTourAboutAtesLambda1() }

private val atesLambda2: @Composable () -> Unit = { SkiTourAboutAtesLambda2() }

private val atesLambda3: @Composable () -> Unit = { SkiTourAboutAtesLambda3() }
