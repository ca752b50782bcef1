/*
 * Declares every colour token that a palette must supply as an abstract property, so the light and
 * dark palettes each have to give a value for all of them. The button colour classes pick their
 * tokens by name from the palette in force, choosing between a Rest and a Disabled token by the
 * enabled flag. Only statusFireFlame200 has a getter here; it returns alertError, so a palette
 * need not set it.
 */
package com.galrotra.yellowstone.ui.theme.color

import androidx.compose.ui.graphics.Color

/**
 * The colour tokens of the design system that the light and dark palettes expose.
 */
interface YellowstoneColors {
    /**
     * Also the value of statusFireFlame200 unless a palette overrides that getter.
     */
    val alertError: Color
    val alertSuccess: Color
    val backgroundPrimary: Color
    val backgroundSecondary: Color
    val brandPrimary: Color
    val brandSecondary: Color
    val buttonSurfacePrimaryActive: Color
    val buttonSurfacePrimaryDisabled: Color
    /**
     * YSButtonColorsPrimary uses this Rest/Disabled pair for both the fill and the outline of
     * primary buttons.
     */
    val buttonSurfacePrimaryRest: Color
    val buttonSurfaceSecondaryActive: Color
    val buttonSurfaceSecondaryDisabled: Color
    val buttonSurfaceSecondaryRest: Color
    val buttonSurfaceSecondaryReverseDisabled: Color
    val buttonTextPrimaryActive: Color
    val buttonTextPrimaryDisabled: Color
    val buttonTextPrimaryRest: Color
    val buttonIconPrimary: Color
    val buttonIconSecondary: Color
    val buttonTextSecondaryActive: Color
    val buttonTextSecondaryDisabled: Color
    val buttonTextSecondaryRest: Color
    val controlsStart: Color
    val controlsStop: Color
    val dividerBase: Color
    val dividerPrimary: Color
    val dividerSecondary: Color
    val dividerTertiary: Color
    val iconPrimary: Color
    val iconReverse: Color
    val iconSecondary: Color
    val iconTwoTonePrimary: Color
    /**
     * strokePrimary and strokeDisabled outline the secondary, floating and ghost buttons;
     * strokeReverse outlines reverse ghost buttons.
     */
    val strokeBase: Color
    val strokeDisabled: Color
    val strokePrimary: Color
    val strokeReverse: Color
    val strokeSecondary: Color
    val surfaceBase: Color
    val surfaceInset: Color
    val surfaceDisabled: Color
    val surfacePrimary: Color
    val surfaceReverse: Color
    val surfaceSecondary: Color
    val surfaceTertiary: Color
    val textDim: Color
    val textDisabled: Color
    val textPrimary: Color
    /**
     * Together with textDisabled, this colours the label of a reverse ghost button.
     */
    val textReverse: Color
    val textSecondary: Color
    val textTertiary: Color
    val textConstant: Color
    val tagSurfaceEasy: Color
    val tagSurfaceHard: Color
    val tagSurfaceEducation: Color
    val tagTextEducation: Color
    val textMessageError: Color
    val surfaceMessageError: Color

    /** The fire-red of a status that needs attention: the error alert's colour. */
    val statusFireFlame200: Color
        get() = alertError
    val iconMessageError: Color
    val textMessageSuccess: Color
    val surfaceMessageSuccess: Color
    val textMessageInfo: Color
    /**
     * The ghost and floating tokens are read only by YSButtonColorsGhost and
     * YSButtonColorsFloating among the classes here.
     */
    val buttonTextGhost: Color
    val buttonTextGhostDisabled: Color
    val buttonSurfaceFloatingRest: Color
    val buttonSurfaceFloatingDisabled: Color
    val buttonTextFloating: Color
    val buttonTextFloatingDisabled: Color
}
