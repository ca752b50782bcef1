package com.galrotra.map.featurequery

/**
 * The map layer that a feature query ran on; no caller in the build reads its members.
 */
class FeatureLayer
