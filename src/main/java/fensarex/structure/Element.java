/*
 * Pairs a name with a fixed integer index that is set only at construction.
 */
package fensarex.structure;

import fensarex.namespaces.NamedElement;

public class Element extends NamedElement {
	private int index;

	public Element(String name, int i) {
		super(name);
		index = i;
	}

	public int getIndex() {
		return index;
	}
}
