/*
 * Tells DataStore how to read and write the signed-in user as a protocol buffer, and which user to
 * start from when nothing is stored.
 */
package com.galrotra.identity.user

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.galrotra.identity.user.AuthenticatedUserOuterClass.AuthenticatedUser
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

/** Stores the signed-in user as its protocol buffer, for the identity DataStore. */
object AuthenticatedUserSerializer : Serializer<AuthenticatedUser> {
    /**
     * The default instance has an empty access token, which getTokenConfig reads as no signed-in
     * user.
     */
    override val defaultValue: AuthenticatedUser = AuthenticatedUser.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): AuthenticatedUser = try {
        AuthenticatedUser.parseFrom(input)
    } catch (e: InvalidProtocolBufferException) {
        // DataStore recognises an unreadable file by CorruptionException, so the parse error is
        // wrapped rather than thrown as it is.
        throw CorruptionException("Cannot read the stored user", e)
    }

    override suspend fun writeTo(t: AuthenticatedUser, output: OutputStream) = t.writeTo(output)
}
