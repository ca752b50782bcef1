package com.galrotra.map.plugins

/**
 * Queries of the features and markups that overlap at one place; no caller in the build calls any.
 */
interface MultiqueryPlugin : MapPlugin
