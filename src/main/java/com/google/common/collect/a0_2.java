package com.google.common.collect;

import java.io.Serializable;
import java.util.Comparator;

import com.google.common.base.Preconditions;

/**
 * An Ordering that forwards compare, equals, hashCode and toString to the wrapped comparator. It
 * serializes only if that comparator does.
 */
public final class a0_2<T> extends Ordering<T> implements Serializable {
    private static final long serialVersionUID = 0L;
    // the wrapped comparator every call is forwarded to
    public final Comparator<T> a;

    public a0_2(Comparator<T> comparator) {
        this.a = Preconditions.checkNotNull(comparator);
    }

    @Override
    public int compare(T a, T b) {
        return this.a.compare(a, b);
    }

    /**
     * Two instances are equal when their comparators are equal, which keeps this consistent with
     * hashCode.
     */
    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (object instanceof a0_2) {
            a0_2<?> that = (a0_2<?>) object;
            return this.a.equals(that.a);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return this.a.hashCode();
    }

    @Override
    public String toString() {
        return this.a.toString();
    }
}
