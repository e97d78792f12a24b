/*
 * Wraps a caller-supplied element type array as an element container, storing the array itself.
 */
package unnamed;

public final class ElementArray implements ElementContainer {
    public final ElementType[] elements;

    public ElementArray(ElementType[] elements) {
		this.elements = elements;
	}
}
