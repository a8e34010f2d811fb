package app.resource;

import android.content.Context;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import s0.m_2;

import v0.v_2;

/**
 * 不做任何转换的Transformation，直接返回原始资源；<br>
 * 此类使用时，可以通过get()方法获取具体实例。<br>
 *
 * @param <T> 资源对象类型。
 */
public final class IdentityTransformation<T> implements m_2<T> {
    /**
     * One shared instance serves every T; the unchecked cast in get holds because transform
     * returns its argument unchanged.
     */
    public static final m_2<?> IDENTITY = new IdentityTransformation<>();

    @NonNull
    @SuppressWarnings("unchecked")
    public static <T> IdentityTransformation<T> get() {
        return (IdentityTransformation<T>) IDENTITY;
    }

    @NonNull
    @Override
    public v_2<T> transform(
            @NonNull Context context, @NonNull v_2<T> resource, int outWidth, int outHeight) {
        return resource;
    }

    /**
     * Nothing is written to the digest, so applying this transformation leaves cache keys
     * unchanged.
     */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Do nothing.
    }
}
