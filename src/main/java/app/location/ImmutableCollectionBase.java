/*
 * Base for read-only collections: every mutator is final and throws UnsupportedOperationException,
 * iteration goes through the subclass's unmodifiableIterator, and both toArray forms end in
 * toArray(Object[]). That method relies on the hooks getInternalArray, getArrayStart, getArrayEnd
 * and copyIntoArray. Their base versions throw NullPointerException, so a subclass must override
 * each hook its toArray path reaches.
 */
package app.location;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.UnmodifiableIterator;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;
import java.util.Spliterator;
import java.util.Spliterators;

public abstract class ImmutableCollectionBase extends AbstractCollection implements Serializable {
    /**
     * toArray() passes this shared array, so an empty collection returns this same instance and a
     * non-empty one gets a new Object[] of exact size.
     */
    public static final Object[] EMPTY_ARRAY = new Object[0];

    abstract boolean isPartialView();

    //该对象对应的迭代器
    @Override
    public Iterator iterator() {
        // Iteration never supports remove, because it goes through the subclass's unmodifiable
        // iterator.
        return unmodifiableIterator();
    }

    public abstract UnmodifiableIterator unmodifiableIterator();

    //自己内部 raw 数组的起始索引
    int getArrayStart() {
        throw null;
    }

    //自己内部 raw 数组的截止索引
    int getArrayEnd() {
        throw null;
    }

    //返回自己内部 raw 数组
    public Object[] getInternalArray() {
        throw null;
    }
    //返回自己的 spliterator
    @Override
    public final Spliterator spliterator() {
        // Spliterators builds the spliterator from iterator() and size() and adds SIZED and
        // SUBSIZED to the given flags itself.
        return Spliterators.spliterator((Collection<?>)this, 1296);
    }

    @Override
    public final Object[] toArray() {
        return this.toArray(EMPTY_ARRAY);
    }

    /**
     * toArray calls this with offset 0 and expects size() elements written from there.
     */
    public int copyIntoArray(Object[] array, int offset) {
        throw null;
    }

    //不可修改的集合不提供这些方法,都抛出异常
    @Override
    @Deprecated
    public final boolean add(Object element) {
        throw new UnsupportedOperationException();
    }
    @Override
    @Deprecated
    public final boolean remove(Object element) {
        throw new UnsupportedOperationException();
    }
    @Override
    @Deprecated
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }
    @Override
    @Deprecated
    public final boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException();
    }
    @Override
    @Deprecated
    public final boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException();
    }
    @Override
    @Deprecated
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    //参数数组装不下时: 有内部数组就直接拷贝其区间, 否则新建同类型、长度为 size 的数组; 然后把元素拷入
    public final Object[] toArray(Object[] array) {
        // A null argument fails here, before size() or any hook is called.
        Objects.requireNonNull(array);
        int size = this.size();
        int curArrLength = array.length;
        Object[] internalArr;
        // When the array is too small, for example length 1 for size 3, the result is either a
        // slice of the internal array or a new 3-element array of the argument's runtime type; the
        // argument itself is not returned.
        if (curArrLength < size) {
            internalArr = getInternalArray();
            if (internalArr != null) {
                //直接拷贝自己的数组元素
                return Arrays.copyOfRange(internalArr,getArrayStart(),getArrayEnd(),array.getClass());
            }

            //没有内部数组: 新建同类型的数组
            if (curArrLength != 0) {
                array = Arrays.copyOf(array,0);
            }
            array = Arrays.copyOf(array,size);
        }
        //参数数组更大时, 在最后一个元素之后置 null
        else if (curArrLength > size) {
            // For size 3 in a length-5 array, index 3 becomes null as the end marker, and index 4
            // keeps its old contents.
            array[size] = null;
        }
        this.copyIntoArray(array,0);
        return array;
    }
    //返回一个只读的集合
    public ImmutableList asImmutableList() {
        throw null;
    }
}
