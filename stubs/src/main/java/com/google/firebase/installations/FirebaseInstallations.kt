package com.google.firebase.installations

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

/**
 * Stand-in for Firebase Installations (firebase-installations), which no registry here serves and
 * whose service can't be had: the installation's id is made on this device, once per run, and
 * registered nowhere.
 */
class FirebaseInstallations internal constructor() {
    private val installationId = UUID.randomUUID().toString()

    val id: Task<String>
        get() = Tasks.forResult(installationId)

    companion object {
        internal val instance = FirebaseInstallations()

        @JvmStatic
        fun getInstance(): FirebaseInstallations = instance
    }
}
