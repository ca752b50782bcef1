/*
 * A Screen whose onGetTemplate wraps the same itemList, given at construction, in a list template.
 * The header shows the string for headerStringId and a back action. Both values are fixed when the
 * screen is made, so showing a different list needs a new screen.
 */
package com.galrotra.galrotra.car.v2.screens

import androidx.annotation.StringRes
import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.Header
import androidx.car.app.model.ItemList
import androidx.car.app.model.ListTemplate
import androidx.car.app.model.Template

/**
 * A preferences sub menu: [itemList] under the title [headerStringId].
 */
class SubMenuScreenBuilder(
    carContext: CarContext,
    private val itemList: ItemList,
    @StringRes private val headerStringId: Int,
) : Screen(carContext) {

    override fun onGetTemplate(): Template = ListTemplate.Builder()
        .setHeader(
            Header.Builder()
                .setTitle(carContext.getString(headerStringId))
                .setStartHeaderAction(Action.BACK)
                .build(),
        )
        .setSingleList(itemList)
        .build()
}
