/*
 * Carries a filter across a Parcel by writing id, type, name and isSelected, then reading them
 * back in that order through the CREATOR companion and the Parcel constructor. Equality and
 * hashCode compare all four fields. Type likewise compares its field, its label and both of its
 * flags. So once a filter is toggled, or its type is made active, it no longer equals or hashes
 * like its earlier state.
 */
package com.drareren.fenvebex.agm2022.ui.widgets

import android.os.Parcel
import android.os.Parcelable

/**
 * A search filter of SearchView: a named value of a filter type, selected or not. Kept apart from
 * the widget, so the data layer's search can take filters too.
 */
    class Filter(
        val id: String? = null,
        val type: Type? = null,
        val name: String? = null,
        var isSelected: Boolean = false
    ) : Parcelable {

        /**
         * Android's Parcelable machinery finds this companion by the name CREATOR and uses it to
         * rebuild filters.
         */
        companion object CREATOR : Parcelable.Creator<Filter> {
            override fun createFromParcel(parcel: Parcel): Filter {
                return Filter(parcel)
            }

            override fun newArray(size: Int): Array<Filter?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Reads the values in the same order that writeToParcel writes them, so the two must
         * change together.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readValue(Type::class.java.classLoader) as Type,
            parcel.readString(),
            parcel.readValue(Boolean::class.java.classLoader) as Boolean) {
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Filter) return false

            if (id != other.id) return false
            if (type != other.type) return false
            if (name != other.name) return false
            if (isSelected != other.isSelected) return false

            return true
        }

        override fun hashCode(): Int {
            // id, type and name may be null; Kotlin's hashCode on a null value gives 0.
            var result = id.hashCode()
            result = 31 * result + type.hashCode()
            result = 31 * result + name.hashCode()
            result = 31 * result + if (isSelected) 1 else 0
            return result
        }

        override fun toString(): String {
            return "Filter(id=$id, type=$type, name=$name, isSelected=$isSelected)"
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeValue(type)
            parcel.writeString(name)
            parcel.writeValue(isSelected)
        }

        /**
         * A filter's category. field and label name it. isSelected and isActive are its state:
         * they change only through the setters and count in equality.
         */
        class Type(
            val field: String,
            val label: String,
            private var isSelected: Boolean = false,
            private var isActive: Boolean = false
        ) {

            fun isActive(): Boolean {
                return isActive
            }

            fun setActive(isActive: Boolean) {
                this.isActive = isActive
            }

            fun setSelected(isSelected: Boolean) {
                this.isSelected = isSelected
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Type) return false

                if (field != other.field) return false
                if (label != other.label) return false
                if (isSelected != other.isSelected) return false
                if (isActive != other.isActive) return false

                return true
            }

            override fun hashCode(): Int {
                var result = field.hashCode()
                result = 31 * result + label.hashCode()
                result = 31 * result + if (isSelected) 1 else 0
                result = 31 * result + if (isActive) 1 else 0
                return result
            }

            override fun toString(): String {
                return "Type(field=$field, label=$label, isSelected=$isSelected, isActive=$isActive)"
            }
        }
    }
