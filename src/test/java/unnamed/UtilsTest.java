/*
 * Checks the Utils helpers against their stated results, the edge inputs each one rejects, and how
 * closeResource treats executors.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;

public class UtilsTest {
    @Test
    public void helpersGiveWhatTheirCommentsSay() throws Exception {
        assertEquals("a=1, b=2", Utils.formatPair(1, 2, "a=", ", b="));
        assertEquals("n=7", Utils.appendInt(7, "n="));
        assertEquals("type: String",
                Utils.appendClassName(Class::getSimpleName, String.class, new StringBuilder("type: ")));
        // describeKind maps 1 to 4 onto the four kind names and gives the string "null" for 5;
        // isPassive is true only for 3 and 4.
        assertEquals("DECLARATION", Utils.describeKind(1));
        assertEquals("FAKE_OVERRIDE", Utils.describeKind(2));
        assertEquals("DELEGATION", Utils.describeKind(3));
        assertEquals("SYNTHESIZED", Utils.describeKind(4));
        assertEquals("null", Utils.describeKind(5));
        assertFalse(Utils.isPassive(1));
        assertFalse(Utils.isPassive(2));
        assertTrue(Utils.isPassive(3));
        assertTrue(Utils.isPassive(4));
        // zeroBased turns 1 into 0, and copyPrefix(n) returns the first n values of 1 to 5.
        assertEquals(0, Utils.zeroBased(1));
        assertArrayEquals(new int[] {1, 2, 3}, Utils.copyPrefix(3));
        assertArrayEquals(new int[] {1, 2, 3, 4, 5}, Utils.copyPrefix(5));
        AtomicBoolean closed = new AtomicBoolean();
        // A plain AutoCloseable is simply closed.
        Utils.closeResource((AutoCloseable) () -> closed.set(true));
        assertTrue(closed.get());
        Utils.throwIfNonNull(null);
    }

    @Test
    public void closeResourceShutsDownAnExecutorButNotTheCommonPool() throws Exception {
        ExecutorService pool = Executors.newSingleThreadExecutor();
        AtomicBoolean ran = new AtomicBoolean();
        pool.execute(() -> ran.set(true));
        // On an executor, work that was already submitted still runs and the executor ends
        // terminated, while the common ForkJoinPool is left running.
        Utils.closeResource(pool);
        assertTrue(pool.isTerminated());
        assertTrue(ran.get());
        Utils.closeResource(ForkJoinPool.commonPool());
        assertFalse(ForkJoinPool.commonPool().isShutdown());
    }

    @Test
    public void helpersRejectWhatIsOutsideTheirRange() {
        // isPassive(5) and zeroBased(0) end in a NullPointerException; copyPrefix past 5 is out of
        // bounds and a negative length fails array creation; closeResource(null) and a non-null
        // throwIfNonNull both throw IllegalArgumentException.
        assertThrows(NullPointerException.class, () -> Utils.isPassive(5));
        assertThrows(NullPointerException.class, () -> Utils.zeroBased(0));
        assertThrows(IndexOutOfBoundsException.class, () -> Utils.copyPrefix(6));
        assertThrows(NegativeArraySizeException.class, () -> Utils.copyPrefix(-1));
        assertThrows(IllegalArgumentException.class, () -> Utils.closeResource(null));
        assertThrows(IllegalArgumentException.class, () -> Utils.throwIfNonNull("value"));
    }
}
