package com.mapbox.maps.extension.style.expressions.generated

import android.graphics.Color
import com.mapbox.bindgen.Value

/**
 * Stand-in for the Mapbox Maps SDK's style expression (com.mapbox.maps v10 and later, which no
 * registry here serves): the expression as the style spec writes it, an operator and its
 * arguments in a list (a literal as its plain value), kept for the style as a Value; the stand-in
 * evaluates none.
 */
class Expression private constructor(contents: Any?) : Value(contents) {

    private constructor(operator: String, arguments: List<Value>) : this(ArrayList(listOf(valueOf(operator)) + arguments))

    /** The expression as the style keeps it. */
    val value: Value get() = this

    /** Builds an operator's arguments in the order they are given. */
    class ExpressionBuilder(private val operator: String) {
        private val arguments = mutableListOf<Value>()

        fun get(key: String) { arguments += Expression.get(key) }
        fun literal(value: Boolean) { arguments += valueOf(value) }
        fun literal(value: String) { arguments += valueOf(value) }
        fun literal(value: Double) { arguments += valueOf(value) }
        fun all(block: ExpressionBuilder.() -> Unit) { arguments += build("all", block) }
        fun any(block: ExpressionBuilder.() -> Unit) { arguments += build("any", block) }
        fun eq(block: ExpressionBuilder.() -> Unit) { arguments += build("==", block) }
        fun inExpression(block: ExpressionBuilder.() -> Unit) { arguments += build("in", block) }

        fun build(): Expression = Expression(operator, arguments)
    }

    companion object {
        private fun build(operator: String, block: ExpressionBuilder.() -> Unit) = ExpressionBuilder(operator).apply(block).build()

        /** The feature's property [key]. */
        @JvmStatic
        fun get(key: String): Expression = Expression("get", listOf(valueOf(key)))

        @JvmStatic
        fun literal(value: String): Expression = Expression(value)

        @JvmStatic
        fun literal(value: Long): Expression = Expression(value)

        @JvmStatic
        fun literal(value: Int): Expression = literal(value.toLong())

        @JvmStatic
        fun literal(value: Double): Expression = Expression(value)

        @JvmStatic
        fun literal(value: Boolean): Expression = Expression(value)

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

        fun switchCase(block: ExpressionBuilder.() -> Unit): Expression = build("case", block)

        /** True when every one of [expressions] is; with none, always true. */
        @JvmStatic
        fun all(vararg expressions: Expression): Expression = Expression("all", expressions.toList())

        fun all(block: ExpressionBuilder.() -> Unit): Expression = build("all", block)

        /** True when any one of [expressions] is. */
        @JvmStatic
        fun any(vararg expressions: Expression): Expression = Expression("any", expressions.toList())

        fun any(block: ExpressionBuilder.() -> Unit): Expression = build("any", block)

        @JvmStatic
        fun eq(left: Expression, right: Expression): Expression = Expression("==", listOf(left, right))

        fun eq(block: ExpressionBuilder.() -> Unit): Expression = build("==", block)
    }
}
