package phone.metadata;

/**
 * Every key loaded through the lazy loader feeds the same integer-keyed map.
 */
public final class MetadataSourceFactory implements MetadataSource {

    private final KeyFormatter keyFormatter;

    private final MetadataLoader<KeyedMetadataMap<Integer>> metadataMap;

    public MetadataSourceFactory(KeyFormatter keyFormatter, c8.b_2 source, f8.b_2 parser) {
        this(keyFormatter, new LazyMetadataLoader<>(source, parser, KeyedMetadataMap.integerMap()));
    }

    /**
     * Takes a ready loader, for example one already shared with other sources.
     */
    public MetadataSourceFactory(KeyFormatter keyFormatter, MetadataLoader<KeyedMetadataMap<Integer>> metadataMap) {
        this.keyFormatter = keyFormatter;
        this.metadataMap = metadataMap;
    }
}
