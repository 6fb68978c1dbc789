package app.model

import android.os.Parcel
import android.os.Parcelable
import io.realm.RealmObject

/**
 * A figure of an abstract ("Figures" entries). Nothing reads its content, so it keeps none.
 */
open class Figure() : RealmObject(), Parcelable {

    constructor(parcel: Parcel) : this()

    override fun describeContents(): Int = 0

    /**
     * Writes nothing, so createFromParcel reads nothing. An added field must be written here and
     * read in the Parcel constructor in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    companion object CREATOR : Parcelable.Creator<Figure> {
        override fun createFromParcel(parcel: Parcel): Figure {
            return Figure(parcel)
        }

        override fun newArray(size: Int): Array<Figure?> {
            return arrayOfNulls(size)
        }
    }
}
