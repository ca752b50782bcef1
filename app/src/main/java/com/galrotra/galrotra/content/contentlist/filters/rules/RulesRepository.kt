package com.galrotra.galrotra.content.contentlist.filters.rules

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The rules (filters, sort, groups) the user chose for the content lists, shared by their view models. */
@Singleton
class RulesRepository @Inject constructor() {
    private val _rules = MutableStateFlow<List<Rule>>(emptyList())
    val rules: StateFlow<List<Rule>> = _rules.asStateFlow()

    fun setRules(rules: List<Rule>) {
        _rules.value = rules
    }
}
