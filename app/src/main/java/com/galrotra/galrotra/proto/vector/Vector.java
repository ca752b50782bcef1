/*
 * Parses protobuf-encoded vector tiles into read-only objects: a tile holds layers, and each layer
 * holds features plus the key and value tables those features point into. Tile.parseFrom reads the
 * outer message, and each nested message is read from its own length-delimited slice by the
 * parseFrom of Layer, Feature or Value. Every read loop ends when readTag returns 0, which marks
 * the end of the input or slice. Unrecognized fields are skipped, and a tag that skipField rejects
 * ends the loop early. Fields that never appear keep their initial values.
 */
package com.galrotra.galrotra.proto.vector;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.WireFormat;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The vector tile protobuf (vector_tile.proto, version 2: Tile, Layer, Feature, Value, GeomType),
 * read-only, with the members the app reads. Unknown fields are skipped.
 */
public final class Vector {
  /**
   * The class only holds nested types, so the private constructor keeps it from being
   * instantiated.
   */
  private Vector() {}

  public static final class Tile {
    private final List<Layer> layers_;

    private Tile(List<Layer> layers) {
      // Wrapping the list keeps getLayersList callers from adding or removing layers, and
      // parseFrom keeps no other reference to the list.
      layers_ = Collections.unmodifiableList(layers);
    }

    /** <code>repeated Layer layers = 3;</code> */
    public List<Layer> getLayersList() {
      return layers_;
    }

    public int getLayersCount() {
      return layers_.size();
    }

    public Layer getLayers(int index) {
      // This throws IndexOutOfBoundsException for any index outside 0 to getLayersCount() - 1.
      return layers_.get(index);
    }

    /**
     * InvalidProtocolBufferException is itself an IOException, so it is caught and rethrown first.
     * Without that it would be wrapped a second time. Any other IOException is wrapped, so callers
     * only have to catch one exception type.
     */
    public static Tile parseFrom(byte[] data) throws InvalidProtocolBufferException {
      try {
        CodedInputStream input = CodedInputStream.newInstance(data);
        List<Layer> layers = new ArrayList<>();
        int tag;
        while ((tag = input.readTag()) != 0) {
          // Only the field number is checked, and readBytes expects field 3 to be
          // length-delimited, as the format defines it.
          if (WireFormat.getTagFieldNumber(tag) == 3) {
            // newCodedInput gives the layer parser a stream bounded to this layer's bytes. The
            // layer's readTag loop therefore ends at that slice's end instead of reading on into
            // the next layer.
            layers.add(Layer.parseFrom(input.readBytes().newCodedInput()));
          } else if (!input.skipField(tag)) {
            // skipField returns false for an end-group tag, and that stops the parse with the
            // layers read so far.
            break;
          }
        }
        return new Tile(layers);
      } catch (InvalidProtocolBufferException e) {
        throw e;
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e);
      }
    }

    public enum GeomType {
      UNKNOWN(0), POINT(1), LINESTRING(2), POLYGON(3);

      private final int value;

      GeomType(int value) {
        this.value = value;
      }

      public int getNumber() {
        return value;
      }

      /**
       * The search is linear over the four constants and returns null for any other number. For
       * example, 7 gives null, and Feature.parseFrom then leaves the feature's type unchanged.
       */
      public static GeomType forNumber(int value) {
        for (GeomType type : values()) {
          if (type.value == value) return type;
        }
        return null;
      }
    }

    /**
     * When a field repeats, the later occurrence overwrites the earlier one. Nothing here enforces
     * that only one of the typed fields is set.
     */
    public static final class Value {
      private String stringValue_ = "";
      private float floatValue_;
      private double doubleValue_;
      private long intValue_;
      private long uintValue_;
      private long sintValue_;
      private boolean boolValue_;

      /** <code>optional string string_value = 1;</code> */
      public String getStringValue() { return stringValue_; }
      /** <code>optional float float_value = 2;</code> */
      public float getFloatValue() { return floatValue_; }
      /** <code>optional double double_value = 3;</code> */
      public double getDoubleValue() { return doubleValue_; }
      /** <code>optional int64 int_value = 4;</code> */
      public long getIntValue() { return intValue_; }
      /** <code>optional uint64 uint_value = 5;</code> */
      public long getUintValue() { return uintValue_; }
      /** <code>optional sint64 sint_value = 6;</code> */
      public long getSintValue() { return sintValue_; }
      /** <code>optional bool bool_value = 7;</code> */
      public boolean getBoolValue() { return boolValue_; }

      static Value parseFrom(CodedInputStream input) throws IOException {
        Value value = new Value();
        int tag;
        while ((tag = input.readTag()) != 0) {
          switch (WireFormat.getTagFieldNumber(tag)) {
            case 1: value.stringValue_ = input.readString(); break;
            case 2: value.floatValue_ = input.readFloat(); break;
            case 3: value.doubleValue_ = input.readDouble(); break;
            case 4: value.intValue_ = input.readInt64(); break;
            // uint64 values above Long.MAX_VALUE come back as negative longs, because Java has no
            // unsigned long.
            case 5: value.uintValue_ = input.readUInt64(); break;
            // readSInt64 undoes zigzag encoding, so a wire value of 1 gives -1 and 2 gives 1.
            case 6: value.sintValue_ = input.readSInt64(); break;
            case 7: value.boolValue_ = input.readBool(); break;
            default: if (!input.skipField(tag)) return value;
          }
        }
        return value;
      }
    }

    /**
     * In the vector tile format, tags alternate key and value indexes into the enclosing Layer's
     * keys and values lists. This class stores them as raw integers and resolves nothing.
     */
    public static final class Feature {
      private long id_;
      private final List<Integer> tags_ = new ArrayList<>();
      private GeomType type_ = GeomType.UNKNOWN;
      private final List<Integer> geometry_ = new ArrayList<>();

      /** <code>optional uint64 id = 1 [default = 0];</code> */
      public long getId() { return id_; }
      /** <code>repeated uint32 tags = 2 [packed = true];</code> */
      public int getTagsCount() { return tags_.size(); }
      public int getTags(int index) { return tags_.get(index); }
      /** <code>optional GeomType type = 3 [default = UNKNOWN];</code> */
      public GeomType getType() { return type_; }
      /** <code>repeated uint32 geometry = 4 [packed = true];</code> */
      public int getGeometryCount() { return geometry_.size(); }
      public int getGeometry(int index) { return geometry_.get(index); }

      static Feature parseFrom(CodedInputStream input) throws IOException {
        Feature feature = new Feature();
        int tag;
        while ((tag = input.readTag()) != 0) {
          int field = WireFormat.getTagFieldNumber(tag);
          if (field == 1) {
            feature.id_ = input.readUInt64();
          } else if (field == 2) {
            readUInt32s(input, tag, feature.tags_);
          } else if (field == 3) {
            // An unknown enum number leaves type_ at its earlier value, which is UNKNOWN unless an
            // earlier type field set it.
            GeomType type = GeomType.forNumber(input.readEnum());
            if (type != null) feature.type_ = type;
          } else if (field == 4) {
            readUInt32s(input, tag, feature.geometry_);
          } else if (!input.skipField(tag)) {
            break;
          }
        }
        return feature;
      }
    }

    public static final class Layer {
      /**
       * These initial values are the proto defaults, used when version or extent is absent from
       * the layer.
       */
      private int version_ = 1;
      private String name_ = "";
      private final List<Feature> features_ = new ArrayList<>();
      private final List<String> keys_ = new ArrayList<>();
      private final List<Value> values_ = new ArrayList<>();
      private int extent_ = 4096;

      /** <code>required uint32 version = 15 [default = 1];</code> */
      public int getVersion() { return version_; }
      /** <code>required string name = 1;</code> */
      public String getName() { return name_; }
      /** <code>repeated Feature features = 2;</code> */
      public List<Feature> getFeaturesList() { return Collections.unmodifiableList(features_); }
      /** <code>repeated string keys = 3;</code> */
      public String getKeys(int index) { return keys_.get(index); }
      public int getKeysCount() { return keys_.size(); }
      /** <code>repeated Value values = 4;</code> */
      public Value getValues(int index) { return values_.get(index); }
      public int getValuesCount() { return values_.size(); }
      /** <code>optional uint32 extent = 5 [default = 4096];</code> */
      public int getExtent() { return extent_; }

      static Layer parseFrom(CodedInputStream input) throws IOException {
        Layer layer = new Layer();
        int tag;
        while ((tag = input.readTag()) != 0) {
          switch (WireFormat.getTagFieldNumber(tag)) {
            case 15: layer.version_ = input.readUInt32(); break;
            case 1: layer.name_ = input.readString(); break;
            case 2: layer.features_.add(Feature.parseFrom(input.readBytes().newCodedInput())); break;
            // Keys and values are appended in wire order, so a feature's tag indexes are positions
            // in these lists.
            case 3: layer.keys_.add(input.readString()); break;
            case 4: layer.values_.add(Value.parseFrom(input.readBytes().newCodedInput())); break;
            case 5: layer.extent_ = input.readUInt32(); break;
            default: if (!input.skipField(tag)) return layer;
          }
        }
        return layer;
      }
    }

    /** A repeated uint32, packed (one length-delimited run) or not (one value a tag). */
    private static void readUInt32s(CodedInputStream input, int tag, List<Integer> into)
        throws IOException {
      // In packed form, a byte length precedes the values. For example, the length 3 followed by
      // the bytes 01 02 03 appends 1, 2 and 3.
      if (WireFormat.getTagWireType(tag) == WireFormat.WIRETYPE_LENGTH_DELIMITED) {
        // pushLimit returns the enclosing limit, and popLimit restores it below, so the caller's
        // loop can read past this run.
        int limit = input.pushLimit(input.readRawVarint32());
        while (input.getBytesUntilLimit() > 0) {
          // readUInt32 returns a Java int, so values above Integer.MAX_VALUE appear negative.
          into.add(input.readUInt32());
        }
        input.popLimit(limit);
      } else {
        // Unpacked values come one per tag and are appended, so packed and unpacked runs of one
        // field all land in order.
        into.add(input.readUInt32());
      }
    }
  }
}
