package unnamed;

/**
 * An element that an ElementContainer holds.
 */
public interface ElementType {
}
