package com.galrotra.galrotra.content.presentation.contentcollection.content.utils.model

/** A choice made in My Content that an entry may take up ([MyContentEntry.accept]). */
interface MyContentSelect
