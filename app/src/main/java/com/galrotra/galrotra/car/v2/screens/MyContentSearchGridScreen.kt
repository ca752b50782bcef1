/*
 * Builds a grid whose first tile is the whole My Content category, followed by one tile for each
 * CarSearchSubCategory entry in the order they are declared. Every tile opens the nearby content
 * list for MY_CONTENT. The first tile passes a null sub category; each other tile passes its own
 * entry.
 */
package com.galrotra.galrotra.car.v2.screens

import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.CarIcon
import androidx.car.app.model.GridItem
import androidx.car.app.model.GridTemplate
import androidx.car.app.model.Header
import androidx.car.app.model.ItemList
import androidx.car.app.model.Template
import com.galrotra.galrotra.R
import com.galrotra.galrotra.car.v2.session.onxcarcontext.ONXCarContext
import com.galrotra.galrotra.car.v2.utils.CarSearchCategory
import com.galrotra.galrotra.car.v2.utils.CarSearchSubCategory

/**
 * My Content's kinds to list nearby: all of it, or only waypoints, tracks or routes.
 */
class MyContentSearchGridScreen(private val onXCarContext: ONXCarContext) : Screen(onXCarContext.carContext) {

    override fun onGetTemplate(): Template {
        val items = ItemList.Builder()
        items.addItem(gridItem(CarSearchCategory.MY_CONTENT.title, null))
        CarSearchSubCategory.entries.forEach { items.addItem(gridItem(it.title, it)) }
        return GridTemplate.Builder()
            .setHeader(
                Header.Builder()
                    .setTitle(carContext.getString(CarSearchCategory.MY_CONTENT.title))
                    .setStartHeaderAction(Action.BACK)
                    .build(),
            )
            .setSingleList(items.build())
            .build()
    }

    /**
     * title is a string resource id, resolved here; every tile uses the app icon as its image.
     */
    private fun gridItem(title: Int, subCategory: CarSearchSubCategory?) = GridItem.Builder()
        .setTitle(carContext.getString(title))
        .setImage(CarIcon.APP_ICON)
        .setOnClickListener { onXCarContext.pushToNearbyContentPlaceList(CarSearchCategory.MY_CONTENT, subCategory) }
        .build()
}
