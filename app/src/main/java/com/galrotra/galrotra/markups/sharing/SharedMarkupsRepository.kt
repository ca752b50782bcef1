/*
 * Keeps the most recently received shared markup as app-wide LiveData and loads markups by UUID.
 * Each getSharedMarkup call returns its own LiveData. A null UUID gives null at once. Otherwise
 * the fetch runs on the IO scheduler and delivers on the main thread, and a failed fetch also
 * shows up as null.
 */
package com.galrotra.galrotra.markups.sharing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.galrotra.galrotra.markups.Markup

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

object SharedMarkupsRepository {

    data class ReceivedSharedMarkup(val shareID: String, val markup: Markup)

    private val receivedSharedMarkupData: MutableLiveData<ReceivedSharedMarkup> = MutableLiveData()
    val receivedSharedMarkup: LiveData<ReceivedSharedMarkup>
        get() = receivedSharedMarkupData as LiveData<ReceivedSharedMarkup>

    fun setReceivedSharedMarkup(markup: ReceivedSharedMarkup?) {
        /**
         * postValue lets any thread call this; passing null clears the held markup.
         */
        receivedSharedMarkupData.postValue(markup)
    }

    fun getSharedMarkup(uuid: String?): LiveData<Markup?> {
        val markupLiveData: MutableLiveData<Markup?> = MutableLiveData()
        if (uuid == null) {
            markupLiveData.value = null
        } else {
            fetchMarkup(uuid, markupLiveData)
        }
        return markupLiveData
    }

    private fun fetchMarkup(uuid: String, markupLiveData: MutableLiveData<Markup?>) {
        // Setting value directly is allowed here because observeOn moves both callbacks to the
        // main thread.
        Markup.fetchMarkupForUUID(uuid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { markup -> markupLiveData.value = markup },
                onError = { markupLiveData.value = null }
            )
    }
}
