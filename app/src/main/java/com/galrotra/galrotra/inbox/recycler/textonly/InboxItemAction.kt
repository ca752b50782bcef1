/*
 * Lists the kinds of inbox item action, each paired with a raw string tag.
 */
package com.galrotra.galrotra.inbox.recycler.textonly

enum class InboxItemAction(rawValue: String) {
    UNSUPPORTED(""),
    DEEP_LINK("deep_link"),
    EXTERNAL_LINK(
        "leanplum_default"
    ),
    INTERNAL_URL("internal_url");
}
