/*
 * Describes one visit entry: a locked flag under "Locked", an Integer id under "Id" and notes text
 * under "Notes", all filled by Gson from the JSON keys in the annotations. The flag is a
 * primitive, so if the key is absent it stays false rather than null. equals, hashCode and
 * toString cover all three fields.
 */
package app.remote;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MyVisit {
    @com.google.gson.annotations.SerializedName("Locked")
    private final boolean locked;
    @com.google.gson.annotations.SerializedName("Id")
    private final Integer id;
    @com.google.gson.annotations.SerializedName("Notes")
    private final String notes;

    public MyVisit() {
        // Mask 7 sets bits 1, 2 and 4, so locked becomes false and id and notes become null.
        this(false, null, null, 7, null);
    }

    public MyVisit(boolean locked, Integer id, String notes) {
        this.locked = locked;
        this.id = id;
        this.notes = notes;
    }

    // Default-arguments constructor: each set bit in mask replaces the matching value with its default.
    public MyVisit(boolean locked, Integer id, String notes, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? false : locked, (mask & 2) != 0 ? null : id, (mask & 4) != 0 ? null : notes);
    }

    public final Integer getId() {
        return this.id;
    }

    public final String getNotes() {
        return this.notes;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MyVisit)) {
            return false;
        }
        MyVisit myVisit = (MyVisit) obj;
        // The flag is a primitive and is compared with !=; id and notes use null-safe equality.
        if (this.locked != myVisit.locked) {
            return false;
        }
        if (!Intrinsics.areEqual(this.id, myVisit.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.notes, myVisit.notes)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int locked = this.locked ? 1 : 0;
        // true counts as 1 and false as 0, then the value is multiplied by 31. For example, locked
        // true, id 5 and notes null give (31 + 5) · 31 + 0 = 1116.
        int result = (locked != 0 ? 1 : locked)*31;
        Integer id = this.id;
        result = (result + (id != null ? id.hashCode() : 0))*31;
        String notes = this.notes;
        return result + (notes != null ? notes.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "MyVisit(locked=" + this.locked + ", id=" + this.id + ", notes=" + this.notes + ')';
    }
}
