/*
 * Turns an asynchronous device event into a blocking wait: onEvent stores the event and signals a
 * monitor, and awaitEvent blocks until that signal arrives. The flag lets awaitEvent return at
 * once if the event came first. It is never reset, so an instance serves one event.
 */
package com.quarevel.pay.device;

import android.os.Handler;

import com.newland.mtype.event.DeviceEvent;
import com.newland.mtype.event.DeviceEventListener;

public class SyncEventListener<T extends DeviceEvent> implements DeviceEventListener<T> {
    final NewlandDevice device;
    private final  Object lock;
    private boolean signaled;
    T event;

    public SyncEventListener(NewlandDevice device) {
        this.device = device;
        lock=new Object();
        signaled=false;
    }

    @Override
    public void onEvent(T event, Handler handler) {
        this.event=event;
        synchronized (lock) {
            signaled=true;
            lock.notify();
        }
    }


    void awaitEvent() throws InterruptedException {
        synchronized (lock) {
            // A single check rather than a loop, so one wakeup of any kind ends the wait.
            if (!(signaled)) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    // The interrupt is rethrown unchanged but without a checked type.
                    throw SyncEventListener.<RuntimeException>sneakyThrow(e);
                }
            }
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // The cast is erased at run time, so the original throwable propagates as it is; the
        // return type lets callers write throw in front of the call.
        throw (E) thrown;
    }

    @Override
    public Handler getUIHandler() {
        return null;
    }
}
