/*
 * Callbacks a content row fires on click, selection and visibility toggle.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content

interface MyContentListener {
    fun onItemClicked()
    fun onSelectContent()
    fun onSetVisibility(visible: Boolean)
}
