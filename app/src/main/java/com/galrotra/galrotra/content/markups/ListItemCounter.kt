/*
 * Pairs how many list items are shown with how many exist in total.
 */
package com.galrotra.galrotra.content.markups

data class ListItemCounter(val shown: Int, val total: Int)
