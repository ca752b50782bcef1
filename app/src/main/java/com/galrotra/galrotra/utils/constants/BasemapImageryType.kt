package com.galrotra.galrotra.utils.constants

/**
 * The imagery the aerial and hybrid basemaps show. Recent and lidar imagery are premium: locked
 * when the user lacks access to them.
 */
sealed class BasemapImageryType {
    data object Default : BasemapImageryType()
    data object SnowAerial : BasemapImageryType()
    data class Recent(val hasAccess: Boolean) : BasemapImageryType() {
        fun isLocked(): Boolean = !hasAccess
    }
    data class Lidar(val hasAccess: Boolean) : BasemapImageryType() {
        fun isLocked(): Boolean = !hasAccess
    }
}
