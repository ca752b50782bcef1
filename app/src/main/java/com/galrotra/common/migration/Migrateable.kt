package com.galrotra.common.migration

/** A record that is carried from the older local database into its Room one. */
interface Migrateable
