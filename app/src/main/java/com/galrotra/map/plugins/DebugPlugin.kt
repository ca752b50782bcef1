package com.galrotra.map.plugins

/**
 * The map's debug tools; no caller in the build calls any.
 */
interface DebugPlugin : MapPlugin
