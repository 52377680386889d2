package fensarex.structure;

import java.util.Vector;

import fensarex.namespaces.NamedElement;

/** This class is used to define a complex domain.
 *
 *  @see TypeDef
 *
 * */
public class Domain extends NamedElement {
	/**
	 * A single shared instance is returned to every caller of getNullDomain.
	 */
	private static final Domain nullDom = new NullDomain();

	Vector<TypeDef> types;

	/**
	 * Contains the cardinalities of the domain's Type components
	 */
	int[] dims;

	/**
	 * Constructor of class Domain.
	 * @param name name of the domain
	 */
	public Domain(String name) {
		super(name);
		types = new Vector<TypeDef>();
	}

	/**
	 * Adds a new component to a domain
	 *
	 * @param type component of the domain
	 */
	public void add(TypeDef type) {
		types.add(type);
		// Clearing the cache makes the next getDims call recompute it with the new component.
		dims = null;
	}

	/** Collects the dimensions for each TypeDef and stores them in dim array. */
	public int[] getDims() {
		// Each size is captured when first requested. The same array goes to every caller until
		// the next add.
		if (dims == null) {
			dims = new int[types.size()];
			int i = 0;
			for (TypeDef t : types)
				dims[i++] = t.size();
		}
		return dims;
	}

	/**
	 * Returns number of types of this domain.
	 */
	public int size() {
		return types.size();
	}

	/**
	 * Returns "null domain". Used to correctly handle special cases of bindings.
	 */
	public static Domain getNullDomain() {
		return nullDom;
	}

	/**
	 * Returns the ith component of the domain's cartesian product.
	 *
	 * @param i component position (index) in the cartesian product
	 */
	public TypeDef get(int i) {
		return types.get(i);
	}

	@Override
	/**
	 * Returns a string representation of the domain
	 */
	public String toString() {
		// Removes the trailing comma. For example, types A and B give "domain D is A, B ;".
		StringBuffer sb = new StringBuffer("domain " + getName() + " is ");
		for (TypeDef t : types)
			sb.append(t.getName() + ", ");
		sb.deleteCharAt(sb.length() - 2);
		sb.append(";");

		return sb.toString();
	}
}
