/*
 * Wraps the Realm database behind static helpers. initialize must run first, because getRealm and
 * every other method open Realm.getDefaultInstance, which needs the default configuration set
 * there. Each read or write opens that instance in try-with-resources, so it is closed when the
 * method returns, and each write runs as one transaction. Reads return detached copies. Deletes
 * query every row of a class and then remove all of them, the first, the last or the one at a
 * position.
 */
package com.zalrelin.db;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmModel;
import io.realm.RealmResults;

import java.util.List;

/**
 *
 * 本地数据库助手类
 *
 */
public class DbUtil {

    /**
     * Call this once, before any other method here; Realm.init has to come before the
     * configuration is built.
     */
    public static final void initialize(Context context) {
        Realm.init(context);
        // The name fixes the database file on disk, so changing it points the app at a different,
        // empty file.
        RealmConfiguration configuration = new RealmConfiguration.Builder().name("fantasy.realm").schemaVersion(0).build();
        Realm.setDefaultConfiguration(configuration);
    }

    /**
     * The returned instance belongs to the caller, who must close it; the methods below do this
     * with try-with-resources.
     */
    public static final Realm getRealm() {
        return Realm.getDefaultInstance();
    }

    /**
     * Returns detached copies, so callers can read and change the objects outside a transaction.
     * An empty table gives an empty list. Each method closes the instance it opens.
     */
    public static <E extends RealmModel> List<E> queryAll(Class<E> clazz) {
        try (Realm realm = Realm.getDefaultInstance()) {
            return realm.copyFromRealm(realm.where(clazz).findAll());
        }
    }

    /**
     * copyToRealm stores a managed copy and leaves the passed object unmanaged. For a model whose
     * primary key is already stored, it throws rather than replacing the row.
     */
    public static <E extends RealmModel> void save(final E model) {
        try (Realm realm = getRealm()) {
            realm.beginTransaction();
            realm.copyToRealm(model);
            realm.commitTransaction();
        }
    }

    /**
     * All models are inserted in a single transaction, so they become visible together.
     */
    public static <E extends RealmModel> void save(final Iterable<E> models) {
        try (Realm realm = getRealm()) {
            realm.beginTransaction();
            realm.copyToRealm(models);
            realm.commitTransaction();
        }
    }

    /**
     * The results are queried on this instance before the transaction starts. executeTransaction
     * runs the block synchronously on this thread, and the block deletes through the captured
     * results. An empty table deletes nothing.
     */
    public static <E extends RealmModel> void deleteAll(final Class<E> clazz) {
        try (Realm realm = getRealm()) {
            final RealmResults<E> realmResults = realm.where(clazz).findAll();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realmResults.deleteAllFromRealm();
                }
            });
        }
    }

    /**
     * No sort is given, so "first" follows Realm's default result order. On an empty table nothing
     * is removed.
     */
    public static <E extends RealmModel> void deleteFirst(final Class<E> clazz) {
        try (Realm realm = getRealm()) {
            final RealmResults<E> realmResults = realm.where(clazz).findAll();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realmResults.deleteFirstFromRealm();
                }
            });
        }
    }

    public static <E extends RealmModel> void deleteLast(final Class<E> clazz) {
        try (Realm realm = getRealm()) {
            final RealmResults<E> realmResults = realm.where(clazz).findAll();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realmResults.deleteLastFromRealm();
                }
            });
        }
    }

    /**
     * pos is a zero-based index into the unsorted results; an index outside 0..size-1 makes Realm
     * throw.
     */
    public static <E extends RealmModel> void delete(final Class<E> clazz, final int pos) {
        try (Realm realm = getRealm()) {
            final RealmResults<E> realmResults = realm.where(clazz).findAll();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realmResults.deleteFromRealm(pos);
                }
            });
        }
    }
}
