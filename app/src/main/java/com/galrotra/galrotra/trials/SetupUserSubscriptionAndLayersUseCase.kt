/*
 * Holds the states the viewer picks, capped by membership, and turns them into saved layers.
 * onStateSelectV2 edits _selectedStates, which feeds the first-state and second-state flows.
 * processSelectedStateForUser then syncs and saves layers for the picked codes in scope and
 * reports through two shared flows, so states must be picked before it is called.
 */
package com.galrotra.galrotra.trials

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.layers.data.CollectionModel
import com.galrotra.galrotra.layers.v2.data.LayersRepository
import com.galrotra.galrotra.layers.v2.data.MyLayerPairRepository
import com.galrotra.purchase.Subscription
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The states chosen for the viewer's membership and their layers: a membership or trial for one
 * state takes one, a two-state one two, Elite any number. Processing the choice downloads each
 * chosen state's layers and puts them in My Layers.
 */
class SetupUserSubscriptionAndLayersUseCase(
    viewerRepository: ViewerRepository,
    private val layersRepository: LayersRepository,
    private val myLayerPairRepository: MyLayerPairRepository,
    private val scope: CoroutineScope,
) {
    val userSubscription: StateFlow<Subscription?> = viewerRepository.subscriptionFlow

    /** No membership stored counts as basic. */
    val subscriptionLiveData: LiveData<Subscription> = viewerRepository.subscriptionLiveData.map { it ?: basic }

    private val _selectedStates = MutableStateFlow<Set<CollectionModel>?>(emptySet())
    val selectedStates: StateFlow<Set<CollectionModel>?> = _selectedStates.asStateFlow()
    /**
     * Order comes from the set, because plus keeps insertion order, so picking A then B gives A
     * here and B in selectedSecondState. Both flows hold null until the eager collection in scope
     * maps the first set.
     */
    val selectedState: StateFlow<CollectionModel?> = selectedStates.map { it?.firstOrNull() }
        .stateIn(scope, SharingStarted.Eagerly, null)
    val selectedSecondState: StateFlow<CollectionModel?> = selectedStates.map { it?.drop(1)?.firstOrNull() }
        .stateIn(scope, SharingStarted.Eagerly, null)

    /**
     * The one-slot buffer lets emit return at once, and with no collector the error is dropped.
     */
    private val _processStartRetrialError = MutableSharedFlow<Throwable>(extraBufferCapacity = 1)
    val processStartRetrialError: SharedFlow<Throwable> = _processStartRetrialError.asSharedFlow()

    /**
     * A replay of one hands the last success to a collector that arrives after processing ends.
     */
    private val _userSelectedStateResponseSuccess = MutableSharedFlow<Boolean>(replay = 1)
    val userSelectedStateResponseSuccess: SharedFlow<Boolean> = _userSelectedStateResponseSuccess.asSharedFlow()

    /** A chosen state is unchosen again; a new one replaces the choice, or joins it while room is left. */
    fun onStateSelectV2(collection: CollectionModel?) {
        collection ?: return
        // The cap comes from membership, with no subscription counted as basic: Elite is
        // unlimited, multi-state premium allows two, and anything else allows one.
        val subscription = userSubscription.value ?: basic
        val maxStates = when {
            Subscription.hasEliteAccess(subscription) -> Int.MAX_VALUE
            Subscription.hasPremiumMultiStateAccess(subscription) -> 2
            else -> 1
        }
        val current = _selectedStates.value.orEmpty()
        // Matching by uniqueCode lets a fresh copy of a picked state unpick it.
        val chosen = current.firstOrNull { it.uniqueCode == collection.uniqueCode }
        _selectedStates.value = when {
            chosen != null -> current - chosen
            // With a cap of one a new pick replaces the old, and at a cap of two {A, B} plus C
            // stays {A, B}.
            maxStates == 1 -> setOf(collection)
            current.size < maxStates -> current + collection
            else -> current
        }
    }

    /** The result comes through [userSelectedStateResponseSuccess], a failure through [processStartRetrialError]. */
    fun processSelectedStateForUser() {
        // The codes are copied before launching, so picks made during the sync don't change this
        // run.
        val codes = _selectedStates.value.orEmpty().map { it.uniqueCode }
        scope.launch {
            runCatching {
                // An empty pick fails inside runCatching and reaches processStartRetrialError, not
                // the caller.
                check(codes.isNotEmpty()) { "No state selected" }
                layersRepository.syncLayersByCollectionFromApi(codes.toTypedArray())
                // All codes sync in one call, then each code's layers are read back and saved as
                // pairs.
                codes.forEach { code ->
                    myLayerPairRepository.saveMyLayersCollectionLayerPairs(code, layersRepository.fetchILayersByCollectionCode(code))
                }
            }.onSuccess {
                _userSelectedStateResponseSuccess.emit(true)
            }.onFailure {
                _processStartRetrialError.emit(it)
            }
        }
    }

    private companion object {
        val basic: Subscription = Subscription.Companion.Builder(Subscription.Type.BASIC).build()
    }
}
