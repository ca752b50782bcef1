package com.galrotra.galrotra.content.domain.useCase.viewer

import com.galrotra.galrotra.account.ViewerRepository

/** Whether the viewer has only the basic (free) membership: no paid membership and no trial. */
class GetViewerHasBasicSubscriptionUseCase(
    private val viewerRepository: ViewerRepository,
) {
    operator fun invoke(): Boolean = !viewerRepository.isViewerAPayingOrTrialUser()
}
