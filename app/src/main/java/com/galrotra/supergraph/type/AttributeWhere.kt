/*
 * A recursive attribute condition made of a name, an operator and a value, or nested and/or lists
 * of further conditions; fields left Absent are omitted.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

data class AttributeWhere (
  val name: Optional<String?> = Optional.Absent,
  val op: Optional<Operators?> = Optional.Absent,
  val value: Optional<Any?> = Optional.Absent,
  val and: Optional<List<AttributeWhere?>?> = Optional.Absent,
  val or: Optional<List<AttributeWhere?>?> = Optional.Absent
)
