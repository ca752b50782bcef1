/*
 * Implements MultiqueryPlugin with no body, relying on the interface as declared.
 */
package com.galrotra.map.onyx.plugins

import com.galrotra.map.plugins.MultiqueryPlugin

internal class OnyxMultiqueryPlugin : MultiqueryPlugin
