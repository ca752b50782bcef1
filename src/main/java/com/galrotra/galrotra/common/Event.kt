package com.galrotra.galrotra.common

import androidx.lifecycle.MutableLiveData

/**
 * Posts [value] to this LiveData wrapped in an [Event].
 *
 * Usage:
 * class user() {
 *     val _userLoggedIn = MutableLiveData<Event<String>>()
 *     val userLoggedInMessage : LiveData<Event<String>> = _userLoggedIn
 *
 *     fun logUserIn(name: String) {
 *         _userLoggedIn.postEvent("User logged in successfully")
 *     }
 * }
 */
fun <T> MutableLiveData<Event<T>>.postEvent(value: T) {
    // postValue works off the main thread; rapid posts can coalesce to the last one.
    this.postValue(Event(value))
}
