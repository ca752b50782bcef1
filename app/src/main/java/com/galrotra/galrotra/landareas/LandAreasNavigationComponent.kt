package com.galrotra.galrotra.landareas

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController

/** One of the land area screens: it adds its destinations to the land areas' nav host. */
typealias LandAreasNavigationComponent = NavGraphBuilder.(NavHostController) -> Unit
