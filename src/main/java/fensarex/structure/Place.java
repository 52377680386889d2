/*
 * A node with a domain; a place built without one shares the null domain, and then toString leaves
 * out the domain clause.
 */
package fensarex.structure;

public class Place extends Node {
	// A Place has a domain and a name
	private Domain dom;
	
	public Place(String name) {
		super(name);
		dom = Domain.getNullDomain();
	}
	
	public Place(String place, Domain domain) {
		super(place);
		dom = domain;
	}

	public Domain getDom() {
		return dom;
	}

	public void setDom(Domain dom) {
		this.dom = dom;
	}
	
	public String toString() {
		String ret = "\n\tplace " + name;
		// Compared by identity with the shared null domain.
		if (dom != Domain.getNullDomain())
			ret+=(" ( " + dom.getName() + " ) ");
		ret+=(";");
		return ret;
	}
}
