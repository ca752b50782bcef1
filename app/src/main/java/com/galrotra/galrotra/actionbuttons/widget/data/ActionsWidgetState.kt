package com.galrotra.galrotra.actionbuttons.widget.data

/** The content action bar's state: whether its actions show (hidden until a selection asks for them). */
data class ActionsWidgetState(
    val actionsVisible: Boolean = false,
)
