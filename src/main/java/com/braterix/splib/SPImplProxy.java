/*
 * Decorates another ISP so that put, remove and clear called on the main thread are handed to a
 * thread pool, while the same calls from other threads run inline. Reads, contains and both string
 * helpers are forwarded on the caller's thread, so a get made right after a main-thread put may
 * run before the queued write and see the old value.
 */
package com.braterix.splib;

import android.os.Looper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public class SPImplProxy implements ISP{
    /**
     * One executor per proxy; all of this proxy's deferred writes are queued on it.
     */
    ScheduledThreadPoolExecutor poolExecutor = new ScheduledThreadPoolExecutor(0);

    @Override
    public Map<String, ?> getAll() {
        return isp.getAll();
    }

    @Override
    public void clear() {
        if (isMainThread()) {
            postIO(new Runnable() {
                @Override
                public void run() {
                    isp.clear();
                }
            });
        } else {
            isp.clear();
        }
    }

    @Override
    public void putAppendStr(String key, String fStr) {
        // Not routed through the main-thread check, so the delegate's read-then-commit runs on the
        // caller's thread.
        isp.putAppendStr(key, fStr);
    }

    @Override
    public void putList2Str(String key, List list) {
        isp.putList2Str(key, list);
    }

    private ISP isp;

    public SPImplProxy(ISP isp) {
        this.isp = isp;
    }

    @Override
    public void put(final String key, final Object object) {
        if (isMainThread()) {
            // key and object are final so the deferred task writes the values given at call time.
            postIO(new Runnable() {
                @Override
                public void run() {
                    isp.put(key, object);
                }
            });
        } else {
            isp.put(key, object);
        }
    }

    @Override
    public <T> T get(String key, T t) {
        return isp.get(key, t);
    }

    @Override
    public void remove(final String key) {
        if (isMainThread()) {
            postIO(new Runnable() {
                @Override
                public void run() {
                    isp.remove(key);
                }
            });
        } else {
            isp.remove(key);
        }
    }

    public boolean contains(String key) {
        return isp.contains(key);
    }


    private boolean isMainThread() {
        // A thread with no Looper gets null from myLooper and counts as a background thread.
        return (Looper.getMainLooper() == Looper.myLooper());
    }

    // 主线程中的写操作交给线程池异步执行
    private void postIO(Runnable runnable) {
        poolExecutor.execute(runnable);
    }
}
