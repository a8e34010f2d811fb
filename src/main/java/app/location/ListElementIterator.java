/*
 * Binds IndexedIterator to an ImmutableList, reading elements through list.get.
 */
package app.location;

import com.google.common.collect.ImmutableList;

public final class ListElementIterator extends IndexedIterator {
    public final ImmutableList list;

    public ListElementIterator(ImmutableList list, int i) {
        // The size is taken once here, and a null list throws at this call.
        super(list.size(), i);
        this.list = list;
    }

    @Override
    public final Object elementAt(int i) {
        return list.get(i);
    }
}
