package com.galrotra.galrotra.mountainproject

import androidx.lifecycle.ViewModel

/** The climbing areas, routes and approaches of the climbing guide. */
class MountainProjectViewModel : ViewModel() {

    /** What a climbing guide link opens: the ids of its areas, routes and approaches. */
    data class DeepLinkParams(val areas: List<String>, val routes: List<String>, val approaches: List<String>)

    companion object {
        /** The ids a link gives (comma separated); null for a link that gives none. */
        fun paramsForDeepLink(areas: String?, routes: String?, approaches: String?): DeepLinkParams? {
            fun ids(value: String?) = value?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }.orEmpty()
            val params = DeepLinkParams(ids(areas), ids(routes), ids(approaches))
            return params.takeIf { it.areas.isNotEmpty() || it.routes.isNotEmpty() || it.approaches.isNotEmpty() }
        }
    }
}
