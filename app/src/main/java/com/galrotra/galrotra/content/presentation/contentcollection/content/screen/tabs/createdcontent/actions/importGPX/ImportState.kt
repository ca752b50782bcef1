/*
 * Wraps the GPX import state, starting at DEFAULT; the import alias avoids a clash with this
 * class's own name.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.actions.importGPX

import com.galrotra.galrotra.gpx.ImportState as GPXImportState

data class ImportState(val importState: GPXImportState = GPXImportState.DEFAULT)
