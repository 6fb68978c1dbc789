/*
 * Carries a co-author's id through Gson, Realm and Parcel. writeToParcel writes the one nullable
 * id, and the Parcel constructor reads it back in the same order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import io.realm.RealmObject

/**
 * An author of an abstract ("CoAuthors" entries, {"Id"}): the id of a CoAuthor.
 */
open class Author(
        @SerializedName("Id") var authorId: Int? = null
) : RealmObject(), Parcelable {

    fun getId(): Int? = authorId

    /**
     * Reads back the value that writeToParcel wrote. A null, or a value that isn't an Int, gives a
     * null id.
     */
    constructor(parcel: Parcel) : this(
            authorId = parcel.readValue(Int::class.java.classLoader) as? Int)

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(authorId)
    }

    companion object CREATOR : Parcelable.Creator<Author> {
        override fun createFromParcel(parcel: Parcel): Author {
            return Author(parcel)
        }

        override fun newArray(size: Int): Array<Author?> {
            return arrayOfNulls(size)
        }
    }
}
