/*
 * Declares lookup of phone metadata by region code.
 */
package phone.metadata;

import com.google.i18n.phonenumbers.Phonemetadata.PhoneMetadata;

public interface RegionLookup {
    PhoneMetadata getByRegion(String regionCode);
}
