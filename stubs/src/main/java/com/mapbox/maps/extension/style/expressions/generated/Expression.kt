package com.mapbox.maps.extension.style.expressions.generated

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
    }
}
