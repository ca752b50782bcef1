package com.galrotra.galrotra.content.contentlist.uses.folderdetail

import com.galrotra.galrotra.content.contentlist.shared.events.ContentDispatchEvent
import com.galrotra.geometry.ONXBoundingBox

/** Moves the map to the extent; nothing for a folder with no content. */
fun ONXBoundingBox?.moveCamera(): ContentDispatchEvent = ContentDispatchEvent.MoveCamera(this)

fun showShare(collectionId: String): ContentDispatchEvent = ContentDispatchEvent.ShowShare(collectionId)

fun exitSelectionMode(): ContentDispatchEvent = ContentDispatchEvent.Exit

fun upgradeAccount(): ContentDispatchEvent = ContentDispatchEvent.UpgradeAccount
