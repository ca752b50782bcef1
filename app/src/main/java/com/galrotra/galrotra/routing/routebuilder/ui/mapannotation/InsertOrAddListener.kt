/*
 * Callback contract for the add and insert click actions.
 */
package com.galrotra.galrotra.routing.routebuilder.ui.mapannotation

interface InsertOrAddListener {
    fun onClickAdd()
    fun onClickInsert()
}
