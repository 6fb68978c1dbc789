/*
 * Models an event that Realm stores: name, subtitle, room, description and date text, plus
 * nullable flags and a capacity. No field carries @SerializedName, so any Gson mapping uses keys
 * derived from the field names. Constructors end in the ten-argument one, which assigns through
 * the setters. The final short accessors read through the getters, and the final set…Flag,
 * set…Count and set…Text methods write through the setters, so an override of a getter or setter
 * sees each access. Every field is a boxed type or a String and may be null.
 */
package app.model;

import io.realm.RealmObject;
import io.realm.model_EventRealmProxyInterface;
import kotlin.jvm.internal.DefaultConstructorMarker;

public class Event extends RealmObject implements model_EventRealmProxyInterface {
    private String name;
    private String subtitle;
    private String room;
    /**
     * The flags are Boolean, not boolean, so null stays distinct from false. Unboxing a null
     * result from favorite() or a similar accessor into a boolean throws a NullPointerException.
     */
    private Boolean favorite;
    private Boolean published;
    private String description;
    private Boolean booked;
    /**
     * Boxed capacity; null is kept apart from 0.
     */
    private Integer capacity;
    /**
     * The date is held as free text; nothing here parses or validates it.
     */
    private String date;
    private Boolean paid;

    public Event() {
        // Mask 1023 is 2^10 − 1, with all ten bits set, so every field starts null.
        this(null, null, null, null, null, null, null, null, null, null, 1023, null);
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public Event(String name, String subtitle, String room, Boolean favorite, Boolean published, String description, Boolean booked, Integer capacity, String date, Boolean paid) {
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Assigns through the setters after the proxy context is injected, so an overriding setter
        // sees each initial value.
        setName(name);
        setSubtitle(subtitle);
        setRoom(room);
        setFavorite(favorite);
        setPublished(published);
        setDescription(description);
        setBooked(booked);
        setCapacity(capacity);
        setDate(date);
        setPaid(paid);
    }

    // Default-arguments constructor: each set bit in mask selects the default for that parameter
    public Event(String name, String subtitle, String room, Boolean favorite, Boolean published, String description, Boolean booked, Integer capacity, String date, Boolean paid, int mask, DefaultConstructorMarker marker) {
        // Every default here is null, so the mask only chooses which arguments to drop. For
        // example, mask 5 (bits 1 and 4) clears name and room and keeps the other eight arguments.
        this((mask & 1) != 0 ? null : name, (mask & 2) != 0 ? null : subtitle, (mask & 4) != 0 ? null : room, (mask & 8) != 0 ? null : favorite, (mask & 16) != 0 ? null : published, (mask & 32) != 0 ? null : description, (mask & 64) != 0 ? null : booked, (mask & 128) != 0 ? null : capacity, (mask & 256) != 0 ? null : date, (mask & 512) != 0 ? null : paid);
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The short accessors return the getters rather than the fields. name has no short form and is
     * read only through getName.
     */
    public final String date() {
        return getDate();
    }

    public final String subtitle() {
        return getSubtitle();
    }

    public final String room() {
        return getRoom();
    }

    public final Boolean paid() {
        return getPaid();
    }

    public final Boolean favorite() {
        return getFavorite();
    }

    public final Boolean published() {
        return getPublished();
    }

    public final String description() {
        return getDescription();
    }

    public final Boolean booked() {
        return getBooked();
    }

    public final Integer capacity() {
        return getCapacity();
    }

    @Override
    public Boolean getPublished() {
        return this.published;
    }

    @Override
    public Boolean getPaid() {
        return this.paid;
    }

    @Override
    public String getRoom() {
        return this.room;
    }

    @Override
    public Boolean getBooked() {
        return this.booked;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getDescription() {
        return this.description;
    }

    @Override
    public String getDate() {
        return this.date;
    }

    @Override
    public Boolean getFavorite() {
        return this.favorite;
    }

    @Override
    public Integer getCapacity() {
        return this.capacity;
    }

    @Override
    public String getSubtitle() {
        return this.subtitle;
    }

    /**
     * Plain setters store the value unchecked, including null.
     */
    public void setBooked(Boolean booked) {
        this.booked = booked;
    }

    public void setCapacity(Integer capacity) {
        this.capacity = capacity;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFavorite(Boolean favorite) {
        this.favorite = favorite;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPaid(Boolean paid) {
        this.paid = paid;
    }

    public void setPublished(Boolean published) {
        this.published = published;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * These final wrappers call the overridable setters instead of assigning fields, so an
     * override of setBooked and the other setters also sees writes made through them. name,
     * subtitle and room have no wrapper.
     */
    public final void setBookedFlag(Boolean booked) {
        setBooked(booked);
    }

    /**
     * A null or negative capacity is passed on unchanged.
     */
    public final void setCapacityCount(Integer capacity) {
        setCapacity(capacity);
    }

    public final void setDateText(String date) {
        setDate(date);
    }

    public final void setDescriptionText(String description) {
        setDescription(description);
    }

    public final void setFavoriteFlag(Boolean favorite) {
        setFavorite(favorite);
    }

    public final void setPaidFlag(Boolean paid) {
        setPaid(paid);
    }

    public final void setPublishedFlag(Boolean published) {
        setPublished(published);
    }
}
