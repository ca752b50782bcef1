package com.galrotra.supergraph.type

/**
 * The report to flag for moderation.
 */
data class FlagReportContentInput(
  val reportID: String,
)
