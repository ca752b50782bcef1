package com.galrotra.galrotra.search

import android.app.Application
import javax.inject.Inject

/**
 * The search screens' repository, made by [SearchRepository_Factory] from the application. The
 * view models that take it (main activity, search, map query, report error) read no member of it
 * yet.
 */
class SearchRepository @Inject constructor(
    private val application: Application,
)
