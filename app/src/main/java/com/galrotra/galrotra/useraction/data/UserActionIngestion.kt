/*
 * Serializes polymorphic actions, naming each concrete subtype in an ingestionType JSON field.
 */
package com.galrotra.galrotra.useraction.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@JsonClassDiscriminator("ingestionType")
sealed interface UserActionIngestion
