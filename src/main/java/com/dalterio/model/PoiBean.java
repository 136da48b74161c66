/*
 * A place on the map, made of a name, address, city, coordinates, accuracy, altitude and a kind,
 * which Android can pass between components as a Parcel. writeToParcel writes the fields in one
 * fixed order, and the Parcel constructor reads them back in that same order. The kind travels as
 * its enum ordinal. CREATOR is how the platform rebuilds instances from that stream.
 */
package com.dalterio.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PoiBean implements Parcelable {

    private String name;
    private String address;
    private String city;
    private double latitude;
    private double longitude;
    private float accuracy;
    private double altitude;
    /**
     * Beans made with the no-arg constructor start as POINT, but setTypePoi can still set the kind
     * to null.
     */
    private TypePoi typePoi = TypePoi.POINT;

    public PoiBean() {
    }

    /**
     * The fields are read in exactly the order writeToParcel writes them. A new field must go at
     * the same position on both sides, or every later value is read from the wrong place.
     */
    protected PoiBean(Parcel in) {
        name = in.readString();
        address = in.readString();
        city = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        accuracy = in.readFloat();
        altitude = in.readDouble();
        int type = in.readInt();
        // -1 marks a null kind, and any other value indexes TypePoi.values(). Reordering the enum
        // therefore changes what a parceled ordinal means: today 1 reads back as BUS_LINE.
        typePoi = type < 0 ? null : TypePoi.values()[type];
    }

    public static final Creator<PoiBean> CREATOR = new Creator<PoiBean>() {
        @Override
        public PoiBean createFromParcel(Parcel in) {
            return new PoiBean(in);
        }

        @Override
        public PoiBean[] newArray(int size) {
            return new PoiBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(city);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeFloat(accuracy);
        dest.writeDouble(altitude);
        // Writing -1 for null lets the reader restore null instead of indexing values().
        dest.writeInt(typePoi == null ? -1 : typePoi.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public TypePoi getTypePoi() {
        return typePoi;
    }

    public void setTypePoi(TypePoi typePoi) {
        this.typePoi = typePoi;
    }
}
