package com.galrotra.galrotra.offline.storage.v2

import java.util.concurrent.CancellationException

/**
 * A download that was stopped: [reason] 0 paused, 1 the map's definition is all that is left,
 * 2 no progress in time, 3 the worker was stopped.
 */
open class TaskCancelledV2Exception(val reason: Int) : CancellationException("Download cancelled (reason $reason)")
