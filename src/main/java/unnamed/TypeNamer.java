package unnamed;

/**
 * Names a class for Utils.appendClassName; the library's caller hands one in.
 */
public interface TypeNamer {
    String nameOf(Class<?> type);
}
