/*
 * Bundles the two markup visibility use cases so they travel as one value.
 */
package com.galrotra.galrotra.content.domain.useCase.markups

data class MarkupVisibilityUseCases(
    val visibleMarkupsUseCase: VisibleMarkupsUseCase,
    val updateMarkupVisibilityUseCase: UpdateMarkupVisibilityUseCase,
)
