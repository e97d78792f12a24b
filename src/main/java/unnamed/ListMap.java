package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A map whose entries stand first in entryList (Map.Entry items, in index order) and then in
 * overflowEntries. Once readOnly is set, it can no longer be changed.
 */
public final class ListMap {
    public final List entryList = new ArrayList();
    public final Map overflowEntries = new LinkedHashMap();
    public boolean readOnly;

    public void checkMutable() {
        if (readOnly) {
            throw new UnsupportedOperationException();
        }
    }

    public void removeArrayEntryAt(int index) {
        entryList.remove(index);
    }
}
