package fensarex.structure;

import fensarex.namespaces.NamedElement;
import fensarex.nets.Indexable;

/**
 * Variable of a transition: a parameter ranging over a type. Its index is set by the transition
 * that declares it (negative, see Transition.addParameter).
 */
public class Variable extends NamedElement implements Indexable {
	private final TypeDef type;
	private int index;

	public Variable(String name, TypeDef type) {
		super(name);
		this.type = type;
	}

	public TypeDef getType() {
		return type;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}
}
