package com.galrotra.galrotra.trailreports.offline

import androidx.work.BackoffPolicy
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import kotlinx.coroutines.flow.FlowCollector
import galrotra.userreports.data.dtos.UserReportDto
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * This is the implementation of a [FlowCollector].
 * It's job is to enqueue a [OneTimeWorkRequest]
 * for each trail report we need to submit.
 *
 * It takes a snapshot of a list of offline trail reports,
 * for each trail reports, it translates it to a
 * [OneTimeWorkRequest] with a one minute delay.
 *
 * Then, we call beginUniqueWork(...).enqueue() for each
 * offline trail report.
 * We make sure to get exponential backoff policy,
 * having the manager's constraints and to replace any existing request.
 *
 * @property manager the unique work manager that's involved.
 */
internal class SubmitOfflineTrailReportsCollector(
    private val manager:SubmitReportOfflineWorkManager,
) : FlowCollector<List<UserReportDto>> {

    /**
     * An empty list enqueues nothing, and each emission re-enqueues every report in the snapshot.
     */
    override suspend fun emit(value: List<UserReportDto>) {
        value.forEach { dto ->
            dto.id.let { reportId ->
                Timber.i("SubmitReportOfflineWorker oneTimeWorkRequest for reportId $reportId")
                // The worker gets the id under "REPORT_ID". Retries wait 10 s, 20 s, 40 s,
                // doubling after each failure.
                val workRequest = OneTimeWorkRequest.Builder(SubmitReportOfflineWorker::class.java)
                .setInputData(
                    Data.Builder()
                        .putLong(
                            /* key = */ "REPORT_ID",
                            /* value = */ reportId
                        )
                    .build()
                )
                /**
                 * Exponential backoff, starting at 10 seconds.
                 */
                .setBackoffCriteria(
                    /* backoffPolicy = */ BackoffPolicy.EXPONENTIAL,
                    /* backoffDelay = */ 10_000L,
                    /* timeUnit = */ TimeUnit.MILLISECONDS
                )
                /**
                 * Constraints are provided by the manager.
                 */
                .setConstraints(manager.constraints)
                /**
                 * The submit runs one minute after the request is enqueued.
                 */
                .setInitialDelay(1, TimeUnit.MINUTES)
                .build()

                // The unique name is per report, so with REPLACE a re-emitted or duplicate id
                // cancels that report's pending request and restarts its one-minute delay, while
                // other reports keep their own queues.
                manager.workManager.beginUniqueWork(
                    /* uniqueWorkName = */ "SubmitReportOfflineWorker" + reportId,
                    /* existingWorkPolicy = */ ExistingWorkPolicy.REPLACE,
                    /* work = */ workRequest
                ).enqueue()
            }
        }
    }
}
