package com.galrotra.galrotra.search

import android.app.Application
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The search state the app's screens share. Its callers only hand it on (the
 * search, query card and error report view models take it); none reads a member.
 */
@Singleton
class SearchRepository @Inject constructor(
    private val application: Application,
)
