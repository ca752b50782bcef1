package com.galrotra.galrotra.map.usecases

import javax.inject.Inject

/** The use case that hands the search screen the map's annotation manager; its callers use none of its members yet. */
class FetchMapAnnotationManagerUseCase @Inject constructor()
