package com.galrotra.galrotra.actionbuttons.widget.data

/** What a button of the content action bar asks for. */
interface ActionsWidgetEvent {
    data object Export : ActionsWidgetEvent
    data object Share : ActionsWidgetEvent
    data object Save : ActionsWidgetEvent
}

/** An action bar event after which leaving selection mode needs no confirmation. */
interface ActionsWidgetEventSkipConfirmCancelDialog : ActionsWidgetEvent
