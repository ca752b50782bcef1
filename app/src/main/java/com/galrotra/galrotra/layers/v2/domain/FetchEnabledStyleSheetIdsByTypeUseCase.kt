package com.galrotra.galrotra.layers.v2.domain

/**
 * Fetches the ids of the enabled style sheets of a layer type. The car's dependencies hold it
 * privately; no member of it is called by the files that name it.
 */
class FetchEnabledStyleSheetIdsByTypeUseCase
