/*
 * Holds one record whose fields Gson fills from the JSON keys named in the annotations, which
 * Realm stores and which moves between Android components as a Parcelable. writeToParcel writes
 * the constructor fields in a fixed sequence, and the secondary Parcel constructor reads them back
 * in exactly that sequence. CREATOR routes system unparceling to that constructor. The body
 * properties status, location, venue and details are not written to the parcel, so a copy rebuilt
 * from a Parcel has them null. The ExhibitorInfo overrides derive their flags from summary and
 * approved.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import io.realm.RealmList
import io.realm.RealmObject

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor,
 * which Realm uses to instantiate this open class.
 */
open class Abstract(
        @SerializedName("Id") var id: Int? = null,
        @SerializedName("Number") var number: String? = null,
        @SerializedName("Category") var category: Int? = null,
        @SerializedName("Type") var type: Int? = null,
        @SerializedName("Theme") var theme: Int? = null,
        @SerializedName("CoAuthorMain") var coAuthorMain: Int? = null,
        @SerializedName("CoAuthorPresenter") var coAuthorPresenter: Int? = null,
        @SerializedName("Title") var title: String? = null,
        @SerializedName("Area1") var area1: String? = null,
        @SerializedName("Area2") var area2: String? = null,
        @SerializedName("Area3") var area3: String? = null,
        @SerializedName("Area4") var area4: String? = null,
        @SerializedName("Area5") var area5: String? = null,
        @SerializedName("Area6") var area6: String? = null,
        @SerializedName("Area7") var area7: String? = null,
        @SerializedName("Area8") var area8: String? = null,
        @SerializedName("Area9") var area9: String? = null,
        @SerializedName("Area10") var area10: String? = null,
        @SerializedName("Lastupdate") var lastUpdate: String? = null,
        @SerializedName("SubThemes") var subThemes: RealmList<Int>? = null,
        @SerializedName("CoAuthors") var coAuthors: RealmList<Author>? = null,
        @SerializedName("Figures") var figures: RealmList<Figure>? = null,
        var summary: String? = null,
        var position: Int = 0,
        var approved: Boolean = false,
        var comment: String? = null
) : RealmObject(), ExhibitorInfo, Parcelable {

    var status: Category? = null
    var location: Category3? = null
    var venue: CoAuthor? = null
    var details: Details? = null

    // A null or empty summary gives false; any text gives true.
    override fun hasSubtitle(): Boolean = !summary.isNullOrEmpty()

    override fun isFavorite(): Boolean = approved

    override fun describeContents(): Int = 0

    // The write sequence is a contract with the Parcel constructor below: adding, removing or
    // reordering a field here without the same change there shifts every later read. Nullable Ints
    // go through writeValue, which records a type tag so a null id survives the round trip, which
    // writeInt could not do.
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeValue(id)
        writeString(number)
        writeValue(category)
        writeValue(type)
        writeValue(theme)
        writeValue(coAuthorMain)
        writeValue(coAuthorPresenter)
        writeString(title)
        writeString(area1)
        writeString(area2)
        writeString(area3)
        writeString(area4)
        writeString(area5)
        writeString(area6)
        writeString(area7)
        writeString(area8)
        writeString(area9)
        writeString(area10)
        writeString(lastUpdate)
        // A null subThemes is written as a null array, which createIntArray turns back into null
        // rather than an empty list.
        writeIntArray(subThemes?.toIntArray())
        writeTypedList(coAuthors)
        writeTypedList(figures)
        writeString(summary)
        writeInt(position)
        // approved travels as one byte, 1 or 0, and is decoded by comparing it against zero.
        writeByte(if (approved) 1 else 0)
        writeString(comment)
    }

    // Each read must mirror the write sequence above. The as? casts yield null instead of throwing
    // when the stored value is null or not an Int. Int arrays and typed lists come back as plain
    // Java collections and are copied into new, unmanaged RealmLists. A null list stays null.
    constructor(parcel: Parcel) : this(
            id = parcel.readValue(Int::class.java.classLoader) as? Int,
            number = parcel.readString(),
            category = parcel.readValue(Int::class.java.classLoader) as? Int,
            type = parcel.readValue(Int::class.java.classLoader) as? Int,
            theme = parcel.readValue(Int::class.java.classLoader) as? Int,
            coAuthorMain = parcel.readValue(Int::class.java.classLoader) as? Int,
            coAuthorPresenter = parcel.readValue(Int::class.java.classLoader) as? Int,
            title = parcel.readString(),
            area1 = parcel.readString(),
            area2 = parcel.readString(),
            area3 = parcel.readString(),
            area4 = parcel.readString(),
            area5 = parcel.readString(),
            area6 = parcel.readString(),
            area7 = parcel.readString(),
            area8 = parcel.readString(),
            area9 = parcel.readString(),
            area10 = parcel.readString(),
            lastUpdate = parcel.readString(),
            subThemes = parcel.createIntArray()?.let { RealmList(*it.toTypedArray()) },
            coAuthors = parcel.createTypedArrayList(Author.CREATOR)?.let { RealmList(*it.toTypedArray()) },
            figures = parcel.createTypedArrayList(Figure.CREATOR)?.let { RealmList(*it.toTypedArray()) },
            summary = parcel.readString(),
            position = parcel.readInt(),
            approved = parcel.readByte() != 0.toByte(),
            comment = parcel.readString())

    // Android looks up a static field named CREATOR to unparcel, which the companion's name
    // provides. newArray returns an all-null array of the requested size for the framework to
    // fill.
    companion object CREATOR : Parcelable.Creator<Abstract> {
        override fun createFromParcel(parcel: Parcel): Abstract {
            return Abstract(parcel)
        }

        override fun newArray(size: Int): Array<Abstract?> {
            return arrayOfNulls(size)
        }
    }
}
