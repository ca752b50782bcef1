package com.mapbox.maps.extension.style.expressions.generated

import com.mapbox.bindgen.Value

/**
 * Stand-in for the Mapbox Maps SDK's style expression (com.mapbox.maps v10 and later, which no
 * registry here serves): the expression as the style spec writes it, an operator and its
 * arguments in a list, kept for the style; the stand-in evaluates none.
 */
class Expression private constructor(val value: Value) {

    override fun equals(other: Any?): Boolean = other is Expression && other.value == value

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = value.toJson()

    /** Builds an operator's arguments in the order they are given. */
    class ExpressionBuilder(private val operator: String) {
        private val arguments = mutableListOf<Value>()

        fun get(key: String) { arguments += Expression.get(key).value }
        fun literal(value: Boolean) { arguments += Value.valueOf(value) }
        fun literal(value: String) { arguments += Value.valueOf(value) }
        fun literal(value: Double) { arguments += Value.valueOf(value) }
        fun all(block: ExpressionBuilder.() -> Unit) { arguments += build("all", block).value }
        fun any(block: ExpressionBuilder.() -> Unit) { arguments += build("any", block).value }
        fun eq(block: ExpressionBuilder.() -> Unit) { arguments += build("==", block).value }
        fun inExpression(block: ExpressionBuilder.() -> Unit) { arguments += build("in", block).value }

        fun build(): Expression = Expression(Value.valueOf(listOf(Value.valueOf(operator)) + arguments))
    }

    companion object {
        private fun build(operator: String, block: ExpressionBuilder.() -> Unit) = ExpressionBuilder(operator).apply(block).build()

        fun get(key: String): Expression = Expression(Value.valueOf(listOf(Value.valueOf("get"), Value.valueOf(key))))

        fun literal(value: String): Expression = Expression(Value.valueOf(value))

        fun literal(value: Double): Expression = Expression(Value.valueOf(value))

        fun literal(value: Boolean): Expression = Expression(Value.valueOf(value))

        fun switchCase(block: ExpressionBuilder.() -> Unit): Expression = build("case", block)

        fun all(block: ExpressionBuilder.() -> Unit): Expression = build("all", block)

        fun any(block: ExpressionBuilder.() -> Unit): Expression = build("any", block)

        fun eq(block: ExpressionBuilder.() -> Unit): Expression = build("==", block)

        fun eq(first: Expression, second: Expression): Expression =
            Expression(Value.valueOf(listOf(Value.valueOf("=="), first.value, second.value)))
    }
}
