/*
 * Loads a region's, zone's or route's details from SkiTourRepository using the navigation
 * arguments, and turns them into one SkiTourAboutPublisherState exposed as a StateFlow of
 * ONXResult. retryPublisherFetch runs once from init and again on each retry, setting Loading and
 * then Success or Failure. Only icon, name and publisherUrl are filled. Description, guideUrl and
 * author are always null here, so the page's author and description items never show for this
 * state.
 */
package com.galrotra.galrotra.ski.ui.about

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.backcountry.common.domain.getAttributorIcon
import com.galrotra.backcountry.common.ui.model.SkiTourContentType
import com.galrotra.backcountry.common.util.backcountrySerializer
import com.galrotra.common.result.Failure
import com.galrotra.common.result.Loading
import com.galrotra.common.result.ONXResult
import com.galrotra.common.result.Success
import com.galrotra.galrotra.ski.data.repo.SkiTourRepository
import com.galrotra.galrotra.ski.ui.about.state.SkiTourAboutPublisherState
import com.galrotra.supergraph.fragment.BackcountryGuidePreviewModel
import com.galrotra.supergraph.fragment.BackcountryPublisherPreviewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The publisher of the region, zone or route that the about-publisher page was opened from (its
 * `kg_id`, `content_type` and `publisher_name` arguments): the guide's publisher before the
 * content's own, as the overviews' publisher cards pick it. The page fails when the content can't
 * be loaded or has no publisher.
 */
class SkiTourAboutPublisherViewModel(
    private val skiTourRepository: SkiTourRepository,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * A missing kg_id becomes an empty string and is still passed to the repository.
     */
    private val kgId: String = savedStateHandle.get<String>("kg_id").orEmpty()
    /**
     * The argument holds the serialized content type, decoded with backcountrySerializer. Without
     * it the type is null, and every fetch fails with the IllegalArgumentException in the null
     * branch.
     */
    private val contentType: SkiTourContentType? = savedStateHandle.get<String>("content_type")
        ?.let { backcountrySerializer.decodeFromString(SkiTourContentType.serializer(), it) }
    /**
     * Used only as the shown name when the loaded publisher has none.
     */
    private val publisherName: String? = savedStateHandle.get<String>("publisher_name")

    /**
     * Starts at Loading so the screen shows its spinner before the first fetch reports.
     */
    private val _state = MutableStateFlow<ONXResult<SkiTourAboutPublisherState>>(Loading())
    val state: StateFlow<ONXResult<SkiTourAboutPublisherState>> = _state.asStateFlow()

    init {
        retryPublisherFetch()
    }

    fun retryPublisherFetch() {
        viewModelScope.launch {
            // Reset first so that a retry after a failure shows the spinner again.
            _state.value = Loading()
            // Each branch reduces its content to a pair: the guides' previews and the content's
            // own publisher preview. Content that loads as null maps to null.
            val result: ONXResult<Pair<List<BackcountryGuidePreviewModel>, BackcountryPublisherPreviewModel?>?> = when (contentType) {
                SkiTourContentType.Region -> skiTourRepository.skiRegionDetailsById(kgId).map { region ->
                    region?.let { it.guides.map { guide -> guide.backcountryGuidePreviewModel } to it.publisher?.backcountryPublisherPreviewModel }
                }
                SkiTourContentType.Zone -> skiTourRepository.skiZoneDetailsById(kgId).map { zone ->
                    zone?.let { it.guides.map { guide -> guide.backcountryGuidePreviewModel } to it.publisher?.backcountryPublisherPreviewModel }
                }
                is SkiTourContentType.Route -> skiTourRepository.skiRouteDetailsById(kgId).map { route ->
                    route?.let { it.guides.map { guide -> guide.backcountryGuidePreviewModel } to it.publisher?.backcountryPublisherPreviewModel }
                }
                null -> Failure(IllegalArgumentException("The about-publisher page has no content type"))
            }
            // When getOrNull yields nothing (a failure or missing content), the lookup below runs
            // on no guides and no content publisher, which ends in Failure.
            val (guides, contentPublisher) = result.getOrNull() ?: (emptyList<BackcountryGuidePreviewModel>() to null)
            // Guides are tried in order and the first one with a publisher wins. For example,
            // guides [no publisher, P1] with content publisher P2 give P1; if no guide has a
            // publisher, the result is P2.
            val publisher = guides.firstNotNullOfOrNull { it.publisher?.backcountryPublisherPreviewModel } ?: contentPublisher
            _state.value = if (publisher == null) {
                // A repository Failure keeps its own error. Loaded content without any publisher
                // gets a new exception naming kgId.
                Failure((result as? Failure<*>)?.error ?: Exception("The content $kgId has no publisher"))
            } else {
                Success(
                    SkiTourAboutPublisherState(
                        icon = publisher.getAttributorIcon(),
                        name = publisher.name ?: publisherName.orEmpty(),
                        description = null,
                        publisherUrl = publisher.url,
                        guideUrl = null,
                        author = null,
                    ),
                )
            }
        }
    }
}
