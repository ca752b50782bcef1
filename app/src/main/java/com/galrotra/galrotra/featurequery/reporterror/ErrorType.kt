/*
 * Lists the kinds of error a user can report. Each one ties a string value to string resources for
 * its submit text, text box label and checkbox label, along with a number of text lines to show
 * and an applicability flag. The flag splits the constants into a group gated by isHunt() and a
 * group gated by isOffroad(), plus OTHER, which is always applicable, and two constants that never
 * are.
 */
package com.galrotra.galrotra.featurequery.reporterror

import androidx.annotation.StringRes
import com.galrotra.galrotra.utils.isHunt
import com.galrotra.galrotra.utils.isOffroad
import galrotra.hunt.R

/**
 * isApplicable is computed once, when the enum class is first initialized, so later changes in
 * what isHunt() or isOffroad() return are not picked up. description is a var on singleton
 * constants, so a value assigned through one reference is seen by every user of that constant; it
 * starts as null.
 */
enum class ErrorType constructor(
    val value: String,
    /**
     * Resource id for Submit & Report R.string's for Error Type
     */
    @param:StringRes
    val submitTextResId: Int,
    @param:StringRes
    val textboxLabel: Int,
    @param:StringRes
    val checkboxLabel: Int,
    val displayedTextLines: Int,
    val isApplicable: Boolean,
    var description: String? = null,
) {
    /**
     * OWNER, BOUNDARY and ACREAGE are applicable only if isHunt() was true at initialization.
     */
    OWNER(
        value = "Landowner",
        submitTextResId = R.string.report_error_landowner_only_submit,
        textboxLabel = R.string.report_error_landowner_header,
        checkboxLabel = R.string.report_error_type_owner,
        displayedTextLines = 1,
        isApplicable = isHunt(),
    ),
    BOUNDARY(
        value = "Boundary",
        submitTextResId = R.string.report_error_boundary_only_submit,
        textboxLabel = R.string.report_error_boundary_header,
        checkboxLabel = R.string.report_error_type_property,
        displayedTextLines = 2,
        isApplicable = isHunt(),
    ),
    ACREAGE(
        value = "Acres",
        submitTextResId = R.string.report_error_acreage_only_submit,
        textboxLabel = R.string.report_error_acreage_header,
        checkboxLabel = R.string.report_error_type_acreage,
        displayedTextLines = 1,
        isApplicable = isHunt(),
    ),
    /**
     * DATES, ACTIVITY, TRAIL_INFO and REC_SITE are applicable only if isOffroad() was true at
     * initialization.
     */
    DATES(
        value = "Dates",
        submitTextResId = R.string.report_error_date_only_submit,
        textboxLabel = R.string.report_error_date_header,
        checkboxLabel = R.string.report_error_type_dates,
        displayedTextLines = 2,
        isApplicable = isOffroad(),
    ),
    ACTIVITY(
        value = "Activity",
        submitTextResId = R.string.report_error_activity_only_submit,
        textboxLabel = R.string.report_error_activity_header_1,
        checkboxLabel = R.string.report_error_type_activity,
        displayedTextLines = 1,
        isApplicable = isOffroad(),
    ),
    TRAIL_INFO(
        value = "Info",
        submitTextResId = R.string.report_error_trail_only_submit,
        textboxLabel = R.string.report_error_info_header,
        checkboxLabel = R.string.report_error_type_info,
        displayedTextLines = 2,
        isApplicable = isOffroad(),
    ),
    REC_SITE(
        value = "Rec Site",
        submitTextResId = R.string.report_error_rec_site_only_submit,
        textboxLabel = R.string.report_error_rec_site_header,
        checkboxLabel = R.string.report_error_type_rec_site,
        displayedTextLines = 2,
        isApplicable = isOffroad(),
    ),
    OTHER(
        value = "Other",
        submitTextResId = R.string.report_error_other_only_submit,
        textboxLabel = R.string.report_error_other_header,
        checkboxLabel = R.string.report_error_type_other,
        displayedTextLines = 2,
        isApplicable = true,
    ),
    /**
     * Never applicable, and uses the same header resource for both its text box label and its
     * checkbox label.
     */
    PUBLIC_LANDS(
        value = "Gov Lands",
        submitTextResId = R.string.report_error_public_lands_only_submit,
        textboxLabel = R.string.report_error_public_lands_header,
        checkboxLabel = R.string.report_error_public_lands_header,
        displayedTextLines = 3,
        isApplicable = false,
    ),
    /**
     * Shares the value "Other" and the submit text with OTHER but takes the public lands labels,
     * so value alone cannot tell these two constants apart.
     */
    NON_PRIVATE_PARCEL_OTHER(
        value = "Other",
        submitTextResId = R.string.report_error_other_only_submit,
        textboxLabel = R.string.report_error_public_lands_header,
        checkboxLabel = R.string.report_error_public_lands_header,
        displayedTextLines = 3,
        isApplicable = false,
    ),
}
