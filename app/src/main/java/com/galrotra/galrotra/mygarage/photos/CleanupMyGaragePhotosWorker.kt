/*
 * Deletes a vehicle's locally stored photo records whose status is UPLOADED or DELETED, then
 * forces the garage repository to refresh, all as a background WorkManager job. The factory
 * function builds the one-time request for this job. It passes the vehicle id under the
 * "vehicleUUID" key that doWork reads, and it holds the job until a network connection is
 * available.
 */
package com.galrotra.galrotra.mygarage.photos

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.galrotra.mygarage.MyGarageRepository
import com.galrotra.galrotra.mygarage.d
import com.galrotra.galrotra.mygarage.data.MyGaragePhotosRepository
import com.galrotra.galrotra.mygarage.data.room.entities.MyGaragePhotoStatus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber

class CleanupMyGaragePhotosWorker(
    context: Context,
    params: WorkerParameters,
    private val myGarageRepository: MyGarageRepository,
    private val myGaragePhotosRepository: MyGaragePhotosRepository,
    private val ioDispatcher: CoroutineDispatcher
) : CoroutineWorker(context, params) {
    /**
     * Runs the whole job on the injected dispatcher, and any Throwable ends in Result.failure,
     * which WorkManager does not retry.
     */
    override suspend fun doWork(): Result = withContext(ioDispatcher) {
        try {
            d("UPLOAD_PHOTO Cleaning up photos from db")
            /**
             * Note: Args needs to be sent in the WorkRequest as inputData
             */
            val vehicleUUID = inputData.getString("vehicleUUID") ?: throwException(
                ParameterMissingException("vehicleUUID")
            )

            // delete uploaded and deleted photos from db
            myGaragePhotosRepository.deletePhotosWithStatusByRideId(
                vehicleUUID,
                listOf(
                    MyGaragePhotoStatus.UPLOADED,
                    MyGaragePhotoStatus.DELETED
                )
            )

            // Reached only if the delete returned without throwing, so the refresh happens after
            // the photo rows are gone.
            myGarageRepository.forceRefresh()
            Result.success()
        } catch (e: Throwable) {
            // Catching Throwable also catches coroutine cancellation, so the error goes through
            // rethrowIfCancelled before it is logged and reported as a failure.
            CoroutineUtils.rethrowIfCancelled(e)
            Timber.e(e)
            Result.failure()
        }
    }
}

/**
 * Creates a work request that cleans up the photos from room for given vehicleUUID
 */
fun createCleanupMyGaragePhotosWorker(
    vehicleUUID: String
): OneTimeWorkRequest {
    // The input key here must match the one that doWork reads.
    return OneTimeWorkRequestBuilder<CleanupMyGaragePhotosWorker>()
        .setInputData(
            Data.Builder()
                .putString("vehicleUUID", vehicleUUID)
                .build()
        )
        .setConstraints(
            Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
        )
        .build()
}
