/*
 * Supplies the dark-theme color set as a singleton that implements YellowstoneColors, so code
 * holding that interface can read each role color without knowing which theme is active. Each
 * property is a fixed Color taken from the CalderaColors token of the matching role name when the
 * object is first initialized, and none of them change afterwards. Members marked override fulfil
 * the interface and are the only ones reachable through it, while private members can be read only
 * inside this object. Every token read here comes from the dark set except the one for the reverse
 * disabled button surface.
 */
package com.galrotra.yellowstone.ui.theme.color

import androidx.compose.ui.graphics.Color

/**
 * Being an object, one instance serves the whole process, and since every property is a val, any
 * change of colors has to come from using another YellowstoneColors value rather than from
 * altering this one.
 */
object YellowstoneColorDarkPalette: YellowstoneColors {
    /**
     * The override modifier ties each exposed property to a declaration in YellowstoneColors, so
     * dropping it or renaming the property fails to compile while the interface still declares
     * that name, and adding override to a name the interface lacks fails as well.
     */
    override val alertError: Color = CalderaColors.darkColorAlertError
    override val alertSuccess: Color = CalderaColors.darkColorAlertSuccess
    /**
     * Private members like this warning alert color cannot be read through the interface; reading
     * one that way takes a matching declaration in YellowstoneColors plus the override modifier
     * here.
     */
    private val alertWarning: Color = CalderaColors.darkColorAlertWarning
    override val backgroundPrimary: Color = CalderaColors.darkColorBackgroundPrimary
    override val backgroundSecondary: Color = CalderaColors.darkColorBackgroundSecondary
    override val brandPrimary: Color = CalderaColors.darkColorBrandPrimary
    override val brandSecondary: Color = CalderaColors.darkColorBrandSecondary
    /**
     * The whole danger button group, with its surface for each interaction state, its text, focus
     * stroke and icon colors, is private, so none of these states reaches code that reads colors
     * through the interface.
     */
    private val buttonSurfaceDangerRest: Color = CalderaColors.darkColorButtonSurfaceDangerRest
    private val buttonSurfaceDangerHover: Color = CalderaColors.darkColorButtonSurfaceDangerHover
    private val buttonSurfaceDangerActive: Color = CalderaColors.darkColorButtonSurfaceDangerActive
    private val buttonSurfaceDangerFocus: Color = CalderaColors.darkColorButtonSurfaceDangerFocus
    private val buttonSurfaceDangerLoading: Color = CalderaColors.darkColorButtonSurfaceDangerLoading
    private val buttonSurfaceDangerDisabled: Color = CalderaColors.darkColorButtonSurfaceDangerDisabled
    private val buttonTextDanger: Color = CalderaColors.darkColorButtonTextDanger
    private val buttonTextDangerDisabled: Color = CalderaColors.darkColorButtonTextDangerDisabled
    private val buttonStrokeDangerFocus: Color = CalderaColors.darkColorButtonStrokeDangerFocus
    private val buttonIconDanger: Color = CalderaColors.darkColorButtonIconDanger
    private val buttonIconDangerDisabled: Color = CalderaColors.darkColorButtonIconDangerDisabled
    /**
     * No button stroke in this object is exposed: the primary and secondary strokes, every
     * secondary-outline state, and the danger, ghost and floating focus strokes are all private.
     */
    private val buttonStrokePrimaryActive: Color = CalderaColors.darkColorButtonStrokePrimaryActive
    private val buttonStrokePrimaryFocus: Color = CalderaColors.darkColorButtonStrokePrimaryFocus
    private val buttonStrokeSecondaryActive: Color = CalderaColors.darkColorButtonStrokeSecondaryActive
    private val buttonStrokeSecondaryFocus: Color = CalderaColors.darkColorButtonStrokeSecondaryFocus
    private val buttonStrokeSecondaryOutlineActive: Color = CalderaColors.darkColorButtonStrokeSecondaryOutlineActive
    private val buttonStrokeSecondaryOutlineDisabled: Color = CalderaColors.darkColorButtonStrokeSecondaryOutlineDisabled
    private val buttonStrokeSecondaryOutlineFocus: Color = CalderaColors.darkColorButtonStrokeSecondaryOutlineFocus
    private val buttonStrokeSecondaryOutlineHover: Color = CalderaColors.darkColorButtonStrokeSecondaryOutlineHover
    private val buttonStrokeSecondaryOutlineRest: Color = CalderaColors.darkColorButtonStrokeSecondaryOutlineRest
    /**
     * For primary and secondary buttons, both surfaces and texts expose the rest, active and
     * disabled states while hover and focus stay private, so the interface offers no distinct
     * hover or focus color for these buttons.
     */
    override val buttonSurfacePrimaryActive: Color = CalderaColors.darkColorButtonSurfacePrimaryActive
    override val buttonSurfacePrimaryDisabled: Color = CalderaColors.darkColorButtonSurfacePrimaryDisabled
    private val buttonSurfacePrimaryFocus: Color = CalderaColors.darkColorButtonSurfacePrimaryFocus
    private val buttonSurfacePrimaryHover: Color = CalderaColors.darkColorButtonSurfacePrimaryHover
    override val buttonSurfacePrimaryRest: Color = CalderaColors.darkColorButtonSurfacePrimaryRest
    override val buttonSurfaceSecondaryActive: Color = CalderaColors.darkColorButtonSurfaceSecondaryActive
    override val buttonSurfaceSecondaryDisabled: Color = CalderaColors.darkColorButtonSurfaceSecondaryDisabled
    private val buttonSurfaceSecondaryFocus: Color = CalderaColors.darkColorButtonSurfaceSecondaryFocus
    private val buttonSurfaceSecondaryHover: Color = CalderaColors.darkColorButtonSurfaceSecondaryHover
    override val buttonSurfaceSecondaryRest: Color = CalderaColors.darkColorButtonSurfaceSecondaryRest
    override val buttonTextPrimaryActive: Color = CalderaColors.darkColorButtonTextPrimaryActive
    override val buttonTextPrimaryDisabled: Color = CalderaColors.darkColorButtonTextPrimaryDisabled
    private val buttonTextPrimaryFocus: Color = CalderaColors.darkColorButtonTextPrimaryFocus
    private val buttonTextPrimaryHover: Color = CalderaColors.darkColorButtonTextPrimaryHover
    override val buttonTextPrimaryRest: Color = CalderaColors.darkColorButtonTextPrimaryRest
    override val buttonTextSecondaryActive: Color = CalderaColors.darkColorButtonTextSecondaryActive
    override val buttonTextSecondaryDisabled: Color = CalderaColors.darkColorButtonTextSecondaryDisabled
    private val buttonTextSecondaryFocus: Color = CalderaColors.darkColorButtonTextSecondaryFocus
    private val buttonTextSecondaryHover: Color = CalderaColors.darkColorButtonTextSecondaryHover
    /**
     * Secondary-outline surfaces and texts are private in every state, matching the outline
     * strokes above.
     */
    private val buttonSurfaceSecondaryOutlineActive: Color = CalderaColors.darkColorButtonSurfaceSecondaryOutlineActive
    private val buttonSurfaceSecondaryOutlineHover: Color = CalderaColors.darkColorButtonSurfaceSecondaryOutlineHover
    private val buttonTextSecondaryOutlineActive: Color = CalderaColors.darkColorButtonTextSecondaryOutlineActive
    private val buttonTextSecondaryOutlineDisabled: Color = CalderaColors.darkColorButtonTextSecondaryOutlineDisabled
    private val buttonTextSecondaryOutlineFocus: Color = CalderaColors.darkColorButtonTextSecondaryOutlineFocus
    private val buttonTextSecondaryOutlineHover: Color = CalderaColors.darkColorButtonTextSecondaryOutlineHover
    private val buttonTextSecondaryOutlineRest: Color = CalderaColors.darkColorButtonTextSecondaryOutlineRest
    override val buttonTextSecondaryRest: Color = CalderaColors.darkColorButtonTextSecondaryRest
    /**
     * Of the control colors, start and stop are exposed, while the default and pause colors stay
     * private.
     */
    private val controlsDefault: Color = CalderaColors.darkColorControlsDefault
    private val controlsPause: Color = CalderaColors.darkColorControlsPause
    override val controlsStart: Color = CalderaColors.darkColorControlsStart
    override val controlsStop: Color = CalderaColors.darkColorControlsStop
    /**
     * All four divider tones are exposed, each read straight from its dark token.
     */
    override val dividerBase: Color = CalderaColors.darkColorDividerBase
    override val dividerPrimary: Color = CalderaColors.darkColorDividerPrimary
    override val dividerSecondary: Color = CalderaColors.darkColorDividerSecondary
    override val dividerTertiary: Color = CalderaColors.darkColorDividerTertiary
    /**
     * Icon colors are exposed except the disabled icon and the secondary two-tone color, which
     * stay private.
     */
    private val iconDisabled: Color = CalderaColors.darkColorIconDisabled
    override val iconPrimary: Color = CalderaColors.darkColorIconPrimary
    override val iconReverse: Color = CalderaColors.darkColorIconReverse
    override val iconSecondary: Color = CalderaColors.darkColorIconSecondary
    /**
     * The property is spelled TwoTone while the token it reads is spelled Twotone, so a search
     * that matches one casing alone misses the other.
     */
    override val iconTwoTonePrimary: Color = CalderaColors.darkColorIconTwotonePrimary
    private val iconTwoToneSecondary: Color = CalderaColors.darkColorIconTwotoneSecondary
    /**
     * Every stroke role in this group is exposed, including the disabled and reverse strokes.
     */
    override val strokeBase: Color = CalderaColors.darkColorStrokeBase
    override val strokeDisabled: Color = CalderaColors.darkColorStrokeDisabled
    override val strokePrimary: Color = CalderaColors.darkColorStrokePrimary
    override val strokeReverse: Color = CalderaColors.darkColorStrokeReverse
    override val strokeSecondary: Color = CalderaColors.darkColorStrokeSecondary
    override val surfaceBase: Color = CalderaColors.darkColorSurfaceBase
    /**
     * The constant surface is the only private member of the surface group; base, disabled,
     * primary, reverse, inset, secondary and tertiary are all exposed.
     */
    private val surfaceConstant: Color = CalderaColors.darkColorSurfaceConstant
    override val surfaceDisabled: Color = CalderaColors.darkColorSurfaceDisabled
    override val surfacePrimary: Color = CalderaColors.darkColorSurfacePrimary
    override val surfaceReverse: Color = CalderaColors.darkColorSurfaceReverse
    override val surfaceInset: Color = CalderaColors.darkColorSurfaceInset
    /** A disabled button on a reverse surface: the other palette's disabled surface. */
    override val buttonSurfaceSecondaryReverseDisabled: Color = CalderaColors.lightColorSurfaceDisabled
    /**
     * The remaining surfaces and all seven text roles that follow, constant text included, are
     * exposed.
     */
    override val surfaceSecondary: Color = CalderaColors.darkColorSurfaceSecondary
    override val surfaceTertiary: Color = CalderaColors.darkColorSurfaceTertiary
    override val textDim: Color = CalderaColors.darkColorTextDim
    override val textDisabled: Color = CalderaColors.darkColorTextDisabled
    override val textPrimary: Color = CalderaColors.darkColorTextPrimary
    override val textReverse: Color = CalderaColors.darkColorTextReverse
    override val textSecondary: Color = CalderaColors.darkColorTextSecondary
    override val textTertiary: Color = CalderaColors.darkColorTextTertiary
    override val textConstant: Color = CalderaColors.darkColorTextConstant
    /**
     * Of the tag surfaces only easy, hard and education are exposed; the moderate, brand, primary,
     * secondary and extreme surfaces stay private.
     */
    override val tagSurfaceEasy: Color = CalderaColors.darkColorTagSurfaceEasy
    private val tagSurfaceModerate: Color = CalderaColors.darkColorTagSurfaceModerate
    override val tagSurfaceHard: Color = CalderaColors.darkColorTagSurfaceHard
    private val tagSurfaceBrand: Color = CalderaColors.darkColorTagSurfaceBrand
    private val tagSurfacePrimary: Color = CalderaColors.darkColorTagSurfacePrimary
    private val tagSurfaceSecondary: Color = CalderaColors.darkColorTagSurfaceSecondary
    /**
     * Every tag text color is private except education's, and every tag icon color is private, so
     * through the interface a tag offers at most its surface color and, for education, its text
     * color.
     */
    private val tagTextEasy: Color = CalderaColors.darkColorTagTextEasy
    private val tagTextModerate: Color = CalderaColors.darkColorTagTextModerate
    private val tagTextHard: Color = CalderaColors.darkColorTagTextHard
    private val tagTextBrand: Color = CalderaColors.darkColorTagTextBrand
    private val tagTextPrimary: Color = CalderaColors.darkColorTagTextPrimary
    private val tagTextSecondary: Color = CalderaColors.darkColorTagTextSecondary
    private val tagIconEasy: Color = CalderaColors.darkColorTagIconEasy
    private val tagIconModerate: Color = CalderaColors.darkColorTagIconModerate
    private val tagIconHard: Color = CalderaColors.darkColorTagIconHard
    private val tagIconBrand: Color = CalderaColors.darkColorTagIconBrand
    private val tagIconPrimary: Color = CalderaColors.darkColorTagIconPrimary
    private val tagIconSecondary: Color = CalderaColors.darkColorTagIconSecondary
    /**
     * Education is the only tag kind with both surface and text exposed, while its icon color
     * stays private.
     */
    override val tagSurfaceEducation: Color = CalderaColors.darkColorTagSurfaceEducation
    override val tagTextEducation: Color = CalderaColors.darkColorTagTextEducation
    private val tagIconEducation: Color = CalderaColors.darkColorTagIconEducation
    /**
     * The extreme tag group, surface, text and icon alike, is entirely private.
     */
    private val tagSurfaceExtreme: Color = CalderaColors.darkColorTagSurfaceExtreme
    private val tagTextExtreme: Color = CalderaColors.darkColorTagTextExtreme
    private val tagIconExtreme: Color = CalderaColors.darkColorTagIconExtreme
    /**
     * Error messages expose their text, surface and icon colors and keep only the stroke private.
     */
    override val textMessageError: Color = CalderaColors.darkColorTextMessageError
    override val surfaceMessageError: Color = CalderaColors.darkColorSurfaceMessageError
    private val strokeMessageError: Color = CalderaColors.darkColorStrokeMessageError
    override val iconMessageError: Color = CalderaColors.darkColorIconMessageError
    /**
     * The warning message group is wholly private, and its text token carries Messaging in its
     * name where the error, success and info text tokens carry Message.
     */
    private val textMessageWarning: Color = CalderaColors.darkColorTextMessagingWarning
    private val surfaceMessageWarning: Color = CalderaColors.darkColorSurfaceMessageWarning
    private val strokeMessageWarning: Color = CalderaColors.darkColorStrokeMessageWarning
    private val iconMessageWarning: Color = CalderaColors.darkColorIconMessageWarning
    /**
     * Success messages expose text and surface, while the stroke and icon stay private.
     */
    override val textMessageSuccess: Color = CalderaColors.darkColorTextMessageSuccess
    override val surfaceMessageSuccess: Color = CalderaColors.darkColorSurfaceMessageSuccess
    private val strokeMessageSuccess: Color = CalderaColors.darkColorStrokeMessageSuccess
    private val iconMessageSuccess: Color = CalderaColors.darkColorIconMessageSuccess
    /**
     * Info messages expose only their text color; surface, stroke and icon stay private.
     */
    override val textMessageInfo: Color = CalderaColors.darkColorTextMessageInfo
    private val surfaceMessageInfo: Color = CalderaColors.darkColorSurfaceMessageInfo
    private val strokeMessageInfo: Color = CalderaColors.darkColorStrokeMessageInfo
    private val iconMessageInfo: Color = CalderaColors.darkColorIconMessageInfo
    /**
     * Both offline colors are private, so neither can be read through the interface.
     */
    private val offlinePrimary: Color = CalderaColors.darkColorOfflinePrimary
    private val offlineSecondary: Color = CalderaColors.darkColorOfflineSecondary
    /**
     * Ghost buttons expose only their text and disabled text colors; the ghost hover and active
     * surfaces, focus stroke and icon colors further down stay private.
     */
    override val buttonTextGhost: Color = CalderaColors.darkColorButtonTextGhost
    override val buttonTextGhostDisabled: Color = CalderaColors.darkColorButtonTextGhostDisabled
    /**
     * Floating buttons expose the rest and disabled surfaces and both text colors, while the
     * hover, active and focus surfaces, focus stroke and icon colors below stay private.
     */
    override val buttonSurfaceFloatingRest: Color = CalderaColors.darkColorButtonSurfaceFloatingRest
    override val buttonSurfaceFloatingDisabled: Color = CalderaColors.darkColorButtonSurfaceFloatingDisabled
    override val buttonTextFloating: Color = CalderaColors.darkColorButtonTextFloating
    override val buttonTextFloatingDisabled: Color = CalderaColors.darkColorButtonTextFloatingDisabled
    /**
     * Of the button icon colors only the primary one is exposed; the rest are private.
     */
    override val buttonIconPrimary: Color = CalderaColors.darkColorButtonIconPrimary
    private val buttonIconPrimaryDisabled: Color = CalderaColors.darkColorButtonIconPrimaryDisabled
    /**
     * Exposed through the interface alongside buttonIconPrimary, while the disabled icon colors of
     * both the primary and the secondary button stay private.
     */
    override val buttonIconSecondary: Color = CalderaColors.darkColorButtonIconSecondary
    private val buttonIconSecondaryDisabled: Color = CalderaColors.darkColorButtonIconSecondaryDisabled
    /**
     * Hover and active ghost surfaces stay private, so the interface offers only ghost text colors
     * for that button kind.
     */
    private val buttonSurfaceGhostHover: Color = CalderaColors.darkColorButtonSurfaceGhostHover
    private val buttonSurfaceGhostActive: Color = CalderaColors.darkColorButtonSurfaceGhostActive
    private val buttonStrokeGhostFocus: Color = CalderaColors.darkColorButtonStrokeGhostFocus
    private val buttonIconGhost: Color = CalderaColors.darkColorButtonIconGhost
    private val buttonIconGhostDisabled: Color = CalderaColors.darkColorButtonIconGhostDisabled
    /**
     * Floating hover, active and focus surfaces are private, leaving rest and disabled as the only
     * floating surfaces the interface can return.
     */
    private val buttonSurfaceFloatingHover: Color = CalderaColors.darkColorButtonSurfaceFloatingHover
    private val buttonSurfaceFloatingActive: Color = CalderaColors.darkColorButtonSurfaceFloatingActive
    private val buttonSurfaceFloatingFocus: Color = CalderaColors.darkColorButtonSurfaceFloatingFocus
    private val buttonStrokeFloatingFocus: Color = CalderaColors.darkColorButtonStrokeFloatingFocus
    private val buttonIconFloating: Color = CalderaColors.darkColorButtonIconFloating
    /**
     * A new role color is added here as a val read from the CalderaColors dark token of the same
     * name, marked override only when YellowstoneColors declares that name and private otherwise.
     */
    private val buttonIconFloatingDisabled: Color = CalderaColors.darkColorButtonIconFloatingDisabled
}
