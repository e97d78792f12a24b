/*
 * Tests EntryIterator over a ListMap: it yields the entryList items in index order, then the
 * overflowEntries, and its remove deletes the entry last returned from whichever store held it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class EntryIteratorTest {
    /**
     * Three list entries and two overflow entries, so a full walk crosses from the list into the
     * overflow map.
     */
    private static ListMap filled() {
        ListMap map = new ListMap();
        map.entryList.add(new SimpleEntry<>("a", 1));
        map.entryList.add(new SimpleEntry<>("b", 2));
        map.entryList.add(new SimpleEntry<>("c", 3));
        map.overflowEntries.put("x", 24);
        map.overflowEntries.put("y", 25);
        return map;
    }

    @Test
    public void walksListThenOverflowAndRemoves() {
        ListMap map = filled();
        List<Object> walked = new ArrayList<>();
        EntryIterator iterator = new EntryIterator(map);
        while (iterator.hasNext()) {
            Object key = ((Map.Entry) iterator.next()).getKey();
            walked.add(key);
            // Removing b checks that the walk still reaches c after the list shrinks under it, and
            // removing x checks removal from the overflow map.
            if (key.equals("b") || key.equals("x")) {
                iterator.remove();
            }
        }
        assertEquals(List.of("a", "b", "c", "x", "y"), walked);
        assertEquals(List.of(new SimpleEntry<>("a", 1), new SimpleEntry<>("c", 3)), map.entryList);
        assertEquals(Map.of("y", 25), map.overflowEntries);
    }

    @Test
    public void removeRefusesWithoutNextAndOnReadOnlyMap() {
        EntryIterator iterator = new EntryIterator(filled());
        // remove before any next, and a second remove after one, both throw IllegalStateException;
        // on a read-only map it throws UnsupportedOperationException, the exception
        // ListMap.checkMutable throws.
        assertThrows(IllegalStateException.class, iterator::remove);
        iterator.next();
        iterator.remove();
        assertThrows(IllegalStateException.class, iterator::remove);

        ListMap readOnly = filled();
        readOnly.readOnly = true;
        EntryIterator frozen = new EntryIterator(readOnly);
        frozen.next();
        assertThrows(UnsupportedOperationException.class, frozen::remove);
    }
}
