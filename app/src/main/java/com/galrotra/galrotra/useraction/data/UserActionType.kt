/*
 * Lists five kinds of user action as plain constants with no data.
 */
package com.galrotra.galrotra.useraction.data

enum class UserActionType {
    ViewAction,
    BookmarkAction,
    ShareAction,
    CancelAction,
    FindAction,
}
