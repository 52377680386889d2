/*
 * An input arc is enabled when the place holds every token the function yields for the binding,
 * and firing removes those tokens from the place's state.
 */
package fensarex.structure.arcs;

import fensarex.structure.Place;
import fensarex.structure.Transition;
import fensarex.structure.state.State;

public class InputArc extends Arc {

    InputArc(Place p, Transition t, Function f) {
        super(p, t, f);
    }

    public boolean isEnabled(State s, int[] binding) {
        return s.getPlaceState(place).containsAll(func.eval(binding));
    }

    public String toString() {
        // The text starts with a newline and two tabs, followed by 'input', the place name, the
        // inscription and a semicolon.
        return "\n\t\tinput " + place.getName() + func.toString(place.getDom(), trans) + ";";
    }

    public void fire(State s, int[] binding) {
        s.removeFromPlaceState(place, func.eval(binding));
    }

    @Override
    public ArcType getType() {
        return ArcType.INPUT;
    }
}
