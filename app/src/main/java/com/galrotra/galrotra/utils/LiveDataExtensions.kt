/*
 * Extensions for observing Event-wrapped LiveData through a plain value callback, and for setting
 * a MutableLiveData from any thread.
 */
package com.galrotra.galrotra.utils

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galrotra.galrotra.common.Event
import com.galrotra.galrotra.common.EventObserver

fun <T> LiveData<Event<T>>.observeEvents(owner: LifecycleOwner, onDataChanged: (T) -> Unit) =
    observe(owner, EventObserver {
        onDataChanged(it)
    })

fun <T> MutableLiveData<T>.setOrPost(value: T) {
    // On the main thread the value is set synchronously; any other thread posts it for later
    // delivery on the main thread.
    if (Looper.getMainLooper().thread === Thread.currentThread()) {
        setValue(value)
    } else {
        postValue(value)
    }
}
