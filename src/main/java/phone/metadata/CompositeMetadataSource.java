package phone.metadata;

/**
 * All loaded files feed one MetadataIndex. The file is chosen by passing the calling code or
 * region code through keyFormatter.
 */
public final class CompositeMetadataSource implements PhoneMetadataSource {

    private final KeyFormatter keyFormatter;

    private final MetadataLoader<MetadataIndex> metadataMap;

    public CompositeMetadataSource(KeyFormatter keyFormatter, c8.b_2 source, f8.b_2 parser) {
        this(keyFormatter, new LazyMetadataLoader<>(source, parser, new MetadataIndex()));
    }

    public CompositeMetadataSource(KeyFormatter keyFormatter, MetadataLoader<MetadataIndex> metadataMap) {
        this.keyFormatter = keyFormatter;
        this.metadataMap = metadataMap;
    }

    @Override
    public c8.g_2 getByCallingCode(int countryCallingCode) {
        // Codes rejected by d8.a_2.a throw before any file is formatted or loaded.
        if (d8.a_2.a(countryCallingCode)) {
            throw new IllegalArgumentException(countryCallingCode + " calling code belongs to a geo entity");
        }
        // Null when the loaded file has no entry for this code. A negative code fails in the
        // formatter.
        return metadataMap.get(keyFormatter.format(countryCallingCode)).findByCallingCode(countryCallingCode);
    }

    @Override
    public c8.g_2 getByRegion(String regionCode) {
        // Same test MetadataIndex uses to route entries into its region map. Codes failing it
        // could never be found there.
        if (!d8.a_2.b(regionCode)) {
            throw new IllegalArgumentException(regionCode + " region code is a non-geo entity");
        }
        return metadataMap.get(keyFormatter.format(regionCode)).findByRegion(regionCode);
    }
}
