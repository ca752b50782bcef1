package com.galrotra.ui.compose.customcomposables.technicalRating

/** Listens to a technical rating info card; its users call no member of it. */
interface TechnicalRatingCardListener
