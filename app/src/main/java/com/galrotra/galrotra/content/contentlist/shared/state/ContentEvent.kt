package com.galrotra.galrotra.content.contentlist.shared.state

/** What the user did on one item of a content list; the list's view model handles it. */
interface ContentEvent
