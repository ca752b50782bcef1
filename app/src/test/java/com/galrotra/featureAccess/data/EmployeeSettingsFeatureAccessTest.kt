/*
 * Checks that EmployeeSettingsFeatureAccess decides from the ID token's claims. Each case stores
 * an authenticated user with a freshly built ID token in the identity fixture's data store, then
 * takes the first value of hasFeatureAccess. Only a settings flag of true, nested in the
 * employeeClaims map under onx:employee, opens the feature. A false flag, a claim value that isn't
 * a map, and no claims at all each close it.
 */
package com.galrotra.featureAccess.data

import com.galrotra.identity.sdk.internal.IdentityClientImpl
import com.galrotra.identity.user.authenticatedUser
import com.galrotra.testing.IdentityFixture
import com.galrotra.testing.awaitOnMainLooper
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EmployeeSettingsFeatureAccessTest {
    private val identity = IdentityFixture(RuntimeEnvironment.getApplication())
    private val access = EmployeeSettingsFeatureAccess(IdentityClientImpl(identity.repository))

    @After
    fun close() = identity.close()

    /**
     * The user is written before the flow is read, so first() sees a user whose token carries
     * these claims; the nonce is left null.
     */
    private fun accessWithClaims(claims: Map<String, Any>): Boolean = awaitOnMainLooper {
        identity.dataStore.updateData {
            authenticatedUser {
                accessToken = "access-1"
                idToken = identity.idToken(nonce = null, claims = claims)
            }
        }
        access.hasFeatureAccess.first()
    }

    @Test
    fun employeeSettingsOpenOnlyForAnEmployeeClaimThatAllowsThem() {
        assertEquals(true, accessWithClaims(mapOf("onx:employee" to mapOf("employeeClaims" to mapOf("settings" to true)))))
        assertEquals(false, accessWithClaims(mapOf("onx:employee" to mapOf("employeeClaims" to mapOf("settings" to false)))))
        // A claim holding a plain string instead of a map must give false.
        assertEquals(false, accessWithClaims(mapOf("onx:employee" to "not a mapping")))
        assertEquals(false, accessWithClaims(emptyMap()))
    }
}
