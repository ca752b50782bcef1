/*
 * Collects frame-rate samples into a batch. Once fpsSampleSize samples have arrived, it sends one
 * "fps" trace with their average, the sample count and whether the batch ran in 2D, 3D or both. It
 * then clears the samples and both flags for the next batch.
 */
package com.galrotra.galrotra.performance.impl

import com.galrotra.galrotra.performance.api.Tracer
import java.util.Collections

class FrameRateMonitor(
    private val tracer: Tracer,
    private val fpsSampleSize: Int = 60,
    private val isTerrain3d: suspend () -> Boolean
) {
    private val fpsCollector = Collections.synchronizedList(mutableListOf<Double>())
    private val sampleSizeAttribute = "$fpsSampleSize"
    private var twoD = false
    private var threeD = false

    suspend operator fun invoke(fps: Double) {
        println("fps: $fps")
        fpsCollector.add(fps)
        if (isTerrain3d()) threeD = true else twoD = true
        if (fpsCollector.size >= fpsSampleSize) {
            tracer.sendTraceImmediate(traceName = "fps") {
                // If only one flag is set, the mode names it. If both are set, the mode is
                // "mixed".
                putAttribute("mode", if (!twoD || !threeD) if (twoD) "2d" else if (threeD) "3d" else "mode not sampled" else "mixed")
                synchronized(fpsCollector) {
                    val average = fpsCollector.sum() / fpsSampleSize
                    putAttribute("fps", average.toInt().toString())
                }
                putAttribute("samples", sampleSizeAttribute)
            }
            fpsCollector.clear()
            twoD = false
            threeD = false
        }
    }
}
