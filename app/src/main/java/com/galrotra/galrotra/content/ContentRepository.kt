package com.galrotra.galrotra.content

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.content.presentation.contentFilter.ContentFilter
import com.galrotra.galrotra.data.DatabaseManager
import com.galrotra.galrotra.markups.Markup
import com.galrotra.galrotra.sync.events.MarkupsDeletedEvent
import com.galrotra.galrotra.sync.events.MarkupsSavedEvent
import com.galrotra.galrotra.sync.events.MarkupsUpdatedEvent
import com.galrotra.galrotra.utils.defaultPreferences
import galrotra.hunt.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber

/**
 * My Content's filter as the settings keep it, as JSON under the `pref_content_filter` entry (and
 * the filter cleared last under `pref_content_filter_backup`); unfiltered while none is kept. With
 * it, the user's stored markups, read again whenever a markup is saved, downloaded or deleted.
 */
object ContentRepository {

    private val keptFilters = mutableSetOf<KeptFilter>()

    /** The kept filter, again each time it is saved. */
    fun getFilter(context: Context): LiveData<ContentFilter> = KeptFilter(context, R.string.pref_content_filter)

    /** The filter kept before the filters were last cleared, again each time it is saved. */
    fun getBackedUpFilter(context: Context): LiveData<ContentFilter> =
        KeptFilter(context, R.string.pref_content_filter_backup)

    /** Reads the kept filters again for everyone who observes them. */
    fun refreshFilters(context: Context) {
        synchronized(keptFilters) { keptFilters.toList() }.forEach { it.reload() }
    }

    /** The markups not deleted, of every type; null until first read. */
    val allMarkups: LiveData<MutableList<Markup>?> = object : LiveData<MutableList<Markup>?>() {
        override fun onActive() {
            if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
            reload()
        }

        override fun onInactive() {
            EventBus.getDefault().unregister(this)
        }

        private fun reload() {
            Schedulers.io().scheduleDirect {
                runCatching { DatabaseManager().fetchAllUndeletedMarkups(MarkupType.NONE).toMutableList() }
                    // Each read is set by a post of its own: postValue holds a value back while an earlier post is pending
                    .onSuccess { markups -> AndroidSchedulers.mainThread().scheduleDirect { value = markups } }
                    .onFailure { Timber.e(it) }
            }
        }

        @Subscribe
        fun onSaved(event: MarkupsSavedEvent) = reload()

        @Subscribe
        fun onUpdated(event: MarkupsUpdatedEvent) = reload()

        @Subscribe
        fun onDeleted(event: MarkupsDeletedEvent) = reload()

        @Subscribe
        fun onAddedOrEdited(event: AddedOrEditedMarkupEvent) = reload()
    }

    private class KeptFilter(context: Context, @StringRes keyRes: Int) : LiveData<ContentFilter>() {
        private val key = context.getString(keyRes)
        private val preferences = context.defaultPreferences
        private val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changed ->
            if (changed == key) value = read()
        }

        private fun read() = ContentFilter.fromJson(preferences.getString(key, null)) ?: ContentFilter.unfiltered()

        fun reload() = postValue(read())

        override fun onActive() {
            preferences.registerOnSharedPreferenceChangeListener(listener)
            synchronized(keptFilters) { keptFilters.add(this) }
            value = read()
        }

        override fun onInactive() {
            preferences.unregisterOnSharedPreferenceChangeListener(listener)
            synchronized(keptFilters) { keptFilters.remove(this) }
        }
    }
}
