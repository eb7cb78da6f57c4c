/*
 * Runs the inherited acquire and release under one shared lock object, so threads taking and
 * returning instances through these two methods never overlap.
 */
package app.common;

import pool.BasicPool;

public class SyncPool<T> extends BasicPool
{
    public final Object lock;

    public SyncPool(int i)
    {
        super(i, 1);
        lock = new Object();
    }

    @Override
    public boolean release(Object instance)
    {
        synchronized (lock)
        {
            return super.release(instance);
        }
    }

    @Override
    public T acquire()
    {
        synchronized (lock)
        {
            return (T) super.acquire();
        }
    }
}
