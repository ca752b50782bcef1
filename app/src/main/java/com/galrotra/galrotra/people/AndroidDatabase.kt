package com.galrotra.galrotra.people

/**
 * The app's DBFlow database under the name the people table gives it.
 */
typealias AndroidDatabase = com.galrotra.galrotra.MainDatabase
