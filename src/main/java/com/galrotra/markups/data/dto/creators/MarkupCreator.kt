/*
 * Empty open base class; MultiPointMarkupCreator extends it.
 */
package com.galrotra.markups.data.dto.creators

open class MarkupCreator
