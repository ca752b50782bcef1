package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * The possible statuses of a command action
 */
public enum class CommandStatus(public val rawValue: String) {
  /**
   * Command has been accepted
   */
  ACCEPTED("ACCEPTED"),
  /**
   * Catch-all for raw values the server may send that this enum does not know; it is absent from
   * the schema value list.
   */
  UNKNOWN__("UNKNOWN__");

  public companion object {
    public val type: EnumType = EnumType("CommandStatus", listOf("ACCEPTED"))

    /**
     * Never throws: any raw value that matches no entry, including "UNKNOWN__" itself, returns
     * UNKNOWN__.
     */
    @Suppress("NAME_SHADOWING")
    public fun safeValueOf(rawValue: String): CommandStatus = CommandStatus.entries.firstOrNull {
        it.rawValue == rawValue } ?: UNKNOWN__
  }
}
