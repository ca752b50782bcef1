package com.galrotra.galrotra.offline.create

/** A detail level's picture, name and description, as the create list's information card shows it. */
typealias OfflineMapDetailInfoItem = CreateOfflineMapAdapter.CreateOfflineMapItem.CreateOfflineMapDetailInfoItem
