/*
 * Serves formatting metadata by country calling code, loading the file for each code on first
 * request through a LazyMetadataLoader into one map keyed by calling code.
 */
package phone.metadata;

import com.google.i18n.phonenumbers.Phonemetadata.PhoneMetadata;
import com.google.i18n.phonenumbers.metadata.init.MetadataParser;
import com.google.i18n.phonenumbers.metadata.source.FormattingMetadataSource;

public final class MetadataSourceFactory implements FormattingMetadataSource {

    private final KeyFormatter keyFormatter;

    private final MetadataLoader<KeyedMetadataMap<Integer>> metadataMap;

    public MetadataSourceFactory(KeyFormatter keyFormatter, com.google.i18n.phonenumbers.MetadataLoader source, MetadataParser parser) {
        this(keyFormatter, new LazyMetadataLoader<>(source, parser, KeyedMetadataMap.integerMap()));
    }

    public MetadataSourceFactory(KeyFormatter keyFormatter, MetadataLoader<KeyedMetadataMap<Integer>> metadataMap) {
        this.keyFormatter = keyFormatter;
        this.metadataMap = metadataMap;
    }

    @Override
    public PhoneMetadata getFormattingMetadataForCountryCallingCode(int countryCallingCode) {
        // The code is formatted into a file key, that file is loaded once, and the shared map is
        // searched by the code itself; there is no geo check here, and the result is null when no
        // loaded entry matches.
        return metadataMap.get(keyFormatter.format(countryCallingCode)).get(countryCallingCode);
    }
}
