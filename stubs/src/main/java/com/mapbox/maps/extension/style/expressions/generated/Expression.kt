package com.mapbox.maps.extension.style.expressions.generated

import android.graphics.Color
import com.mapbox.bindgen.Value

/**
 * Stand-in for the Mapbox Maps SDK's style expression (com.mapbox.maps v10 and later, which no
 * registry here serves): an operator and its arguments, as the style takes it (a list value).
 */
class Expression private constructor(val operator: String, val arguments: List<Value>) :
    Value(ArrayList(listOf(valueOf(operator)) + arguments)) {

    companion object {
        /** True when every one of [expressions] is; with none, always true. */
        @JvmStatic
        fun all(vararg expressions: Expression): Expression = Expression("all", expressions.toList())

        /** True when any one of [expressions] is. */
        @JvmStatic
        fun any(vararg expressions: Expression): Expression = Expression("any", expressions.toList())

        @JvmStatic
        fun eq(left: Expression, right: Expression): Expression = Expression("==", listOf(left, right))

        /** The feature's property [name]. */
        @JvmStatic
        fun get(name: String): Expression = Expression("get", listOf(valueOf(name)))

        @JvmStatic
        fun literal(value: String): Expression = Expression("literal", listOf(valueOf(value)))

        @JvmStatic
        fun literal(value: Long): Expression = Expression("literal", listOf(valueOf(value)))

        @JvmStatic
        fun literal(value: Int): Expression = literal(value.toLong())

        @JvmStatic
        fun literal(value: Double): Expression = Expression("literal", listOf(valueOf(value)))

        @JvmStatic
        fun literal(value: Boolean): Expression = Expression("literal", listOf(valueOf(value)))

        /** The colour int as the style's rgba(r, g, b, a). */
        @JvmStatic
        fun color(color: Int): Expression = Expression(
            "rgba",
            listOf(Color.red(color), Color.green(color), Color.blue(color)).map { valueOf(it.toLong()) } +
                valueOf(Color.alpha(color) / 255.0),
        )

        /** The output after the first condition that holds, else the last argument. */
        @JvmStatic
        fun switchCase(vararg expressions: Expression): Expression = Expression("case", expressions.toList())
    }
}
