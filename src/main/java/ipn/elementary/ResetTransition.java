/*
 * A public transition that carries a name and a target state name. It cannot be flattened.
 */
package ipn.elementary;

import ipn.IPNTransition;
import ipn.Visibility;

import fensarex.nets.IPTNet;

public class ResetTransition implements IPNTransition {
	private String name,state;
	
	public ResetTransition(String name,String state) {
		this.name = name;
		this.state = state;
	}

	public void flatten(IPTNet receiver, String tname, String path) {		
		// Always throws, so a net holding a reset transition cannot be flattened into an IPTNet.
		throw new UnsupportedOperationException("Unsupported flatten operation for reset transitions.");
	}

	public String getName() {
		return name;
	}


	public String getState() {
		return state;
	}

	public Visibility getVisibility() {
		return Visibility.PUBLIC;
	}

	

}
