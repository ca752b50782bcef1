// Hand-written in the style of protoc's Java output for tilestore/v1/sync.proto, which the
// app uses but does not hold. Encodes and decodes the protobuf wire format.
package com.galrotra.tilestore.v1;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.WireFormat;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SyncOuterClass {
  private SyncOuterClass() {}

  /** What every message of this file can do: its size and encoding on the wire. */
  public abstract static class Message {
    public abstract void writeTo(CodedOutputStream output) throws IOException;

    public abstract int getSerializedSize();

    public final byte[] toByteArray() {
      byte[] result = new byte[getSerializedSize()];
      CodedOutputStream output = CodedOutputStream.newInstance(result);
      try {
        writeTo(output);
        output.checkNoSpaceLeft();
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      }
      return result;
    }
  }

  private static int messageSize(int number, Message message) {
    int size = message.getSerializedSize();
    return CodedOutputStream.computeTagSize(number) + CodedOutputStream.computeUInt32SizeNoTag(size) + size;
  }

  private static void writeMessage(CodedOutputStream output, int number, Message message) throws IOException {
    output.writeTag(number, WireFormat.WIRETYPE_LENGTH_DELIMITED);
    output.writeUInt32NoTag(message.getSerializedSize());
    message.writeTo(output);
  }

  /** A tileset and the zoom range and version to sync it from. */
  public static final class TilesetInfo extends Message {
    private static final TilesetInfo DEFAULT_INSTANCE = new TilesetInfo();
    private String tileset_ = "";
    private int fromVersion_ = 0;
    private int zMin_ = 0;
    private int zMax_ = 0;

    private TilesetInfo() {}

    public static TilesetInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public String getTileset() {
      return tileset_;
    }

    public int getFromVersion() {
      return fromVersion_;
    }

    public int getZMin() {
      return zMin_;
    }

    public int getZMax() {
      return zMax_;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      if (!tileset_.isEmpty()) {
        output.writeString(1, tileset_);
      }
      if (fromVersion_ != 0) {
        output.writeInt32(2, fromVersion_);
      }
      if (zMin_ != 0) {
        output.writeInt32(3, zMin_);
      }
      if (zMax_ != 0) {
        output.writeInt32(4, zMax_);
      }
    }

    @Override
    public int getSerializedSize() {
      int size = 0;
      if (!tileset_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(1, tileset_);
      }
      if (fromVersion_ != 0) {
        size += CodedOutputStream.computeInt32Size(2, fromVersion_);
      }
      if (zMin_ != 0) {
        size += CodedOutputStream.computeInt32Size(3, zMin_);
      }
      if (zMax_ != 0) {
        size += CodedOutputStream.computeInt32Size(4, zMax_);
      }
      return size;
    }

    public static TilesetInfo parseFrom(byte[] data) throws IOException {
      return parseFrom(CodedInputStream.newInstance(data));
    }

    public static TilesetInfo parseFrom(CodedInputStream input) throws IOException {
      Builder builder = newBuilder();
      while (true) {
        int tag = input.readTag();
        switch (WireFormat.getTagFieldNumber(tag)) {
          case 0:
            return builder.build();
          case 1:
            builder.setTileset(input.readStringRequireUtf8());
            break;
          case 2:
            builder.setFromVersion(input.readInt32());
            break;
          case 3:
            builder.setZMin(input.readInt32());
            break;
          case 4:
            builder.setZMax(input.readInt32());
            break;
          default:
            if (!input.skipField(tag)) {
              return builder.build();
            }
        }
      }
    }

    public static Builder newBuilder() {
      return new Builder();
    }

    public Builder toBuilder() {
      return new Builder().mergeFrom(this);
    }

    @Override
    public String toString() {
      return "TilesetInfo{" + "tileset=" + tileset_ + " fromVersion=" + fromVersion_ + " zMin=" + zMin_ + " zMax=" + zMax_ + "}";
    }

    public static final class Builder {
      private TilesetInfo result = new TilesetInfo();

      private Builder() {}

      public Builder mergeFrom(TilesetInfo other) {
        result.tileset_ = other.tileset_;
        result.fromVersion_ = other.fromVersion_;
        result.zMin_ = other.zMin_;
        result.zMax_ = other.zMax_;
        return this;
      }

      public Builder setTileset(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.tileset_ = value;
        return this;
      }

      public String getTileset() {
        return result.tileset_;
      }

      public Builder setFromVersion(int value) {
        result.fromVersion_ = value;
        return this;
      }

      public int getFromVersion() {
        return result.fromVersion_;
      }

      public Builder setZMin(int value) {
        result.zMin_ = value;
        return this;
      }

      public int getZMin() {
        return result.zMin_;
      }

      public Builder setZMax(int value) {
        result.zMax_ = value;
        return this;
      }

      public int getZMax() {
        return result.zMax_;
      }

      public TilesetInfo build() {
        TilesetInfo built = result;
        {
          result = new TilesetInfo();
          mergeFrom(built);
        }
        return built;
      }
    }
  }

  /** The tilesets to check within a region (an encoded polyline). */
  public static final class CheckTilesetForUpdatesRequest extends Message {
    private static final CheckTilesetForUpdatesRequest DEFAULT_INSTANCE = new CheckTilesetForUpdatesRequest();
    private List<TilesetInfo> tilesetInfo_ = Collections.emptyList();
    private String region_ = "";

    private CheckTilesetForUpdatesRequest() {}

    public static CheckTilesetForUpdatesRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public List<TilesetInfo> getTilesetInfoList() {
      return tilesetInfo_;
    }

    public int getTilesetInfoCount() {
      return tilesetInfo_.size();
    }

    public TilesetInfo getTilesetInfo(int index) {
      return tilesetInfo_.get(index);
    }

    public String getRegion() {
      return region_;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      for (TilesetInfo element : tilesetInfo_) {
        writeMessage(output, 1, element);
      }
      if (!region_.isEmpty()) {
        output.writeString(2, region_);
      }
    }

    @Override
    public int getSerializedSize() {
      int size = 0;
      for (TilesetInfo element : tilesetInfo_) {
        size += messageSize(1, element);
      }
      if (!region_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(2, region_);
      }
      return size;
    }

    public static CheckTilesetForUpdatesRequest parseFrom(byte[] data) throws IOException {
      return parseFrom(CodedInputStream.newInstance(data));
    }

    public static CheckTilesetForUpdatesRequest parseFrom(CodedInputStream input) throws IOException {
      Builder builder = newBuilder();
      while (true) {
        int tag = input.readTag();
        switch (WireFormat.getTagFieldNumber(tag)) {
          case 0:
            return builder.build();
          case 1: {
            int limit = input.pushLimit(input.readRawVarint32());
            builder.addTilesetInfo(TilesetInfo.parseFrom(input));
            input.popLimit(limit);
            break;
          }
          case 2:
            builder.setRegion(input.readStringRequireUtf8());
            break;
          default:
            if (!input.skipField(tag)) {
              return builder.build();
            }
        }
      }
    }

    public static Builder newBuilder() {
      return new Builder();
    }

    public Builder toBuilder() {
      return new Builder().mergeFrom(this);
    }

    @Override
    public String toString() {
      return "CheckTilesetForUpdatesRequest{" + "tilesetInfo=" + tilesetInfo_ + " region=" + region_ + "}";
    }

    public static final class Builder {
      private CheckTilesetForUpdatesRequest result = new CheckTilesetForUpdatesRequest();

      private Builder() {}

      public Builder mergeFrom(CheckTilesetForUpdatesRequest other) {
        addAllTilesetInfo(other.tilesetInfo_);
        result.region_ = other.region_;
        return this;
      }

      public Builder addTilesetInfo(TilesetInfo value) {
        if (result.tilesetInfo_.isEmpty()) {
          result.tilesetInfo_ = new ArrayList<>();
        }
        result.tilesetInfo_.add(value);
        return this;
      }

      public Builder addAllTilesetInfo(Iterable<? extends TilesetInfo> values) {
        for (TilesetInfo value : values) {
          addTilesetInfo(value);
        }
        return this;
      }

      public List<TilesetInfo> getTilesetInfoList() {
        return Collections.unmodifiableList(result.tilesetInfo_);
      }

      public Builder setRegion(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.region_ = value;
        return this;
      }

      public String getRegion() {
        return result.region_;
      }

      public CheckTilesetForUpdatesRequest build() {
        CheckTilesetForUpdatesRequest built = result;
        {
          result = new CheckTilesetForUpdatesRequest();
          mergeFrom(built);
        }
        return built;
      }
    }
  }

  /** The version a tileset can be brought to, and the size of that update. */
  public static final class TilesetUpdateInfo extends Message {
    private static final TilesetUpdateInfo DEFAULT_INSTANCE = new TilesetUpdateInfo();
    private String tileset_ = "";
    private int fromVersion_ = 0;
    private int toVersion_ = 0;
    private long sizeInBytes_ = 0L;

    private TilesetUpdateInfo() {}

    public static TilesetUpdateInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public String getTileset() {
      return tileset_;
    }

    public int getFromVersion() {
      return fromVersion_;
    }

    public int getToVersion() {
      return toVersion_;
    }

    public long getSizeInBytes() {
      return sizeInBytes_;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      if (!tileset_.isEmpty()) {
        output.writeString(1, tileset_);
      }
      if (fromVersion_ != 0) {
        output.writeInt32(2, fromVersion_);
      }
      if (toVersion_ != 0) {
        output.writeInt32(3, toVersion_);
      }
      if (sizeInBytes_ != 0) {
        output.writeInt64(4, sizeInBytes_);
      }
    }

    @Override
    public int getSerializedSize() {
      int size = 0;
      if (!tileset_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(1, tileset_);
      }
      if (fromVersion_ != 0) {
        size += CodedOutputStream.computeInt32Size(2, fromVersion_);
      }
      if (toVersion_ != 0) {
        size += CodedOutputStream.computeInt32Size(3, toVersion_);
      }
      if (sizeInBytes_ != 0) {
        size += CodedOutputStream.computeInt64Size(4, sizeInBytes_);
      }
      return size;
    }

    public static TilesetUpdateInfo parseFrom(byte[] data) throws IOException {
      return parseFrom(CodedInputStream.newInstance(data));
    }

    public static TilesetUpdateInfo parseFrom(CodedInputStream input) throws IOException {
      Builder builder = newBuilder();
      while (true) {
        int tag = input.readTag();
        switch (WireFormat.getTagFieldNumber(tag)) {
          case 0:
            return builder.build();
          case 1:
            builder.setTileset(input.readStringRequireUtf8());
            break;
          case 2:
            builder.setFromVersion(input.readInt32());
            break;
          case 3:
            builder.setToVersion(input.readInt32());
            break;
          case 4:
            builder.setSizeInBytes(input.readInt64());
            break;
          default:
            if (!input.skipField(tag)) {
              return builder.build();
            }
        }
      }
    }

    public static Builder newBuilder() {
      return new Builder();
    }

    public Builder toBuilder() {
      return new Builder().mergeFrom(this);
    }

    @Override
    public String toString() {
      return "TilesetUpdateInfo{" + "tileset=" + tileset_ + " fromVersion=" + fromVersion_ + " toVersion=" + toVersion_ + " sizeInBytes=" + sizeInBytes_ + "}";
    }

    public static final class Builder {
      private TilesetUpdateInfo result = new TilesetUpdateInfo();

      private Builder() {}

      public Builder mergeFrom(TilesetUpdateInfo other) {
        result.tileset_ = other.tileset_;
        result.fromVersion_ = other.fromVersion_;
        result.toVersion_ = other.toVersion_;
        result.sizeInBytes_ = other.sizeInBytes_;
        return this;
      }

      public Builder setTileset(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.tileset_ = value;
        return this;
      }

      public String getTileset() {
        return result.tileset_;
      }

      public Builder setFromVersion(int value) {
        result.fromVersion_ = value;
        return this;
      }

      public int getFromVersion() {
        return result.fromVersion_;
      }

      public Builder setToVersion(int value) {
        result.toVersion_ = value;
        return this;
      }

      public int getToVersion() {
        return result.toVersion_;
      }

      public Builder setSizeInBytes(long value) {
        result.sizeInBytes_ = value;
        return this;
      }

      public long getSizeInBytes() {
        return result.sizeInBytes_;
      }

      public TilesetUpdateInfo build() {
        TilesetUpdateInfo built = result;
        {
          result = new TilesetUpdateInfo();
          mergeFrom(built);
        }
        return built;
      }
    }
  }

  /** One update info per tileset asked for. */
  public static final class CheckTilesetForUpdatesResponse extends Message {
    private static final CheckTilesetForUpdatesResponse DEFAULT_INSTANCE = new CheckTilesetForUpdatesResponse();
    private List<TilesetUpdateInfo> tilesetUpdateInfo_ = Collections.emptyList();

    private CheckTilesetForUpdatesResponse() {}

    public static CheckTilesetForUpdatesResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public List<TilesetUpdateInfo> getTilesetUpdateInfoList() {
      return tilesetUpdateInfo_;
    }

    public int getTilesetUpdateInfoCount() {
      return tilesetUpdateInfo_.size();
    }

    public TilesetUpdateInfo getTilesetUpdateInfo(int index) {
      return tilesetUpdateInfo_.get(index);
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      for (TilesetUpdateInfo element : tilesetUpdateInfo_) {
        writeMessage(output, 1, element);
      }
    }

    @Override
    public int getSerializedSize() {
      int size = 0;
      for (TilesetUpdateInfo element : tilesetUpdateInfo_) {
        size += messageSize(1, element);
      }
      return size;
    }

    public static CheckTilesetForUpdatesResponse parseFrom(byte[] data) throws IOException {
      return parseFrom(CodedInputStream.newInstance(data));
    }

    public static CheckTilesetForUpdatesResponse parseFrom(CodedInputStream input) throws IOException {
      Builder builder = newBuilder();
      while (true) {
        int tag = input.readTag();
        switch (WireFormat.getTagFieldNumber(tag)) {
          case 0:
            return builder.build();
          case 1: {
            int limit = input.pushLimit(input.readRawVarint32());
            builder.addTilesetUpdateInfo(TilesetUpdateInfo.parseFrom(input));
            input.popLimit(limit);
            break;
          }
          default:
            if (!input.skipField(tag)) {
              return builder.build();
            }
        }
      }
    }

    public static Builder newBuilder() {
      return new Builder();
    }

    public Builder toBuilder() {
      return new Builder().mergeFrom(this);
    }

    @Override
    public String toString() {
      return "CheckTilesetForUpdatesResponse{" + "tilesetUpdateInfo=" + tilesetUpdateInfo_ + "}";
    }

    public static final class Builder {
      private CheckTilesetForUpdatesResponse result = new CheckTilesetForUpdatesResponse();

      private Builder() {}

      public Builder mergeFrom(CheckTilesetForUpdatesResponse other) {
        addAllTilesetUpdateInfo(other.tilesetUpdateInfo_);
        return this;
      }

      public Builder addTilesetUpdateInfo(TilesetUpdateInfo value) {
        if (result.tilesetUpdateInfo_.isEmpty()) {
          result.tilesetUpdateInfo_ = new ArrayList<>();
        }
        result.tilesetUpdateInfo_.add(value);
        return this;
      }

      public Builder addAllTilesetUpdateInfo(Iterable<? extends TilesetUpdateInfo> values) {
        for (TilesetUpdateInfo value : values) {
          addTilesetUpdateInfo(value);
        }
        return this;
      }

      public List<TilesetUpdateInfo> getTilesetUpdateInfoList() {
        return Collections.unmodifiableList(result.tilesetUpdateInfo_);
      }

      public CheckTilesetForUpdatesResponse build() {
        CheckTilesetForUpdatesResponse built = result;
        {
          result = new CheckTilesetForUpdatesResponse();
          mergeFrom(built);
        }
        return built;
      }
    }
  }

  /** A tileset of an offline region and the state of its download. */
  public static final class OfflineTileset extends Message {
    private static final OfflineTileset DEFAULT_INSTANCE = new OfflineTileset();
    private String regionKey_ = "";
    private String tileset_ = "";
    private int currentVersion_ = 0;
    private int updateVersion_ = 0;
    private int updatesPending_ = 0;
    private long estimatedSizeInBytes_ = 0L;
    private int zMin_ = 0;
    private int zMax_ = 0;

    private OfflineTileset() {}

    public static OfflineTileset getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public String getRegionKey() {
      return regionKey_;
    }

    public String getTileset() {
      return tileset_;
    }

    public int getCurrentVersion() {
      return currentVersion_;
    }

    public int getUpdateVersion() {
      return updateVersion_;
    }

    public int getUpdatesPending() {
      return updatesPending_;
    }

    public long getEstimatedSizeInBytes() {
      return estimatedSizeInBytes_;
    }

    public int getZMin() {
      return zMin_;
    }

    public int getZMax() {
      return zMax_;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      if (!regionKey_.isEmpty()) {
        output.writeString(1, regionKey_);
      }
      if (!tileset_.isEmpty()) {
        output.writeString(2, tileset_);
      }
      if (currentVersion_ != 0) {
        output.writeInt32(3, currentVersion_);
      }
      if (updateVersion_ != 0) {
        output.writeInt32(4, updateVersion_);
      }
      if (updatesPending_ != 0) {
        output.writeInt32(5, updatesPending_);
      }
      if (estimatedSizeInBytes_ != 0) {
        output.writeInt64(6, estimatedSizeInBytes_);
      }
      if (zMin_ != 0) {
        output.writeInt32(7, zMin_);
      }
      if (zMax_ != 0) {
        output.writeInt32(8, zMax_);
      }
    }

    @Override
    public int getSerializedSize() {
      int size = 0;
      if (!regionKey_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(1, regionKey_);
      }
      if (!tileset_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(2, tileset_);
      }
      if (currentVersion_ != 0) {
        size += CodedOutputStream.computeInt32Size(3, currentVersion_);
      }
      if (updateVersion_ != 0) {
        size += CodedOutputStream.computeInt32Size(4, updateVersion_);
      }
      if (updatesPending_ != 0) {
        size += CodedOutputStream.computeInt32Size(5, updatesPending_);
      }
      if (estimatedSizeInBytes_ != 0) {
        size += CodedOutputStream.computeInt64Size(6, estimatedSizeInBytes_);
      }
      if (zMin_ != 0) {
        size += CodedOutputStream.computeInt32Size(7, zMin_);
      }
      if (zMax_ != 0) {
        size += CodedOutputStream.computeInt32Size(8, zMax_);
      }
      return size;
    }

    public static OfflineTileset parseFrom(byte[] data) throws IOException {
      return parseFrom(CodedInputStream.newInstance(data));
    }

    public static OfflineTileset parseFrom(CodedInputStream input) throws IOException {
      Builder builder = newBuilder();
      while (true) {
        int tag = input.readTag();
        switch (WireFormat.getTagFieldNumber(tag)) {
          case 0:
            return builder.build();
          case 1:
            builder.setRegionKey(input.readStringRequireUtf8());
            break;
          case 2:
            builder.setTileset(input.readStringRequireUtf8());
            break;
          case 3:
            builder.setCurrentVersion(input.readInt32());
            break;
          case 4:
            builder.setUpdateVersion(input.readInt32());
            break;
          case 5:
            builder.setUpdatesPending(input.readInt32());
            break;
          case 6:
            builder.setEstimatedSizeInBytes(input.readInt64());
            break;
          case 7:
            builder.setZMin(input.readInt32());
            break;
          case 8:
            builder.setZMax(input.readInt32());
            break;
          default:
            if (!input.skipField(tag)) {
              return builder.build();
            }
        }
      }
    }

    public static Builder newBuilder() {
      return new Builder();
    }

    public Builder toBuilder() {
      return new Builder().mergeFrom(this);
    }

    @Override
    public String toString() {
      return "OfflineTileset{" + "regionKey=" + regionKey_ + " tileset=" + tileset_ + " currentVersion=" + currentVersion_ + " updateVersion=" + updateVersion_ + " updatesPending=" + updatesPending_ + " estimatedSizeInBytes=" + estimatedSizeInBytes_ + " zMin=" + zMin_ + " zMax=" + zMax_ + "}";
    }

    public static final class Builder {
      private OfflineTileset result = new OfflineTileset();

      private Builder() {}

      public Builder mergeFrom(OfflineTileset other) {
        result.regionKey_ = other.regionKey_;
        result.tileset_ = other.tileset_;
        result.currentVersion_ = other.currentVersion_;
        result.updateVersion_ = other.updateVersion_;
        result.updatesPending_ = other.updatesPending_;
        result.estimatedSizeInBytes_ = other.estimatedSizeInBytes_;
        result.zMin_ = other.zMin_;
        result.zMax_ = other.zMax_;
        return this;
      }

      public Builder setRegionKey(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.regionKey_ = value;
        return this;
      }

      public String getRegionKey() {
        return result.regionKey_;
      }

      public Builder setTileset(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.tileset_ = value;
        return this;
      }

      public String getTileset() {
        return result.tileset_;
      }

      public Builder setCurrentVersion(int value) {
        result.currentVersion_ = value;
        return this;
      }

      public int getCurrentVersion() {
        return result.currentVersion_;
      }

      public Builder setUpdateVersion(int value) {
        result.updateVersion_ = value;
        return this;
      }

      public int getUpdateVersion() {
        return result.updateVersion_;
      }

      public Builder setUpdatesPending(int value) {
        result.updatesPending_ = value;
        return this;
      }

      public int getUpdatesPending() {
        return result.updatesPending_;
      }

      public Builder setEstimatedSizeInBytes(long value) {
        result.estimatedSizeInBytes_ = value;
        return this;
      }

      public long getEstimatedSizeInBytes() {
        return result.estimatedSizeInBytes_;
      }

      public Builder setZMin(int value) {
        result.zMin_ = value;
        return this;
      }

      public int getZMin() {
        return result.zMin_;
      }

      public Builder setZMax(int value) {
        result.zMax_ = value;
        return this;
      }

      public int getZMax() {
        return result.zMax_;
      }

      public OfflineTileset build() {
        OfflineTileset built = result;
        {
          result = new OfflineTileset();
          mergeFrom(built);
        }
        return built;
      }
    }
  }

  /** The tilesets of an offline region to record. */
  public static final class WriteTilesetsToDBRequest extends Message {
    private static final WriteTilesetsToDBRequest DEFAULT_INSTANCE = new WriteTilesetsToDBRequest();
    private List<OfflineTileset> tilesets_ = Collections.emptyList();

    private WriteTilesetsToDBRequest() {}

    public static WriteTilesetsToDBRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public List<OfflineTileset> getTilesetsList() {
      return tilesets_;
    }

    public int getTilesetsCount() {
      return tilesets_.size();
    }

    public OfflineTileset getTilesets(int index) {
      return tilesets_.get(index);
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      for (OfflineTileset element : tilesets_) {
        writeMessage(output, 1, element);
      }
    }

    @Override
    public int getSerializedSize() {
      int size = 0;
      for (OfflineTileset element : tilesets_) {
        size += messageSize(1, element);
      }
      return size;
    }

    public static WriteTilesetsToDBRequest parseFrom(byte[] data) throws IOException {
      return parseFrom(CodedInputStream.newInstance(data));
    }

    public static WriteTilesetsToDBRequest parseFrom(CodedInputStream input) throws IOException {
      Builder builder = newBuilder();
      while (true) {
        int tag = input.readTag();
        switch (WireFormat.getTagFieldNumber(tag)) {
          case 0:
            return builder.build();
          case 1: {
            int limit = input.pushLimit(input.readRawVarint32());
            builder.addTilesets(OfflineTileset.parseFrom(input));
            input.popLimit(limit);
            break;
          }
          default:
            if (!input.skipField(tag)) {
              return builder.build();
            }
        }
      }
    }

    public static Builder newBuilder() {
      return new Builder();
    }

    public Builder toBuilder() {
      return new Builder().mergeFrom(this);
    }

    @Override
    public String toString() {
      return "WriteTilesetsToDBRequest{" + "tilesets=" + tilesets_ + "}";
    }

    public static final class Builder {
      private WriteTilesetsToDBRequest result = new WriteTilesetsToDBRequest();

      private Builder() {}

      public Builder mergeFrom(WriteTilesetsToDBRequest other) {
        addAllTilesets(other.tilesets_);
        return this;
      }

      public Builder addTilesets(OfflineTileset value) {
        if (result.tilesets_.isEmpty()) {
          result.tilesets_ = new ArrayList<>();
        }
        result.tilesets_.add(value);
        return this;
      }

      public Builder addAllTilesets(Iterable<? extends OfflineTileset> values) {
        for (OfflineTileset value : values) {
          addTilesets(value);
        }
        return this;
      }

      public List<OfflineTileset> getTilesetsList() {
        return Collections.unmodifiableList(result.tilesets_);
      }

      public WriteTilesetsToDBRequest build() {
        WriteTilesetsToDBRequest built = result;
        {
          result = new WriteTilesetsToDBRequest();
          mergeFrom(built);
        }
        return built;
      }
    }
  }

  /** Empty answer to a write. */
  public static final class WriteTilesetsToDBResponse extends Message {
    private static final WriteTilesetsToDBResponse DEFAULT_INSTANCE = new WriteTilesetsToDBResponse();

    private WriteTilesetsToDBResponse() {}

    public static WriteTilesetsToDBResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
    }

    @Override
    public int getSerializedSize() {
      int size = 0;
      return size;
    }

    public static WriteTilesetsToDBResponse parseFrom(byte[] data) throws IOException {
      return parseFrom(CodedInputStream.newInstance(data));
    }

    public static WriteTilesetsToDBResponse parseFrom(CodedInputStream input) throws IOException {
      Builder builder = newBuilder();
      while (true) {
        int tag = input.readTag();
        switch (WireFormat.getTagFieldNumber(tag)) {
          case 0:
            return builder.build();
          default:
            if (!input.skipField(tag)) {
              return builder.build();
            }
        }
      }
    }

    public static Builder newBuilder() {
      return new Builder();
    }

    public Builder toBuilder() {
      return new Builder().mergeFrom(this);
    }

    @Override
    public String toString() {
      return "WriteTilesetsToDBResponse{" + "}";
    }

    public static final class Builder {
      private WriteTilesetsToDBResponse result = new WriteTilesetsToDBResponse();

      private Builder() {}

      public Builder mergeFrom(WriteTilesetsToDBResponse other) {
        return this;
      }

      public WriteTilesetsToDBResponse build() {
        WriteTilesetsToDBResponse built = result;
        {
          result = new WriteTilesetsToDBResponse();
          mergeFrom(built);
        }
        return built;
      }
    }
  }

  /** A tileset to stream within a region, from a version and a cursor. */
  public static final class UpdateTilesetRequest extends Message {
    private static final UpdateTilesetRequest DEFAULT_INSTANCE = new UpdateTilesetRequest();
    private String tileset_ = "";
    private int fromVersion_ = 0;
    private int zMin_ = 0;
    private int zMax_ = 0;
    private String region_ = "";
    private String cursor_ = "";

    private UpdateTilesetRequest() {}

    public static UpdateTilesetRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public String getTileset() {
      return tileset_;
    }

    public int getFromVersion() {
      return fromVersion_;
    }

    public int getZMin() {
      return zMin_;
    }

    public int getZMax() {
      return zMax_;
    }

    public String getRegion() {
      return region_;
    }

    public String getCursor() {
      return cursor_;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      if (!tileset_.isEmpty()) {
        output.writeString(1, tileset_);
      }
      if (fromVersion_ != 0) {
        output.writeInt32(2, fromVersion_);
      }
      if (zMin_ != 0) {
        output.writeInt32(3, zMin_);
      }
      if (zMax_ != 0) {
        output.writeInt32(4, zMax_);
      }
      if (!region_.isEmpty()) {
        output.writeString(5, region_);
      }
      if (!cursor_.isEmpty()) {
        output.writeString(6, cursor_);
      }
    }

    @Override
    public int getSerializedSize() {
      int size = 0;
      if (!tileset_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(1, tileset_);
      }
      if (fromVersion_ != 0) {
        size += CodedOutputStream.computeInt32Size(2, fromVersion_);
      }
      if (zMin_ != 0) {
        size += CodedOutputStream.computeInt32Size(3, zMin_);
      }
      if (zMax_ != 0) {
        size += CodedOutputStream.computeInt32Size(4, zMax_);
      }
      if (!region_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(5, region_);
      }
      if (!cursor_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(6, cursor_);
      }
      return size;
    }

    public static UpdateTilesetRequest parseFrom(byte[] data) throws IOException {
      return parseFrom(CodedInputStream.newInstance(data));
    }

    public static UpdateTilesetRequest parseFrom(CodedInputStream input) throws IOException {
      Builder builder = newBuilder();
      while (true) {
        int tag = input.readTag();
        switch (WireFormat.getTagFieldNumber(tag)) {
          case 0:
            return builder.build();
          case 1:
            builder.setTileset(input.readStringRequireUtf8());
            break;
          case 2:
            builder.setFromVersion(input.readInt32());
            break;
          case 3:
            builder.setZMin(input.readInt32());
            break;
          case 4:
            builder.setZMax(input.readInt32());
            break;
          case 5:
            builder.setRegion(input.readStringRequireUtf8());
            break;
          case 6:
            builder.setCursor(input.readStringRequireUtf8());
            break;
          default:
            if (!input.skipField(tag)) {
              return builder.build();
            }
        }
      }
    }

    public static Builder newBuilder() {
      return new Builder();
    }

    public Builder toBuilder() {
      return new Builder().mergeFrom(this);
    }

    @Override
    public String toString() {
      return "UpdateTilesetRequest{" + "tileset=" + tileset_ + " fromVersion=" + fromVersion_ + " zMin=" + zMin_ + " zMax=" + zMax_ + " region=" + region_ + " cursor=" + cursor_ + "}";
    }

    public static final class Builder {
      private UpdateTilesetRequest result = new UpdateTilesetRequest();

      private Builder() {}

      public Builder mergeFrom(UpdateTilesetRequest other) {
        result.tileset_ = other.tileset_;
        result.fromVersion_ = other.fromVersion_;
        result.zMin_ = other.zMin_;
        result.zMax_ = other.zMax_;
        result.region_ = other.region_;
        result.cursor_ = other.cursor_;
        return this;
      }

      public Builder setTileset(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.tileset_ = value;
        return this;
      }

      public String getTileset() {
        return result.tileset_;
      }

      public Builder setFromVersion(int value) {
        result.fromVersion_ = value;
        return this;
      }

      public int getFromVersion() {
        return result.fromVersion_;
      }

      public Builder setZMin(int value) {
        result.zMin_ = value;
        return this;
      }

      public int getZMin() {
        return result.zMin_;
      }

      public Builder setZMax(int value) {
        result.zMax_ = value;
        return this;
      }

      public int getZMax() {
        return result.zMax_;
      }

      public Builder setRegion(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.region_ = value;
        return this;
      }

      public String getRegion() {
        return result.region_;
      }

      public Builder setCursor(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.cursor_ = value;
        return this;
      }

      public String getCursor() {
        return result.cursor_;
      }

      public UpdateTilesetRequest build() {
        UpdateTilesetRequest built = result;
        {
          result = new UpdateTilesetRequest();
          mergeFrom(built);
        }
        return built;
      }
    }
  }

  /** One tile: its tileset, its key (z << 56 | x << 28 | y), its data, or its deletion. */
  public static final class Tile extends Message {
    private static final Tile DEFAULT_INSTANCE = new Tile();
    private String tileset_ = "";
    private long id_ = 0L;
    private com.google.protobuf.ByteString data_ = com.google.protobuf.ByteString.EMPTY;
    private boolean delete_ = false;

    private Tile() {}

    public static Tile getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public String getTileset() {
      return tileset_;
    }

    public long getId() {
      return id_;
    }

    public com.google.protobuf.ByteString getData() {
      return data_;
    }

    public boolean getDelete() {
      return delete_;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      if (!tileset_.isEmpty()) {
        output.writeString(1, tileset_);
      }
      if (id_ != 0) {
        output.writeUInt64(2, id_);
      }
      if (!data_.isEmpty()) {
        output.writeBytes(3, data_);
      }
      if (delete_) {
        output.writeBool(4, delete_);
      }
    }

    @Override
    public int getSerializedSize() {
      int size = 0;
      if (!tileset_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(1, tileset_);
      }
      if (id_ != 0) {
        size += CodedOutputStream.computeUInt64Size(2, id_);
      }
      if (!data_.isEmpty()) {
        size += CodedOutputStream.computeBytesSize(3, data_);
      }
      if (delete_) {
        size += CodedOutputStream.computeBoolSize(4, delete_);
      }
      return size;
    }

    public static Tile parseFrom(byte[] data) throws IOException {
      return parseFrom(CodedInputStream.newInstance(data));
    }

    public static Tile parseFrom(CodedInputStream input) throws IOException {
      Builder builder = newBuilder();
      while (true) {
        int tag = input.readTag();
        switch (WireFormat.getTagFieldNumber(tag)) {
          case 0:
            return builder.build();
          case 1:
            builder.setTileset(input.readStringRequireUtf8());
            break;
          case 2:
            builder.setId(input.readUInt64());
            break;
          case 3:
            builder.setData(input.readBytes());
            break;
          case 4:
            builder.setDelete(input.readBool());
            break;
          default:
            if (!input.skipField(tag)) {
              return builder.build();
            }
        }
      }
    }

    public static Builder newBuilder() {
      return new Builder();
    }

    public Builder toBuilder() {
      return new Builder().mergeFrom(this);
    }

    @Override
    public String toString() {
      return "Tile{" + "tileset=" + tileset_ + " id=" + id_ + " data=" + data_ + " delete=" + delete_ + "}";
    }

    public static final class Builder {
      private Tile result = new Tile();

      private Builder() {}

      public Builder mergeFrom(Tile other) {
        result.tileset_ = other.tileset_;
        result.id_ = other.id_;
        result.data_ = other.data_;
        result.delete_ = other.delete_;
        return this;
      }

      public Builder setTileset(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.tileset_ = value;
        return this;
      }

      public String getTileset() {
        return result.tileset_;
      }

      public Builder setId(long value) {
        result.id_ = value;
        return this;
      }

      public long getId() {
        return result.id_;
      }

      public Builder setData(com.google.protobuf.ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.data_ = value;
        return this;
      }

      public com.google.protobuf.ByteString getData() {
        return result.data_;
      }

      public Builder setDelete(boolean value) {
        result.delete_ = value;
        return this;
      }

      public boolean getDelete() {
        return result.delete_;
      }

      public Tile build() {
        Tile built = result;
        {
          result = new Tile();
          mergeFrom(built);
        }
        return built;
      }
    }
  }

  /** One streamed tile with the stream's position: index of total, the cursor to resume from, the version reached and the end of the stream. */
  public static final class UpdateTilesetResponse extends Message {
    private static final UpdateTilesetResponse DEFAULT_INSTANCE = new UpdateTilesetResponse();
    private Tile tile_;
    private boolean eof_ = false;
    private int index_ = 0;
    private int total_ = 0;
    private String cursor_ = "";
    private int toVersion_ = 0;

    private UpdateTilesetResponse() {}

    public static UpdateTilesetResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public boolean hasTile() {
      return tile_ != null;
    }

    public Tile getTile() {
      return tile_ == null ? Tile.getDefaultInstance() : tile_;
    }

    public boolean getEof() {
      return eof_;
    }

    public int getIndex() {
      return index_;
    }

    public int getTotal() {
      return total_;
    }

    public String getCursor() {
      return cursor_;
    }

    public int getToVersion() {
      return toVersion_;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      if (tile_ != null) {
        writeMessage(output, 1, tile_);
      }
      if (eof_) {
        output.writeBool(2, eof_);
      }
      if (index_ != 0) {
        output.writeInt32(3, index_);
      }
      if (total_ != 0) {
        output.writeInt32(4, total_);
      }
      if (!cursor_.isEmpty()) {
        output.writeString(5, cursor_);
      }
      if (toVersion_ != 0) {
        output.writeInt32(6, toVersion_);
      }
    }

    @Override
    public int getSerializedSize() {
      int size = 0;
      if (tile_ != null) {
        size += messageSize(1, tile_);
      }
      if (eof_) {
        size += CodedOutputStream.computeBoolSize(2, eof_);
      }
      if (index_ != 0) {
        size += CodedOutputStream.computeInt32Size(3, index_);
      }
      if (total_ != 0) {
        size += CodedOutputStream.computeInt32Size(4, total_);
      }
      if (!cursor_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(5, cursor_);
      }
      if (toVersion_ != 0) {
        size += CodedOutputStream.computeInt32Size(6, toVersion_);
      }
      return size;
    }

    public static UpdateTilesetResponse parseFrom(byte[] data) throws IOException {
      return parseFrom(CodedInputStream.newInstance(data));
    }

    public static UpdateTilesetResponse parseFrom(CodedInputStream input) throws IOException {
      Builder builder = newBuilder();
      while (true) {
        int tag = input.readTag();
        switch (WireFormat.getTagFieldNumber(tag)) {
          case 0:
            return builder.build();
          case 1: {
            int limit = input.pushLimit(input.readRawVarint32());
            builder.setTile(Tile.parseFrom(input));
            input.popLimit(limit);
            break;
          }
          case 2:
            builder.setEof(input.readBool());
            break;
          case 3:
            builder.setIndex(input.readInt32());
            break;
          case 4:
            builder.setTotal(input.readInt32());
            break;
          case 5:
            builder.setCursor(input.readStringRequireUtf8());
            break;
          case 6:
            builder.setToVersion(input.readInt32());
            break;
          default:
            if (!input.skipField(tag)) {
              return builder.build();
            }
        }
      }
    }

    public static Builder newBuilder() {
      return new Builder();
    }

    public Builder toBuilder() {
      return new Builder().mergeFrom(this);
    }

    @Override
    public String toString() {
      return "UpdateTilesetResponse{" + "tile=" + tile_ + " eof=" + eof_ + " index=" + index_ + " total=" + total_ + " cursor=" + cursor_ + " toVersion=" + toVersion_ + "}";
    }

    public static final class Builder {
      private UpdateTilesetResponse result = new UpdateTilesetResponse();

      private Builder() {}

      public Builder mergeFrom(UpdateTilesetResponse other) {
        result.tile_ = other.tile_;
        result.eof_ = other.eof_;
        result.index_ = other.index_;
        result.total_ = other.total_;
        result.cursor_ = other.cursor_;
        result.toVersion_ = other.toVersion_;
        return this;
      }

      public Builder setTile(Tile value) {
        result.tile_ = value;
        return this;
      }

      public Tile getTile() {
        return result.tile_;
      }

      public Builder setEof(boolean value) {
        result.eof_ = value;
        return this;
      }

      public boolean getEof() {
        return result.eof_;
      }

      public Builder setIndex(int value) {
        result.index_ = value;
        return this;
      }

      public int getIndex() {
        return result.index_;
      }

      public Builder setTotal(int value) {
        result.total_ = value;
        return this;
      }

      public int getTotal() {
        return result.total_;
      }

      public Builder setCursor(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.cursor_ = value;
        return this;
      }

      public String getCursor() {
        return result.cursor_;
      }

      public Builder setToVersion(int value) {
        result.toVersion_ = value;
        return this;
      }

      public int getToVersion() {
        return result.toVersion_;
      }

      public UpdateTilesetResponse build() {
        UpdateTilesetResponse built = result;
        {
          result = new UpdateTilesetResponse();
          mergeFrom(built);
        }
        return built;
      }
    }
  }

}