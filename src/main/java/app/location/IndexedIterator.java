/*
 * Bidirectional read-only list iterator over indices 0 to size - 1: position is a cursor between
 * elements, and subclasses supply only elementAt.
 */
package app.location;

import com.google.common.base.Preconditions;
import com.google.common.collect.UnmodifiableListIterator;

import java.util.NoSuchElementException;

public abstract class IndexedIterator extends UnmodifiableListIterator {
    public final int size;
    public int position;

    public IndexedIterator(int size, int i) {
        //检验 i 的合法性 0 - size
        Preconditions.checkPositionIndex(i, size, "index");
        this.size = size;
        this.position = i;
    }

    public abstract Object elementAt(int index);

    public final boolean hasNext() {
        return (this.position < this.size);
    }

    public final boolean hasPrevious() {
        return (this.position > 0);
    }

    public final Object next() {
        if (!hasNext())
            throw new NoSuchElementException();
        // Post-increment reads the element at the cursor and then moves past it, while previous
        // pre-decrements, so alternating next and previous returns the same element.
        return elementAt(this.position++);
    }

    public final int nextIndex() {
        return this.position;
    }

    public final Object previous() {
        if (!hasPrevious())
            throw new NoSuchElementException();
        return elementAt(--this.position);
    }

    public final int previousIndex() {
        // At the start this is -1.
        return this.position - 1;
    }
}
