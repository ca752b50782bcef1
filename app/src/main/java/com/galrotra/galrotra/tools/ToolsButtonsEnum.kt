package com.galrotra.galrotra.tools

/** The tools the tools tab offers; each variant orders them (VariantConfigContract.toolsTabIconOrder). */
enum class ToolsButtonsEnum {
    DrawLine,
    AddWaypoint,
    MarkLocation,
    DrawArea,
    BuildRoute,
    CompassMode,
    WindCalendar,
    AddPhoto,
    TrailCamera,
}
