package com.galrotra.testing

import android.content.Context
import galrotra.featurecontrol.data.FeatureControlRepository
import galrotra.featurecontrol.data.remote.split.SplitClientProviderImpl
import java.io.File
import kotlinx.coroutines.flow.first

/**
 * The app's feature control (a new one, or [repository]) with the split client in its localhost
 * mode, which evaluates the given treatments (flag to treatment) from its local file instead of
 * the remote service.
 */
fun localhostFeatureControl(
    context: Context,
    treatments: Map<String, String>,
    repository: FeatureControlRepository = FeatureControlRepository(SplitClientProviderImpl(context)),
): FeatureControlRepository {
    File(context.cacheDir, "localhost").apply { mkdirs() }.resolve("splits.properties")
        // The client takes an empty file for one not yet loaded: a line ends the flags
        .writeText(treatments.entries.joinToString("\n", postfix = "\n") { (flag, treatment) -> "$flag $treatment" })
    return repository.apply {
        initRemoteClient(clientKey = "localhost", user = "device-1", attributes = mapOf("platform" to "android"))
        awaitOnMainLooper { treatmentPlanUpdatedAt.first() }
    }
}
