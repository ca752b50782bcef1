package com.galrotra.backcountry.guidebook

/**
 * The id of a guidebook snow region.
 */
@JvmInline
value class RegionId(val value: String)
