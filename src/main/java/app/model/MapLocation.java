/*
 * Describes a named point on a map. The id, order and map id are nullable Integers and the X and Y
 * positions are strings, which Gson fills from keys such as MapID, MapX and MapY. As a Parcelable,
 * it writes the three Integers with writeValue and the strings with writeString, in constructor
 * order, and the Parcel constructor reads them back in that same order. Every field except mapId
 * has a public getter; mapId is read only through realmGet$mapId.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.model_MapLocationRealmProxyInterface;

public class MapLocation extends RealmObject implements Parcelable, model_MapLocationRealmProxyInterface {

    public static final Creator<MapLocation> CREATOR = new Creator<MapLocation>() {
        @Override
        public MapLocation createFromParcel(Parcel in) {
            return new MapLocation(in);
        }

        @Override
        public MapLocation[] newArray(int size) {
            return new MapLocation[size];
        }
    };

    // Fields
    @SerializedName("Id")
    private Integer id;

    @SerializedName("Order")
    private Integer order;

    @SerializedName("Name")
    private String name;

    @SerializedName("MapID")
    private Integer mapId;

    @SerializedName("MapX")
    private String mapX;

    @SerializedName("MapY")
    private String mapY;

    public MapLocation() {
        this(null, null, null, null, null, null);
    }

    /**
     * The read order is id, order, name, mapId, mapX, mapY, which matches writeToParcel. readValue
     * returns Object, so each Integer read goes through asInteger.
     */
    public MapLocation(Parcel in) {
        this(
                asInteger(in.readValue(int.class.getClassLoader())),
                asInteger(in.readValue(int.class.getClassLoader())),
                in.readString(),
                asInteger(in.readValue(int.class.getClassLoader())),
                in.readString(),
                in.readString()
        );
    }

    public MapLocation(Integer id, Integer order, String name, Integer mapId, String mapX, String mapY) {
        setId(id);
        setOrder(order);
        setName(name);
        setMapId(mapId);
        setMapX(mapX);
        setMapY(mapY);
    }

    // Values that are not an Integer are read as null
    private static Integer asInteger(Object value) {
        // A null written for a null field comes back as null and stays null, and an Integer such
        // as 7 is returned unchanged.
        return value instanceof Integer ? (Integer) value : null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue accepts a null Integer, whereas unboxing it for writeInt would throw. This
        // lets an empty id, order or mapId go through the Parcel and come back as null.
        dest.writeValue(realmGet$id());
        dest.writeValue(realmGet$order());
        dest.writeString(realmGet$name());
        dest.writeValue(realmGet$mapId());
        // X and Y are kept as text and are never parsed here, so a value like "12.5" is passed
        // along as written.
        dest.writeString(realmGet$mapX());
        dest.writeString(realmGet$mapY());
    }

    //region Getters and setters
    public final Integer getId() {
        return realmGet$id();
    }

    public final Integer getOrder() {
        return realmGet$order();
    }

    public final String getName() {
        return realmGet$name();
    }

    public final String getMapX() {
        return realmGet$mapX();
    }

    public final String getMapY() {
        return realmGet$mapY();
    }

    @Override
    public Integer realmGet$id() {
        return id;
    }

    @Override
    public Integer realmGet$order() {
        return order;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public Integer realmGet$mapId() {
        return mapId;
    }

    @Override
    public String realmGet$mapX() {
        return mapX;
    }

    @Override
    public String realmGet$mapY() {
        return mapY;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMapId(Integer mapId) {
        this.mapId = mapId;
    }

    public void setMapX(String mapX) {
        this.mapX = mapX;
    }

    public void setMapY(String mapY) {
        this.mapY = mapY;
    }
    //endregion
}
