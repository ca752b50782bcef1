/*
 * Abstract synchronous Worker base that holds an XgpsAPI client passed in at construction, for
 * subclasses to use.
 */
package com.galrotra.galrotra.work

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.galrotra.galrotra.retrofit.XgpsAPI

/**
 * ONXWorkerFactory tries this type first, with a (Context, WorkerParameters, XgpsAPI) constructor
 * and then one with a ViewerRepository added.
 */
@Suppress("unused") // Params used in other functions
abstract class XgpsAPIWorker(
    context: Context,
    params: WorkerParameters,
    val xgpsAPI: XgpsAPI
) : Worker(context, params)
