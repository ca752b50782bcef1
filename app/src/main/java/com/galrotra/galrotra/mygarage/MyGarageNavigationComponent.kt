package com.galrotra.galrotra.mygarage

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController

/** A screen of the garage's navigation: it adds its destinations to the garage's graph. */
interface MyGarageNavigationComponent {
    operator fun invoke(navGraphBuilder: NavGraphBuilder, navHostController: NavHostController)
}

/** The items that hold [input], in any case; all of them for a blank input. */
fun List<String>?.filterItemsContainingInput(input: String): List<String>? =
    this?.filter { input.isBlank() || it.contains(input.trim(), ignoreCase = true) }
