/*
 * Holds the fixed color palette for a light theme and a dark theme as read-only properties of one
 * singleton. Each color is built once from a packed integer through the Compose Color constructor,
 * which reads it as 0xAARRGGBB in sRGB: the top byte is opacity, and the lower three bytes are
 * red, green and blue. Properties are grouped by component and role, then by interaction state
 * (rest, hover, active, focus, disabled, loading). The light set comes first, and the dark set
 * mostly mirrors its names. Nothing here chooses between the two sets, and there is no mutable
 * state or required call order.
 */
package com.galrotra.yellowstone.ui.theme.color

import androidx.compose.ui.graphics.Color

/**
 * Kotlin initializes an object on first access to any of its properties, so every Color in both
 * sets is created together at that moment. All members are val, so the palette cannot change at
 * run time.
 */
object CalderaColors {
    /* === Light Theme === */

    val lightColorButtonSurfacePrimaryRest: Color = Color(4294914816)
    /**
     * Hover and Active hold the same value, so hovered and pressed primary buttons look alike.
     * Focus repeats the Rest value, so the focused state differs only through
     * lightColorButtonStrokePrimaryFocus.
     */
    val lightColorButtonSurfacePrimaryHover: Color = Color(4291373056)
    val lightColorButtonSurfacePrimaryActive: Color = Color(4291373056)
    val lightColorButtonSurfacePrimaryFocus: Color = Color(4294914816)
    /**
     * 2164208384 is 0x80FF3300, the rest color's RGB bytes with alpha 0x80 (128 of 255, about
     * 50%). The disabled primary, secondary, ghost, floating and danger button colors all follow
     * this rule. Each is the matching enabled value with only the top byte lowered to 0x80.
     */
    val lightColorButtonSurfacePrimaryDisabled: Color = Color(2164208384)

    /**
     * 4294967295 is 0xFFFFFFFF, opaque white. Primary text keeps it in every state except
     * Disabled.
     */
    val lightColorButtonTextPrimaryRest: Color = Color(4294967295)
    val lightColorButtonTextPrimaryHover: Color = Color(4294967295)
    val lightColorButtonTextPrimaryActive: Color = Color(4294967295)
    val lightColorButtonTextPrimaryFocus: Color = Color(4294967295)
    /**
     * 2164260863 is 0x80FFFFFF, white at half opacity. Because it is translucent, its visible
     * shade depends on whatever is drawn beneath it.
     */
    val lightColorButtonTextPrimaryDisabled: Color = Color(2164260863)

    val lightColorButtonStrokePrimaryFocus: Color = Color(4294914816)
    val lightColorButtonIconPrimary: Color = Color(4294967295)
    val lightColorButtonIconPrimaryDisabled: Color = Color(2164260863)

    /**
     * 4293651435 is 0xFFEBEBEB. The same number is repeated in lightColorButtonSurfaceGhostHover
     * and Active, but each property holds its own literal, so editing one does not change the
     * others.
     */
    val lightColorButtonSurfaceSecondaryRest: Color = Color(4293651435)
    val lightColorButtonSurfaceSecondaryHover: Color = Color(4293322470)
    val lightColorButtonSurfaceSecondaryActive: Color = Color(4293322470)
    val lightColorButtonSurfaceSecondaryFocus: Color = Color(4293651435)
    val lightColorButtonSurfaceSecondaryDisabled: Color = Color(2162945003)

    /**
     * 4281545523 is 0xFF333333, the most repeated light value. It also backs
     * lightColorTextPrimary, lightColorIconPrimary, lightColorSurfaceReverse,
     * lightColorStrokeReverse and two tag surfaces. A palette-wide change must edit every copy.
     */
    val lightColorButtonTextSecondaryRest: Color = Color(4281545523)
    val lightColorButtonTextSecondaryHover: Color = Color(4281545523)
    val lightColorButtonTextSecondaryActive: Color = Color(4281545523)
    val lightColorButtonTextSecondaryFocus: Color = Color(4281545523)
    val lightColorButtonTextSecondaryDisabled: Color = Color(2150839091)

    val lightColorButtonStrokeSecondaryFocus: Color = Color(4281545523)
    val lightColorButtonIconSecondary: Color = Color(4281545523)
    val lightColorButtonIconSecondaryDisabled: Color = Color(2150839091)

    val lightColorButtonSurfaceGhostHover: Color = Color(4293651435)
    val lightColorButtonSurfaceGhostActive: Color = Color(4293651435)
    val lightColorButtonStrokeGhostFocus: Color = Color(4281545523)
    val lightColorButtonTextGhost: Color = Color(4281545523)
    val lightColorButtonTextGhostDisabled: Color = Color(2150839091)
    val lightColorButtonIconGhost: Color = Color(4281545523)
    val lightColorButtonIconGhostDisabled: Color = Color(2150839091)

    /**
     * Floating buttons pair a 0xFF333333 fill with 0xFFFFFFFF text and icons. The dark set swaps
     * the two values.
     */
    val lightColorButtonSurfaceFloatingRest: Color = Color(4281545523)
    /**
     * 4280887593 is 0xFF292929, each channel 0x0A below the rest fill (0x33 − 0x29 = 10). Hover
     * and active therefore only lower the channels slightly.
     */
    val lightColorButtonSurfaceFloatingHover: Color = Color(4280887593)
    val lightColorButtonSurfaceFloatingActive: Color = Color(4280887593)
    val lightColorButtonSurfaceFloatingFocus: Color = Color(4281545523)
    val lightColorButtonSurfaceFloatingDisabled: Color = Color(2150839091)
    val lightColorButtonStrokeFloatingFocus: Color = Color(4281545523)
    val lightColorButtonTextFloating: Color = Color(4294967295)
    val lightColorButtonTextFloatingDisabled: Color = Color(2164260863)
    val lightColorButtonIconFloating: Color = Color(4294967295)
    val lightColorButtonIconFloatingDisabled: Color = Color(2164260863)

    /**
     * The active primary stroke equals the primary surface 0xFFFF3300. The secondary one is
     * 0xFFE2E2E2, the same value as lightColorSurfaceSecondary.
     */
    val lightColorButtonStrokeSecondaryActive: Color = Color(4293059298)
    val lightColorButtonStrokePrimaryActive: Color = Color(4294914816)
    /**
     * Every secondary-outline color is fully opaque, including Disabled, which repeats the Rest
     * stroke 0xFFF5F5F5. Active and Focus switch the stroke to 0xFFA5A5A5, and the disabled state
     * is signalled by the text turning to that same 0xFFA5A5A5 rather than by any alpha drop.
     */
    val lightColorButtonStrokeSecondaryOutlineRest: Color = Color(4294309365)
    val lightColorButtonStrokeSecondaryOutlineHover: Color = Color(4294309365)
    val lightColorButtonStrokeSecondaryOutlineActive: Color = Color(4289045925)
    val lightColorButtonStrokeSecondaryOutlineFocus: Color = Color(4289045925)
    val lightColorButtonStrokeSecondaryOutlineDisabled: Color = Color(4294309365)

    val lightColorButtonSurfaceSecondaryOutlineHover: Color = Color(4294309365)
    val lightColorButtonSurfaceSecondaryOutlineActive: Color = Color(4294309365)

    val lightColorButtonTextSecondaryOutlineRest: Color = Color(4281545523)
    /**
     * Only Hover departs from 0xFF333333 in this text group. 4280427042 is 0xFF222222, 0x11 lower
     * per channel.
     */
    val lightColorButtonTextSecondaryOutlineHover: Color = Color(4280427042)
    val lightColorButtonTextSecondaryOutlineActive: Color = Color(4281545523)
    val lightColorButtonTextSecondaryOutlineFocus: Color = Color(4281545523)
    val lightColorButtonTextSecondaryOutlineDisabled: Color = Color(4289045925)

    val lightColorBrandPrimary: Color = Color(4294914816)
    val lightColorBrandSecondary: Color = Color(4286578816)

    /**
     * The surface tiers lower all three channels step by step: Base 0xFFFFFFFF, Primary
     * 0xFFF5F5F5, Secondary 0xFFE2E2E2, Tertiary 0xFFBDBDBD. Inset repeats Primary, while Constant
     * and Base are both white.
     */
    val lightColorSurfaceBase: Color = Color(4294967295)
    val lightColorSurfacePrimary: Color = Color(4294309365)
    val lightColorSurfaceSecondary: Color = Color(4293059298)
    val lightColorSurfaceTertiary: Color = Color(4290624957)
    val lightColorSurfaceInset: Color = Color(4294309365)
    val lightColorSurfaceReverse: Color = Color(4281545523)
    /**
     * 3001805803 is 0xB2EBEBEB: alpha 0xB2 (178 of 255, about 70%) over the same EB channels as
     * the secondary button surface.
     */
    val lightColorSurfaceDisabled: Color = Color(3001805803)
    val lightColorSurfaceConstant: Color = Color(4294967295)

    /**
     * The divider tiers run 0xFFE2E2E2, 0xFFBDBDBD, 0xFFA5A5A5, 0xFF8B8B8B, each lower than the
     * last. The first two repeat the Secondary and Tertiary surface values.
     */
    val lightColorDividerBase: Color = Color(4293059298)
    val lightColorDividerPrimary: Color = Color(4290624957)
    val lightColorDividerSecondary: Color = Color(4289045925)
    val lightColorDividerTertiary: Color = Color(4287335307)

    /**
     * The text tiers go from Primary to Dim by raising the gray channels: 0x33, 0x46, 0x55, 0x77,
     * all at full alpha.
     */
    val lightColorTextPrimary: Color = Color(4281545523)
    val lightColorTextSecondary: Color = Color(4282795590)
    val lightColorTextTertiary: Color = Color(4283782485)
    val lightColorTextDim: Color = Color(4286019447)
    val lightColorTextReverse: Color = Color(4294967295)
    /**
     * 1295201075 fits in an Int, so Kotlin selects Color(Int) here, not Color(Long). Both
     * overloads read the same 0xAARRGGBB layout. The result is 0x4D333333, the primary text
     * channels at alpha 77 of 255 (about 30%). lightColorIconDisabled repeats it.
     */
    val lightColorTextDisabled: Color = Color(1295201075)

    val lightColorIconPrimary: Color = Color(4281545523)
    val lightColorIconSecondary: Color = Color(4287335307)
    /**
     * 4294638330 is 0xFFFAFAFA, so reverse icons are slightly off white, while
     * lightColorTextReverse is pure 0xFFFFFFFF.
     */
    val lightColorIconReverse: Color = Color(4294638330)
    val lightColorIconDisabled: Color = Color(1295201075)
    /**
     * The light two-tone pair is 0xFFA5A5A5 with white. The dark set keeps the first tone and sets
     * the second to darkColorSurfaceInset's value.
     */
    val lightColorIconTwotonePrimary: Color = Color(4289045925)
    val lightColorIconTwotoneSecondary: Color = Color(4294967295)

    /**
     * AlertError shares its literal with lightColorControlsStop and lightColorOfflinePrimary, and
     * AlertWarning with lightColorControlsPause. These roles match only because the number is
     * repeated.
     */
    val lightColorAlertError: Color = Color(4292542464)
    val lightColorAlertWarning: Color = Color(4294288675)
    val lightColorAlertSuccess: Color = Color(4284855812)

    val lightColorBackgroundPrimary: Color = Color(4294967295)
    val lightColorBackgroundSecondary: Color = Color(4294309365)

    val lightColorStrokeBase: Color = Color(4289045925)
    val lightColorStrokePrimary: Color = Color(4293059298)
    val lightColorStrokeSecondary: Color = Color(4294309365)
    /**
     * 3438013419 is 0xCCEBEBEB. It uses alpha 0xCC (204 of 255, 80%) on the same channels as
     * lightColorSurfaceDisabled, which uses 0xB2, so the disabled stroke is more opaque than the
     * disabled surface.
     */
    val lightColorStrokeDisabled: Color = Color(3438013419)
    val lightColorStrokeReverse: Color = Color(4281545523)

    val lightColorControlsStop: Color = Color(4292542464)
    val lightColorControlsPause: Color = Color(4294288675)
    val lightColorControlsStart: Color = Color(4286304023)
    val lightColorControlsDefault: Color = Color(4282795590)

    /**
     * Tags come in surface, text and icon triples per category. Easy reuses
     * lightColorAlertSuccess, and Hard and Primary share 0xFF333333. Every light tag text and icon
     * is white except the Secondary pair, which uses 0xFF333333 on a 0xFFF5F5F5 surface.
     */
    val lightColorTagSurfaceEasy: Color = Color(4284855812)
    val lightColorTagSurfaceModerate: Color = Color(4278746111)
    val lightColorTagSurfaceHard: Color = Color(4281545523)
    val lightColorTagSurfaceBrand: Color = Color(4294914816)
    val lightColorTagSurfacePrimary: Color = Color(4281545523)
    val lightColorTagSurfaceSecondary: Color = Color(4294309365)

    val lightColorTagTextEasy: Color = Color(4294967295)
    val lightColorTagTextModerate: Color = Color(4294967295)
    val lightColorTagTextHard: Color = Color(4294967295)
    val lightColorTagTextBrand: Color = Color(4294967295)
    val lightColorTagTextPrimary: Color = Color(4294967295)
    val lightColorTagIconPrimary: Color = Color(4294967295)
    val lightColorTagTextSecondary: Color = Color(4281545523)
    val lightColorTagIconSecondary: Color = Color(4281545523)
    val lightColorTagIconEasy: Color = Color(4294967295)
    val lightColorTagIconModerate: Color = Color(4294967295)
    val lightColorTagIconHard: Color = Color(4294967295)
    val lightColorTagIconBrand: Color = Color(4294967295)

    val lightColorTagSurfaceEducation: Color = Color(4280921759)
    val lightColorTagTextEducation: Color = Color(4294967295)
    val lightColorTagIconEducation: Color = Color(4294967295)

    val lightColorTextConstant: Color = Color(4294967295)

    val lightColorTagSurfaceExtreme: Color = Color(4294836224)
    val lightColorTagTextExtreme: Color = Color(4294967295)
    val lightColorTagIconExtreme: Color = Color(4294967295)

    /**
     * In each light message group (error, warning, success, info), stroke and icon share one
     * value, while the text uses a separate one.
     */
    val lightColorTextMessageError: Color = Color(4290065457)
    val lightColorSurfaceMessageError: Color = Color(4294964211)
    val lightColorStrokeMessageError: Color = Color(4291711056)
    val lightColorIconMessageError: Color = Color(4291711056)

    val lightColorTextMessageWarning: Color = Color(4290399744)
    val lightColorSurfaceMessageWarning: Color = Color(4294767596)
    val lightColorStrokeMessageWarning: Color = Color(4292439327)
    val lightColorIconMessageWarning: Color = Color(4292439327)

    val lightColorTextMessageSuccess: Color = Color(4282744576)
    val lightColorSurfaceMessageSuccess: Color = Color(4294311657)
    val lightColorStrokeMessageSuccess: Color = Color(4283800320)
    val lightColorIconMessageSuccess: Color = Color(4283800320)

    val lightColorTextMessageInfo: Color = Color(4280055661)
    val lightColorSurfaceMessageInfo: Color = Color(4293852410)
    val lightColorStrokeMessageInfo: Color = Color(4280851856)
    val lightColorIconMessageInfo: Color = Color(4280851856)

    /**
     * OfflinePrimary repeats lightColorAlertError. The dark set defines the same two offline
     * values.
     */
    val lightColorOfflinePrimary: Color = Color(4292542464)
    val lightColorOfflineSecondary: Color = Color(4290510848)

    /**
     * The danger set follows the primary pattern: Hover and Active share a value, Focus and
     * Loading repeat Rest, and Disabled is Rest's RGB at alpha 0x80. A Loading state appears only
     * in the danger groups.
     */
    val lightColorButtonSurfaceDangerRest: Color = Color(4291049525)
    val lightColorButtonSurfaceDangerHover: Color = Color(4289868592)
    val lightColorButtonSurfaceDangerActive: Color = Color(4289868592)
    val lightColorButtonSurfaceDangerFocus: Color = Color(4291049525)
    val lightColorButtonSurfaceDangerLoading: Color = Color(4291049525)
    val lightColorButtonSurfaceDangerDisabled: Color = Color(2160343093)

    val lightColorButtonTextDanger: Color = Color(4294967295)
    val lightColorButtonTextDangerDisabled: Color = Color(2164260863)

    val lightColorButtonStrokeDangerFocus: Color = Color(4291049525)
    val lightColorButtonIconDanger: Color = Color(4294967295)
    val lightColorButtonIconDangerDisabled: Color = Color(2164260863)

    /* === Dark Theme === */

    val darkColorButtonSurfacePrimaryRest: Color = Color(4294914816)
    /**
     * 4294919703 is 0xFFFF4617. Against the 0xFFFF3300 rest it raises green and blue, whereas the
     * light hover 0xFFC92800 lowers red and green.
     */
    val darkColorButtonSurfacePrimaryHover: Color = Color(4294919703)
    val darkColorButtonSurfacePrimaryActive: Color = Color(4294919703)
    val darkColorButtonSurfacePrimaryFocus: Color = Color(4294914816)
    val darkColorButtonSurfacePrimaryDisabled: Color = Color(2164208384)

    val darkColorButtonTextPrimaryRest: Color = Color(4294967295)
    val darkColorButtonTextPrimaryHover: Color = Color(4294967295)
    val darkColorButtonTextPrimaryActive: Color = Color(4294967295)
    val darkColorButtonTextPrimaryFocus: Color = Color(4294967295)
    val darkColorButtonTextPrimaryDisabled: Color = Color(2164260863)

    val darkColorButtonStrokePrimaryFocus: Color = Color(4294914816)
    val darkColorButtonIconPrimary: Color = Color(4294967295)
    val darkColorButtonIconPrimaryDisabled: Color = Color(2164260863)

    /**
     * 4283518026 is 0xFF514C4A, whose channels are unequal, unlike the light set's equal-channel
     * grays. Hover 0xFF55504E adds 4 to each channel, and the ghost hover and active surfaces
     * repeat the rest value.
     */
    val darkColorButtonSurfaceSecondaryRest: Color = Color(4283518026)
    val darkColorButtonSurfaceSecondaryHover: Color = Color(4283781198)
    val darkColorButtonSurfaceSecondaryActive: Color = Color(4283781198)
    val darkColorButtonSurfaceSecondaryFocus: Color = Color(4283518026)
    val darkColorButtonSurfaceSecondaryDisabled: Color = Color(2152811594)

    /**
     * Dark secondary text uses 0xFFE2E2E2, and its disabled form 2162352866 is 0x80E2E2E2 under
     * the same half-alpha rule.
     */
    val darkColorButtonTextSecondaryRest: Color = Color(4293059298)
    val darkColorButtonTextSecondaryHover: Color = Color(4293059298)
    val darkColorButtonTextSecondaryActive: Color = Color(4293059298)
    val darkColorButtonTextSecondaryFocus: Color = Color(4293059298)
    val darkColorButtonTextSecondaryDisabled: Color = Color(2162352866)

    val darkColorButtonStrokeSecondaryFocus: Color = Color(4293059298)
    val darkColorButtonIconSecondary: Color = Color(4293059298)
    val darkColorButtonIconSecondaryDisabled: Color = Color(2162352866)

    val darkColorButtonSurfaceGhostHover: Color = Color(4283518026)
    val darkColorButtonSurfaceGhostActive: Color = Color(4283518026)
    val darkColorButtonStrokeGhostFocus: Color = Color(4293059298)
    val darkColorButtonTextGhost: Color = Color(4293059298)
    val darkColorButtonTextGhostDisabled: Color = Color(2162352866)
    val darkColorButtonIconGhost: Color = Color(4293059298)
    val darkColorButtonIconGhostDisabled: Color = Color(2162352866)

    /**
     * The dark floating hover 4294111986 is 0xFFF2F2F2, 13 below white in each channel.
     */
    val darkColorButtonSurfaceFloatingRest: Color = Color(4294967295)
    val darkColorButtonSurfaceFloatingHover: Color = Color(4294111986)
    val darkColorButtonSurfaceFloatingActive: Color = Color(4294111986)
    val darkColorButtonSurfaceFloatingFocus: Color = Color(4294967295)
    val darkColorButtonSurfaceFloatingDisabled: Color = Color(2164260863)
    val darkColorButtonStrokeFloatingFocus: Color = Color(4294967295)
    val darkColorButtonTextFloating: Color = Color(4281545523)
    val darkColorButtonTextFloatingDisabled: Color = Color(2150839091)
    val darkColorButtonIconFloating: Color = Color(4281545523)
    val darkColorButtonIconFloatingDisabled: Color = Color(2150839091)

    /**
     * 4286019447 is 0xFF777777, the same value as lightColorTextDim.
     */
    val darkColorButtonStrokeSecondaryActive: Color = Color(4286019447)
    val darkColorButtonStrokePrimaryActive: Color = Color(4294914816)

    /**
     * Unlike the light outline set, the dark stroke changes on hover as well. Rest and Disabled
     * are 0xFF464646, while Hover, Active and Focus are 0xFF777777. The hover and active surfaces
     * repeat darkColorSurfaceBase and darkColorSurfacePrimary.
     */
    val darkColorButtonStrokeSecondaryOutlineRest: Color = Color(4282795590)
    val darkColorButtonStrokeSecondaryOutlineHover: Color = Color(4286019447)
    val darkColorButtonStrokeSecondaryOutlineActive: Color = Color(4286019447)
    val darkColorButtonStrokeSecondaryOutlineFocus: Color = Color(4286019447)
    val darkColorButtonStrokeSecondaryOutlineDisabled: Color = Color(4282795590)

    val darkColorButtonSurfaceSecondaryOutlineHover: Color = Color(4281545008)
    val darkColorButtonSurfaceSecondaryOutlineActive: Color = Color(4282794818)

    val darkColorButtonTextSecondaryOutlineRest: Color = Color(4293059298)
    val darkColorButtonTextSecondaryOutlineHover: Color = Color(4293059298)
    val darkColorButtonTextSecondaryOutlineActive: Color = Color(4293059298)
    val darkColorButtonTextSecondaryOutlineFocus: Color = Color(4293059298)
    val darkColorButtonTextSecondaryOutlineDisabled: Color = Color(4286019447)

    val darkColorBrandPrimary: Color = Color(4294914816)
    val darkColorBrandSecondary: Color = Color(4284022873)

    /**
     * Constant stays 0xFFFFFFFF in both themes, and Reverse flips to white. Inset 4279307790 is
     * darker than Base and also serves as darkColorBackgroundSecondary.
     */
    val darkColorSurfaceBase: Color = Color(4281545008)
    val darkColorSurfacePrimary: Color = Color(4282794818)
    val darkColorSurfaceSecondary: Color = Color(4283781713)
    val darkColorSurfaceTertiary: Color = Color(4286281333)
    val darkColorSurfaceConstant: Color = Color(4294967295)
    /**
     * 2989963063 is 0xB2373737: the light set's 0xB2 disabled-surface alpha over 0x373737
     * channels.
     */
    val darkColorSurfaceDisabled: Color = Color(2989963063)
    val darkColorSurfaceInset: Color = Color(4279307790)
    val darkColorSurfaceReverse: Color = Color(4294967295)

    val darkColorIconTwotonePrimary: Color = Color(4289045925)
    val darkColorIconTwotoneSecondary: Color = Color(4279307790)
    val darkColorIconPrimary: Color = Color(4293059298)
    val darkColorIconSecondary: Color = Color(4287335307)
    val darkColorIconReverse: Color = Color(4281545523)
    /**
     * This value fits in an Int, so Color(Int) is used. It is 0x4DE2E2E2, the channels of
     * darkColorTextPrimary at the same 0x4D alpha the light set uses for disabled text.
     * darkColorTextDisabled repeats it.
     */
    val darkColorIconDisabled: Color = Color(1306714850)

    val darkColorBackgroundPrimary: Color = Color(4280426784)
    val darkColorBackgroundSecondary: Color = Color(4279307790)

    val darkColorDividerBase: Color = Color(4282795590)
    val darkColorDividerPrimary: Color = Color(4281545523)
    val darkColorDividerSecondary: Color = Color(4283782485)
    val darkColorDividerTertiary: Color = Color(4286019447)

    /**
     * The dark text tiers lower the channels from Primary to Dim (0xE2, 0xBD, 0xA5, 0x8B), the
     * mirror of the light order. TextReverse is the light primary text value.
     */
    val darkColorTextPrimary: Color = Color(4293059298)
    val darkColorTextSecondary: Color = Color(4290624957)
    val darkColorTextTertiary: Color = Color(4289045925)
    val darkColorTextDim: Color = Color(4287335307)
    val darkColorTextReverse: Color = Color(4281545523)
    val darkColorTextDisabled: Color = Color(1306714850)

    val darkColorAlertError: Color = Color(4294516511)
    val darkColorAlertWarning: Color = Color(4294288675)
    val darkColorAlertSuccess: Color = Color(4286304023)

    val darkColorStrokeBase: Color = Color(4286019447)
    val darkColorStrokePrimary: Color = Color(4283782485)
    val darkColorStrokeSecondary: Color = Color(4282795590)
    /**
     * 3427157574 is 0xCC464646: the light disabled stroke's 0xCC alpha over
     * darkColorStrokeSecondary's 0x464646 channels.
     */
    val darkColorStrokeDisabled: Color = Color(3427157574)
    val darkColorStrokeReverse: Color = Color(4293059298)

    val darkColorControlsStop: Color = Color(4292542464)
    val darkColorControlsPause: Color = Color(4294288675)
    val darkColorControlsStart: Color = Color(4286304023)
    val darkColorControlsDefault: Color = Color(4282335814)

    /**
     * The Easy, Moderate, Hard, Brand, Education and Extreme tag surfaces repeat the light values.
     * Primary and Secondary change: 0xFF333333 content sits on the Primary surface, and 0xFFE2E2E2
     * content on the Secondary one.
     */
    val darkColorTagSurfaceEasy: Color = Color(4284855812)
    val darkColorTagSurfaceModerate: Color = Color(4278746111)
    val darkColorTagSurfaceHard: Color = Color(4281545523)
    val darkColorTagSurfaceBrand: Color = Color(4294914816)
    val darkColorTagSurfacePrimary: Color = Color(4293190626)
    val darkColorTagSurfaceSecondary: Color = Color(4282794818)

    val darkColorTagTextEasy: Color = Color(4294967295)
    val darkColorTagTextModerate: Color = Color(4294967295)
    val darkColorTagTextHard: Color = Color(4294967295)
    val darkColorTagTextBrand: Color = Color(4294967295)
    val darkColorTagTextPrimary: Color = Color(4281545523)
    val darkColorTagIconPrimary: Color = Color(4281545523)
    val darkColorTagTextSecondary: Color = Color(4293059298)
    val darkColorTagIconSecondary: Color = Color(4293059298)
    val darkColorTagIconModerate: Color = Color(4294967295)
    val darkColorTagIconHard: Color = Color(4294967295)
    val darkColorTagIconEasy: Color = Color(4294967295)
    val darkColorTagIconBrand: Color = Color(4294967295)

    val darkColorTagSurfaceEducation: Color = Color(4280921759)
    val darkColorTagTextEducation: Color = Color(4294967295)
    val darkColorTagIconEducation: Color = Color(4294967295)

    val darkColorTextConstant: Color = Color(4294967295)

    val darkColorTagSurfaceExtreme: Color = Color(4294836224)
    /**
     * Extreme text and icon become 0xFF333333 here, while the surface keeps the light value. Among
     * the tags whose surface is the same in both themes, Extreme is the only one whose content
     * color depends on the theme.
     */
    val darkColorTagTextExtreme: Color = Color(4281545523)
    val darkColorTagIconExtreme: Color = Color(4281545523)

    /**
     * The dark success and info groups each use one value for text, stroke and icon. Error and
     * warning keep the text separate from a shared stroke and icon value.
     */
    val darkColorTextMessageError: Color = Color(4293888652)
    val darkColorSurfaceMessageError: Color = Color(4281273088)
    val darkColorStrokeMessageError: Color = Color(4293352284)
    val darkColorIconMessageError: Color = Color(4293352284)

    val darkColorTextMessagingWarning: Color = Color(4293362234)
    val darkColorSurfaceMessageWarning: Color = Color(4280226560)
    val darkColorStrokeMessageWarning: Color = Color(4292439327)
    val darkColorIconMessageWarning: Color = Color(4292439327)

    val darkColorTextMessageSuccess: Color = Color(4284855812)
    val darkColorSurfaceMessageSuccess: Color = Color(4279904521)
    val darkColorStrokeMessageSuccess: Color = Color(4284855812)
    val darkColorIconMessageSuccess: Color = Color(4284855812)

    /**
     * 4280921759 is also the Education tag surface in both themes.
     */
    val darkColorTextMessageInfo: Color = Color(4280921759)
    val darkColorSurfaceMessageInfo: Color = Color(4278591261)
    val darkColorStrokeMessageInfo: Color = Color(4280921759)
    val darkColorIconMessageInfo: Color = Color(4280921759)

    val darkColorOfflinePrimary: Color = Color(4292542464)
    val darkColorOfflineSecondary: Color = Color(4290510848)

    val darkColorButtonSurfaceDangerRest: Color = Color(4291049525)
    /**
     * 4292427323 is 0xFFD93E3B, above every channel of the 0xFFC43835 rest. The light hover
     * 0xFFB23330 is below every channel.
     */
    val darkColorButtonSurfaceDangerHover: Color = Color(4292427323)
    val darkColorButtonSurfaceDangerActive: Color = Color(4292427323)
    val darkColorButtonSurfaceDangerFocus: Color = Color(4291049525)
    val darkColorButtonSurfaceDangerLoading: Color = Color(4291049525)
    val darkColorButtonSurfaceDangerDisabled: Color = Color(2160343093)

    /**
     * The danger text, icon and disabled values are identical in both themes.
     */
    val darkColorButtonTextDanger: Color = Color(4294967295)
    val darkColorButtonTextDangerDisabled: Color = Color(2164260863)

    val darkColorButtonStrokeDangerFocus: Color = Color(4291049525)
    val darkColorButtonIconDanger: Color = Color(4294967295)
    val darkColorButtonIconDangerDisabled: Color = Color(2164260863)
}
