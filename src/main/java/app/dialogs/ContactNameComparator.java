package app.dialogs;

import com.drareren.fenvebex.agm2022.repository.networking.Contact;

import wc.a_2;

import java.util.Comparator;

/**
 * Orders contacts by full name, compared with a_2.c.
 */
public final class ContactNameComparator<T> implements Comparator {

    @Override
    public final int compare(Object obj, Object obj2) {
        return a_2.c((((Contact) obj).getFullName()), (((Contact) obj2).getFullName()));
    }
}
