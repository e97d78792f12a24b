package unnamed;

/**
 * A holder of elements, such as ElementArray.
 */
public interface ElementContainer {
}
