/*
 * Names the performance traces the app records, and each entry carries the string used as its
 * trace name. The entries cover building and submitting markup and route feature collections in
 * several encodings, map source loading, and list building on the content, markup and folder
 * screens. They also cover content rendering and the timing of markup loading and sync.
 */
package com.galrotra.galrotra.performance.api

enum class TraceName(
    val key: String
) {
    FetchAllUndeletedMarkups("fetch_all_undeleted_markups"),
    BuildAndSubmitMarkupFeatureCollection("build_and_submit_markup_feature_collection"),
    BuildAndSubmitRouteFeatureCollection("build_and_submit_route_feature_collection"),
    MapboxSourceDataLoaded("mapbox_source_data_loaded"),
    SelectContentBuildList("select_content_build_list"),
    MarkupListBuildList("markup_list_build_list"),
    FolderDetailBuildList("folder_detail_build_list"),
    BuildAndSubmitMarkupFeatureCollectionWkb("build_and_submit_markup_feature_collection_wkb"),
    BuildAndSubmitMarkupFeatureCollectionGeoJson("build_and_submit_markup_feature_collection_geojson"),
    BuildAndSubmitMarkupFeatureCollectionJson("build_and_submit_markup_feature_collection_json"),
    TimeToFirstContentItemLoaded("time_to_first_content_item_loaded"),
    ContentItemsRender("content_items_render"),
    TimeForMarkupLocalDbLoad("time_for_markup_local_db_load"),
    TimeForFullMarkupSyncV2("time_for_full_markup_sync_v2");
}
