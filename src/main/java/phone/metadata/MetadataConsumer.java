/*
 * Receives parsed metadata entries one at a time, as a loader reads them.
 */
package phone.metadata;

import com.google.i18n.phonenumbers.Phonemetadata.PhoneMetadata;

interface MetadataConsumer {
    void accept(PhoneMetadata metadata);
}
