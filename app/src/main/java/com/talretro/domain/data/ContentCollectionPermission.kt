/*
 * Lists the permissions a content collection can grant. When JSON is decoded, each entry also
 * accepts the alternative name given by its @JsonNames.
 */
package com.talretro.domain.data

import kotlinx.serialization.json.JsonNames

enum class ContentCollectionPermission {
    @JsonNames("collection.get")
    COLLECTION_GET,
    @JsonNames("collection.update")
    COLLECTION_UPDATE,
    @JsonNames("collection.delete")
    COLLECTION_DELETE,
    @JsonNames("collection.add_entity")
    COLLECTION_ADD_ENTITY,
    @JsonNames("collection.remove_entity")
    COLLECTION_REMOVE_ENTITY,
    /**
     * Unlike the entries above, this JSON name has no collection prefix.
     */
    @JsonNames("share")
    SHARE,
    @JsonNames("unknown")
    UNKNOWN,
}
