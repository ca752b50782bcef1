package com.galrotra.map.onyx

import com.galrotra.map.nomap.plugins.NoMapMapViewer
import com.galrotra.map.plugins.MapViewer

/**
 * The Onyx view takes no gestures yet, so its viewer answers as the no-map viewer does: no
 * listener is kept and none is called.
 */
internal class OnyxMapViewer(view: OnxOnyxView) : MapViewer by NoMapMapViewer()
