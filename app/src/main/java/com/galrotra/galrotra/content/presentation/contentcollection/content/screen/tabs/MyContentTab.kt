/*
 * Contract for a tab that reports its name as an Int.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs

interface MyContentTab {
    fun tabName(): Int
}
