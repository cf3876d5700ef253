/*
 * Runs one Robolectric test that walks DbUtil through saving, querying, changing a fetched object
 * and deleting on a small Realm model, checking the stored order after each step.
 */
package com.zalrelin.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.realm.Realm;
import io.realm.RealmModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DbUtilTest {

    /**
     * Realm needs the public no-argument constructor to create rows when reading.
     */
    public static class Row implements RealmModel {
        String name;

        public Row() {
        }

        Row(String name) {
            this.name = name;
        }
    }

    /**
     * Returns names in the order queryAll gives, which the assertions treat as insertion order.
     */
    private static List<String> names() {
        List<String> names = new ArrayList<>();
        for (Row row : DbUtil.queryAll(Row.class)) names.add(row.name);
        return names;
    }

    @Test
    public void savesQueriesAndDeletes() {
        // Must run before any other DbUtil call in the test.
        DbUtil.initialize(RuntimeEnvironment.getApplication());
        DbUtil.save(new Row("a"));
        DbUtil.save(Arrays.asList(new Row("b"), new Row("c"), new Row("d"), new Row("e")));
        // The fetched object is changed without saving; the next assertion requires the stored
        // name to stay "a".
        DbUtil.queryAll(Row.class).get(0).name = "changed";
        assertEquals(Arrays.asList("a", "b", "c", "d", "e"), names());

        // Removes "a" and then "e", leaving b, c, d.
        DbUtil.deleteFirst(Row.class);
        DbUtil.deleteLast(Row.class);
        assertEquals(Arrays.asList("b", "c", "d"), names());
        // Index 1 of b, c, d is "c", so b and d remain.
        DbUtil.delete(Row.class, 1);
        assertEquals(Arrays.asList("b", "d"), names());
        DbUtil.deleteAll(Row.class);
        assertTrue(names().isEmpty());
        // Requires that no Realm instance is left open on this thread after all the DbUtil calls.
        assertEquals(0, Realm.getLocalInstanceCount(Realm.getDefaultConfiguration()));
    }
}
