package com.galrotra.galrotra.content.presentation.myContentCollection.content

import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.content.presentation.contentcollection.content.MarkupMyContentRowEntry

/** My Content's row of all the user's markups (the type rows' row of every type). */
class AllMyContentRowEntry : MarkupMyContentRowEntry(markupType = MarkupType.NONE)
