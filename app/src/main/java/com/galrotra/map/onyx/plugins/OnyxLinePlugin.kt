package com.galrotra.map.onyx.plugins

import com.galrotra.geometry.ONXPoint
import com.galrotra.map.plugins.LinePlugin
import com.galrotra.markups.data.entity.Line

public class OnyxLinePlugin : LinePlugin {
    override fun addLineLayer() {
        TODO()
    }

    override fun setOnLineSelectedListener(listener: (ONXPoint, Line) -> Unit) {
        TODO()
    }

    override fun hideLineLayer() {
        TODO()
    }

    override fun showLineLayer() {
        TODO()
    }
}
