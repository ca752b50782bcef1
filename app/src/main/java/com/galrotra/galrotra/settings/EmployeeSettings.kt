package com.galrotra.galrotra.settings

/** Employee-only settings; each boolean setting can stand as a local feature override. */
class EmployeeSettings {
    enum class BooleanSetting(val localOverrideId: String) {
        BANDWIDTH_CONSTRAINED_CONNECTIONS_ALLOWED("local_bandwidth_constrained_connections_allowed"),
    }
}
