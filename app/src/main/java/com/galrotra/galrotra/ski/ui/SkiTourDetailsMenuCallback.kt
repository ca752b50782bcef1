package com.galrotra.galrotra.ski.ui

/** The details' overflow menu items. */
enum class SkiTourDetailsMenuCallback { SHARE, FEEDBACK }
