/*
 * Enumerates two add-report destinations, REPORTS and MY_GARAGE.
 */
package com.galrotra.galrotra.trailreports

enum class AddReportDestination {
    REPORTS,
    MY_GARAGE,
}
