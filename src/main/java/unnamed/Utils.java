/*
 * Gathers static helpers that map small int codes to booleans, names or zero-based values,
 * concatenate strings, and close or release several kinds of resources by runtime type.
 */
package unnamed;

import android.content.res.TypedArray;
import android.media.MediaMetadataRetriever;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public abstract class Utils {
    /**
     * Source array for copyPrefix.
     */
    public static final int[] VALUES = {1, 2, 3, 4, 5};

    public static boolean isPassive(final int subtype) {
        // Codes 1 and 2 give false and 3 and 4 give true; any other value throws
        // NullPointerException through throw null.
        switch (subtype) {
            case 1:
            case 2:
                return false;
            case 3:
            case 4:
                return true;
            default:
                throw null;
        }
    }

    public static String formatPair(final int member1, final int member2, final String fmt1, final String fmt2) {
        // Output order is fmt1, member1, fmt2, member2, e.g. (3, 7, "a=", ", b=") gives "a=3,
        // b=7".
        return new StringBuilder(fmt1).append(member1).append(fmt2).append(member2).toString();
    }

    public static String appendInt(final int arg, final String init) {
        return new StringBuilder(init).append(arg).toString();
    }

    public static String appendClassName(final TypeNamer typeNamer,
            final Class<?> type, final StringBuilder sb) {
        // Appends to the caller's builder, mutating it, and returns that builder's whole contents,
        // not only the name.
        sb.append(typeNamer.nameOf(type));
        return sb.toString();
    }

    public static void closeResource(final Object resource) throws Exception {
        // Checks run in this order, so an AutoCloseable executor is simply closed.
        if (resource instanceof AutoCloseable) {
            ((AutoCloseable) resource).close();
        } else if (resource instanceof ExecutorService) {
            final ExecutorService pool = (ExecutorService) resource;
            // The common pool is left running.
            if (pool != ForkJoinPool.commonPool()) {
                boolean terminated = pool.isTerminated();
                if (!terminated) {
                    pool.shutdown();
                    boolean interrupted = false;
                    // Waits in day-long chunks until the pool terminates. The first interruption
                    // forces shutdownNow and later ones are swallowed. The thread's interrupt flag
                    // is restored once waiting ends.
                    while (!terminated) {
                        try {
                            terminated = pool.awaitTermination(1L, TimeUnit.DAYS);
                        } catch (final InterruptedException e) {
                            if (!interrupted) {
                                pool.shutdownNow();
                                interrupted = true;
                            }
                        }
                    }
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
        } else if (resource instanceof TypedArray) {
            ((TypedArray) resource).recycle();
        } else if (resource instanceof MediaMetadataRetriever) {
            ((MediaMetadataRetriever) resource).release();
        } else {
            // Any other type, including null, is rejected.
            throw new IllegalArgumentException();
        }
    }

    public static void throwIfNonNull(final Object obj) {
        // Null returns quietly, and anything else goes to Preconditions.fail.
        if (obj == null) {
            return;
        }
        Preconditions.fail();
    }

    public static int zeroBased(final int value) {
        // 0 throws NullPointerException; other values just drop by one, e.g. 3 gives 2 and -1
        // gives -2.
        if (value == 0) {
            throw null;
        }
        return value - 1;
    }

    public static String describeKind(final int kind) {
        switch (kind) {
            case 1:
                return "DECLARATION";
            case 2:
                return "FAKE_OVERRIDE";
            case 3:
                return "DELEGATION";
            case 4:
                return "SYNTHESIZED";
            default:
                // Unknown kinds yield the four-letter string "null", not a null reference.
                return "null";
        }
    }

    public static int[] copyPrefix(final int length) {
        // Takes the first length entries of VALUES, e.g. 3 gives {1, 2, 3}. A negative length or
        // one above 5 throws.
        final int[] copy = new int[length];
        System.arraycopy(VALUES, 0, copy, 0, length);
        return copy;
    }
}
