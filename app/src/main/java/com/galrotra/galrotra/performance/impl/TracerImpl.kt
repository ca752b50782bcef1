/*
 * Records Firebase Performance traces only when tracing is on for the signed-in user. An init
 * coroutine waits for the first non-null user info and stores its userId. It then sets
 * traceEnabled from the employee setting or, when that setting is off, from the Split flag. Until
 * traceEnabled resolves, trace calls are dropped and set attemptToTrace. Named traces begun by
 * startNewTrace wait in traceMap until stopTrace ends them.
 */
package com.galrotra.galrotra.performance.impl

import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.galrotra.galrotra.account.usecases.UserInfoAsyncUseCase
import com.galrotra.galrotra.performance.api.TraceAttribute
import com.galrotra.galrotra.performance.api.Tracer
import com.galrotra.galrotra.settings.EmployeeSettings
import com.galrotra.galrotra.split.SplitSDKProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap

class TracerImpl(
    private val splitSDKProvider: SplitSDKProvider,
    private val employeeSettings: EmployeeSettings,
    private val userInfoAsyncUseCase: UserInfoAsyncUseCase,
    scope: CoroutineScope,
    dispatcher: CoroutineDispatcher
) : Tracer {
    private var traceEnabled: Boolean? = null

    private var userId: String? = null

    private val traceMap = ConcurrentHashMap<String, Trace>()
    private var attemptToTrace = false

    init {
        scope.launch(dispatcher) {
            val userInfo = userInfoAsyncUseCase().first { info -> info != null } ?: return@launch
            userId = userInfo.userId
            // No point in checking Split if we've already turned on Tracing
            val performanceTracingOn = employeeSettings.performanceTracingOn
            traceEnabled = if (!performanceTracingOn) splitSDKProvider.masteryTracingEnabled() else true
            // Once tracing resolves on, calls dropped earlier are reported as one empty
            // "traced_missed_slow_split" trace.
            if (traceEnabled == true && attemptToTrace) {
                val trace = FirebasePerformance.getInstance().newTrace("traced_missed_slow_split")
                trace.start()
                trace.stop()
            }
        }
    }

    private fun Trace.addUserId() {
        // When no userId is known yet, the attribute is skipped.
        putAttribute(TraceAttribute.UserUUID.key, userId ?: return)
    }

    override fun startNewTrace(name: String, traceName: String, vararg attribute: Pair<String, String>) {
        if (traceEnabled != true) {
            attemptToTrace = true
            return
        }
        val trace = FirebasePerformance.getInstance().newTrace(traceName).also { trace ->
            attribute.forEach {
                trace.putAttribute(it.first, it.second)
            }
        }
        // Starting again under the same name replaces the stored entry.
        traceMap[name] = trace
        trace.addUserId()
        trace.start()
    }

    override fun stopTrace(name: String, vararg attribute: Pair<String, String>) {
        // Only the unresolved state drops the call here. When tracing resolved off, startNewTrace
        // stored nothing, so the lookup below returns.
        if (traceEnabled == null) {
            attemptToTrace = true
            return
        }
        val trace = traceMap[name] ?: return
        traceMap.remove(name)
        trace.addUserId()

        attribute.forEach {
            trace.putAttribute(it.first, it.second)
        }
        trace.stop()
    }

    override fun sendTraceImmediate(traceName: String, block: Trace.() -> Unit) {
        if (traceEnabled == true) {
            // The block sets the caller's attributes before the user id is added. Starting and
            // stopping back to back gives a trace whose purpose is to carry those attributes.
            FirebasePerformance.getInstance().newTrace(traceName).apply {
                block(this)
                addUserId()
            }.also {
                it.start()
                it.stop()
            }
        } else {
            attemptToTrace = true
        }
    }

    /**
     * Returns null while tracing is off or unresolved. The trace it returns is not started here.
     */
    override fun newTrace(traceName: String): Trace? {
        if (traceEnabled != true) {
            attemptToTrace = true
            return null
        }
        return FirebasePerformance.getInstance().newTrace(traceName).apply { addUserId() }
    }
}
