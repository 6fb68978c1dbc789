package phone.metadata;

/**
 * Region lookup without the region test that CompositeMetadataSource applies. Any code the
 * formatter accepts is loaded.
 */
public final class RegionMetadataSource implements RegionLookup {

    private final KeyFormatter keyFormatter;

    private final MetadataLoader<KeyedMetadataMap<String>> metadataMap;

    public RegionMetadataSource(KeyFormatter keyFormatter, c8.b_2 source, f8.b_2 parser) {
        this(keyFormatter, new LazyMetadataLoader<>(source, parser, KeyedMetadataMap.stringMap()));
    }

    public RegionMetadataSource(KeyFormatter keyFormatter, MetadataLoader<KeyedMetadataMap<String>> metadataMap) {
        this.keyFormatter = keyFormatter;
        this.metadataMap = metadataMap;
    }

    @Override
    public c8.g_2 getByRegion(String regionCode) {
        // Null when the loaded file lacks this region. A null or non-alphanumeric code throws in
        // the formatter.
        return metadataMap.get(keyFormatter.format(regionCode)).get(regionCode);
    }
}
