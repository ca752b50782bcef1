package com.galrotra.galrotra.data

/**
 * The app's older local database (DBFlow), as the app's graph hands it to the repositories; its
 * operations are the functions of this package.
 */
class DatabaseManager
