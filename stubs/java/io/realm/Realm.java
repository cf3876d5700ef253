/* Stand-in for Realm (its served build carries only native libraries): an in-memory database per
 * configuration name. Objects are copied in and out field by field, so stored rows are not the
 * caller's objects. Like Realm, it counts the instances handed out and not yet closed. */
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm implements Closeable {
    private static final Map<String, Realm> INSTANCES = new HashMap<>();
    private static RealmConfiguration sDefault;
    private static boolean sInitialized;

    private final Map<Class<?>, List<?>> tables = new HashMap<>();
    private int opened;

    public interface Transaction {
        void execute(Realm realm);
    }

    public static synchronized void init(Context context) {
        sInitialized = true;
        if (sDefault == null) sDefault = new RealmConfiguration.Builder().build();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        sDefault = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (!sInitialized) throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        Realm realm = INSTANCES.get(sDefault.name);
        if (realm == null) INSTANCES.put(sDefault.name, realm = new Realm());
        realm.opened++;
        return realm;
    }

    public static synchronized RealmConfiguration getDefaultConfiguration() {
        return sDefault;
    }

    public static synchronized int getLocalInstanceCount(RealmConfiguration configuration) {
        Realm realm = INSTANCES.get(configuration.name);
        return realm == null ? 0 : realm.opened;
    }

    @Override
    public void close() {
        synchronized (Realm.class) {
            opened--;
        }
    }

    @SuppressWarnings("unchecked")
    synchronized <E> List<E> table(Class<E> clazz) {
        List<E> rows = (List<E>) tables.get(clazz);
        if (rows == null) tables.put(clazz, rows = new ArrayList<>());
        return rows;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /**
     * Empty in this stub, unlike Realm, which opens a write transaction and throws
     * IllegalStateException if one is already open.
     */
    public void beginTransaction() {
    }

    public void commitTransaction() {
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        transaction.execute(this);
        commitTransaction();
    }

    /**
     * Works outside a transaction in this stub, whereas Realm throws IllegalStateException when no
     * write transaction is open; the copy returned is a plain object, not a managed one.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealm(E object) {
        E copy = copy(object);
        List<E> rows = table((Class<E>) object.getClass());
        synchronized (rows) {
            rows.add(copy);
        }
        return copy;
    }

    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) copies.add(copyToRealm(object));
        return copies;
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        List<E> copies = new ArrayList<>();
        for (E object : realmObjects) copies.add(copy(object));
        return copies;
    }

    @SuppressWarnings("unchecked")
    private static <E> E copy(E object) {
        try {
            Class<?> clazz = object.getClass();
            java.lang.reflect.Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            E copy = (E) constructor.newInstance();
            for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers())) continue;
                    field.setAccessible(true);
                    field.set(copy, field.get(object));
                }
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("A RealmModel needs a constructor without arguments", e);
        }
    }
}
