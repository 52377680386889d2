/*
 * Groups arcs so that one state and binding can be tested, fired or flattened across all of them
 * in a single call.
 */
package fensarex.structure.arcs;

import java.util.Collection;
import java.util.Vector;

import fensarex.nets.ISymmetricNet;
import fensarex.structure.state.State;

public class ArcSet extends Vector<Arc> implements Collection<Arc> {
    
    /**
     * Stops at the first arc that refuses, so an empty set counts as enabled.
     */
    public boolean isEnabled(State s, int[] binding) {
        for (Arc a : this)
            if (!a.isEnabled(s, binding))
                return false;
        return true;
    }

    /**
     * Fires every arc in vector order and does no enabling check of its own.
     */
    public void fire(State s, int[] binding) {
        for (Arc a : this)
            a.fire(s, binding);
    }
    
    public void flatten(ISymmetricNet net, String path) {
        for (Arc a : this)
            a.flatten(net, path);
    }
}
