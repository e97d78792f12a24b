/*
 * Walks an owning list-map's entries, first through its indexed entry list and then through its
 * overflow map's entry set. It removes from whichever part the last returned entry came from.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class EntryIterator implements Iterator {
    public final ListMap owner;
    /**
     * Starts at -1 so that the first next() pre-increments it to 0.
     */
    public int index;
    public boolean nextCalled;
    public Iterator mapIterator;

    public EntryIterator(ListMap owner) {
		this.owner = owner;
		this.index = -1;
	}

    public final Iterator getMapIterator() {
		// The overflow map's iterator is created on first use and then reused for the rest of the
		// walk.
		if (mapIterator == null) {
			mapIterator = owner.overflowEntries.entrySet().iterator();
		}
		return mapIterator;
	}

    @Override
    public final boolean hasNext() {
		return (index + 1 < owner.entryList.size() || getMapIterator().hasNext());
	}

    @Override
    public final Object next() {
		nextCalled = true;
		if (++index < owner.entryList.size()) {
			return (Map.Entry) owner.entryList.get(index);
		}
		return (Map.Entry) getMapIterator().next();
	}

    @Override
    public final void remove() {
		// Allows one removal per next() call, because nextCalled is cleared below.
		if (!nextCalled) {
			Preconditions.throwIllegalState("remove() was called before next()");
			return;
		}
		nextCalled = false;
		owner.checkMutable();
		if (index < owner.entryList.size()) {
			// The post-decrement steps the index back, so the following next() increments to this
			// same slot again.
			owner.removeArrayEntryAt(index--);
		} else {
			getMapIterator().remove();
		}
	}
}
