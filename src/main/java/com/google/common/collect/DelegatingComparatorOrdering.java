/*
 * Adapts a plain Comparator to the Ordering type by forwarding compare, equals, hashCode and
 * toString to it, so two wrappers of equal comparators are equal and hash alike.
 */
package com.google.common.collect;

import java.io.Serializable;
import java.util.Comparator;

import com.google.common.base.Preconditions;

public final class DelegatingComparatorOrdering<T> extends Ordering<T> implements Serializable {
    private static final long serialVersionUID = 0L;
    // the wrapped comparator every call is forwarded to
    public final Comparator<T> comparator;

    public DelegatingComparatorOrdering(Comparator<T> comparator) {
        // Rejecting null here lets every later method call the comparator without a null check.
        this.comparator = Preconditions.checkNotNull(comparator);
    }

    @Override
    public int compare(T a, T b) {
        return this.comparator.compare(a, b);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (object instanceof DelegatingComparatorOrdering) {
            DelegatingComparatorOrdering<?> that = (DelegatingComparatorOrdering<?>) object;
            // Equality is defined entirely by the wrapped comparators, matching hashCode below.
            return this.comparator.equals(that.comparator);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return this.comparator.hashCode();
    }

    @Override
    public String toString() {
        return this.comparator.toString();
    }
}
