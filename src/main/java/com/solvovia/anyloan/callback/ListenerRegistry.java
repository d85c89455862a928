/*
 * Keeps process-wide tables of callbacks, one static map per listener type, each keyed by a
 * caller-chosen string. Each type has a register method that stores a weak reference under a key
 * and a remove method that drops it. Every method takes the same steps: lock that type's map,
 * clear any live reference already under the key, then put or remove. Only weak references are
 * held, so registering does not keep a listener alive; once it is collected, the stored reference
 * returns null. Each map is locked separately, so work on one type never waits on another.
 */
package com.solvovia.anyloan.callback;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class ListenerRegistry {
    /**
     * These maps are public HashMaps; code that reads them directly should synchronize on the same
     * map object, as every method here does, because HashMap itself is not thread-safe.
     */
    public static final HashMap<String, WeakReference<CompleteListener>> completeListeners = new HashMap<>();
    public static final HashMap<String, WeakReference<TaskListener>> taskListeners = new HashMap<>();
    public static final HashMap<String, WeakReference<LifecycleListener>> lifecycleListeners = new HashMap<>();
    public static final HashMap<String, WeakReference<TaobaoTaskListener>> taobaoTaskListeners = new HashMap<>();
    public static final HashMap<String, WeakReference<PhoneTaskListener>> phoneTaskListeners = new HashMap<>();
    /**
     * The fully qualified name refers to the same AuditStatusListener declared in this package.
     */
    public static final HashMap<String, WeakReference<com.solvovia.anyloan.callback.AuditStatusListener>> auditStatusListeners = new HashMap<>();
    public static final HashMap<String, WeakReference<LoadCallback>> loadCallbacks = new HashMap<>();
    public static final HashMap<String, WeakReference<ActionListener>> actionListeners = new HashMap<>();
    public static final HashMap<String, WeakReference<RefreshListener>> refreshListeners = new HashMap<>();
    public static final HashMap<String, WeakReference<RetryListener>> retryListeners = new HashMap<>();

    /**
     * Replaces whatever was stored under hashCode: registering A and then B under "k" leaves one
     * entry pointing to B. The reference that pointed to A is cleared, so any code still holding
     * that WeakReference now gets null from it. Passing a null listener stores a reference that
     * always yields null.
     */
    public static void registerCompleteListener(String hashCode, CompleteListener listener) {
        synchronized (completeListeners) {
            WeakReference<CompleteListener> old = completeListeners.get(hashCode);
            // Clearing only matters while the old referent is still alive; a collected one already
            // reads as null.
            if (old != null && old.get() != null) {
                old.clear();
            }
            completeListeners.put(hashCode, new WeakReference<>(listener));
        }
    }

    /**
     * Clears the stored reference before dropping the entry, so holders of it see null; an unknown
     * key changes nothing.
     */
    public static void removeCompleteListener(String hashCode) {
        synchronized (completeListeners) {
            WeakReference<CompleteListener> old = completeListeners.get(hashCode);
            if (old != null && old.get() != null) {
                old.clear();
            }
            completeListeners.remove(hashCode);
        }
    }

    /**
     * Same replace-and-clear steps as registerCompleteListener, applied to the action map.
     */
    public static void registerActionListener(String hashCode, ActionListener listener) {
        synchronized (actionListeners) {
            WeakReference<ActionListener> old = actionListeners.get(hashCode);
            if (old != null && old.get() != null) {
                old.clear();
            }
            actionListeners.put(hashCode, new WeakReference<>(listener));
        }
    }

    /**
     * Clears, then drops the action entry for this key; missing keys are ignored.
     */
    public static void removeActionListener(String hashCode) {
        synchronized (actionListeners) {
            WeakReference<ActionListener> old = actionListeners.get(hashCode);
            if (old != null && old.get() != null) {
                old.clear();
            }
            actionListeners.remove(hashCode);
        }
    }

    /**
     * Replace-and-clear registration for task listeners, keyed by an arbitrary string.
     */
    public static void registerTaskListener(String key, TaskListener listener) {
        synchronized (taskListeners) {
            WeakReference<TaskListener> old = taskListeners.get(key);
            if (old != null && old.get() != null) {
                old.clear();
            }
            taskListeners.put(key, new WeakReference<>(listener));
        }
    }

    /**
     * Clears, then removes the task listener entry; a missing key is a no-op.
     */
    public static void removeTaskListener(String key) {
        synchronized (taskListeners) {
            WeakReference<TaskListener> old = taskListeners.get(key);
            if (old != null && old.get() != null) {
                old.clear();
            }
            taskListeners.remove(key);
        }
    }

    /**
     * Replace-and-clear registration of a resume and pause callback under a key.
     */
    public static void registerLifecycleListener(String key, LifecycleListener listener) {
        synchronized (lifecycleListeners) {
            WeakReference<LifecycleListener> old = lifecycleListeners.get(key);
            if (old != null && old.get() != null) {
                old.clear();
            }
            lifecycleListeners.put(key, new WeakReference<>(listener));
        }
    }

    /**
     * Clears, then removes the lifecycle entry for this key.
     */
    public static void removeLifecycleListener(String key) {
        synchronized (lifecycleListeners) {
            WeakReference<LifecycleListener> old = lifecycleListeners.get(key);
            if (old != null && old.get() != null) {
                old.clear();
            }
            lifecycleListeners.remove(key);
        }
    }

    /**
     * Replace-and-clear registration in a map of its own, separate from phone tasks.
     */
    public static void registerTaobaoTaskListener(String key, TaobaoTaskListener listener) {
        synchronized (taobaoTaskListeners) {
            WeakReference<TaobaoTaskListener> old = taobaoTaskListeners.get(key);
            if (old != null && old.get() != null) {
                old.clear();
            }
            taobaoTaskListeners.put(key, new WeakReference<>(listener));
        }
    }

    /**
     * Clears, then removes the entry from that separate task map.
     */
    public static void removeTaobaoTaskListener(String key) {
        synchronized (taobaoTaskListeners) {
            WeakReference<TaobaoTaskListener> old = taobaoTaskListeners.get(key);
            if (old != null && old.get() != null) {
                old.clear();
            }
            taobaoTaskListeners.remove(key);
        }
    }

    /**
     * Replace-and-clear registration for phone task listeners.
     */
    public static void registerPhoneTaskListener(String key, PhoneTaskListener listener) {
        synchronized (phoneTaskListeners) {
            WeakReference<PhoneTaskListener> old = phoneTaskListeners.get(key);
            if (old != null && old.get() != null) {
                old.clear();
            }
            phoneTaskListeners.put(key, new WeakReference<>(listener));
        }
    }

    /**
     * Clears, then removes the phone task entry; a missing key is ignored.
     */
    public static void removePhoneTaskListener(String key) {
        synchronized (phoneTaskListeners) {
            WeakReference<PhoneTaskListener> old = phoneTaskListeners.get(key);
            if (old != null && old.get() != null) {
                old.clear();
            }
            phoneTaskListeners.remove(key);
        }
    }

    /**
     * Replace-and-clear registration for audit status listeners.
     */
    public static void registerAuditStatusListener(String key, com.solvovia.anyloan.callback.AuditStatusListener listener) {
        synchronized (auditStatusListeners) {
            WeakReference<com.solvovia.anyloan.callback.AuditStatusListener> old = auditStatusListeners.get(key);
            if (old != null && old.get() != null) {
                old.clear();
            }
            auditStatusListeners.put(key, new WeakReference<>(listener));
        }
    }

    /**
     * Clears, then removes the audit status entry for this key.
     */
    public static void removeAuditStatusListener(String key) {
        synchronized (auditStatusListeners) {
            WeakReference<com.solvovia.anyloan.callback.AuditStatusListener> old = auditStatusListeners.get(key);
            if (old != null && old.get() != null) {
                old.clear();
            }
            auditStatusListeners.remove(key);
        }
    }

    /**
     * Replace-and-clear registration for load callbacks.
     */
    public static void registerLoadCallback(String key, LoadCallback callback) {
        synchronized (loadCallbacks) {
            WeakReference<LoadCallback> old = loadCallbacks.get(key);
            if (old != null && old.get() != null) {
                old.clear();
            }
            loadCallbacks.put(key, new WeakReference<>(callback));
        }
    }

    /**
     * Clears, then removes the load callback entry.
     */
    public static void removeLoadCallback(String key) {
        synchronized (loadCallbacks) {
            WeakReference<LoadCallback> old = loadCallbacks.get(key);
            if (old != null && old.get() != null) {
                old.clear();
            }
            loadCallbacks.remove(key);
        }
    }

    /**
     * Replace-and-clear registration for refresh listeners.
     */
    public static void registerRefreshListener(String key, RefreshListener listener) {
        synchronized (refreshListeners) {
            WeakReference<RefreshListener> old = refreshListeners.get(key);
            if (old != null && old.get() != null) {
                old.clear();
            }
            refreshListeners.put(key, new WeakReference<>(listener));
        }
    }

    /**
     * Clears, then removes the refresh entry for this key.
     */
    public static void removeRefreshListener(String key) {
        synchronized (refreshListeners) {
            WeakReference<RefreshListener> old = refreshListeners.get(key);
            if (old != null && old.get() != null) {
                old.clear();
            }
            refreshListeners.remove(key);
        }
    }

    /**
     * Replace-and-clear registration for retry listeners.
     */
    public static void registerRetryListener(String key, RetryListener listener) {
        synchronized (retryListeners) {
            WeakReference<RetryListener> old = retryListeners.get(key);
            if (old != null && old.get() != null) {
                old.clear();
            }
            retryListeners.put(key, new WeakReference<>(listener));
        }
    }

    /**
     * Clears, then removes the retry entry; a missing key changes nothing.
     */
    public static void removeRetryListener(String key) {
        synchronized (retryListeners) {
            WeakReference<RetryListener> old = retryListeners.get(key);
            if (old != null && old.get() != null) {
                old.clear();
            }
            retryListeners.remove(key);
        }
    }
}
