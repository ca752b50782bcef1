package com.galrotra.testing

import android.content.Context
import galrotra.featurecontrol.data.FeatureControlRepository
import galrotra.featurecontrol.data.remote.split.SplitClientProviderImpl
import java.io.File
import kotlinx.coroutines.flow.first

/**
 * The app's feature control with the split client in its localhost mode, which evaluates the
 * given treatments (flag to treatment) from its local file instead of the remote service.
 */
fun localhostFeatureControl(context: Context, treatments: Map<String, String>): FeatureControlRepository {
    File(context.cacheDir, "localhost").apply { mkdirs() }.resolve("splits.properties")
        .writeText(treatments.entries.joinToString("\n") { (flag, treatment) -> "$flag $treatment" })
    return FeatureControlRepository(SplitClientProviderImpl(context)).apply {
        initRemoteClient(clientKey = "localhost", user = "device-1", attributes = mapOf("platform" to "android"))
        awaitOnMainLooper { treatmentPlanUpdatedAt.first() }
    }
}
