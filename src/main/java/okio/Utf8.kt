@file:JvmName("Utf8")

package okio

/**
 * Returns the number of bytes used to encode this string as UTF-8.
 *
 * @param beginIndex The beginning character index, inclusive. By default, `0`.
 * @param endIndex The ending character index, exclusive. By default, the length of this string.
 */
@JvmName("size")
fun String.utf8Size(beginIndex: Int = 0, endIndex: Int = length): Long {
  var beginIndex = beginIndex

  val thisString = this

  require(beginIndex >= 0) { "beginIndex < 0: $beginIndex" }
  require(endIndex >= beginIndex) {
    "endIndex < beginIndex: $endIndex < $beginIndex"
  }
  require(endIndex <= this.length) {
    "endIndex > string.length: $endIndex > ${this.length}"
  }

  var result = 0L
  while (beginIndex < endIndex) {
    // Thresholds follow UTF-8: under 0x80 is 1 byte, under 0x800 is 2; e.g. "héllo" is 6 bytes.
    val c = thisString[beginIndex].code

    when {
      c < 0x80 -> {
        result++
        beginIndex++
      }

      c < 0x800 -> {
        result += 2
        beginIndex++
      }

      // Any other non-surrogate char is 3 bytes, such as '€' (0x20AC).
      c < 0xd800 || c > 0xdfff -> {
        result += 3
        beginIndex++
      }

      else -> {
        // A high surrogate followed by a low surrogate is a 4-byte code point; a lone surrogate counts as 1 byte.
        val low = if (beginIndex + 1 < endIndex) thisString[beginIndex + 1].code else 0
        when {
          // A low surrogate seen first, or a high one without a low partner, is counted alone.
          c > 0xdbff || low < 0xdc00 || low > 0xdfff -> {
            result++
            beginIndex++
          }

          else -> {
            result += 4
            beginIndex += 2
          }
        }
      }
    }
  }
  return result
}
