package com.galrotra.galrotra.content.usecases

import com.galrotra.galrotra.account.usecases.GetUserIDUseCase

/** The viewer's id: the signed-in user's, as [GetUserIDUseCase] gives it. */
typealias GetViewerIDUseCase = GetUserIDUseCase
