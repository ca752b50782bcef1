package com.galrotra.galrotra.markups;

import androidx.annotation.Nullable;

import com.galrotra.common.migration.MarkupPermissions;
import com.galrotra.common.migration.MarkupType;
import com.galrotra.galrotra.account.Viewer;
import com.galrotra.galrotra.common.RGBAColor;
import com.galrotra.galrotra.geometry.ONXGeometry;
import com.galrotra.galrotra.markups.photos.PhotoMarkupJoin;
import com.galrotra.galrotra.people.OtherAccountInfo;
import com.galrotra.galrotra.people.OtherAccountInfo_Table;
import com.galrotra.galrotra.retrofit.XgpsAPI;
import com.galrotra.galrotra.sharing.data.api.markups.ShareGrantType;
import com.google.gson.JsonObject;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.Date;
import java.util.List;
import java.util.NoSuchElementException;

import io.reactivex.Maybe;
import io.reactivex.Single;

/**
 * A waypoint, line, area, track or route the user made, over the [MarkupModel] row that stores it
 * in the main database. The server flags read both as onServer and isOnServer, and the selection
 * both as selected and isSelected, as their callers name them.
 */
public abstract class Markup {
    private final MarkupModel model;
    private boolean hasPhotoUngated;

    protected Markup(MarkupModel model) {
        this.model = model;
    }

    public MarkupModel getModel() {
        return model;
    }

    public String getUuid() {
        return model.getUuid();
    }

    public void setUuid(String uuid) {
        model.setUuid(uuid);
    }

    public String getUserUUID() {
        return model.getUserUUID();
    }

    public void setUserUUID(String userUUID) {
        model.setUserUUID(userUUID);
    }

    public String getName() {
        return model.getName();
    }

    public void setName(String name) {
        model.setName(name);
    }

    @Nullable
    public String getNotes() {
        return model.getNotes();
    }

    public void setNotes(@Nullable String notes) {
        model.setNotes(notes);
    }

    public Date getCreated() {
        return model.getCreated();
    }

    public Date getUpdated() {
        return model.getUpdated();
    }

    public MarkupType getType() {
        return model.getType();
    }

    public JsonObject getGeoJson() {
        return model.getGeoJson();
    }

    /**
     * Replaces the geometry and its properties; the bounds follow the new geometry.
     */
    public void setGeoJson(JsonObject geoJson) {
        model.setGeoJson(geoJson);
    }

    public boolean isSelected() {
        return model.isSelected();
    }

    public boolean getSelected() {
        return model.isSelected();
    }

    public void setSelected(boolean selected) {
        model.setSelected(selected);
    }

    public boolean isOnServer() {
        return model.isOnServer();
    }

    public boolean getOnServer() {
        return model.isOnServer();
    }

    public void setOnServer(boolean onServer) {
        model.setOnServer(onServer);
    }

    public boolean isAheadOfServer() {
        return model.isAheadOfServer();
    }

    public boolean getAheadOfServer() {
        return model.isAheadOfServer();
    }

    public void setAheadOfServer(boolean aheadOfServer) {
        model.setAheadOfServer(aheadOfServer);
    }

    public boolean isDeleted() {
        return model.isDeleted();
    }

    /**
     * Flags the markup deleted; the row stays until the server has removed it too.
     */
    public void setDeleted() {
        model.setDeleted(true);
    }

    public boolean getHasBeenShared() {
        return model.getHasBeenShared();
    }

    public void setHasBeenShared(boolean hasBeenShared) {
        model.setHasBeenShared(hasBeenShared);
    }

    @Nullable
    public RGBAColor getWaypointColor() {
        return model.getWaypointColor();
    }

    public void setWaypointColor(@Nullable RGBAColor color) {
        model.setWaypointColor(color);
    }

    @Nullable
    public MarkupPermissions getPermissions() {
        return model.getPermissions();
    }

    /**
     * The box the markup's geometry spans, from its stored bounds.
     */
    public ONXGeometry.ONXEnvelope getEnvelope() {
        return new ONXGeometry.ONXEnvelope(
            new ONXGeometry.ONXPoint(model.getBottomLatitude(), model.getLeftLongitude(), 0L),
            new ONXGeometry.ONXPoint(model.getTopLatitude(), model.getRightLongitude(), 0L)
        );
    }

    /**
     * Whether the markup has a photo that is kept and can be shown, as [fetchHasPhotoUngated] last
     * found it; false until then.
     */
    public boolean getHasPhotoUngated() {
        return hasPhotoUngated;
    }

    /**
     * Looks up in the main database whether the markup has a photo that is kept and can be shown.
     */
    public void fetchHasPhotoUngated() {
        hasPhotoUngated = !PhotoMarkupJoin.Companion.fetchPhotosNotRemovedAndDisplayableForMarkup(getUuid()).blockingGet().isEmpty();
    }

    /**
     * Whether someone other than the viewer made the markup and shared it.
     */
    public boolean isFromShareUngated(Viewer viewer) {
        return !getUserUUID().equals(viewer.getUuid());
    }

    /**
     * Whether the viewer may share the markup: it is the viewer's own.
     */
    public boolean canShare(Viewer viewer) {
        return getUserUUID().equals(viewer.getSubject());
    }

    /**
     * The account of the user who shared the markup with the viewer, as stored on the device;
     * nothing for the viewer's own markup or an author not stored.
     */
    public Maybe<OtherAccountInfo> fetchShareAuthor(Viewer viewer) {
        return Maybe.fromCallable(() -> isFromShareUngated(viewer)
            ? SQLite.select().from(OtherAccountInfo.class).where(OtherAccountInfo_Table.uuid.eq(getUserUUID())).querySingle()
            : null);
    }

    /**
     * Who the markup is shared with, from the server: the share link first when the viewer made
     * it, then the people; fails as the call does.
     */
    public Single<List<ShareGrantType>> fetchCurrentShareGrants(XgpsAPI xgpsAPI, Viewer viewer) {
        return xgpsAPI.getMarkupShareGrants(getUuid()).map(response -> response.toShareGrantList(viewer.getUuid()));
    }

    public void setCreatedNow() {
        model.setCreated(new Date());
    }

    public void setUpdatedNow() {
        model.setUpdated(new Date());
    }

    public void setDefaultName() {
        setName(MarkupsKt.getDefaultName(this));
    }

    /**
     * Inserts the markup's row, or replaces it when one has its uuid.
     */
    public void saveDB() {
        adapter().save(model);
    }

    public void updateDB() {
        adapter().update(model);
    }

    public void deleteDB() {
        adapter().delete(model);
    }

    private static ModelAdapter<MarkupModel> adapter() {
        return FlowManager.getModelAdapter(MarkupModel.class);
    }

    public static void saveAll(List<? extends Markup> markups) {
        for (Markup markup : markups) {
            markup.saveDB();
        }
    }

    /**
     * The stored markup with this uuid, as its own kind; fails with NoSuchElementException when
     * there is none.
     */
    public static Single<Markup> fetchMarkupForUUID(String uuid) {
        return Single.fromCallable(() -> {
            MarkupModel model = MarkupModel.Companion.getMarkupModelForUUID(uuid);
            Markup markup = model == null ? null : MarkupFactory.INSTANCE.getMarkupFromModel(model);
            if (markup == null) {
                throw new NoSuchElementException("No markup " + uuid);
            }
            return markup;
        });
    }
}
