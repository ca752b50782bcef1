package com.galrotra.galrotra.offline.data

/** The older offline maps' detail levels are the offline map database's. */
typealias OfflineMapDetail = com.galrotra.offlinemaps.data.OfflineMapDetail
