/*
 * Holds one elementary transition as three arc lists: inhibitor, input and output. isInhibited
 * tests the inhibitor arcs, isInputEnabled and fire change the given marking in place, and flatten
 * copies the same arcs into an IPTNet under path-qualified place names.
 */
package ipn.elementary;

import ipn.IPNState;
import ipn.IPNTransition;
import ipn.Visibility;

import java.util.Vector;

import fensarex.nets.IPTNet;

public class UnitaryTransition implements IPNTransition {
	private String name;

	private Visibility vis;
	
	private Vector<Arc> inhibitor = new Vector<Arc>();
	private Vector<Arc> input = new Vector<Arc>();
	private Vector<Arc> output = new Vector<Arc>();
	

	public UnitaryTransition(String name, Visibility vis) {
		this.name = name;
		this.vis = vis;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public Visibility getVisibility() {
		return vis;
	}

	public void addArc(Place p, ArcType at, int value) {
		Arc a = new Arc(p, at, value);
		// Each list keeps arcs in the order they were added, which is the order toString prints
		// them and fire applies them.
		switch (at) {
		case INHIBITOR:
			inhibitor.add(a);
			break;
		case INPUT:
			input.add(a);
			break;
		case OUTPUT:
			output.add(a);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Subtracts each input weight, then adds each output weight, writing into m and returning that
	 * same object. Example: an input p of weight 2 with p=3 and an output q of weight 1 with q=0
	 * leave p=1 and q=1.
	 */
	public IPNState fire(Marking m) {
		for (Arc a:input) {
			int old = m.getPlaceState(a.p);
			// With assertions off, a place short of tokens goes negative instead of failing.
			assert(old - a.value >= 0);
			m.setPlaceState(a.p,old-a.value);
		}
		for (Arc a:output) {
			int old = m.getPlaceState(a.p);
			m.setPlaceState(a.p,old+a.value);
		}
		
		return m;
	}
	
	public boolean isInhibited(Marking m) {
		for (Arc a:inhibitor) {
			// Inhibited as soon as any inhibitor place holds at least its arc value, and never
			// inhibited when there are no inhibitor arcs.
			if (m.getPlaceState(a.p) >= a.value)
				return true;
		}
		
		return false;
	}

	// Consumes the input tokens from m while checking them.
	public boolean isInputEnabled(Marking m) {
		// Stops at the first input short of tokens and leaves the inputs already checked reduced,
		// so pass a copy when m must stay unchanged.
		for (Arc a:input) {
			int old = m.getPlaceState(a.p);
			int n = old - a.value;
			if (n < 0) return false;
			m.setPlaceState(a.p,n);
		}
		
		return true;
	}
	
	public String toString() {
		StringBuffer sb = new StringBuffer();
		// The text gives visibility, the keyword and the name, then the inhibitor, input and
		// output arcs in that order.
		sb.append("	" + vis.toString().toLowerCase() + " transition " + name + " {\n");

		for (Arc a:inhibitor)
			sb.append(a);
		for (Arc a:input)
			sb.append(a);
		for (Arc a:output)
			sb.append(a);
		
		sb.append("	}\n");
		
		return sb.toString();
	}

	/**
	 * Each arc keeps its value as the multiplicity. Places are named path.place.
	 */
	public void flatten(IPTNet receiver, String tname, String path) {
		for (Arc a:inhibitor) {
			receiver.createArc(path + "." + a.p.getName(), tname,fensarex.structure.arcs.ArcType.INHIBITOR,a.value);
		}
		for (Arc a:input) {
			receiver.createArc(path + "." + a.p.getName(), tname,fensarex.structure.arcs.ArcType.INPUT,a.value);
		}
		for (Arc a:output) {
			receiver.createArc(path + "." + a.p.getName(), tname,fensarex.structure.arcs.ArcType.OUTPUT,a.value);
		}		
	}
}
