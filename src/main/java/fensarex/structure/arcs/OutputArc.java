/*
 * An output arc never blocks enabling, and firing adds the function's tokens for the binding to
 * the place's state.
 */
package fensarex.structure.arcs;

import fensarex.structure.Place;
import fensarex.structure.Transition;
import fensarex.structure.state.State;

public class OutputArc extends Arc {
	
    public OutputArc(Place p, Transition t, Function f) {
        super(p, t, f);
    }

    /**
     * An output arc sets no condition, so in ArcSet.isEnabled the other arcs decide.
     */
    public boolean isEnabled(State s, int[] binding) {
        return true;
    }

    public String toString() {
        return "\n\t\toutput " + place.getName() + func.toString(place.getDom(), trans) + ";";
    }

    public void fire(State s, int[] binding) {
    	s.addToPlaceState(place, func.eval(binding));
    }

	@Override
	public ArcType getType() {
		return ArcType.OUTPUT;
	}
}
