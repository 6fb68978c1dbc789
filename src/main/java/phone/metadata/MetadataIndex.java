/*
 * Splits loaded metadata into two KeyedMetadataMaps, one keyed by calling code and one by region
 * id, so that a single loader target can serve both lookups of CompositeMetadataSource.
 */
package phone.metadata;

import com.google.i18n.phonenumbers.Phonemetadata.PhoneMetadata;
import com.google.i18n.phonenumbers.internal.GeoEntityUtility;

final class MetadataIndex implements MetadataConsumer {

    private final KeyedMetadataMap<Integer> byCallingCode;

    private final KeyedMetadataMap<String> byRegion;

    MetadataIndex() {
        this.byCallingCode = KeyedMetadataMap.integerMap();
        this.byRegion = KeyedMetadataMap.stringMap();
    }

    // Entries whose region id passes the geo check are indexed by region, all others by calling code.
    @Override
    public void accept(PhoneMetadata metadata) {
        (GeoEntityUtility.isGeoEntity(byRegion.getExtractor().extract(metadata)) ? byRegion : byCallingCode).accept(metadata);
    }

    /**
     * Only entries whose region id failed the geo check are in this map, so a code whose entry was
     * filed by region returns null.
     */
    PhoneMetadata findByCallingCode(int callingCode) {
        return byCallingCode.get(callingCode);
    }

    PhoneMetadata findByRegion(String regionCode) {
        return byRegion.get(regionCode);
    }
}
