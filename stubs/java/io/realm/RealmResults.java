/* Stand-in for Realm (not usable here): live results, a view of the rows stored at each moment. */
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E extends RealmModel> extends AbstractList<E> {
    private final List<E> rows;

    RealmResults(List<E> rows) {
        this.rows = rows;
    }

    @Override
    public E get(int index) {
        synchronized (rows) {
            return rows.get(index);
        }
    }

    @Override
    public int size() {
        synchronized (rows) {
            return rows.size();
        }
    }

    /**
     * These deletes need no transaction here; Realm throws IllegalStateException when they run
     * outside one.
     */
    public boolean deleteAllFromRealm() {
        synchronized (rows) {
            boolean any = !rows.isEmpty();
            rows.clear();
            return any;
        }
    }

    public boolean deleteFirstFromRealm() {
        synchronized (rows) {
            if (rows.isEmpty()) return false;
            rows.remove(0);
            return true;
        }
    }

    public boolean deleteLastFromRealm() {
        synchronized (rows) {
            if (rows.isEmpty()) return false;
            rows.remove(rows.size() - 1);
            return true;
        }
    }

    public void deleteFromRealm(int location) {
        synchronized (rows) {
            rows.remove(location);
        }
    }
}
