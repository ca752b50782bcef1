/*
 * Implements MultiqueryPlugin with no body, relying on the interface as declared.
 */
package com.galrotra.map.nomap.plugins

import com.galrotra.map.plugins.MultiqueryPlugin

class NoMapMultiqueryPlugin : MultiqueryPlugin
