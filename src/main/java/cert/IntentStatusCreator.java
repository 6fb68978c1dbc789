/*
 * Rebuilds a ResolutionResult from a parcel: it reads the object header to learn where the payload
 * ends, then loops over tagged fields by id, keeping the initial defaults for any field that never
 * appears.
 */
package cert;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class IntentStatusCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new ResolutionResult[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int statusCode = 0;
        int end = ParcelReader.beginHeader(parcel);
        PendingIntent resolution = null;
        String message = null;
        int versionCode = 0;

        // Fields may come in any order; the loop stops at the offset returned by beginHeader, not
        // at the parcel's size.
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 1:
                    versionCode = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    statusCode = ParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    resolution = ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR);
                    break;
                case 4:
                    message = ParcelReader.readString(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped, so a writer that adds fields can still be read
                    // here.
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }

        // Passing the same end offset ties the closing check to the header read at the start.
        ParcelReader.finishHeader(parcel, end);
        return new ResolutionResult(versionCode, statusCode, resolution, message);
    }
}
