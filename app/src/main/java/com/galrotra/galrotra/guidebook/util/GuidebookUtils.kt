package com.galrotra.galrotra.guidebook.util

import com.galrotra.supergraph.fragment.GuideModel

/**
 * Guidebook data may be represented by Guide or its inner Publisher object, both of which create their own versions
 * and defer to those objects' names.
 */
val GuideModel.displayImageUrl: String?
    get() = publisher?.logo?.contentUrl ?: coverPhoto?.contentUrl

/**
 * Publisher name wins over the guide's; a missing publisher or null publisher name falls back.
 */
val GuideModel.displayName: String?
    get() = publisher?.name ?: name

/**
 * Same publisher-first fallback as the name.
 */
val GuideModel.displayDescription: String?
    get() = publisher?.description ?: description
