package com.galrotra.galrotra.featurequery.overview

/** A rich content place's community rating: the average and how many rated it. */
data class CommunityRating(val rating: Double, val count: Int)
