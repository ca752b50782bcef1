/*
 * Renders the shared-with name list inside the main activity's compose content and checks the
 * exact strings it produces: two users in the two-name format, and five users cut down to three
 * names with the rest counted.
 */
package com.galrotra.galrotra.sharing

import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.sharing.domain.SharedWithUser
import com.galrotra.galrotra.sharing.presentation.composables.sharedWithNameListString
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SharedWithNamesTest {

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * The uuid includes the first name, so a null name still gives a distinct uuid.
     */
    private fun user(firstName: String?) = SharedWithUser(uuid = "u-$firstName", firstName = firstName)

    @Test
    fun aFolderNamesTheMembersItIsSharedWith() {
        rule.activityRule.scenario.onActivity {
            it.setContent {
                Text(sharedWithNameListString(listOf(user("Ann"), user("You")), maxNames = 3, twoNamesFormat = true))
                // Five users with maxNames 3: the first three are shown, the null name appears as
                // No name, and the other 5 - 3 = 2 become +2.
                Text(sharedWithNameListString(listOf(user("Ann"), user(null), user("Bo"), user("Cy"), user("Di")), maxNames = 3, twoNamesFormat = true))
            }
        }

        // In the two-user case, the expected text joins the names with "and" and puts the second
        // user's name first.
        rule.onNodeWithText("You and Ann").assertExists()
        rule.onNodeWithText("Ann, No name, Bo +2").assertExists()
    }
}
