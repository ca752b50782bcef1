// Stand-in for Branch's attribution SDK (io.branch.referral), which no registry serves: the
// app reads the parameters of the link that opened it. No attribution service runs here, so no
// link has referred the install and the parameters are empty.
package io.branch.referral

import org.json.JSONObject

class Branch private constructor() {
    /** The parameters of the referring link; empty while no link has referred the app. */
    val latestReferringParams: JSONObject = JSONObject()

    companion object {
        private val instance = Branch()

        @JvmStatic
        fun getInstance(): Branch = instance
    }
}
