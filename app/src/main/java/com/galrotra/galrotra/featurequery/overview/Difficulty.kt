package com.galrotra.galrotra.featurequery.overview

/** A rich content place's difficulty, as its attributes name it. */
data class Difficulty(val rating: String)
