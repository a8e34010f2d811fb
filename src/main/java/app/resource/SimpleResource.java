/*
 * Wraps one non-null value as a Glide Resource with a fixed size, and recycle releases nothing.
 */
package app.resource;

import androidx.annotation.NonNull;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.engine.Resource;

/**
 * 一个简单的资源包装类,该类不需要进行池化或重用<br>
 * 通过{@link #get()}获取资源
 *
 * @param <T> 被获取到的资源类型
 */
public class SimpleResource<T> implements Resource<T> {
    public final T value;

    public SimpleResource(@NonNull T value) {
        this.value = Preconditions.checkNotNull(value);
    }

    @Override
    @NonNull
    public final T get() {
        return value;
    }

    @Override
    @NonNull
    public Class<T> getResourceClass() {
        // The class comes from the runtime value, so a subclass instance reports its own class.
        return (Class<T>) value.getClass();
    }

    @Override
    public final int getSize() {
        // This is a constant 1, not a byte count, whatever the value holds.
        return 1;
    }

    @Override
    public void recycle() {
        // Do nothing.
    }
}
