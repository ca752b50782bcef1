package com.galrotra.galrotra.content

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import com.galrotra.galrotra.content.presentation.contentFilter.ContentFilter
import com.galrotra.galrotra.utils.defaultPreferences
import galrotra.hunt.R

/**
 * My Content's filter as the settings keep it, as JSON under the `pref_content_filter` entry;
 * unfiltered while none is kept.
 */
object ContentRepository {

    /** The kept filter, again each time it is saved. */
    fun getFilter(context: Context): LiveData<ContentFilter> = object : LiveData<ContentFilter>() {
        private val key = context.getString(R.string.pref_content_filter)
        private val preferences = context.defaultPreferences
        private val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changed ->
            if (changed == key) read()
        }

        private fun read() {
            value = ContentFilter.fromJson(preferences.getString(key, null)) ?: ContentFilter.unfiltered()
        }

        override fun onActive() {
            preferences.registerOnSharedPreferenceChangeListener(listener)
            read()
        }

        override fun onInactive() {
            preferences.unregisterOnSharedPreferenceChangeListener(listener)
        }
    }
}
