/*
 * Sorts Contact objects by full name, with a null name first because compareValues ranks null
 * lowest; any argument that is not a Contact throws ClassCastException.
 */
package app.dialogs;

import com.drareren.fenvebex.agm2022.repository.networking.Contact;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

/**
 * Orders contacts by full name, compared with ComparisonsKt.compareValues.
 */
public final class ContactNameComparator<T> implements Comparator {

    @Override
    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues(((Contact) a).getFullName(), ((Contact) b).getFullName());
    }
}
