package com.galrotra.galrotra.dagger.modules.interceptors

import com.google.android.gms.tasks.Task
import com.google.firebase.installations.ktx.installations
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** This installation's Firebase id, "" when it can't be had. */
suspend fun getFirebaseInstanceId(): String = Firebase.installations.id.awaitOrEmpty()

/** The device's push token, "" when it can't be had. */
suspend fun getFirebaseToken(): String = FirebaseMessaging.getInstance().token.awaitOrEmpty()

private suspend fun Task<String>.awaitOrEmpty(): String = suspendCancellableCoroutine { continuation ->
    addOnCompleteListener { task ->
        continuation.resume(if (task.isSuccessful) task.result.orEmpty() else "")
    }
}
