/*
 * Rebuilds a Feature from a parcel by reading the object header, looping over fields by id until
 * the header's end offset, then passing name, int and long values to the constructor.
 */
package cert;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Parcelable creator for Feature; each field keeps its default when absent from the parcel.
 */
public final class RecordCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int pos) {
        return new Feature[pos];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int intValue = 0;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // With field 3 absent the Feature gets -1 here, while the int stays 0.
        long longValue = -1L;
        String name = null;

        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    name = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    intValue = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    longValue = SafeParcelReader.readLong(parcel, header);
                    break;
                default:
                    // Ids other than 1 to 3 are skipped rather than rejected, so the loop still
                    // advances past them.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }

        // The check uses the same end offset computed at the start.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new Feature(name, intValue, longValue);
    }
}
