package com.galrotra.galrotra.proto.weather;

public final class StationConditionOuterClass {
  private StationConditionOuterClass() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  public interface StationConditionsOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>repeated StationCondition conditions = 1;</code>
     */
    java.util.List<com.galrotra.galrotra.proto.weather.StationConditionOuterClass.StationCondition>
        getConditionsList();
    /**
     * <code>repeated StationCondition conditions = 1;</code>
     */
    com.galrotra.galrotra.proto.weather.StationConditionOuterClass.StationCondition getConditions(int index);
    /**
     * <code>repeated StationCondition conditions = 1;</code>
     */
    int getConditionsCount();
  }
  public  static final class StationConditions extends
      com.google.protobuf.GeneratedMessageLite<
          StationConditions, StationConditions.Builder> implements
      StationConditionsOrBuilder {
    private StationConditions() {
      conditions_ = emptyProtobufList();
    }
    public static final int CONDITIONS_FIELD_NUMBER = 1;
    private com.google.protobuf.Internal.ProtobufList<com.galrotra.galrotra.proto.weather.StationConditionOuterClass.StationCondition> conditions_;
    /**
     * <code>repeated StationCondition conditions = 1;</code>
     */
    public java.util.List<com.galrotra.galrotra.proto.weather.StationConditionOuterClass.StationCondition> getConditionsList() {
      return conditions_;
    }
    /**
     * <code>repeated StationCondition conditions = 1;</code>
     */
    public java.util.List<? extends com.galrotra.galrotra.proto.weather.StationConditionOuterClass.StationConditionOrBuilder> 
        getConditionsOrBuilderList() {
      return conditions_;
    }
    /**
     * <code>repeated StationCondition conditions = 1;</code>
     */
    public int getConditionsCount() {
      return conditions_.size();
    }
    /**
     * <code>repeated StationCondition conditions = 1;</code>
     */
    public com.galrotra.galrotra.proto.weather.StationConditionOuterClass.StationCondition getConditions(int index) {
      return conditions_.get(index);
    }
    /**
     * <code>repeated StationCondition conditions = 1;</code>
     */
    public com.galrotra.galrotra.proto.weather.StationConditionOuterClass.StationConditionOrBuilder getConditionsOrBuilder(
        int index) {
      return conditions_.get(index);
    }
    private void ensureConditionsIsMutable() {
      com.google.protobuf.Internal.ProtobufList<com.galrotra.galrotra.proto.weather.StationConditionOuterClass.StationCondition> tmp = conditions_;
      if (!tmp.isModifiable()) {
        conditions_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }
    private void setConditions(
        int index, com.galrotra.galrotra.proto.weather.StationConditionOuterClass.StationCondition value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureConditionsIsMutable();
      conditions_.set(index, value);
    }
    private void setConditions(
        int index, com.galrotra.galrotra.proto.weather.StationConditionOuterClass.StationCondition.Builder builderForValue) {
      ensureConditionsIsMutable();
      conditions_.set(index, builderForValue.build());
    }
    private void addConditions(com.galrotra.galrotra.proto.weather.StationConditionOuterClass.StationCondition value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureConditionsIsMutable();
      conditions_.add(value);
    }
    private void addConditions(
        int index, com.galrotra.galrotra.proto.weather.StationConditionOuterClass.StationCondition value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureConditionsIsMutable();
      conditions_.add(index, value);
    }
    private void addConditions(
        com.galrotra.galrotra.proto.weather.StationConditionOuterClass.StationCondition.Builder builderForValue) {
      ensureConditionsIsMutable();
      conditions_.add(builderForValue.build());
    }
    private void addConditions(
        int index, com.galrotra.galrotra.proto.weather.StationConditionOuterClass.StationCondition.Builder builderForValue) {
      ensureConditionsIsMutable();
      conditions_.add(index, builderForValue.build());
    }
    private void addAllConditions(
        java.lang.Iterable<? extends com.galrotra.galrotra.proto.weather.StationConditionOuterClass.StationCondition> values) {
      ensureConditionsIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, conditions_);
    }
    private void clearConditions() {
      conditions_ = emptyProtobufList();
    }
    private void removeConditions(int index) {
      ensureConditionsIsMutable();
      conditions_.remove(index);
    }

    public static com.galrotra.galrotra.proto.weather.StationConditionOuterClass.StationConditions parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.galrotra.galrotra.proto.weather.StationConditionOuterClass.StationConditions parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.galrotra.galrotra.proto.weather.StationConditionOuterClass.StationConditions parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.galrotra.galrotra.proto.weather.StationConditionOuterClass.StationConditions parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.galrotra.galrotra.proto.weather.StationConditionOuterClass.StationConditions parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.galrotra.galrotra.proto.weather.StationConditionOuterClass.StationConditions parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.galrotra.galrotra.proto.weather.StationConditionOuterClass.StationConditions parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.galrotra.galrotra.proto.weather.StationConditionOuterClass.StationConditions parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.galrotra.galrotra.proto.weather.StationConditionOuterClass.StationConditions parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.galrotra.galrotra.proto.weather.StationConditionOuterClass.StationConditions parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.galrotra.galrotra.proto.weather.StationConditionOuterClass.StationConditions parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.galrotra.galrotra.proto.weather.StationConditionOuterClass.StationConditions parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(com.galrotra.galrotra.proto.weather.StationConditionOuterClass.StationConditions prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          com.galrotra.galrotra.proto.weather.StationConditionOuterClass.StationConditions, Builder> implements
        com.galrotra.galrotra.proto.weather.StationConditionOuterClass.StationConditionsOrBuilder {
      // Construct using com.galrotra.galrotra.proto.weather.StationConditionOuterClass.StationConditions.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>repeated StationCondition conditions = 1;</code>
       */
      public java.util.List<com.galrotra.galrotra.proto.weather.StationConditionOuterClass.StationCondition> getConditionsList() {
        return java.util.Collections.unmodifiableList(
            instance.getConditionsList());
      }
      /**
       * <code>repeated StationCondition conditions = 1;</code>
       */
      public int getConditionsCount() {
        return instance.getConditionsCount();
      }/**
       * <code>repeated StationCondition conditions = 1;</code>
       */
      public com.galrotra.galrotra.proto.weather.StationConditionOuterClass.StationCondition getConditions(int index) {
        return instance.getConditions(index);
      }
      /**
       * <code>repeated StationCondition conditions = 1;</code>
       */
      public Builder setConditions(
          int index, com.galrotra.galrotra.proto.weather.StationConditionOuterClass.StationCondition value) {
        copyOnWrite();
        instance.setConditions(index, value);
        return this;
      }
      /**
       * <code>repeated StationCondition conditions = 1;</code>
       */
      public Builder setConditions(
          int index, com.galrotra.galrotra.proto.weather.StationConditionOuterClass.StationCondition.Builder builderForValue) {
        copyOnWrite();
        instance.setConditions(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated StationCondition conditions = 1;</code>
       */
      public Builder addConditions(com.galrotra.galrotra.proto.weather.StationConditionOuterClass.StationCondition value) {
        copyOnWrite();
        instance.addConditions(value);
        return this;
      }
      /**
       * <code>repeated StationCondition conditions = 1;</code>
       */
      public Builder addConditions(
          int index, com.galrotra.galrotra.proto.weather.StationConditionOuterClass.StationCondition value) {
        copyOnWrite();
        instance.addConditions(index, value);
        return this;
      }
      /**
       * <code>repeated StationCondition conditions = 1;</code>
       */
      public Builder addConditions(
          com.galrotra.galrotra.proto.weather.StationConditionOuterClass.StationCondition.Builder builderForValue) {
        copyOnWrite();
        instance.addConditions(builderForValue);
        return this;
      }
      /**
       * <code>repeated StationCondition conditions = 1;</code>
       */
      public Builder addConditions(
          int index, com.galrotra.galrotra.proto.weather.StationConditionOuterClass.StationCondition.Builder builderForValue) {
        copyOnWrite();
        instance.addConditions(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated StationCondition conditions = 1;</code>
       */
      public Builder addAllConditions(
          java.lang.Iterable<? extends com.galrotra.galrotra.proto.weather.StationConditionOuterClass.StationCondition> values) {
        copyOnWrite();
        instance.addAllConditions(values);
        return this;
      }
      /**
       * <code>repeated StationCondition conditions = 1;</code>
       */
      public Builder clearConditions() {
        copyOnWrite();
        instance.clearConditions();
        return this;
      }
      /**
       * <code>repeated StationCondition conditions = 1;</code>
       */
      public Builder removeConditions(int index) {
        copyOnWrite();
        instance.removeConditions(index);
        return this;
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new com.galrotra.galrotra.proto.weather.StationConditionOuterClass.StationConditions();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "conditions_",
              com.galrotra.galrotra.proto.weather.StationConditionOuterClass.StationCondition.class,
            };
            String info =
                "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<com.galrotra.galrotra.proto.weather.StationConditionOuterClass.StationConditions> parser = PARSER;
          if (parser == null) {
            synchronized (com.galrotra.galrotra.proto.weather.StationConditionOuterClass.StationConditions.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<com.galrotra.galrotra.proto.weather.StationConditionOuterClass.StationConditions>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }


    private static final com.galrotra.galrotra.proto.weather.StationConditionOuterClass.StationConditions DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new StationConditions();
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        StationConditions.class, DEFAULT_INSTANCE);
    }

    public static com.galrotra.galrotra.proto.weather.StationConditionOuterClass.StationConditions getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<StationConditions> PARSER;

    public static com.google.protobuf.Parser<StationConditions> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface StationConditionOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string stationid = 1;</code>
     */
    String getStationid();
    /**
     * <code>string stationid = 1;</code>
     */
    com.google.protobuf.ByteString
        getStationidBytes();

    /**
     * <code>string name = 2;</code>
     */
    String getName();
    /**
     * <code>string name = 2;</code>
     */
    com.google.protobuf.ByteString
        getNameBytes();

    /**
     * <code>string obstimelocal = 3;</code>
     */
    String getObstimelocal();
    /**
     * <code>string obstimelocal = 3;</code>
     */
    com.google.protobuf.ByteString
        getObstimelocalBytes();

    /**
     * <code>double latitude = 4;</code>
     */
    double getLatitude();

    /**
     * <code>double longitude = 5;</code>
     */
    double getLongitude();

    /**
     * <code>string type = 6;</code>
     */
    String getType();
    /**
     * <code>string type = 6;</code>
     */
    com.google.protobuf.ByteString
        getTypeBytes();

    /**
     * <code>int32 temperature = 7;</code>
     */
    int getTemperature();

    /**
     * <code>int32 windirection = 8;</code>
     */
    int getWindirection();

    /**
     * <code>int32 windspeed = 9;</code>
     */
    int getWindspeed();

    /**
     * <code>double pressure = 10;</code>
     */
    double getPressure();

    /**
     * <code>int32 pressuretrend = 11;</code>
     */
    int getPressuretrend();

    /**
     * <code>string forecastpath = 12;</code>
     */
    String getForecastpath();
    /**
     * <code>string forecastpath = 12;</code>
     */
    com.google.protobuf.ByteString
        getForecastpathBytes();

    /**
     * <code>string updatedat = 13;</code>
     */
    String getUpdatedat();
    /**
     * <code>string updatedat = 13;</code>
     */
    com.google.protobuf.ByteString
        getUpdatedatBytes();

    /**
     * <code>string obstimeutc = 14;</code>
     */
    String getObstimeutc();
    /**
     * <code>string obstimeutc = 14;</code>
     */
    com.google.protobuf.ByteString
        getObstimeutcBytes();

    /**
     * <code>string locale = 15;</code>
     */
    String getLocale();
    /**
     * <code>string locale = 15;</code>
     */
    com.google.protobuf.ByteString
        getLocaleBytes();

    /**
     * <code>double precip = 16;</code>
     */
    double getPrecip();

    /**
     * <code>bool preciplast24hours = 17;</code>
     */
    boolean getPreciplast24Hours();

    /**
     * <code>bool precipfrommidnight = 18;</code>
     */
    boolean getPrecipfrommidnight();

    /**
     * <code>int32 feelslike = 19;</code>
     */
    int getFeelslike();

    /**
     * <code>string timezone = 20;</code>
     */
    String getTimezone();
    /**
     * <code>string timezone = 20;</code>
     */
    com.google.protobuf.ByteString
        getTimezoneBytes();
  }
  public  static final class StationCondition extends
      com.google.protobuf.GeneratedMessageLite<
          StationCondition, StationCondition.Builder> implements
      StationConditionOrBuilder {
    private StationCondition() {
      stationid_ = "";
      name_ = "";
      obstimelocal_ = "";
      type_ = "";
      forecastpath_ = "";
      updatedat_ = "";
      obstimeutc_ = "";
      locale_ = "";
      timezone_ = "";
    }
    public static final int STATIONID_FIELD_NUMBER = 1;
    private String stationid_;
    /**
     * <code>string stationid = 1;</code>
     */
    public String getStationid() {
      return stationid_;
    }
    /**
     * <code>string stationid = 1;</code>
     */
    public com.google.protobuf.ByteString
        getStationidBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(stationid_);
    }
    /**
     * <code>string stationid = 1;</code>
     */
    private void setStationid(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      
      stationid_ = value;
    }
    /**
     * <code>string stationid = 1;</code>
     */
    private void clearStationid() {
      
      stationid_ = getDefaultInstance().getStationid();
    }
    /**
     * <code>string stationid = 1;</code>
     */
    private void setStationidBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      checkByteStringIsUtf8(value);
      stationid_ = value.toStringUtf8();
      
    }

    public static final int NAME_FIELD_NUMBER = 2;
    private String name_;
    /**
     * <code>string name = 2;</code>
     */
    public String getName() {
      return name_;
    }
    /**
     * <code>string name = 2;</code>
     */
    public com.google.protobuf.ByteString
        getNameBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(name_);
    }
    /**
     * <code>string name = 2;</code>
     */
    private void setName(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      
      name_ = value;
    }
    /**
     * <code>string name = 2;</code>
     */
    private void clearName() {
      
      name_ = getDefaultInstance().getName();
    }
    /**
     * <code>string name = 2;</code>
     */
    private void setNameBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      checkByteStringIsUtf8(value);
      name_ = value.toStringUtf8();
      
    }

    public static final int OBSTIMELOCAL_FIELD_NUMBER = 3;
    private String obstimelocal_;
    /**
     * <code>string obstimelocal = 3;</code>
     */
    public String getObstimelocal() {
      return obstimelocal_;
    }
    /**
     * <code>string obstimelocal = 3;</code>
     */
    public com.google.protobuf.ByteString
        getObstimelocalBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(obstimelocal_);
    }
    /**
     * <code>string obstimelocal = 3;</code>
     */
    private void setObstimelocal(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      
      obstimelocal_ = value;
    }
    /**
     * <code>string obstimelocal = 3;</code>
     */
    private void clearObstimelocal() {
      
      obstimelocal_ = getDefaultInstance().getObstimelocal();
    }
    /**
     * <code>string obstimelocal = 3;</code>
     */
    private void setObstimelocalBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      checkByteStringIsUtf8(value);
      obstimelocal_ = value.toStringUtf8();
      
    }

    public static final int LATITUDE_FIELD_NUMBER = 4;
    private double latitude_;
    /**
     * <code>double latitude = 4;</code>
     */
    public double getLatitude() {
      return latitude_;
    }
    /**
     * <code>double latitude = 4;</code>
     */
    private void setLatitude(double value) {
      
      latitude_ = value;
    }
    /**
     * <code>double latitude = 4;</code>
     */
    private void clearLatitude() {
      
      latitude_ = 0D;
    }

    public static final int LONGITUDE_FIELD_NUMBER = 5;
    private double longitude_;
    /**
     * <code>double longitude = 5;</code>
     */
    public double getLongitude() {
      return longitude_;
    }
    /**
     * <code>double longitude = 5;</code>
     */
    private void setLongitude(double value) {
      
      longitude_ = value;
    }
    /**
     * <code>double longitude = 5;</code>
     */
    private void clearLongitude() {
      
      longitude_ = 0D;
    }

    public static final int TYPE_FIELD_NUMBER = 6;
    private String type_;
    /**
     * <code>string type = 6;</code>
     */
    public String getType() {
      return type_;
    }
    /**
     * <code>string type = 6;</code>
     */
    public com.google.protobuf.ByteString
        getTypeBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(type_);
    }
    /**
     * <code>string type = 6;</code>
     */
    private void setType(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      
      type_ = value;
    }
    /**
     * <code>string type = 6;</code>
     */
    private void clearType() {
      
      type_ = getDefaultInstance().getType();
    }
    /**
     * <code>string type = 6;</code>
     */
    private void setTypeBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      checkByteStringIsUtf8(value);
      type_ = value.toStringUtf8();
      
    }

    public static final int TEMPERATURE_FIELD_NUMBER = 7;
    private int temperature_;
    /**
     * <code>int32 temperature = 7;</code>
     */
    public int getTemperature() {
      return temperature_;
    }
    /**
     * <code>int32 temperature = 7;</code>
     */
    private void setTemperature(int value) {
      
      temperature_ = value;
    }
    /**
     * <code>int32 temperature = 7;</code>
     */
    private void clearTemperature() {
      
      temperature_ = 0;
    }

    public static final int WINDIRECTION_FIELD_NUMBER = 8;
    private int windirection_;
    /**
     * <code>int32 windirection = 8;</code>
     */
    public int getWindirection() {
      return windirection_;
    }
    /**
     * <code>int32 windirection = 8;</code>
     */
    private void setWindirection(int value) {
      
      windirection_ = value;
    }
    /**
     * <code>int32 windirection = 8;</code>
     */
    private void clearWindirection() {
      
      windirection_ = 0;
    }

    public static final int WINDSPEED_FIELD_NUMBER = 9;
    private int windspeed_;
    /**
     * <code>int32 windspeed = 9;</code>
     */
    public int getWindspeed() {
      return windspeed_;
    }
    /**
     * <code>int32 windspeed = 9;</code>
     */
    private void setWindspeed(int value) {
      
      windspeed_ = value;
    }
    /**
     * <code>int32 windspeed = 9;</code>
     */
    private void clearWindspeed() {
      
      windspeed_ = 0;
    }

    public static final int PRESSURE_FIELD_NUMBER = 10;
    private double pressure_;
    /**
     * <code>double pressure = 10;</code>
     */
    public double getPressure() {
      return pressure_;
    }
    /**
     * <code>double pressure = 10;</code>
     */
    private void setPressure(double value) {
      
      pressure_ = value;
    }
    /**
     * <code>double pressure = 10;</code>
     */
    private void clearPressure() {
      
      pressure_ = 0D;
    }

    public static final int PRESSURETREND_FIELD_NUMBER = 11;
    private int pressuretrend_;
    /**
     * <code>int32 pressuretrend = 11;</code>
     */
    public int getPressuretrend() {
      return pressuretrend_;
    }
    /**
     * <code>int32 pressuretrend = 11;</code>
     */
    private void setPressuretrend(int value) {
      
      pressuretrend_ = value;
    }
    /**
     * <code>int32 pressuretrend = 11;</code>
     */
    private void clearPressuretrend() {
      
      pressuretrend_ = 0;
    }

    public static final int FORECASTPATH_FIELD_NUMBER = 12;
    private String forecastpath_;
    /**
     * <code>string forecastpath = 12;</code>
     */
    public String getForecastpath() {
      return forecastpath_;
    }
    /**
     * <code>string forecastpath = 12;</code>
     */
    public com.google.protobuf.ByteString
        getForecastpathBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(forecastpath_);
    }
    /**
     * <code>string forecastpath = 12;</code>
     */
    private void setForecastpath(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      
      forecastpath_ = value;
    }
    /**
     * <code>string forecastpath = 12;</code>
     */
    private void clearForecastpath() {
      
      forecastpath_ = getDefaultInstance().getForecastpath();
    }
    /**
     * <code>string forecastpath = 12;</code>
     */
    private void setForecastpathBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      checkByteStringIsUtf8(value);
      forecastpath_ = value.toStringUtf8();
      
    }

    public static final int UPDATEDAT_FIELD_NUMBER = 13;
    private String updatedat_;
    /**
     * <code>string updatedat = 13;</code>
     */
    public String getUpdatedat() {
      return updatedat_;
    }
    /**
     * <code>string updatedat = 13;</code>
     */
    public com.google.protobuf.ByteString
        getUpdatedatBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(updatedat_);
    }
    /**
     * <code>string updatedat = 13;</code>
     */
    private void setUpdatedat(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      
      updatedat_ = value;
    }
    /**
     * <code>string updatedat = 13;</code>
     */
    private void clearUpdatedat() {
      
      updatedat_ = getDefaultInstance().getUpdatedat();
    }
    /**
     * <code>string updatedat = 13;</code>
     */
    private void setUpdatedatBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      checkByteStringIsUtf8(value);
      updatedat_ = value.toStringUtf8();
      
    }

    public static final int OBSTIMEUTC_FIELD_NUMBER = 14;
    private String obstimeutc_;
    /**
     * <code>string obstimeutc = 14;</code>
     */
    public String getObstimeutc() {
      return obstimeutc_;
    }
    /**
     * <code>string obstimeutc = 14;</code>
     */
    public com.google.protobuf.ByteString
        getObstimeutcBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(obstimeutc_);
    }
    /**
     * <code>string obstimeutc = 14;</code>
     */
    private void setObstimeutc(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      
      obstimeutc_ = value;
    }
    /**
     * <code>string obstimeutc = 14;</code>
     */
    private void clearObstimeutc() {
      
      obstimeutc_ = getDefaultInstance().getObstimeutc();
    }
    /**
     * <code>string obstimeutc = 14;</code>
     */
    private void setObstimeutcBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      checkByteStringIsUtf8(value);
      obstimeutc_ = value.toStringUtf8();
      
    }

    public static final int LOCALE_FIELD_NUMBER = 15;
    private String locale_;
    /**
     * <code>string locale = 15;</code>
     */
    public String getLocale() {
      return locale_;
    }
    /**
     * <code>string locale = 15;</code>
     */
    public com.google.protobuf.ByteString
        getLocaleBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(locale_);
    }
    /**
     * <code>string locale = 15;</code>
     */
    private void setLocale(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      
      locale_ = value;
    }
    /**
     * <code>string locale = 15;</code>
     */
    private void clearLocale() {
      
      locale_ = getDefaultInstance().getLocale();
    }
    /**
     * <code>string locale = 15;</code>
     */
    private void setLocaleBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      checkByteStringIsUtf8(value);
      locale_ = value.toStringUtf8();
      
    }

    public static final int PRECIP_FIELD_NUMBER = 16;
    private double precip_;
    /**
     * <code>double precip = 16;</code>
     */
    public double getPrecip() {
      return precip_;
    }
    /**
     * <code>double precip = 16;</code>
     */
    private void setPrecip(double value) {
      
      precip_ = value;
    }
    /**
     * <code>double precip = 16;</code>
     */
    private void clearPrecip() {
      
      precip_ = 0D;
    }

    public static final int PRECIPLAST24HOURS_FIELD_NUMBER = 17;
    private boolean preciplast24Hours_;
    /**
     * <code>bool preciplast24hours = 17;</code>
     */
    public boolean getPreciplast24Hours() {
      return preciplast24Hours_;
    }
    /**
     * <code>bool preciplast24hours = 17;</code>
     */
    private void setPreciplast24Hours(boolean value) {
      
      preciplast24Hours_ = value;
    }
    /**
     * <code>bool preciplast24hours = 17;</code>
     */
    private void clearPreciplast24Hours() {
      
      preciplast24Hours_ = false;
    }

    public static final int PRECIPFROMMIDNIGHT_FIELD_NUMBER = 18;
    private boolean precipfrommidnight_;
    /**
     * <code>bool precipfrommidnight = 18;</code>
     */
    public boolean getPrecipfrommidnight() {
      return precipfrommidnight_;
    }
    /**
     * <code>bool precipfrommidnight = 18;</code>
     */
    private void setPrecipfrommidnight(boolean value) {
      
      precipfrommidnight_ = value;
    }
    /**
     * <code>bool precipfrommidnight = 18;</code>
     */
    private void clearPrecipfrommidnight() {
      
      precipfrommidnight_ = false;
    }

    public static final int FEELSLIKE_FIELD_NUMBER = 19;
    private int feelslike_;
    /**
     * <code>int32 feelslike = 19;</code>
     */
    public int getFeelslike() {
      return feelslike_;
    }
    /**
     * <code>int32 feelslike = 19;</code>
     */
    private void setFeelslike(int value) {
      
      feelslike_ = value;
    }
    /**
     * <code>int32 feelslike = 19;</code>
     */
    private void clearFeelslike() {
      
      feelslike_ = 0;
    }

    public static final int TIMEZONE_FIELD_NUMBER = 20;
    private String timezone_;
    /**
     * <code>string timezone = 20;</code>
     */
    public String getTimezone() {
      return timezone_;
    }
    /**
     * <code>string timezone = 20;</code>
     */
    public com.google.protobuf.ByteString
        getTimezoneBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(timezone_);
    }
    /**
     * <code>string timezone = 20;</code>
     */
    private void setTimezone(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      
      timezone_ = value;
    }
    /**
     * <code>string timezone = 20;</code>
     */
    private void clearTimezone() {
      
      timezone_ = getDefaultInstance().getTimezone();
    }
    /**
     * <code>string timezone = 20;</code>
     */
    private void setTimezoneBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      checkByteStringIsUtf8(value);
      timezone_ = value.toStringUtf8();
      
    }

    public static com.galrotra.galrotra.proto.weather.StationConditionOuterClass.StationCondition parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.galrotra.galrotra.proto.weather.StationConditionOuterClass.StationCondition parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.galrotra.galrotra.proto.weather.StationConditionOuterClass.StationCondition parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.galrotra.galrotra.proto.weather.StationConditionOuterClass.StationCondition parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.galrotra.galrotra.proto.weather.StationConditionOuterClass.StationCondition parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.galrotra.galrotra.proto.weather.StationConditionOuterClass.StationCondition parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.galrotra.galrotra.proto.weather.StationConditionOuterClass.StationCondition parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.galrotra.galrotra.proto.weather.StationConditionOuterClass.StationCondition parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.galrotra.galrotra.proto.weather.StationConditionOuterClass.StationCondition parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.galrotra.galrotra.proto.weather.StationConditionOuterClass.StationCondition parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.galrotra.galrotra.proto.weather.StationConditionOuterClass.StationCondition parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.galrotra.galrotra.proto.weather.StationConditionOuterClass.StationCondition parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(com.galrotra.galrotra.proto.weather.StationConditionOuterClass.StationCondition prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          com.galrotra.galrotra.proto.weather.StationConditionOuterClass.StationCondition, Builder> implements
        com.galrotra.galrotra.proto.weather.StationConditionOuterClass.StationConditionOrBuilder {
      // Construct using com.galrotra.galrotra.proto.weather.StationConditionOuterClass.StationCondition.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string stationid = 1;</code>
       */
      public String getStationid() {
        return instance.getStationid();
      }
      /**
       * <code>string stationid = 1;</code>
       */
      public com.google.protobuf.ByteString
          getStationidBytes() {
        return instance.getStationidBytes();
      }
      /**
       * <code>string stationid = 1;</code>
       */
      public Builder setStationid(
          String value) {
        copyOnWrite();
        instance.setStationid(value);
        return this;
      }
      /**
       * <code>string stationid = 1;</code>
       */
      public Builder clearStationid() {
        copyOnWrite();
        instance.clearStationid();
        return this;
      }
      /**
       * <code>string stationid = 1;</code>
       */
      public Builder setStationidBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setStationidBytes(value);
        return this;
      }

      /**
       * <code>string name = 2;</code>
       */
      public String getName() {
        return instance.getName();
      }
      /**
       * <code>string name = 2;</code>
       */
      public com.google.protobuf.ByteString
          getNameBytes() {
        return instance.getNameBytes();
      }
      /**
       * <code>string name = 2;</code>
       */
      public Builder setName(
          String value) {
        copyOnWrite();
        instance.setName(value);
        return this;
      }
      /**
       * <code>string name = 2;</code>
       */
      public Builder clearName() {
        copyOnWrite();
        instance.clearName();
        return this;
      }
      /**
       * <code>string name = 2;</code>
       */
      public Builder setNameBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setNameBytes(value);
        return this;
      }

      /**
       * <code>string obstimelocal = 3;</code>
       */
      public String getObstimelocal() {
        return instance.getObstimelocal();
      }
      /**
       * <code>string obstimelocal = 3;</code>
       */
      public com.google.protobuf.ByteString
          getObstimelocalBytes() {
        return instance.getObstimelocalBytes();
      }
      /**
       * <code>string obstimelocal = 3;</code>
       */
      public Builder setObstimelocal(
          String value) {
        copyOnWrite();
        instance.setObstimelocal(value);
        return this;
      }
      /**
       * <code>string obstimelocal = 3;</code>
       */
      public Builder clearObstimelocal() {
        copyOnWrite();
        instance.clearObstimelocal();
        return this;
      }
      /**
       * <code>string obstimelocal = 3;</code>
       */
      public Builder setObstimelocalBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setObstimelocalBytes(value);
        return this;
      }

      /**
       * <code>double latitude = 4;</code>
       */
      public double getLatitude() {
        return instance.getLatitude();
      }
      /**
       * <code>double latitude = 4;</code>
       */
      public Builder setLatitude(double value) {
        copyOnWrite();
        instance.setLatitude(value);
        return this;
      }
      /**
       * <code>double latitude = 4;</code>
       */
      public Builder clearLatitude() {
        copyOnWrite();
        instance.clearLatitude();
        return this;
      }

      /**
       * <code>double longitude = 5;</code>
       */
      public double getLongitude() {
        return instance.getLongitude();
      }
      /**
       * <code>double longitude = 5;</code>
       */
      public Builder setLongitude(double value) {
        copyOnWrite();
        instance.setLongitude(value);
        return this;
      }
      /**
       * <code>double longitude = 5;</code>
       */
      public Builder clearLongitude() {
        copyOnWrite();
        instance.clearLongitude();
        return this;
      }

      /**
       * <code>string type = 6;</code>
       */
      public String getType() {
        return instance.getType();
      }
      /**
       * <code>string type = 6;</code>
       */
      public com.google.protobuf.ByteString
          getTypeBytes() {
        return instance.getTypeBytes();
      }
      /**
       * <code>string type = 6;</code>
       */
      public Builder setType(
          String value) {
        copyOnWrite();
        instance.setType(value);
        return this;
      }
      /**
       * <code>string type = 6;</code>
       */
      public Builder clearType() {
        copyOnWrite();
        instance.clearType();
        return this;
      }
      /**
       * <code>string type = 6;</code>
       */
      public Builder setTypeBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setTypeBytes(value);
        return this;
      }

      /**
       * <code>int32 temperature = 7;</code>
       */
      public int getTemperature() {
        return instance.getTemperature();
      }
      /**
       * <code>int32 temperature = 7;</code>
       */
      public Builder setTemperature(int value) {
        copyOnWrite();
        instance.setTemperature(value);
        return this;
      }
      /**
       * <code>int32 temperature = 7;</code>
       */
      public Builder clearTemperature() {
        copyOnWrite();
        instance.clearTemperature();
        return this;
      }

      /**
       * <code>int32 windirection = 8;</code>
       */
      public int getWindirection() {
        return instance.getWindirection();
      }
      /**
       * <code>int32 windirection = 8;</code>
       */
      public Builder setWindirection(int value) {
        copyOnWrite();
        instance.setWindirection(value);
        return this;
      }
      /**
       * <code>int32 windirection = 8;</code>
       */
      public Builder clearWindirection() {
        copyOnWrite();
        instance.clearWindirection();
        return this;
      }

      /**
       * <code>int32 windspeed = 9;</code>
       */
      public int getWindspeed() {
        return instance.getWindspeed();
      }
      /**
       * <code>int32 windspeed = 9;</code>
       */
      public Builder setWindspeed(int value) {
        copyOnWrite();
        instance.setWindspeed(value);
        return this;
      }
      /**
       * <code>int32 windspeed = 9;</code>
       */
      public Builder clearWindspeed() {
        copyOnWrite();
        instance.clearWindspeed();
        return this;
      }

      /**
       * <code>double pressure = 10;</code>
       */
      public double getPressure() {
        return instance.getPressure();
      }
      /**
       * <code>double pressure = 10;</code>
       */
      public Builder setPressure(double value) {
        copyOnWrite();
        instance.setPressure(value);
        return this;
      }
      /**
       * <code>double pressure = 10;</code>
       */
      public Builder clearPressure() {
        copyOnWrite();
        instance.clearPressure();
        return this;
      }

      /**
       * <code>int32 pressuretrend = 11;</code>
       */
      public int getPressuretrend() {
        return instance.getPressuretrend();
      }
      /**
       * <code>int32 pressuretrend = 11;</code>
       */
      public Builder setPressuretrend(int value) {
        copyOnWrite();
        instance.setPressuretrend(value);
        return this;
      }
      /**
       * <code>int32 pressuretrend = 11;</code>
       */
      public Builder clearPressuretrend() {
        copyOnWrite();
        instance.clearPressuretrend();
        return this;
      }

      /**
       * <code>string forecastpath = 12;</code>
       */
      public String getForecastpath() {
        return instance.getForecastpath();
      }
      /**
       * <code>string forecastpath = 12;</code>
       */
      public com.google.protobuf.ByteString
          getForecastpathBytes() {
        return instance.getForecastpathBytes();
      }
      /**
       * <code>string forecastpath = 12;</code>
       */
      public Builder setForecastpath(
          String value) {
        copyOnWrite();
        instance.setForecastpath(value);
        return this;
      }
      /**
       * <code>string forecastpath = 12;</code>
       */
      public Builder clearForecastpath() {
        copyOnWrite();
        instance.clearForecastpath();
        return this;
      }
      /**
       * <code>string forecastpath = 12;</code>
       */
      public Builder setForecastpathBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setForecastpathBytes(value);
        return this;
      }

      /**
       * <code>string updatedat = 13;</code>
       */
      public String getUpdatedat() {
        return instance.getUpdatedat();
      }
      /**
       * <code>string updatedat = 13;</code>
       */
      public com.google.protobuf.ByteString
          getUpdatedatBytes() {
        return instance.getUpdatedatBytes();
      }
      /**
       * <code>string updatedat = 13;</code>
       */
      public Builder setUpdatedat(
          String value) {
        copyOnWrite();
        instance.setUpdatedat(value);
        return this;
      }
      /**
       * <code>string updatedat = 13;</code>
       */
      public Builder clearUpdatedat() {
        copyOnWrite();
        instance.clearUpdatedat();
        return this;
      }
      /**
       * <code>string updatedat = 13;</code>
       */
      public Builder setUpdatedatBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setUpdatedatBytes(value);
        return this;
      }

      /**
       * <code>string obstimeutc = 14;</code>
       */
      public String getObstimeutc() {
        return instance.getObstimeutc();
      }
      /**
       * <code>string obstimeutc = 14;</code>
       */
      public com.google.protobuf.ByteString
          getObstimeutcBytes() {
        return instance.getObstimeutcBytes();
      }
      /**
       * <code>string obstimeutc = 14;</code>
       */
      public Builder setObstimeutc(
          String value) {
        copyOnWrite();
        instance.setObstimeutc(value);
        return this;
      }
      /**
       * <code>string obstimeutc = 14;</code>
       */
      public Builder clearObstimeutc() {
        copyOnWrite();
        instance.clearObstimeutc();
        return this;
      }
      /**
       * <code>string obstimeutc = 14;</code>
       */
      public Builder setObstimeutcBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setObstimeutcBytes(value);
        return this;
      }

      /**
       * <code>string locale = 15;</code>
       */
      public String getLocale() {
        return instance.getLocale();
      }
      /**
       * <code>string locale = 15;</code>
       */
      public com.google.protobuf.ByteString
          getLocaleBytes() {
        return instance.getLocaleBytes();
      }
      /**
       * <code>string locale = 15;</code>
       */
      public Builder setLocale(
          String value) {
        copyOnWrite();
        instance.setLocale(value);
        return this;
      }
      /**
       * <code>string locale = 15;</code>
       */
      public Builder clearLocale() {
        copyOnWrite();
        instance.clearLocale();
        return this;
      }
      /**
       * <code>string locale = 15;</code>
       */
      public Builder setLocaleBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setLocaleBytes(value);
        return this;
      }

      /**
       * <code>double precip = 16;</code>
       */
      public double getPrecip() {
        return instance.getPrecip();
      }
      /**
       * <code>double precip = 16;</code>
       */
      public Builder setPrecip(double value) {
        copyOnWrite();
        instance.setPrecip(value);
        return this;
      }
      /**
       * <code>double precip = 16;</code>
       */
      public Builder clearPrecip() {
        copyOnWrite();
        instance.clearPrecip();
        return this;
      }

      /**
       * <code>bool preciplast24hours = 17;</code>
       */
      public boolean getPreciplast24Hours() {
        return instance.getPreciplast24Hours();
      }
      /**
       * <code>bool preciplast24hours = 17;</code>
       */
      public Builder setPreciplast24Hours(boolean value) {
        copyOnWrite();
        instance.setPreciplast24Hours(value);
        return this;
      }
      /**
       * <code>bool preciplast24hours = 17;</code>
       */
      public Builder clearPreciplast24Hours() {
        copyOnWrite();
        instance.clearPreciplast24Hours();
        return this;
      }

      /**
       * <code>bool precipfrommidnight = 18;</code>
       */
      public boolean getPrecipfrommidnight() {
        return instance.getPrecipfrommidnight();
      }
      /**
       * <code>bool precipfrommidnight = 18;</code>
       */
      public Builder setPrecipfrommidnight(boolean value) {
        copyOnWrite();
        instance.setPrecipfrommidnight(value);
        return this;
      }
      /**
       * <code>bool precipfrommidnight = 18;</code>
       */
      public Builder clearPrecipfrommidnight() {
        copyOnWrite();
        instance.clearPrecipfrommidnight();
        return this;
      }

      /**
       * <code>int32 feelslike = 19;</code>
       */
      public int getFeelslike() {
        return instance.getFeelslike();
      }
      /**
       * <code>int32 feelslike = 19;</code>
       */
      public Builder setFeelslike(int value) {
        copyOnWrite();
        instance.setFeelslike(value);
        return this;
      }
      /**
       * <code>int32 feelslike = 19;</code>
       */
      public Builder clearFeelslike() {
        copyOnWrite();
        instance.clearFeelslike();
        return this;
      }

      /**
       * <code>string timezone = 20;</code>
       */
      public String getTimezone() {
        return instance.getTimezone();
      }
      /**
       * <code>string timezone = 20;</code>
       */
      public com.google.protobuf.ByteString
          getTimezoneBytes() {
        return instance.getTimezoneBytes();
      }
      /**
       * <code>string timezone = 20;</code>
       */
      public Builder setTimezone(
          String value) {
        copyOnWrite();
        instance.setTimezone(value);
        return this;
      }
      /**
       * <code>string timezone = 20;</code>
       */
      public Builder clearTimezone() {
        copyOnWrite();
        instance.clearTimezone();
        return this;
      }
      /**
       * <code>string timezone = 20;</code>
       */
      public Builder setTimezoneBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setTimezoneBytes(value);
        return this;
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new com.galrotra.galrotra.proto.weather.StationConditionOuterClass.StationCondition();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "stationid_",
              "name_",
              "obstimelocal_",
              "latitude_",
              "longitude_",
              "type_",
              "temperature_",
              "windirection_",
              "windspeed_",
              "pressure_",
              "pressuretrend_",
              "forecastpath_",
              "updatedat_",
              "obstimeutc_",
              "locale_",
              "precip_",
              "preciplast24Hours_",
              "precipfrommidnight_",
              "feelslike_",
              "timezone_",
            };
            String info =
                "\u0000\u0014\u0000\u0000\u0001\u0014\u0014\u0000\u0000\u0000\u0001\u0208\u0002" +
                "\u0208\u0003\u0208\u0004\u0000\u0005\u0000\u0006\u0208\u0007\u0004\b\u0004\t\u0004" +
                "\n\u0000\u000b\u0004\f\u0208\r\u0208\u000e\u0208\u000f\u0208\u0010\u0000\u0011" +
                "\u0007\u0012\u0007\u0013\u0004\u0014\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<com.galrotra.galrotra.proto.weather.StationConditionOuterClass.StationCondition> parser = PARSER;
          if (parser == null) {
            synchronized (com.galrotra.galrotra.proto.weather.StationConditionOuterClass.StationCondition.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<com.galrotra.galrotra.proto.weather.StationConditionOuterClass.StationCondition>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }


    private static final com.galrotra.galrotra.proto.weather.StationConditionOuterClass.StationCondition DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new StationCondition();
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        StationCondition.class, DEFAULT_INSTANCE);
    }

    public static com.galrotra.galrotra.proto.weather.StationConditionOuterClass.StationCondition getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<StationCondition> PARSER;

    public static com.google.protobuf.Parser<StationCondition> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}
