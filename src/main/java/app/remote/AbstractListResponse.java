/*
 * Holds one decoded JSON reply with six arrays: co-authors, types, themes, subthemes, categories
 * and the abstracts themselves under "list". Gson fills each field from the JSON key named in its
 * SerializedName annotation. Any field can be null, either because the key was absent or because a
 * constructor left it out, so callers must null-check every getter. The no-argument constructor
 * passes through the masked constructor to the six-argument one that stores the lists. equals,
 * hashCode and toString all visit the six fields in the same order.
 */
package app.remote;

import app.model.Abstract;
import app.model.Category;
import app.model.CoAuthor;
import app.model.Category3;
import app.model.Tag;
import app.model.Track;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AbstractListResponse {
    @com.google.gson.annotations.SerializedName("coauthors")
    private final List<CoAuthor> coauthors;
    @com.google.gson.annotations.SerializedName("types")
    private final List<Tag> types;
    @com.google.gson.annotations.SerializedName("themes")
    private final List<Track> themes;
    @com.google.gson.annotations.SerializedName("subthemes")
    private final List<Category3> subthemes;
    @com.google.gson.annotations.SerializedName("categories")
    private final List<Category> categories;
    @com.google.gson.annotations.SerializedName("list")
    private final List<Abstract> list;

    /**
     * Mask 63 is binary 111111, setting bits 1 through 32, so all six lists start as null. This
     * gives Gson a no-argument constructor to create the object before it assigns fields from the
     * JSON.
     */
    public AbstractListResponse() {
        this(null, null, null, null, null, null, 63, null);
    }

    /**
     * The casts only narrow the static element type from a wildcard to the exact class. The
     * caller's list object itself is stored, so later changes to that list show through the
     * getters.
     */
    public AbstractListResponse(List<? extends CoAuthor> coauthors, List<? extends Tag> types, List<? extends Track> themes, List<? extends Category3> subthemes, List<? extends Category> categories, List<? extends Abstract> list) {
        this.coauthors = (List<CoAuthor>) coauthors;
        this.types = (List<Tag>) types;
        this.themes = (List<Track>) themes;
        this.subthemes = (List<Category3>) subthemes;
        this.categories = (List<Category>) categories;
        this.list = (List<Abstract>) list;
    }

    // Default-arguments constructor: each set bit in mask replaces the matching value with null.
    public AbstractListResponse(List coauthors, List types, List themes, List subthemes, List categories, List list, int mask, DefaultConstructorMarker marker) {
        // Bits 1, 2, 4, 8, 16 and 32 map to the six parameters in order. For example, mask 5 (bits
        // 1 and 4) nulls coauthors and themes and keeps the other four arguments.
        this((mask & 1) != 0 ? null : coauthors, (mask & 2) != 0 ? null : types, (mask & 4) != 0 ? null : themes, (mask & 8) != 0 ? null : subthemes, (mask & 16) != 0 ? null : categories, (mask & 32) != 0 ? null : list);
    }

    public final List<Category> getCategories() {
        return this.categories;
    }

    public final List<CoAuthor> getCoauthors() {
        return this.coauthors;
    }

    public final List<Abstract> getList() {
        return this.list;
    }

    public final List<Category3> getSubthemes() {
        return this.subthemes;
    }

    public final List<Track> getThemes() {
        return this.themes;
    }

    public final List<Tag> getTypes() {
        return this.types;
    }

    @Override
    public boolean equals(Object obj) {
        // Fields are compared in declaration order with null-safe equality, so two nulls match.
        // Lists follow List.equals, which needs the same size and equal elements in the same
        // order.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AbstractListResponse)) {
            return false;
        }
        AbstractListResponse abstractListResponse = (AbstractListResponse) obj;
        if (!Intrinsics.areEqual(this.coauthors, abstractListResponse.coauthors)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.types, abstractListResponse.types)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.themes, abstractListResponse.themes)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subthemes, abstractListResponse.subthemes)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.categories, abstractListResponse.categories)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.list, abstractListResponse.list)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each field's hash, or 0 for null, is added and the running total is multiplied by 31
        // before the next field; the last field is added with no multiply. With all six fields
        // null the result is 0; if only list is non-null the result equals list.hashCode().
        List<CoAuthor> coauthors = this.coauthors;
        int i = 0;
        int result = (coauthors != null ? coauthors.hashCode() : 0)*31;
        List<Tag> types = this.types;
        result = (result + (types != null ? types.hashCode() : 0))*31;
        List<Track> themes = this.themes;
        result = (result + (themes != null ? themes.hashCode() : 0))*31;
        List<Category3> subthemes = this.subthemes;
        result = (result + (subthemes != null ? subthemes.hashCode() : 0))*31;
        List<Category> categories = this.categories;
        result = (result + (categories != null ? categories.hashCode() : 0))*31;
        List<Abstract> list = this.list;
        if (list != null) {
            i = list.hashCode();
        }
        return result + i;
    }

    @Override
    public String toString() {
        // Null fields print as "null" through string concatenation, and nested lists print through
        // their own toString. The first label reads coAuthors.
        return "AbstractListResponse(coAuthors=" + this.coauthors + ", types=" + this.types + ", themes=" + this.themes + ", subthemes=" + this.subthemes + ", categories=" + this.categories + ", list=" + this.list + ')';
    }
}
