package com.galrotra.galrotra.content.contentlist.shared.system.contextmenu

/** What choosing an entry of a content item's context menu asks for (edit, delete, show on the map...). */
interface MenuItemEvent
