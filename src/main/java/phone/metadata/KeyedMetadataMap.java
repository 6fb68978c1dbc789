/*
 * Thread-safe index of phone metadata, keyed by whatever its extractor pulls from each entry:
 * integerMap keys entries by country calling code and stringMap by region id. A loader feeds
 * entries in through accept, and get reads them back.
 */
package phone.metadata;

import com.google.i18n.phonenumbers.Phonemetadata.PhoneMetadata;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

final class KeyedMetadataMap<T> implements MetadataConsumer {

    private final ConcurrentMap<T, PhoneMetadata> map = new ConcurrentHashMap<>();

    private final KeyExtractor<T> extractor;

    private KeyedMetadataMap(KeyExtractor<T> extractor) {
        this.extractor = extractor;
    }

    static KeyedMetadataMap<Integer> integerMap() {
        return new KeyedMetadataMap<>(new KeyExtractor<Integer>() {
            @Override
            public Integer extract(PhoneMetadata metadata) {
                return metadata.getCountryCode();
            }
        });
    }

    static KeyedMetadataMap<String> stringMap() {
        return new KeyedMetadataMap<>(new KeyExtractor<String>() {
            @Override
            public String extract(PhoneMetadata metadata) {
                return metadata.getId();
            }
        });
    }

    @Override
    public void accept(PhoneMetadata metadata) {
        // A later entry with the same key replaces the earlier one.
        map.put(extractor.extract(metadata), metadata);
    }

    /**
     * Lets MetadataIndex apply the region-id extractor to an entry before it chooses which map
     * receives the entry.
     */
    KeyExtractor<T> getExtractor() {
        return extractor;
    }

    PhoneMetadata get(T key) {
        // ConcurrentHashMap rejects null keys, so a null key returns null here instead of
        // throwing.
        return key != null ? map.get(key) : null;
    }

    interface KeyExtractor<T> {
        T extract(PhoneMetadata metadata);
    }
}
