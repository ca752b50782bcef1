package com.galrotra.galrotra.sync.events

import com.galrotra.galrotra.markups.Markup

/** Posted on the EventBus when a markup download stored these new markups. */
class MarkupsSavedEvent(val markups: List<Markup>)

/** Posted on the EventBus when a markup download stored newer versions of these markups. */
class MarkupsUpdatedEvent(val markups: List<Markup>)

/** Posted on the EventBus when a markup download removed the markups with these uuids. */
class MarkupsDeletedEvent(val markupIds: List<String>)
