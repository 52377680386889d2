/*
 * Models one arc between a place and a transition, holding a Function that gives the tokens the
 * arc moves for a variable binding. createArc picks the concrete subclass from the ArcType, and
 * subclasses decide how those tokens test and change a State. flatten and convert copy the arc
 * into an ISymmetricNet, with the function written out as text.
 */
package fensarex.structure.arcs;

import fensarex.graphics.ArcGraphics;
import fensarex.nets.ISymmetricNet;
import fensarex.structure.Place;
import fensarex.structure.Transition;
import fensarex.structure.state.State;

public abstract class Arc {
	protected Place     place;
	protected Transition trans;
	protected Function func;
	
	/**
	 * Only INPUT and OUTPUT build an arc; any other type, INHIBITOR included, reaches the default
	 * branch and gets null.
	 */
	public static Arc createArc(Place p, Transition t, ArcType at, Function f) {
		switch (at) {
		case INPUT:
			return new InputArc(p, t, f);
		case OUTPUT:
			return new OutputArc(p, t, f);
		default:
			return null;
		}
	}
	
	protected Arc(Place p, Transition t, Function f) {
		place = p;
		trans = t;
		func = f;
	}

	public abstract boolean isEnabled(State s, int[] binding);
    /* check the state restriction imposed by the arc. */

	public abstract void fire(State s, int[] binding);
    
	/**
	 * With a null path the arc joins the place to the transition's fully qualified name; otherwise
	 * path stands in for the transition name, while the place keeps its fully qualified name.
	 */
	public void flatten(ISymmetricNet net, String path) {
		if( path == null ) {
			net.createArc(place.getFullyQualified_Name(),
						  trans.getFullyQualified_Name(),
						  getType(), func.toString(place.getDom(), trans));
		} else {
			net.createArc(place.getFullyQualified_Name(),
						  path,
						  getType(), func.toString(place.getDom(), trans));
		}
	}

	/**
	 * Uses the plain names of the place and transition, where flatten uses the fully qualified
	 * ones.
	 */
	public void convert(ISymmetricNet net) {
		net.createArc(place.getName(), trans.getName(), getType(), func.toString(place.getDom(), trans));
	}

	public abstract ArcType getType();

	private ArcGraphics graphics;

	/**
	 * @return Returns the graphics.
	 */
	public ArcGraphics getGraphics() {
		return graphics;
	}

	/**
	 * @param graphics The graphics to set.
	 */
	public void setGraphics(ArcGraphics graphics) {
		this.graphics = graphics;
	}

}
