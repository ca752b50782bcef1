package com.galrotra.yellowstone.ui.theme.color

import androidx.compose.ui.graphics.Color

/**
 * Raw palette of what lives in Light Theme
 */
object YellowstoneColorLightPalette : YellowstoneColors {
    /**
     * Every private val is computed once, when the object is first accessed. All CalderaColors
     * lookups in this object run then, in declaration order. If any of them throws, the object
     * fails to initialize, and later accesses fail with NoClassDefFoundError rather than retrying.
     */
    private val alertError = CalderaColors.getLightColorAlertError()
    /**
     * Each override returns the cached field, so repeated reads during recomposition never call
     * CalderaColors again. They also always yield an equal Color.
     */
    override fun getAlertError(): Color = alertError

    private val alertSuccess = CalderaColors.getLightColorAlertSuccess()
    override fun getAlertSuccess(): Color = alertSuccess

    private val alertWarning = CalderaColors.getLightColorAlertWarning()

    /**
     * The same pattern holds throughout: a private val caches a CalderaColors light value, and the
     * override below it returns that val. When changing a token, keep the val and its getter
     * paired so the two names stay in step.
     */
    private val backgroundPrimary = CalderaColors.getLightColorBackgroundPrimary()
    override fun getBackgroundPrimary(): Color = backgroundPrimary

    private val backgroundSecondary = CalderaColors.getLightColorBackgroundSecondary()
    override fun getBackgroundSecondary(): Color = backgroundSecondary

    private val brandPrimary = CalderaColors.getLightColorBrandPrimary()
    override fun getBrandPrimary(): Color = brandPrimary

    private val brandSecondary = CalderaColors.getLightColorBrandSecondary()
    override fun getBrandSecondary(): Color = brandSecondary

    private val buttonSurfaceDangerRest = CalderaColors.getLightColorButtonSurfaceDangerRest()

    private val buttonSurfaceDangerHover = CalderaColors.getLightColorButtonSurfaceDangerHover()

    private val buttonSurfaceDangerActive = CalderaColors.getLightColorButtonSurfaceDangerActive()

    private val buttonSurfaceDangerFocus = CalderaColors.getLightColorButtonSurfaceDangerFocus()

    private val buttonSurfaceDangerLoading = CalderaColors.getLightColorButtonSurfaceDangerLoading()

    private val buttonSurfaceDangerDisabled = CalderaColors.getLightColorButtonSurfaceDangerDisabled()

    private val buttonTextDanger = CalderaColors.getLightColorButtonTextDanger()

    private val buttonTextDangerDisabled = CalderaColors.getLightColorButtonTextDangerDisabled()

    private val buttonStrokeDangerFocus = CalderaColors.getLightColorButtonStrokeDangerFocus()

    private val buttonIconDanger = CalderaColors.getLightColorButtonIconDanger()

    private val buttonIconDangerDisabled = CalderaColors.getLightColorButtonIconDangerDisabled()

    private val buttonStrokePrimaryActive = CalderaColors.getLightColorButtonStrokePrimaryActive()

    private val buttonStrokePrimaryFocus = CalderaColors.getLightColorButtonStrokePrimaryFocus()

    private val buttonStrokeSecondaryActive = CalderaColors.getLightColorButtonStrokeSecondaryActive()

    private val buttonStrokeSecondaryFocus = CalderaColors.getLightColorButtonStrokeSecondaryFocus()

    private val buttonStrokeSecondaryOutlineActive = CalderaColors.getLightColorButtonStrokeSecondaryOutlineActive()

    private val buttonStrokeSecondaryOutlineDisabled = CalderaColors.getLightColorButtonStrokeSecondaryOutlineDisabled()

    private val buttonStrokeSecondaryOutlineFocus = CalderaColors.getLightColorButtonStrokeSecondaryOutlineFocus()

    private val buttonStrokeSecondaryOutlineHover = CalderaColors.getDarkColorButtonStrokeSecondaryOutlineHover()

    private val buttonStrokeSecondaryOutlineRest = CalderaColors.getLightColorButtonStrokeSecondaryOutlineRest()

    /**
     * Only some of the button states have a getter here. The rest, such as focus and hover, are
     * held as private vals and read only from inside this object.
     */
    private val buttonSurfacePrimaryActive = CalderaColors.getLightColorButtonSurfacePrimaryActive()
    override fun getButtonSurfacePrimaryActive(): Color = buttonSurfacePrimaryActive

    private val buttonSurfacePrimaryDisabled = CalderaColors.getLightColorButtonSurfacePrimaryDisabled()
    override fun getButtonSurfacePrimaryDisabled(): Color = buttonSurfacePrimaryDisabled

    private val buttonSurfacePrimaryFocus = CalderaColors.getLightColorButtonSurfacePrimaryFocus()

    private val buttonSurfacePrimaryHover = CalderaColors.getLightColorButtonSurfacePrimaryHover()

    private val buttonSurfacePrimaryRest = CalderaColors.getLightColorButtonSurfacePrimaryRest()
    override fun getButtonSurfacePrimaryRest(): Color = buttonSurfacePrimaryRest

    private val buttonSurfaceSecondaryActive = CalderaColors.getLightColorButtonSurfaceSecondaryActive()
    override fun getButtonSurfaceSecondaryActive(): Color = buttonSurfaceSecondaryActive

    private val buttonSurfaceSecondaryDisabled = CalderaColors.getLightColorButtonSurfaceSecondaryDisabled()
    override fun getButtonSurfaceSecondaryDisabled(): Color = buttonSurfaceSecondaryDisabled

    private val buttonSurfaceSecondaryFocus = CalderaColors.getLightColorButtonSurfaceSecondaryFocus()

    private val buttonSurfaceSecondaryHover = CalderaColors.getLightColorButtonSurfaceSecondaryHover()

    private val buttonSurfaceSecondaryRest = CalderaColors.getLightColorButtonSurfaceSecondaryRest()
    override fun getButtonSurfaceSecondaryRest(): Color = buttonSurfaceSecondaryRest

    private val buttonTextPrimaryActive = CalderaColors.getLightColorButtonTextPrimaryActive()
    override fun getButtonTextPrimaryActive(): Color = buttonTextPrimaryActive

    private val buttonTextPrimaryDisabled = CalderaColors.getLightColorButtonTextPrimaryDisabled()
    override fun getButtonTextPrimaryDisabled(): Color = buttonTextPrimaryDisabled

    private val buttonTextPrimaryFocus = CalderaColors.getLightColorButtonTextPrimaryFocus()

    private val buttonTextPrimaryHover = CalderaColors.getLightColorButtonTextPrimaryHover()

    private val buttonTextPrimaryRest = CalderaColors.getLightColorButtonTextPrimaryRest()
    override fun getButtonTextPrimaryRest(): Color = buttonTextPrimaryRest

    private val buttonTextSecondaryActive = CalderaColors.getLightColorButtonTextSecondaryActive()
    override fun getButtonTextSecondaryActive(): Color = buttonTextSecondaryActive

    private val buttonTextSecondaryDisabled = CalderaColors.getLightColorButtonTextSecondaryDisabled()
    override fun getButtonTextSecondaryDisabled(): Color = buttonTextSecondaryDisabled

    private val buttonTextSecondaryFocus = CalderaColors.getLightColorButtonTextSecondaryFocus()

    private val buttonTextSecondaryHover = CalderaColors.getLightColorButtonTextSecondaryHover()

    private val buttonSurfaceSecondaryOutlineActive = CalderaColors.getLightColorButtonSurfaceSecondaryOutlineActive()

    private val buttonSurfaceSecondaryOutlineHover = CalderaColors.getLightColorButtonSurfaceSecondaryOutlineHover()

    private val buttonTextSecondaryOutlineActive = CalderaColors.getLightColorButtonTextSecondaryOutlineActive()

    private val buttonTextSecondaryOutlineDisabled = CalderaColors.getLightColorButtonTextSecondaryOutlineDisabled()

    private val buttonTextSecondaryOutlineFocus = CalderaColors.getLightColorButtonTextSecondaryOutlineFocus()

    private val buttonTextSecondaryOutlineHover = CalderaColors.getLightColorButtonTextSecondaryOutlineHover()

    private val buttonTextSecondaryOutlineRest = CalderaColors.getLightColorButtonTextSecondaryOutlineRest()

    private val buttonTextSecondaryRest = CalderaColors.getLightColorButtonTextSecondaryRest()
    override fun getButtonTextSecondaryRest(): Color = buttonTextSecondaryRest

    private val controlsDefault = CalderaColors.getLightColorControlsDefault()

    private val controlsPause = CalderaColors.getLightColorControlsPause()

    private val controlsStart = CalderaColors.getLightColorControlsStart()
    override fun getControlsStart(): Color = controlsStart

    private val controlsStop = CalderaColors.getLightColorControlsStop()
    override fun getControlsStop(): Color = controlsStop

    private val dividerBase = CalderaColors.getLightColorDividerBase()
    override fun getDividerBase(): Color = dividerBase

    private val dividerPrimary = CalderaColors.getLightColorDividerPrimary()
    override fun getDividerPrimary(): Color = dividerPrimary

    private val dividerSecondary = CalderaColors.getLightColorDividerSecondary()
    override fun getDividerSecondary(): Color = dividerSecondary

    private val dividerTertiary = CalderaColors.getLightColorDividerTertiary()
    override fun getDividerTertiary(): Color = dividerTertiary

    private val iconDisabled = CalderaColors.getLightColorIconDisabled()

    private val iconPrimary = CalderaColors.getLightColorIconPrimary()
    override fun getIconPrimary(): Color = iconPrimary

    private val iconReverse = CalderaColors.getLightColorIconReverse()
    override fun getIconReverse(): Color = iconReverse

    private val iconSecondary = CalderaColors.getLightColorIconSecondary()
    override fun getIconSecondary(): Color = iconSecondary

    /**
     * The getter is spelled TwoTone while the CalderaColors accessor is spelled Twotone. Renaming
     * either one does not rename the other.
     */
    private val iconTwoTonePrimary = CalderaColors.getLightColorIconTwotonePrimary()
    override fun getIconTwoTonePrimary(): Color = iconTwoTonePrimary

    private val iconTwoToneSecondary = CalderaColors.getLightColorIconTwotoneSecondary()

    private val strokeBase = CalderaColors.getLightColorStrokeBase()
    override fun getStrokeBase(): Color = strokeBase

    private val strokeDisabled = CalderaColors.getLightColorStrokeDisabled()
    override fun getStrokeDisabled(): Color = strokeDisabled

    private val strokePrimary = CalderaColors.getLightColorStrokePrimary()
    override fun getStrokePrimary(): Color = strokePrimary

    private val strokeReverse = CalderaColors.getLightColorStrokeReverse()
    override fun getStrokeReverse(): Color = strokeReverse

    private val strokeSecondary = CalderaColors.getLightColorStrokeSecondary()
    override fun getStrokeSecondary(): Color = strokeSecondary

    private val surfaceBase = CalderaColors.getLightColorSurfaceBase()
    override fun getSurfaceBase(): Color = surfaceBase

    private val surfaceConstant = CalderaColors.getLightColorSurfaceConstant()

    private val surfaceDisabled = CalderaColors.getLightColorSurfaceDisabled()
    override fun getSurfaceDisabled(): Color = surfaceDisabled

    private val surfacePrimary = CalderaColors.getLightColorSurfacePrimary()
    override fun getSurfacePrimary(): Color = surfacePrimary

    private val surfaceReverse = CalderaColors.getLightColorSurfaceReverse()
    override fun getSurfaceReverse(): Color = surfaceReverse

    private val surfaceSecondary = CalderaColors.getLightColorSurfaceSecondary()
    override fun getSurfaceSecondary(): Color = surfaceSecondary

    private val surfaceTertiary = CalderaColors.getLightColorSurfaceTertiary()
    override fun getSurfaceTertiary(): Color = surfaceTertiary

    private val textDim = CalderaColors.getLightColorTextDim()
    override fun getTextDim(): Color = textDim

    private val textDisabled = CalderaColors.getLightColorTextDisabled()
    override fun getTextDisabled(): Color = textDisabled

    private val textPrimary = CalderaColors.getLightColorTextPrimary()
    override fun getTextPrimary(): Color = textPrimary

    private val textReverse = CalderaColors.getLightColorTextReverse()
    override fun getTextReverse(): Color = textReverse

    private val textSecondary = CalderaColors.getLightColorTextSecondary()
    override fun getTextSecondary(): Color = textSecondary

    private val textTertiary = CalderaColors.getLightColorTextTertiary()
    override fun getTextTertiary(): Color = textTertiary

    /**
     * textConstant is declared after textTertiary. Initialization order follows declaration order,
     * not alphabetical order, so reading order in the file is the order the lookups run.
     */
    private val textConstant = CalderaColors.getLightColorTextConstant()
    override fun getTextConstant(): Color = textConstant

    private val tagSurfaceEasy = CalderaColors.getLightColorTagSurfaceEasy()
    override fun getTagSurfaceEasy(): Color = tagSurfaceEasy

    private val tagSurfaceModerate = CalderaColors.getLightColorTagSurfaceModerate()

    private val tagSurfaceHard = CalderaColors.getLightColorTagSurfaceHard()
    override fun getTagSurfaceHard(): Color = tagSurfaceHard

    private val tagSurfaceBrand = CalderaColors.getLightColorTagSurfaceBrand()

    private val tagSurfacePrimary = CalderaColors.getLightColorTagSurfacePrimary()

    private val tagSurfaceSecondary = CalderaColors.getLightColorTagSurfaceSecondary()

    private val tagTextEasy = CalderaColors.getLightColorTagTextEasy()

    private val tagTextModerate = CalderaColors.getLightColorTagTextModerate()

    private val tagTextHard = CalderaColors.getLightColorTagTextHard()

    private val tagTextBrand = CalderaColors.getLightColorTagTextBrand()

    private val tagTextPrimary = CalderaColors.getLightColorTagTextPrimary()

    private val tagTextSecondary = CalderaColors.getLightColorTagTextSecondary()

    private val tagIconEasy = CalderaColors.getLightColorTagIconEasy()

    private val tagIconModerate = CalderaColors.getLightColorTagIconModerate()

    private val tagIconHard = CalderaColors.getLightColorTagIconHard()

    private val tagIconBrand = CalderaColors.getLightColorTagIconBrand()

    private val tagIconPrimary = CalderaColors.getLightColorTagIconPrimary()

    private val tagIconSecondary = CalderaColors.getLightColorTagIconSecondary()

    /**
     * The education tag surface and text each have a getter, but its icon does not. Exposing the
     * icon means adding an override backed by the private val below.
     */
    private val tagSurfaceEducation = CalderaColors.getLightColorTagSurfaceEducation()
    override fun getTagSurfaceEducation(): Color = tagSurfaceEducation

    private val tagTextEducation = CalderaColors.getLightColorTagTextEducation()
    override fun getTagTextEducation(): Color = tagTextEducation

    private val tagIconEducation = CalderaColors.getLightColorTagIconEducation()

    private val tagSurfaceExtreme = CalderaColors.getLightColorTagSurfaceExtreme()

    private val tagTextExtreme = CalderaColors.getLightColorTagTextExtreme()

    private val tagIconExtreme = CalderaColors.getLightColorTagIconExtreme()

    /**
     * For messages, error exposes text, surface and icon, and success exposes text and surface.
     * Info exposes only text, and warning exposes none. Each missing getter needs a new override
     * backed by the private val.
     */
    private val textMessageError = CalderaColors.getLightColorTextMessageError()
    override fun getTextMessageError(): Color = textMessageError

    private val surfaceMessageError = CalderaColors.getLightColorSurfaceMessageError()
    override fun getSurfaceMessageError(): Color = surfaceMessageError

    private val strokeMessageError = CalderaColors.getLightColorStrokeMessageError()

    private val iconMessageError = CalderaColors.getLightColorIconMessageError()
    override fun getIconMessageError(): Color = iconMessageError

    private val textMessageWarning = CalderaColors.getLightColorTextMessageWarning()

    private val surfaceMessageWarning = CalderaColors.getLightColorSurfaceMessageWarning()

    private val strokeMessageWarning = CalderaColors.getLightColorStrokeMessageWarning()

    private val iconMessageWarning = CalderaColors.getLightColorIconMessageWarning()

    private val textMessageSuccess = CalderaColors.getLightColorTextMessageSuccess()
    override fun getTextMessageSuccess(): Color = textMessageSuccess

    private val surfaceMessageSuccess = CalderaColors.getLightColorSurfaceMessageSuccess()
    override fun getSurfaceMessageSuccess(): Color = surfaceMessageSuccess

    private val strokeMessageSuccess = CalderaColors.getLightColorStrokeMessageSuccess()

    private val iconMessageSuccess = CalderaColors.getLightColorIconMessageSuccess()

    private val textMessageInfo = CalderaColors.getLightColorTextMessageInfo()
    override fun getTextMessageInfo(): Color = textMessageInfo

    private val surfaceMessageInfo = CalderaColors.getLightColorSurfaceMessageInfo()

    private val strokeMessageInfo = CalderaColors.getLightColorStrokeMessageInfo()

    private val iconMessageInfo = CalderaColors.getLightColorIconMessageInfo()

    private val offlinePrimary = CalderaColors.getLightColorOfflinePrimary()

    private val offlineSecondary = CalderaColors.getLightColorOfflineSecondary()

    /**
     * The ghost button text colours are returned through getters, while the ghost surface, stroke
     * and icon colours further down stay private to this object.
     */
    private val buttonTextGhost = CalderaColors.getLightColorButtonTextGhost()
    override fun getButtonTextGhost(): Color = buttonTextGhost

    private val buttonTextGhostDisabled = CalderaColors.getLightColorButtonTextGhostDisabled()
    override fun getButtonTextGhostDisabled(): Color = buttonTextGhostDisabled

    /**
     * The floating button's rest and disabled surface and text colours are exposed. Its hover,
     * active and focus surfaces, focus stroke and icons stay private.
     */
    private val buttonSurfaceFloatingRest = CalderaColors.getLightColorButtonSurfaceFloatingRest()
    override fun getButtonSurfaceFloatingRest(): Color = buttonSurfaceFloatingRest

    private val buttonSurfaceFloatingDisabled = CalderaColors.getLightColorButtonSurfaceFloatingDisabled()
    override fun getButtonSurfaceFloatingDisabled(): Color = buttonSurfaceFloatingDisabled

    private val buttonTextFloating = CalderaColors.getLightColorButtonTextFloating()
    override fun getButtonTextFloating(): Color = buttonTextFloating

    private val buttonTextFloatingDisabled = CalderaColors.getLightColorButtonTextFloatingDisabled()
    override fun getButtonTextFloatingDisabled(): Color = buttonTextFloatingDisabled

    private val buttonIconPrimary = CalderaColors.getLightColorButtonIconPrimary()

    private val buttonIconPrimaryDisabled = CalderaColors.getLightColorButtonIconPrimaryDisabled()

    private val buttonIconSecondary = CalderaColors.getLightColorButtonIconSecondary()

    private val buttonIconSecondaryDisabled = CalderaColors.getLightColorButtonIconSecondaryDisabled()

    private val buttonSurfaceGhostHover = CalderaColors.getLightColorButtonSurfaceGhostHover()

    private val buttonSurfaceGhostActive = CalderaColors.getLightColorButtonSurfaceGhostActive()

    private val buttonStrokeGhostFocus = CalderaColors.getLightColorButtonStrokeGhostFocus()

    private val buttonIconGhost = CalderaColors.getLightColorButtonIconGhost()

    private val buttonIconGhostDisabled = CalderaColors.getLightColorButtonIconGhostDisabled()

    private val buttonSurfaceFloatingHover = CalderaColors.getLightColorButtonSurfaceFloatingHover()

    private val buttonSurfaceFloatingActive = CalderaColors.getLightColorButtonSurfaceFloatingActive()

    private val buttonSurfaceFloatingFocus = CalderaColors.getLightColorButtonSurfaceFloatingFocus()

    private val buttonStrokeFloatingFocus = CalderaColors.getLightColorButtonStrokeFloatingFocus()

    private val buttonIconFloating = CalderaColors.getLightColorButtonIconFloating()

    private val buttonIconFloatingDisabled = CalderaColors.getLightColorButtonIconFloatingDisabled()
}
