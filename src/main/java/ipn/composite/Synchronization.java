/*
 * A named composite transition that adds a visibility and an OR/AND kind to the parts kept by
 * BasicSynchronization. It prints itself as a synchronization block, and it refuses to flatten.
 */
package ipn.composite;

import ipn.IPNTransition;
import ipn.Visibility;

import fensarex.nets.IPTNet;

public class Synchronization extends BasicSynchronization implements IPNTransition {
	private Visibility vis;

	private String name;

	private SyncType st;

	public Synchronization(String name, Visibility vis, SyncType st) {
		this.vis = vis;
		this.name = name;
		this.st = st;
	}

	public String getName() {
		return name;
	}

	public Visibility getVisibility() {
		return vis;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		// The header reads visibility in lower case, then the kind, the keyword and the name, with
		// the parent's text inside the braces.
		sb.append("	" + vis.toString().toLowerCase() + " " + st + " synchronization " + name + " {\n");

		sb.append(super.toString());

		sb.append("	}\n");

		return sb.toString();
	}

	public SyncType getType() {
		return st;
	}


	public void flatten(IPTNet receiver, String tname, String path) {
		// Always throws, so flattening a composite net has to go through unitary transitions
		// instead.
		throw new UnsupportedOperationException("Flatten is only significant for unitary transitions.");
	}
}
