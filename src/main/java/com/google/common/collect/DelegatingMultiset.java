/*
 * Base class for multiset views that forward counting, mutation and view operations to a backing
 * multiset supplied by the subclass through delegate(), which each method here calls afresh.
 */
package com.google.common.collect;

import java.util.Set;

public abstract class DelegatingMultiset<E> extends ForwardingCollection<E> implements Multiset<E> {
    @Override
    public abstract Multiset<E> delegate();

    @Override
    public int count(Object element) {
        return this.delegate().count(element);
    }

    @Override
    public int add(E element, int occurrences) {
        return this.delegate().add(element, occurrences);
    }

    @Override
    public int remove(Object element, int occurrences) {
        return this.delegate().remove(element, occurrences);
    }

    @Override
    public Set<E> elementSet() {
        return this.delegate().elementSet();
    }

    @Override
    public Set<Multiset.Entry<E>> entrySet() {
        return this.delegate().entrySet();
    }

    @Override
    public boolean equals(Object object) {
        // The identity test answers true without consulting the delegate; otherwise equality is
        // whatever the backing multiset decides, so a wrapper equals its own delegate.
        return object == this || this.delegate().equals(object);
    }

    @Override
    public int hashCode() {
        return this.delegate().hashCode();
    }

    @Override
    public int setCount(E element, int count) {
        return this.delegate().setCount(element, count);
    }

    /**
     * Conditional form: the boolean from the delegate reports whether the change was applied.
     */
    @Override
    public boolean setCount(E element, int oldCount, int newCount) {
        return this.delegate().setCount(element, oldCount, newCount);
    }
}
