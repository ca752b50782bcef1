package com.galrotra.common.migration

/**
 * A markup of the app's older store.
 */
interface MarkupMigratable
