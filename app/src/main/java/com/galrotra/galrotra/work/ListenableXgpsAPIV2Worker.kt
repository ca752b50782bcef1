/*
 * Abstract ListenableWorker base that holds an XgpsAPIV2 client passed in at construction, for
 * subclasses to use.
 */
package com.galrotra.galrotra.work

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.galrotra.galrotra.retrofit.XgpsAPIV2

/**
 * ONXWorkerFactory builds subclasses by reflection through a declared (Context, WorkerParameters,
 * XgpsAPIV2) constructor with exactly those parameter types.
 */
@Suppress("unused") // Params used in other functions
abstract class ListenableXgpsAPIV2Worker(
    context: Context,
    params: WorkerParameters,
    val xgpsAPIV2: XgpsAPIV2
) : ListenableWorker(context, params)
