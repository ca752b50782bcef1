package com.galrotra.galrotra.utils.constants

/** The offline map states, which the offline map storage defines. */
typealias OfflineMapStatus = com.galrotra.offlinemaps.storage.OfflineMapStatus
