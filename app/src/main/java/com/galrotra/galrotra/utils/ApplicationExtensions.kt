package com.galrotra.galrotra.utils

import android.app.Application
import com.galrotra.galrotra.ONXApplication
import com.galrotra.galrotra.dagger.components.APIComponent

/**
 * Throws ClassCastException if the application is not an ONXApplication.
 */
val Application.apiComponent: APIComponent get() = (this as ONXApplication).apiComponent

/** The same component, for the callers that ask for it as a function. */
@JvmName("apiComponentOf")
fun Application.getApiComponent(): APIComponent = apiComponent
