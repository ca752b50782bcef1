/*
 * Adds nothing to TechnicalRatingCardListener and declares no members of its own.
 */
package com.galrotra.galrotra.trailreports.addtrailreport.compose

import com.galrotra.ui.compose.customcomposables.technicalRating.TechnicalRatingCardListener

interface InfoCardListener : TechnicalRatingCardListener
