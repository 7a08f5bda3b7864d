package app.pool.factory;

import android.util.Log;

import androidx.core.util.Pools;

public final class FactoryPools {

    /**
     * Builds a pool around the given factory with a resetter that does nothing, so released
     * instances go back to the pool unchanged.
     */
    public static <T extends Poolable> Pools.Pool<T> newPool(int i, Factory<T> factory) {
        Pools.SynchronizedPool<T> pool = new Pools.SynchronizedPool<>(i);
        return new FactoryPool(pool, factory, noOpResetter);
    }

    public interface Poolable {
        PoolState getPoolState();
    }

    /** Whether a pooled instance is back in its pool. */
    public static final class PoolState {
        public volatile boolean recycled;
    }

    public static final class FactoryPool<T> implements Pools.Pool<T> {
        public final Pools.Pool<T> delegate;
        public final Factory<T> factory;
        public final Resetter<T> resetter;

        public FactoryPool(Pools.Pool<T> delegate, Factory<T> factory, Resetter<T> resetter) {
            this.delegate = delegate;
            this.factory = factory;
            this.resetter = resetter;
        }

        // Takes an instance from the pool, creating one when the pool is empty.
        @Override
        public T acquire() {
            // A null result means the delegate has nothing to hand out, so a new instance is built
            // instead of failing.
            Object acquire = this.delegate.acquire();
            if (acquire == null) {
                acquire = this.factory.create();
                // The creation message appears only when verbose logging is on for this tag.
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    StringBuilder builder = new StringBuilder("Created new ");
                    builder.append(acquire.getClass());
                    Log.v("FactoryPools", builder.toString());
                }
            }
            // Cleared here and set again in release().
            if (acquire instanceof Poolable) {
                ((Poolable) acquire).getPoolState().recycled = false;
            }
            return (T) acquire;
        }

        // Resets the instance and hands it back to the pool.
        @Override
        public boolean release(T t) {
            if (t instanceof Poolable) {
                ((Poolable) t).getPoolState().recycled = true;
            }
            // Reset runs before the instance re-enters the delegate, so a later acquire() never receives
            // an un-reset object.
            this.resetter.reset(t);
            return this.delegate.release(t);
        }
    }

    public interface Resetter<T> {
        void reset(T t);
    }

    /**
     * Shared by every pool made through newPool.
     */
    public static final Resetter<Object> noOpResetter = new Resetter<Object>() {
        @Override
        public void reset(Object obj) {
        }
    };

    public interface Factory<T> {
        T create();
    }
}
