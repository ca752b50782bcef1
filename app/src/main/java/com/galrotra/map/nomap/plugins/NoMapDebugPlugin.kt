/*
 * Implements DebugPlugin with no body of its own, relying on the interface as declared.
 */
package com.galrotra.map.nomap.plugins

import com.galrotra.map.plugins.DebugPlugin

class NoMapDebugPlugin : DebugPlugin
