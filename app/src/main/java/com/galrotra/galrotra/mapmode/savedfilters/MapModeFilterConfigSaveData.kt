package com.galrotra.galrotra.mapmode.savedfilters

import com.galrotra.galrotra.mapmode.MapModeFilterConfig

/** The map mode filter as it is saved: the config `RichContentRepository` keeps. */
typealias MapModeFilterConfigSaveData = MapModeFilterConfig
