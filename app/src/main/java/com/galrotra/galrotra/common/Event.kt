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

/**
 * A value for a LiveData that is used once, such as a navigation or a message: the first reader
 * takes it through [contentIfNotHandled], later readers get null.
 */
class Event<out T>(private val content: T) {
    var hasBeenHandled = false
        private set

    /** The content the first time it is read, null after that. */
    val contentIfNotHandled: T?
        get() = if (hasBeenHandled) null else content.also { hasBeenHandled = true }

    /** The content, taken or not; reading it does not take it. */
    fun peekContent(): T = content
}
