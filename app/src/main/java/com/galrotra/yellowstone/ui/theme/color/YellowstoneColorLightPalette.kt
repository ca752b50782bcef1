/*
 * Binds the light-theme constants of CalderaColors to the YellowstoneColors contract in one
 * singleton, so code typed as YellowstoneColors gets light values when it is handed this object.
 * Every property is a stored val, set once in declaration order when the JVM first initializes the
 * object. None of them reads another property of this object, so reordering them changes no value.
 * Tokens the interface declares are overrides and the rest are private vals, mixed together by
 * token family rather than grouped by visibility. One override, the reverse disabled secondary
 * button surface, takes a dark constant instead of a light one.
 */
package com.galrotra.yellowstone.ui.theme.color

import androidx.compose.ui.graphics.Color

/**
 * Raw palette of what lives in Light Theme
 */
object YellowstoneColorLightPalette : YellowstoneColors {
    /**
     * Each override holds its value in a field, so repeated reads during recomposition never call
     * CalderaColors again. They also always yield an equal Color.
     */
    override val alertError: Color = CalderaColors.lightColorAlertError

    override val alertSuccess: Color = CalderaColors.lightColorAlertSuccess

    /**
     * Of the three alert tokens, only warning stays outside the contract, so code typed as
     * YellowstoneColors cannot read it. To expose it, declare alertWarning in the interface and
     * make this val an override with an explicit Color type.
     */
    private val alertWarning = CalderaColors.lightColorAlertWarning

    /**
     * The same pattern holds throughout: each val holds a CalderaColors light value under the
     * token's name; those that YellowstoneColors declares are overrides, the rest stay private.
     */
    override val backgroundPrimary: Color = CalderaColors.lightColorBackgroundPrimary

    override val backgroundSecondary: Color = CalderaColors.lightColorBackgroundSecondary

    override val brandPrimary: Color = CalderaColors.lightColorBrandPrimary

    override val brandSecondary: Color = CalderaColors.lightColorBrandSecondary

    /**
     * Every danger button token is private: six surface states from rest through disabled, plus
     * text, focus stroke and icon with their disabled variants. That makes eleven vals through
     * buttonIconDangerDisabled, and the interface declares none of them.
     */
    private val buttonSurfaceDangerRest = CalderaColors.lightColorButtonSurfaceDangerRest

    private val buttonSurfaceDangerHover = CalderaColors.lightColorButtonSurfaceDangerHover

    private val buttonSurfaceDangerActive = CalderaColors.lightColorButtonSurfaceDangerActive

    private val buttonSurfaceDangerFocus = CalderaColors.lightColorButtonSurfaceDangerFocus

    private val buttonSurfaceDangerLoading = CalderaColors.lightColorButtonSurfaceDangerLoading

    private val buttonSurfaceDangerDisabled = CalderaColors.lightColorButtonSurfaceDangerDisabled

    private val buttonTextDanger = CalderaColors.lightColorButtonTextDanger

    private val buttonTextDangerDisabled = CalderaColors.lightColorButtonTextDangerDisabled

    private val buttonStrokeDangerFocus = CalderaColors.lightColorButtonStrokeDangerFocus

    private val buttonIconDanger = CalderaColors.lightColorButtonIconDanger

    private val buttonIconDangerDisabled = CalderaColors.lightColorButtonIconDangerDisabled

    /**
     * Nine stroke tokens follow, for primary, secondary and secondary outline buttons, and all are
     * private. Only the secondary outline family has rest, hover and disabled strokes in addition
     * to active and focus.
     */
    private val buttonStrokePrimaryActive = CalderaColors.lightColorButtonStrokePrimaryActive

    private val buttonStrokePrimaryFocus = CalderaColors.lightColorButtonStrokePrimaryFocus

    private val buttonStrokeSecondaryActive = CalderaColors.lightColorButtonStrokeSecondaryActive

    private val buttonStrokeSecondaryFocus = CalderaColors.lightColorButtonStrokeSecondaryFocus

    private val buttonStrokeSecondaryOutlineActive = CalderaColors.lightColorButtonStrokeSecondaryOutlineActive

    private val buttonStrokeSecondaryOutlineDisabled = CalderaColors.lightColorButtonStrokeSecondaryOutlineDisabled

    private val buttonStrokeSecondaryOutlineFocus = CalderaColors.lightColorButtonStrokeSecondaryOutlineFocus

    private val buttonStrokeSecondaryOutlineHover = CalderaColors.lightColorButtonStrokeSecondaryOutlineHover

    private val buttonStrokeSecondaryOutlineRest = CalderaColors.lightColorButtonStrokeSecondaryOutlineRest

    /**
     * Only some of the button states are overrides here. The rest, such as focus and hover, are
     * held as private vals and read only from inside this object.
     */
    override val buttonSurfacePrimaryActive: Color = CalderaColors.lightColorButtonSurfacePrimaryActive

    override val buttonSurfacePrimaryDisabled: Color = CalderaColors.lightColorButtonSurfacePrimaryDisabled

    private val buttonSurfacePrimaryFocus = CalderaColors.lightColorButtonSurfacePrimaryFocus

    private val buttonSurfacePrimaryHover = CalderaColors.lightColorButtonSurfacePrimaryHover

    override val buttonSurfacePrimaryRest: Color = CalderaColors.lightColorButtonSurfacePrimaryRest

    /**
     * The secondary surface family splits the same way as the primary one: active, disabled and
     * rest are overrides, while focus and hover stay private. Both text families below keep this
     * three-to-two split as well.
     */
    override val buttonSurfaceSecondaryActive: Color = CalderaColors.lightColorButtonSurfaceSecondaryActive

    override val buttonSurfaceSecondaryDisabled: Color = CalderaColors.lightColorButtonSurfaceSecondaryDisabled

    private val buttonSurfaceSecondaryFocus = CalderaColors.lightColorButtonSurfaceSecondaryFocus

    private val buttonSurfaceSecondaryHover = CalderaColors.lightColorButtonSurfaceSecondaryHover

    override val buttonSurfaceSecondaryRest: Color = CalderaColors.lightColorButtonSurfaceSecondaryRest

    override val buttonTextPrimaryActive: Color = CalderaColors.lightColorButtonTextPrimaryActive

    override val buttonTextPrimaryDisabled: Color = CalderaColors.lightColorButtonTextPrimaryDisabled

    private val buttonTextPrimaryFocus = CalderaColors.lightColorButtonTextPrimaryFocus

    private val buttonTextPrimaryHover = CalderaColors.lightColorButtonTextPrimaryHover

    override val buttonTextPrimaryRest: Color = CalderaColors.lightColorButtonTextPrimaryRest

    override val buttonTextSecondaryActive: Color = CalderaColors.lightColorButtonTextSecondaryActive

    override val buttonTextSecondaryDisabled: Color = CalderaColors.lightColorButtonTextSecondaryDisabled

    private val buttonTextSecondaryFocus = CalderaColors.lightColorButtonTextSecondaryFocus

    private val buttonTextSecondaryHover = CalderaColors.lightColorButtonTextSecondaryHover

    /**
     * Secondary outline surfaces exist here only for active and hover, with no rest, focus or
     * disabled surface. Its text below has all five states. All seven outline vals are private.
     */
    private val buttonSurfaceSecondaryOutlineActive = CalderaColors.lightColorButtonSurfaceSecondaryOutlineActive

    private val buttonSurfaceSecondaryOutlineHover = CalderaColors.lightColorButtonSurfaceSecondaryOutlineHover

    private val buttonTextSecondaryOutlineActive = CalderaColors.lightColorButtonTextSecondaryOutlineActive

    private val buttonTextSecondaryOutlineDisabled = CalderaColors.lightColorButtonTextSecondaryOutlineDisabled

    private val buttonTextSecondaryOutlineFocus = CalderaColors.lightColorButtonTextSecondaryOutlineFocus

    private val buttonTextSecondaryOutlineHover = CalderaColors.lightColorButtonTextSecondaryOutlineHover

    private val buttonTextSecondaryOutlineRest = CalderaColors.lightColorButtonTextSecondaryOutlineRest

    /**
     * This override sits apart from the other secondary text states, after the secondary outline
     * tokens. Look for it by name, not by position among its siblings.
     */
    override val buttonTextSecondaryRest: Color = CalderaColors.lightColorButtonTextSecondaryRest

    /**
     * Of the four control tokens, start and stop are overrides, while default and pause stay
     * private.
     */
    private val controlsDefault = CalderaColors.lightColorControlsDefault

    private val controlsPause = CalderaColors.lightColorControlsPause

    override val controlsStart: Color = CalderaColors.lightColorControlsStart

    override val controlsStop: Color = CalderaColors.lightColorControlsStop

    /**
     * All four divider tokens are overrides, so this group has nothing private left to promote.
     */
    override val dividerBase: Color = CalderaColors.lightColorDividerBase

    override val dividerPrimary: Color = CalderaColors.lightColorDividerPrimary

    override val dividerSecondary: Color = CalderaColors.lightColorDividerSecondary

    override val dividerTertiary: Color = CalderaColors.lightColorDividerTertiary

    /**
     * Icon disabled is the only private token among the plain icon colours; primary, reverse and
     * secondary are overrides.
     */
    private val iconDisabled = CalderaColors.lightColorIconDisabled

    override val iconPrimary: Color = CalderaColors.lightColorIconPrimary

    override val iconReverse: Color = CalderaColors.lightColorIconReverse

    override val iconSecondary: Color = CalderaColors.lightColorIconSecondary

    /**
     * The property is spelled TwoTone while the CalderaColors constant is spelled Twotone. Renaming
     * either one does not rename the other.
     */
    override val iconTwoTonePrimary: Color = CalderaColors.lightColorIconTwotonePrimary

    /**
     * Only the primary two-tone icon is exposed. This secondary one reads a CalderaColors constant
     * with the same Twotone spelling.
     */
    private val iconTwoToneSecondary = CalderaColors.lightColorIconTwotoneSecondary

    /**
     * All five stroke tokens, from base through secondary, are overrides.
     */
    override val strokeBase: Color = CalderaColors.lightColorStrokeBase

    override val strokeDisabled: Color = CalderaColors.lightColorStrokeDisabled

    override val strokePrimary: Color = CalderaColors.lightColorStrokePrimary

    override val strokeReverse: Color = CalderaColors.lightColorStrokeReverse

    override val strokeSecondary: Color = CalderaColors.lightColorStrokeSecondary

    override val surfaceBase: Color = CalderaColors.lightColorSurfaceBase

    /**
     * Surface constant is private, while its text counterpart, textConstant, is an override. Code
     * that pairs the two must take the surface from CalderaColors directly, not through the
     * interface.
     */
    private val surfaceConstant = CalderaColors.lightColorSurfaceConstant

    override val surfaceDisabled: Color = CalderaColors.lightColorSurfaceDisabled

    override val surfacePrimary: Color = CalderaColors.lightColorSurfacePrimary

    override val surfaceReverse: Color = CalderaColors.lightColorSurfaceReverse
    override val surfaceInset: Color = CalderaColors.lightColorSurfaceInset
    /** A disabled button on a reverse surface: the other palette's disabled surface. */
    override val buttonSurfaceSecondaryReverseDisabled: Color = CalderaColors.darkColorSurfaceDisabled

    override val surfaceSecondary: Color = CalderaColors.lightColorSurfaceSecondary

    override val surfaceTertiary: Color = CalderaColors.lightColorSurfaceTertiary

    /**
     * All seven plain text tokens, from dim through constant, are overrides.
     */
    override val textDim: Color = CalderaColors.lightColorTextDim

    override val textDisabled: Color = CalderaColors.lightColorTextDisabled

    override val textPrimary: Color = CalderaColors.lightColorTextPrimary

    override val textReverse: Color = CalderaColors.lightColorTextReverse

    override val textSecondary: Color = CalderaColors.lightColorTextSecondary

    override val textTertiary: Color = CalderaColors.lightColorTextTertiary

    override val textConstant: Color = CalderaColors.lightColorTextConstant

    /**
     * Tag surfaces expose easy and hard but not moderate, which sits between them as a private
     * val. The brand, primary and secondary tag surfaces are private too.
     */
    override val tagSurfaceEasy: Color = CalderaColors.lightColorTagSurfaceEasy

    private val tagSurfaceModerate = CalderaColors.lightColorTagSurfaceModerate

    override val tagSurfaceHard: Color = CalderaColors.lightColorTagSurfaceHard

    private val tagSurfaceBrand = CalderaColors.lightColorTagSurfaceBrand

    private val tagSurfacePrimary = CalderaColors.lightColorTagSurfacePrimary

    private val tagSurfaceSecondary = CalderaColors.lightColorTagSurfaceSecondary

    /**
     * None of the tag text or tag icon colours for easy, moderate, hard, brand, primary or
     * secondary is an override. That is twelve private vals across these two runs, so code typed
     * as YellowstoneColors gets at most the easy or hard surface of these tags.
     */
    private val tagTextEasy = CalderaColors.lightColorTagTextEasy

    private val tagTextModerate = CalderaColors.lightColorTagTextModerate

    private val tagTextHard = CalderaColors.lightColorTagTextHard

    private val tagTextBrand = CalderaColors.lightColorTagTextBrand

    private val tagTextPrimary = CalderaColors.lightColorTagTextPrimary

    private val tagTextSecondary = CalderaColors.lightColorTagTextSecondary

    private val tagIconEasy = CalderaColors.lightColorTagIconEasy

    private val tagIconModerate = CalderaColors.lightColorTagIconModerate

    private val tagIconHard = CalderaColors.lightColorTagIconHard

    private val tagIconBrand = CalderaColors.lightColorTagIconBrand

    private val tagIconPrimary = CalderaColors.lightColorTagIconPrimary

    private val tagIconSecondary = CalderaColors.lightColorTagIconSecondary

    /**
     * The education tag surface and text are overrides, but its icon is not. Exposing the icon
     * means declaring it in YellowstoneColors and turning the private val below into an override.
     */
    override val tagSurfaceEducation: Color = CalderaColors.lightColorTagSurfaceEducation

    override val tagTextEducation: Color = CalderaColors.lightColorTagTextEducation

    private val tagIconEducation = CalderaColors.lightColorTagIconEducation

    /**
     * The extreme tag has surface, text and icon values, and all three are private.
     */
    private val tagSurfaceExtreme = CalderaColors.lightColorTagSurfaceExtreme

    private val tagTextExtreme = CalderaColors.lightColorTagTextExtreme

    private val tagIconExtreme = CalderaColors.lightColorTagIconExtreme

    /**
     * For messages, error exposes text, surface and icon, and success exposes text and surface.
     * Info exposes only text, and warning exposes none. Each missing one needs a new override
     * in place of its private val.
     */
    override val textMessageError: Color = CalderaColors.lightColorTextMessageError

    override val surfaceMessageError: Color = CalderaColors.lightColorSurfaceMessageError

    /**
     * No message stroke is an override. Each of the four, for error, warning, success and info, is
     * a private val.
     */
    private val strokeMessageError = CalderaColors.lightColorStrokeMessageError

    override val iconMessageError: Color = CalderaColors.lightColorIconMessageError

    private val textMessageWarning = CalderaColors.lightColorTextMessageWarning

    private val surfaceMessageWarning = CalderaColors.lightColorSurfaceMessageWarning

    private val strokeMessageWarning = CalderaColors.lightColorStrokeMessageWarning

    private val iconMessageWarning = CalderaColors.lightColorIconMessageWarning

    override val textMessageSuccess: Color = CalderaColors.lightColorTextMessageSuccess

    override val surfaceMessageSuccess: Color = CalderaColors.lightColorSurfaceMessageSuccess

    private val strokeMessageSuccess = CalderaColors.lightColorStrokeMessageSuccess

    private val iconMessageSuccess = CalderaColors.lightColorIconMessageSuccess

    override val textMessageInfo: Color = CalderaColors.lightColorTextMessageInfo

    private val surfaceMessageInfo = CalderaColors.lightColorSurfaceMessageInfo

    private val strokeMessageInfo = CalderaColors.lightColorStrokeMessageInfo

    private val iconMessageInfo = CalderaColors.lightColorIconMessageInfo

    /**
     * Both offline tokens are private.
     */
    private val offlinePrimary = CalderaColors.lightColorOfflinePrimary

    private val offlineSecondary = CalderaColors.lightColorOfflineSecondary

    /**
     * The ghost button text colours are overrides, while the ghost surface, stroke
     * and icon colours further down stay private to this object.
     */
    override val buttonTextGhost: Color = CalderaColors.lightColorButtonTextGhost

    override val buttonTextGhostDisabled: Color = CalderaColors.lightColorButtonTextGhostDisabled

    /**
     * Floating buttons expose their rest and disabled surfaces and both text colours. Their hover,
     * active and focus surfaces, focus stroke and icons are private vals at the end of the object.
     */
    override val buttonSurfaceFloatingRest: Color = CalderaColors.lightColorButtonSurfaceFloatingRest

    override val buttonSurfaceFloatingDisabled: Color = CalderaColors.lightColorButtonSurfaceFloatingDisabled

    override val buttonTextFloating: Color = CalderaColors.lightColorButtonTextFloating

    override val buttonTextFloatingDisabled: Color = CalderaColors.lightColorButtonTextFloatingDisabled

    /**
     * This override and buttonIconSecondary declare no type, so each takes the type of its
     * CalderaColors constant. That type must remain a subtype of what YellowstoneColors declares,
     * or the override stops compiling. The explicit Color on the other overrides fixes their type
     * independently of the constant.
     */
    override val buttonIconPrimary = CalderaColors.lightColorButtonIconPrimary

    /**
     * Primary and secondary button icons are exposed only in their enabled form; both disabled
     * variants are private.
     */
    private val buttonIconPrimaryDisabled = CalderaColors.lightColorButtonIconPrimaryDisabled

    override val buttonIconSecondary = CalderaColors.lightColorButtonIconSecondary

    private val buttonIconSecondaryDisabled = CalderaColors.lightColorButtonIconSecondaryDisabled

    /**
     * Ghost surfaces exist only for hover and active, with no rest value in this object. They stay
     * private, along with the ghost focus stroke and both ghost icons.
     */
    private val buttonSurfaceGhostHover = CalderaColors.lightColorButtonSurfaceGhostHover

    private val buttonSurfaceGhostActive = CalderaColors.lightColorButtonSurfaceGhostActive

    private val buttonStrokeGhostFocus = CalderaColors.lightColorButtonStrokeGhostFocus

    private val buttonIconGhost = CalderaColors.lightColorButtonIconGhost

    private val buttonIconGhostDisabled = CalderaColors.lightColorButtonIconGhostDisabled

    private val buttonSurfaceFloatingHover = CalderaColors.lightColorButtonSurfaceFloatingHover

    private val buttonSurfaceFloatingActive = CalderaColors.lightColorButtonSurfaceFloatingActive

    private val buttonSurfaceFloatingFocus = CalderaColors.lightColorButtonSurfaceFloatingFocus

    private val buttonStrokeFloatingFocus = CalderaColors.lightColorButtonStrokeFloatingFocus

    private val buttonIconFloating = CalderaColors.lightColorButtonIconFloating

    private val buttonIconFloatingDisabled = CalderaColors.lightColorButtonIconFloatingDisabled
}
