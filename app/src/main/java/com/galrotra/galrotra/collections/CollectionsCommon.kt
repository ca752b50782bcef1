package com.galrotra.galrotra.collections

/** What the collections share. */
object CollectionsCommon {
    /** The product type of a collection that is a folder of the user's content. */
    const val collectionProductTypeForFolders = "folder"
}
