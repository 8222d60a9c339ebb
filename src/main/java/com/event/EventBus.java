package com.event;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.squareup.otto.Subscribe;

/**
 * Calls the public @Subscribe methods of registered objects, on the main thread.
 */
public class EventBus {

    private static final EventBus INSTANCE = new EventBus();

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final Map<Object, List<Method>> mSubscribers = new LinkedHashMap<>();

    public static EventBus get() {
        return INSTANCE;
    }

    public synchronized void register(Object subscriber) {
        if (mSubscribers.containsKey(subscriber)) {
            return;
        }
        List<Method> methods = new ArrayList<>();
        for (Method method : subscriber.getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class) && method.getParameterTypes().length == 1) {
                methods.add(method);
            }
        }
        mSubscribers.put(subscriber, methods);
    }

    public synchronized void unregister(Object subscriber) {
        mSubscribers.remove(subscriber);
    }

    public void post(Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch(event);
        } else {
            mMain.post(() -> dispatch(event));
        }
    }

    public void post(Object event, long delayMs) {
        mMain.postDelayed(() -> dispatch(event), delayMs);
    }

    /** On a copy, so handlers may (un)register. */
    private void dispatch(Object event) {
        List<Object> subscribers;
        synchronized (this) {
            subscribers = new ArrayList<>(mSubscribers.keySet());
        }
        for (Object subscriber : subscribers) {
            List<Method> methods;
            synchronized (this) {
                methods = mSubscribers.get(subscriber);
            }
            if (methods == null) {
                continue;
            }
            for (Method method : methods) {
                if (method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(subscriber, event);
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        throw new RuntimeException("Could not dispatch " + event + " to " + method, e);
                    }
                }
            }
        }
    }
}
