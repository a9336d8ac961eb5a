// Stand-in for Fresco's counted reference (image loader, not served): clones share one count,
// and the value is recycled when the last one is closed.
package com.facebook.common.references;

import android.graphics.Bitmap;

import java.io.Closeable;

public class CloseableReference<T> implements Closeable, Cloneable {
    private static class Shared<T> {
        final T value;
        int count = 1;

        Shared(T value) {
            this.value = value;
        }
    }

    private final Shared<T> shared;
    private boolean closed;

    private CloseableReference(Shared<T> shared) {
        this.shared = shared;
    }

    public static <T> CloseableReference<T> of(T value) {
        return value == null ? null : new CloseableReference<>(new Shared<>(value));
    }

    public synchronized T get() {
        if (closed) {
            throw new IllegalStateException("reference closed");
        }
        return shared.value;
    }

    public synchronized boolean isValid() {
        return !closed;
    }

    public synchronized CloseableReference<T> cloneOrNull() {
        if (closed) {
            return null;
        }
        synchronized (shared) {
            shared.count++;
        }
        return new CloseableReference<>(shared);
    }

    public static <T> CloseableReference<T> cloneOrNull(CloseableReference<T> ref) {
        return ref == null ? null : ref.cloneOrNull();
    }

    @Override
    public void close() {
        synchronized (this) {
            if (closed) {
                return;
            }
            closed = true;
        }
        synchronized (shared) {
            // When the last reference closes, only a Bitmap value is released (recycled); Fresco's
            // of() takes only Closeable values and closes them then.
            if (--shared.count == 0 && shared.value instanceof Bitmap) {
                ((Bitmap) shared.value).recycle();
            }
        }
    }

    public static void closeSafely(CloseableReference<?> ref) {
        if (ref != null) {
            ref.close();
        }
    }
}
