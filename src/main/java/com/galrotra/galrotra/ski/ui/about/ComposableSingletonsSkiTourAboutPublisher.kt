/*
 * Keeps composable lambdas as file-level values so each is built once. Two take a LazyItemScope
 * receiver and forward to parameterless composables. The third renders PublisherInfo with fixed
 * sample state, one text read through stringResource during composition, and an empty trailing
 * lambda.
 */
package com.galrotra.galrotra.ski.ui.about

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galrotra.galrotra.R
import com.galrotra.galrotra.ski.ui.about.state.SkiTourAboutPublisherState

/**
 * Needs a LazyItemScope receiver, so it can only run where one is in scope, such as a lazy list
 * item block.
 */
internal val publisherLambda1: @Composable LazyItemScope.() -> Unit = { SkiTourAboutPublisherLambda1() }

internal val publisherLambda2: @Composable LazyItemScope.() -> Unit = { SkiTourAboutPublisherLambda2() }

// Preview content with sample publisher data
private val publisherLambda3: @Composable () -> Unit = { PublisherInfo(SkiTourAboutPublisherState(null, "Publisher Name", stringResource(id = R.string.dummy_text), "https://www.publisher.com", "https://www.guide.com", "Sample Author")) { } }
