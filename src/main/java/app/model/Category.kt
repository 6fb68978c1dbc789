package app.model

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject

/**
 * Abstract category from the abstract list ({"Id", "Label"}); the repository lists them by label.
 */
open class Category(
        @SerializedName("Id") var id: Int? = null,
        @SerializedName("Label") var label: String? = null
) : RealmObject()
