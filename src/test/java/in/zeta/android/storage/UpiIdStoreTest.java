package in.zeta.android.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The UPI ids the user paid to, most recent first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpiIdStoreTest {

    @Test
    public void listsIdsMostRecentFirstAndNothingWhenEmpty() {
        UpiIdStore store = new UpiIdStore(RuntimeEnvironment.getApplication());
        assertNull(store.getAllUpiValues());
        store.putUpiId("first@acme", 1000L);
        store.putUpiId("second@acme", 2000L);
        store.putUpiId("first@acme", 3000L);
        assertEquals(Arrays.asList("first@acme", "second@acme"), store.getAllUpiValues());
    }

    @Test
    public void entriesWithTheSameTimeSortWithoutBreakingTheOrderContract() {
        List<UpiIdStore.UpiEntry> entries = new ArrayList<>();
        for (int i = 0; i < 64; i++) {
            entries.add(new UpiIdStore.UpiEntry("id" + i, i % 3 == 0 ? 1000L : 1000L + i));
        }
        Collections.shuffle(entries, new java.util.Random(7));
        Collections.sort(entries);
        assertEquals(0, new UpiIdStore.UpiEntry("a", 5).compareTo(new UpiIdStore.UpiEntry("b", 5)));
        assertEquals("id62", entries.get(0).getUpiId());
    }
}
