package unnamed;

public final class Preconditions {
    /** Called by Utils.throwIfNonNull for a value that is not null. */
    public static void fail() {
        throw new IllegalArgumentException("Expected null");
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }
}
