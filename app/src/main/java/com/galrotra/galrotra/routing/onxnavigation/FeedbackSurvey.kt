package com.galrotra.galrotra.routing.onxnavigation

/** The arrival survey as answered so far, by the viewer [viewerId]. */
data class FeedbackSurvey(
    val userSubmission: UserSubmission,
    val viewerId: String,
) {
    /** The survey's answers: the [rating], the option chosen ([submission]) and any typed text. */
    data class UserSubmission(
        val rating: Int? = null,
        val submission: String? = null,
        val textFeedback: String? = null,
    )

    companion object {
        fun blankState() = FeedbackSurvey(UserSubmission(), "")
    }
}
