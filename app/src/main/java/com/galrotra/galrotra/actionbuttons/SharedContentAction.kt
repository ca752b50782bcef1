package com.galrotra.galrotra.actionbuttons

/** What the user asked to do with a markup shared with them, done on their own copy of it. */
enum class SharedContentAction {
    EDIT,
    ADD_TO_FOLDER,
    TRIM_TRACK,
    SHARE,
}
