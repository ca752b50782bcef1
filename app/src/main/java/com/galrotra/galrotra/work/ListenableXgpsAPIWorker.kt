/*
 * Abstract ListenableWorker base that holds an XgpsAPI client passed in at construction, for
 * subclasses to use.
 */
package com.galrotra.galrotra.work

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.galrotra.galrotra.retrofit.XgpsAPI

/**
 * ONXWorkerFactory looks for a declared (Context, WorkerParameters, XgpsAPI) constructor, then one
 * with a Viewer or ViewerRepository added at the end.
 */
@Suppress("unused") // Params used in other functions
abstract class ListenableXgpsAPIWorker(
    context: Context,
    params: WorkerParameters,
    val xgpsAPI: XgpsAPI
) : ListenableWorker(context, params)
