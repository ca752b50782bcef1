/*
 * Two constants, SEE_MORE_CLICK (ordinal 0) and TEXT_CLICK (ordinal 1).
 */
package com.galrotra.ui.compose.customcomposables

enum class ExpandableTextShowMoreActionType {
    SEE_MORE_CLICK,

    TEXT_CLICK,
}
