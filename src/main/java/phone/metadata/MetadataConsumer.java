package phone.metadata;

/**
 * Receives metadata entries one at a time as a loader reads them.
 */
interface MetadataConsumer {
    void accept(c8.g_2 metadata);
}
