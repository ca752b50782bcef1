package unnamed

/**
 * Type of length
 */
private enum class LengthType {
    /**
     * Declaration order fixes ordinal and compareTo, so reordering changes both.
     */
    LONG,
    MEDIUM,
    SHORT,
    TINY;
}
