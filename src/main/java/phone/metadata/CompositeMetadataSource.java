/*
 * Answers both calling-code and region lookups from a single lazily filled MetadataIndex. Each
 * call first rejects the wrong kind of code, turns the code into a file key with keyFormatter, has
 * the loader read that file on first use, and then looks the code up in the shared index.
 */
package phone.metadata;

import com.google.i18n.phonenumbers.Phonemetadata.PhoneMetadata;
import com.google.i18n.phonenumbers.internal.GeoEntityUtility;
import com.google.i18n.phonenumbers.metadata.init.MetadataParser;

public final class CompositeMetadataSource implements PhoneMetadataSource {

    private final KeyFormatter keyFormatter;

    private final MetadataLoader<MetadataIndex> metadataMap;

    public CompositeMetadataSource(KeyFormatter keyFormatter, com.google.i18n.phonenumbers.MetadataLoader source, MetadataParser parser) {
        this(keyFormatter, new LazyMetadataLoader<>(source, parser, new MetadataIndex()));
    }

    public CompositeMetadataSource(KeyFormatter keyFormatter, MetadataLoader<MetadataIndex> metadataMap) {
        this.keyFormatter = keyFormatter;
        this.metadataMap = metadataMap;
    }

    @Override
    public PhoneMetadata getByCallingCode(int countryCallingCode) {
        // Codes of geo entities throw before any file is formatted or loaded.
        if (GeoEntityUtility.isGeoEntity(countryCallingCode)) {
            throw new IllegalArgumentException(countryCallingCode + " calling code belongs to a geo entity");
        }
        // The index holds every file loaded so far; the result is null when none of them has an
        // entry for this code.
        return metadataMap.get(keyFormatter.format(countryCallingCode)).findByCallingCode(countryCallingCode);
    }

    @Override
    public PhoneMetadata getByRegion(String regionCode) {
        // Only codes that pass the geo check are served here, which matches MetadataIndex filing
        // only those entries by region.
        if (!GeoEntityUtility.isGeoEntity(regionCode)) {
            throw new IllegalArgumentException(regionCode + " region code is a non-geo entity");
        }
        return metadataMap.get(keyFormatter.format(regionCode)).findByRegion(regionCode);
    }
}
