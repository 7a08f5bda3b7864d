package app.pool.factory;

import android.util.Log;

import app.util.Helpers;

public final class FactoryPools {

    /**
     * Builds a pool around the given factory with a resetter that does nothing, so released
     * instances go back to the pool unchanged.
     */
    public static <T extends Poolable> b.j.i.c_2<T> newPool(int i, Factory<T> factory) {
        b.j.i.e_2 pool = new b.j.i.e_2(i);
        return new FactoryPool(pool, factory, noOpResetter);
    }

    public interface Poolable {
        c.c.a.s.k.d_2 getPoolState();
    }

    public static final class FactoryPool<T> implements b.j.i.c_2<T> {
        public final b.j.i.c_2<T> delegate;
        public final Factory<T> factory;
        public final Resetter<T> resetter;

        public FactoryPool(b.j.i.c_2<T> delegate, Factory<T> factory, Resetter<T> resetter) {
            this.delegate = delegate;
            this.factory = factory;
            this.resetter = resetter;
        }

        // Takes an instance from the pool, creating one when the pool is empty.
        @Override
        public T b() {
            // A null result means the delegate has nothing to hand out, so a new instance is built
            // instead of failing.
            Object acquire = this.delegate.b();
            if (acquire == null) {
                acquire = this.factory.create();
                // Level 2 is Log.VERBOSE, so the creation message appears only when verbose
                // logging is on for this tag.
                if (Log.isLoggable("FactoryPools", 2)) {
                    StringBuilder builder = Helpers.newStringBuilder("Created new ");
                    builder.append(acquire.getClass());
                    Log.v("FactoryPools", builder.toString());
                }
            }
            // Cleared here and set again in a(). getPoolState() must return a d_2.b_2, or the cast
            // throws ClassCastException.
            if (acquire instanceof Poolable) {
                ((c.c.a.s.k.d_2.b_2) ((Poolable) acquire).getPoolState()).a = false;
            }
            return (T) acquire;
        }

        // Resets the instance and hands it back to the pool.
        @Override
        public boolean a(T t) {
            if (t instanceof Poolable) {
                ((c.c.a.s.k.d_2.b_2) ((Poolable) t).getPoolState()).a = true;
            }
            // Reset runs before the instance re-enters the delegate, so a later b() never receives
            // an un-reset object.
            this.resetter.reset(t);
            return this.delegate.a(t);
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
