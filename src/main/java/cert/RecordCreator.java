package cert;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

/**
 * Parcelable creator for TokenRecord; each field keeps its default when absent from the parcel.
 */
public final class RecordCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int pos) {
        return new TokenRecord[pos];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int intValue = 0;
        int end = ParcelReader.beginHeader(parcel);
        // Defaults to -1 rather than 0, so a missing field 3 stays distinguishable from a written
        // zero.
        long longValue = -1L;
        String name = null;

        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 1:
                    name = ParcelReader.readString(parcel, header);
                    break;
                case 2:
                    intValue = ParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    longValue = ParcelReader.readLong(parcel, header);
                    break;
                default:
                    // Skipping by the header's size keeps the cursor aligned for the fields that
                    // follow.
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }

        // Throws if reading stopped anywhere other than the declared end.
        ParcelReader.finishHeader(parcel, end);
        return new TokenRecord(name, intValue, longValue);
    }
}
