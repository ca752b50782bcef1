package com.galrotra.galrotra.content.presentation.myContentCollection.content

/** The older My Content screen's name for an entry of My Content. */
typealias MyContentEntry = com.galrotra.galrotra.content.presentation.contentcollection.content.utils.model.MyContentEntry
