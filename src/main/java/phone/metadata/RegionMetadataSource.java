/*
 * Serves metadata by region code, loading the file for each region on first request into one map
 * keyed by region id. The code is formatted into a file key, that file is read once through the
 * loader, and the shared map is then searched by the same code. Unlike CompositeMetadataSource,
 * this class applies no geo check.
 */
package phone.metadata;

import com.google.i18n.phonenumbers.Phonemetadata.PhoneMetadata;
import com.google.i18n.phonenumbers.metadata.init.MetadataParser;

public final class RegionMetadataSource implements RegionLookup {

    private final KeyFormatter keyFormatter;

    private final MetadataLoader<KeyedMetadataMap<String>> metadataMap;

    public RegionMetadataSource(KeyFormatter keyFormatter, com.google.i18n.phonenumbers.MetadataLoader source, MetadataParser parser) {
        this(keyFormatter, new LazyMetadataLoader<>(source, parser, KeyedMetadataMap.stringMap()));
    }

    public RegionMetadataSource(KeyFormatter keyFormatter, MetadataLoader<KeyedMetadataMap<String>> metadataMap) {
        this.keyFormatter = keyFormatter;
        this.metadataMap = metadataMap;
    }

    @Override
    public PhoneMetadata getByRegion(String regionCode) {
        // Returns null when no loaded entry has an id equal to regionCode.
        return metadataMap.get(keyFormatter.format(regionCode)).get(regionCode);
    }
}
