/*
 * Checks that values written through the store from SPManger are read back by a separate SPImpl of
 * the same name. The values include a list joined to text and an appended item. The test also
 * checks that remove and clear reach the second instance. The writes land asynchronously, so each
 * check polls before it asserts.
 */
package com.braterix.splib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SPMangerTest {

    /** Main-thread writes go through the proxy's pool: wait until the file shows them. */
    private static void waitFor(ISP store, String key, Object expected) throws InterruptedException {
        // The default differs from the expected value ("?" for strings, -1 otherwise), so the loop
        // ends only once the store holds that value, or after 100 tries of 20 ms; a timeout
        // returns quietly and the asserts below report it.
        for (int i = 0; i < 100 && !expected.equals(store.get(key, expected instanceof String ? "?" : -1)); i++) {
            Thread.sleep(20);
        }
    }

    @Test
    public void valuesOutliveTheStoreThatWroteThem() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ISP sp = SPManger.getSPInterface(context, "store");
        sp.put("name", "tv");
        sp.put("count", 3);
        sp.putList2Str("tags", Arrays.asList("A", "B"));
        sp.putAppendStr("tags", "C");
        waitFor(sp, "count", 3);
        waitFor(sp, "name", "tv");

        ISP reopened = new SPImpl(context, "store");
        assertEquals("tv", reopened.get("name", ""));
        assertEquals(3, (int) reopened.get("count", 0));
        // The expected text has a comma after every item: the list gives "A,B," and the append
        // adds "C,".
        assertEquals("A,B,C,", reopened.get("tags", ""));

        sp.remove("name");
        for (int i = 0; i < 100 && reopened.contains("name"); i++) Thread.sleep(20);
        assertFalse(reopened.contains("name"));
        assertTrue(reopened.contains("count"));

        sp.clear();
        for (int i = 0; i < 100 && !reopened.getAll().isEmpty(); i++) Thread.sleep(20);
        assertTrue(reopened.getAll().isEmpty());
    }
}
