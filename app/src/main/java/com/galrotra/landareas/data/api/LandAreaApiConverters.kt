/*
 * Converts domain land areas, with their sections, styles and attributes, into Apollo GraphQL
 * input objects for create and update mutations. Updates take one of two paths:
 * toLandAreaUpdateInput marks every non-null field present, while
 * LandArea.constructReducedUpdateObject compares against an older snapshot and leaves unchanged
 * fields absent, so only differences are sent. In the reduced path each section is paired with its
 * old counterpart by uuid, and a section with no counterpart is compared against null. Colors go
 * through toNameKey and line enums through toLandAreaLineStyle and toLandAreaLineWeight on every
 * path.
 */
package com.galrotra.landareas.data.api

import com.apollographql.apollo.api.Optional
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.landareas.domain.model.LandArea
import com.galrotra.landareas.domain.model.LandAreaSection
import com.galrotra.landareas.domain.model.LandAreaStyle
import com.galrotra.supergraph.type.LandAreaAttributesInput
import com.galrotra.supergraph.type.LandAreaAttributesUpdateInput
import com.galrotra.supergraph.type.LandAreaInput
import com.galrotra.supergraph.type.LandAreaLineStyle
import com.galrotra.supergraph.type.LandAreaLineWeight
import com.galrotra.supergraph.type.LandAreaSectionAttributesInput
import com.galrotra.supergraph.type.LandAreaSectionAttributesUpdateInput
import com.galrotra.supergraph.type.LandAreaSectionInput
import com.galrotra.supergraph.type.LandAreaSectionUpdateInput
import com.galrotra.supergraph.type.LandAreaStyleInput
import com.galrotra.supergraph.type.LandAreaStyleUpdateInput
import com.galrotra.supergraph.type.LandAreaUpdateInput
import com.galrotra.supergraph.type.LandAreaUserSettingsInput
import com.galrotra.supergraph.type.PointInput

/**
 * A field becomes present only when it differs from oldVersion; presentIfNotNull also gives absent
 * when the new value is null, so a field changed to null ends up absent like an unchanged one.
 * Game types are compared as whole lists but sent as their slugs.
 */
private fun constructReducedAttributeUpdateInput(
    landArea: LandArea,
    oldVersion: LandArea
): LandAreaAttributesUpdateInput = LandAreaAttributesUpdateInput(
    if (landArea.landOwnership != oldVersion.landOwnership)
        Optional.presentIfNotNull(landArea.landOwnership)
    else
        Optional.absent(),
    if (landArea.landPurposes != oldVersion.landPurposes)
        Optional.presentIfNotNull(landArea.landPurposes)
    else
        Optional.absent(),
    if (landArea.gameTypes != oldVersion.gameTypes)
        Optional.presentIfNotNull(landArea.gameTypes?.map { it.slug })
    else
        Optional.absent()
)

/**
 * oldVersion is null when the section is new, so each comparison is against null and every
 * non-null attribute is present; for example, area 12.5 against a missing old section yields
 * present(12.5). States are sent as identifiers.
 */
private fun constructReducedSectionAttributeUpdateObject(
    section: LandAreaSection,
    oldVersion: LandAreaSection?
): LandAreaSectionAttributesUpdateInput = LandAreaSectionAttributesUpdateInput(
    if (section.area != oldVersion?.area)
        Optional.presentIfNotNull(section.area)
    else
        Optional.absent(),
    if (section.countyNames != oldVersion?.countyNames)
        Optional.presentIfNotNull(section.countyNames)
    else
        Optional.absent(),
    if (section.states != oldVersion?.states)
        Optional.presentIfNotNull(section.states?.map { it.identifier })
    else
        Optional.absent(),
    if (section.ownerNames != oldVersion?.ownerNames)
        Optional.presentIfNotNull(section.ownerNames)
    else
        Optional.absent(),
    if (section.taxAddress != oldVersion?.taxAddress)
        Optional.presentIfNotNull(section.taxAddress)
    else
        Optional.absent()
)

/**
 * Colors and line settings are compared as domain values, and only differing ones are converted to
 * their wire form.
 */
private fun constructReducedStyleUpdateObject(
    style: LandAreaStyle,
    oldVersion: LandAreaStyle
): LandAreaStyleUpdateInput = LandAreaStyleUpdateInput(
    if (style.lineColor != oldVersion.lineColor)
        Optional.presentIfNotNull(style.lineColor.toNameKey())
    else
        Optional.absent(),
    if (style.fillColor != oldVersion.fillColor)
        Optional.presentIfNotNull(style.fillColor.toNameKey())
    else
        Optional.absent(),
    if (style.lineStyle != oldVersion.lineStyle)
        Optional.presentIfNotNull(style.lineStyle.toLandAreaLineStyle())
    else
        Optional.absent(),
    if (style.lineWeight != oldVersion.lineWeight)
        Optional.presentIfNotNull(style.lineWeight.toLandAreaLineWeight())
    else
        Optional.absent()
)

/**
 * uuid is sent whenever it is non-null, changed or not, unlike the compared fields. The attributes
 * wrapper is always present, even when every field inside it is absent. The representative point
 * is rebuilt as PointInput from latitude and longitude only when it differs.
 */
private fun constructReducedUpdateObject(
    section: LandAreaSection,
    oldVersion: LandAreaSection?
): LandAreaSectionUpdateInput = LandAreaSectionUpdateInput(
    uuid = Optional.presentIfNotNull(section.uuid),
    name = if (section.name != oldVersion?.name)
        Optional.presentIfNotNull(section.name)
    else
        Optional.absent(),
    geometry = if (section.geometry != oldVersion?.geometry)
        Optional.presentIfNotNull(section.geometry)
    else
        Optional.absent(),
    representativePoint = if (section.representativePoint != oldVersion?.representativePoint)
        Optional.presentIfNotNull(
            section.representativePoint?.let { PointInput(it.latitude(), it.longitude()) }
        )
    else
        Optional.absent(),
    attributes = Optional.presentIfNotNull(constructReducedSectionAttributeUpdateObject(section, oldVersion))
)

/**
 * ulid is passed unwrapped and always sent. The sections list holds one entry per current section;
 * a section that exists only in oldVersion produces no entry. The old match is the first section
 * with an equal uuid, or null when none matches. The style and attributes wrappers are always
 * present and carry only the changed fields.
 */
fun LandArea.constructReducedUpdateObject(
    oldVersion: LandArea
): LandAreaUpdateInput = LandAreaUpdateInput(
    ulid = ulid,
    name = if (name != oldVersion.name)
        Optional.presentIfNotNull(name)
    else
        Optional.absent(),
    notes = if (notes != oldVersion.notes)
        Optional.presentIfNotNull(notes)
    else
        Optional.absent(),
    sections = sections
        .map { section ->
            constructReducedUpdateObject(
                section,
                oldVersion.sections.filter { it.uuid == section.uuid }.getOrNull(0)
            )
        }
        .let { Optional.presentIfNotNull(it) },
    style = Optional.presentIfNotNull(constructReducedStyleUpdateObject(style, oldVersion.style)),
    attributes = Optional.presentIfNotNull(constructReducedAttributeUpdateInput(this, oldVersion))
)

/**
 * Sends each attribute whenever it is non-null, with no comparison; used by the full update path.
 */
private fun LandArea.toLandAreaAttributeUpdateInput(): LandAreaAttributesUpdateInput =
    LandAreaAttributesUpdateInput(
        landOwnership = Optional.presentIfNotNull(landOwnership),
        landPurposes = Optional.presentIfNotNull(landPurposes),
        gameTypes = Optional.presentIfNotNull(gameTypes?.map { it.slug })
    )

/**
 * name is required by the create input and passed raw. Sections go through mapNotNull, so those
 * that return null are left out of the list. Attributes use Optional.present, so the wrapper is
 * sent even when all three inner fields are absent, and userSettings is likewise always sent.
 */
fun LandArea.toLandAreaInput(): LandAreaInput =
    LandAreaInput(
        ulid = Optional.presentIfNotNull(ulid),
        name = name,
        notes = Optional.presentIfNotNull(notes),
        sections = sections
            .mapNotNull(LandAreaSection::toLandAreaSectionInput)
            .let { Optional.presentIfNotNull(it) },
        collectionId = Optional.presentIfNotNull(collectionId),
        style = Optional.presentIfNotNull(style.toLandAreaStyleInput()),
        attributes = Optional.present(
            LandAreaAttributesInput(
                landOwnership = Optional.presentIfNotNull(landOwnership),
                landPurposes = Optional.presentIfNotNull(landPurposes),
                gameTypes = Optional.presentIfNotNull(gameTypes?.map { it.slug })
            )
        ),
        userSettings = Optional.presentIfNotNull(
            LandAreaUserSettingsInput(
                autoAddUserContent = Optional.presentIfNotNull(
                    userSettings.autoAddUserContent
                )
            )
        )
    )

/**
 * The update form carries area, which the create form built below does not.
 */
private fun LandAreaSection.toLandAreaSectionAttributeUpdateInput(): LandAreaSectionAttributesUpdateInput =
    LandAreaSectionAttributesUpdateInput(
        area = Optional.presentIfNotNull(area),
        countyNames = Optional.presentIfNotNull(countyNames),
        states = Optional.presentIfNotNull(states?.map { it.identifier }),
        ownerNames = Optional.presentIfNotNull(ownerNames),
        taxAddress = Optional.presentIfNotNull(taxAddress)
    )

/**
 * Create-side section attributes have no area field, so a section's area is not part of
 * toLandAreaInput.
 */
private fun LandAreaSection.toLandAreaSectionAttributesInput(): LandAreaSectionAttributesInput =
    LandAreaSectionAttributesInput(
        countyNames = Optional.presentIfNotNull(countyNames),
        states = Optional.presentIfNotNull(states?.map { it.identifier }),
        ownerNames = Optional.presentIfNotNull(ownerNames),
        taxAddress = Optional.presentIfNotNull(taxAddress)
    )

// Sections without geometry cannot be sent and are skipped.
private fun LandAreaSection.toLandAreaSectionInput(): LandAreaSectionInput? =
    geometry?.let { geometry ->
        LandAreaSectionInput(
            uuid = Optional.presentIfNotNull(uuid),
            name = name,
            geometry = geometry,
            representativePoint = Optional.presentIfNotNull(representativePoint?.let { PointInput(it.latitude(), it.longitude()) }),
            attributes = Optional.presentIfNotNull(toLandAreaSectionAttributesInput())
        )
    }

/**
 * The geometry expression gives the same result as presentIfNotNull(geometry): present when set,
 * absent when null. Unlike the create path, sections without geometry are kept here.
 */
private fun LandAreaSection.toLandAreaSectionUpdateInput(): LandAreaSectionUpdateInput =
    LandAreaSectionUpdateInput(
        uuid = Optional.presentIfNotNull(uuid),
        name = Optional.presentIfNotNull(name),
        geometry = geometry?.let { Optional.presentIfNotNull(it) } ?: Optional.absent(),
        representativePoint = Optional.presentIfNotNull(representativePoint?.let { PointInput(it.latitude(), it.longitude()) }),
        attributes = Optional.presentIfNotNull(toLandAreaSectionAttributeUpdateInput())
    )

/**
 * Same mapping as the update variant below; the two differ only in the generated input type they
 * build.
 */
private fun LandAreaStyle.toLandAreaStyleInput(): LandAreaStyleInput =
    LandAreaStyleInput(
        lineColor = Optional.presentIfNotNull(lineColor.toNameKey()),
        fillColor = Optional.presentIfNotNull(fillColor.toNameKey()),
        lineStyle = Optional.presentIfNotNull(lineStyle.toLandAreaLineStyle()),
        lineWeight = Optional.presentIfNotNull(lineWeight.toLandAreaLineWeight()),
    )

/**
 * Every style field is sent, so a full update always overwrites all four style settings.
 */
private fun LandAreaStyle.toLandAreaStyleUpdateInput(): LandAreaStyleUpdateInput =
    LandAreaStyleUpdateInput(
        lineColor = Optional.presentIfNotNull(lineColor.toNameKey()),
        fillColor = Optional.presentIfNotNull(fillColor.toNameKey()),
        lineStyle = Optional.presentIfNotNull(lineStyle.toLandAreaLineStyle()),
        lineWeight = Optional.presentIfNotNull(lineWeight.toLandAreaLineWeight()),
    )

/**
 * Full update: every non-null field of the area and of each section is sent, regardless of what
 * the server already holds.
 */
fun LandArea.toLandAreaUpdateInput(): LandAreaUpdateInput =
    LandAreaUpdateInput(
        ulid = ulid,
        name = Optional.presentIfNotNull(name),
        notes = Optional.presentIfNotNull(notes),
        sections = sections
            .map(LandAreaSection::toLandAreaSectionUpdateInput)
            .let { Optional.presentIfNotNull(it) },
        style = Optional.presentIfNotNull(style.toLandAreaStyleUpdateInput()),
        attributes = Optional.presentIfNotNull(toLandAreaAttributeUpdateInput())
    )

/**
 * One-to-one mapping; the exhaustive when fails to compile if LineStyle gains a value.
 */
fun LineStyle.toLandAreaLineStyle(): LandAreaLineStyle = when (this) {
    LineStyle.SOLID -> LandAreaLineStyle.SOLID
    LineStyle.DASH -> LandAreaLineStyle.DASH
    LineStyle.DOT -> LandAreaLineStyle.DOT
}

/**
 * Five domain weights fold into three server weights, so the mapping cannot be reversed for the
 * heaviest values.
 */
fun LineWeight.toLandAreaLineWeight(): LandAreaLineWeight = when (this) {
    LineWeight.THIN -> LandAreaLineWeight.THIN
    LineWeight.NORMAL -> LandAreaLineWeight.NORMAL
    LineWeight.THICK -> LandAreaLineWeight.THICK
    // EXTRA_THICK has no server counterpart and is sent as THICK.
    LineWeight.EXTRA_THICK -> LandAreaLineWeight.THICK
    // Also sent as THICK, so THICK, EXTRA_THICK and EXTRA_THICC all read back the same from the
    // server.
    LineWeight.EXTRA_THICC -> LandAreaLineWeight.THICK
}
