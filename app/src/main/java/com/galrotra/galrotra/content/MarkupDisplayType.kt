package com.galrotra.galrotra.content

import com.galrotra.galrotra.markups.Markup
import com.galrotra.galrotra.utils.AppConstants

/** The markup's type as My Content's lists group and name types ([Markup.getType] gives the stored one). */
val Markup.displayType: AppConstants.MarkupType
    get() = AppConstants.MarkupType.valueOf(type.name)
