/*
 * Records one call from a net to a UML behavior: the names of the net's transitions that start the
 * call and that see it end.
 */
package transform;

import org.eclipse.uml2.uml.Behavior;

public class IPNBehaviorLink {
	
	private Behavior behavior ;
	private String call ;
	private String end ;
	
	public IPNBehaviorLink(Behavior behavior, String call, String end) {
		this.behavior = behavior ;
		this.call = call ;
		this.end = end ;
	}

	public Behavior getBehavior() {
		return behavior;
	}

	public String getCall() {
		return call;
	}
	
	public String getEnd() {
		return end ;
	}
}
