package fensarex.structure;

import java.util.Enumeration;

import fensarex.structure.state.State;
import fensarex.tensor.ITensorIterator;

public class SuccIterator implements Enumeration<State> {
	private ITransition t;
	private ITensorIterator it;
	private State s;

	/**
	 * bs holds the bindings for which the transition is enabled in s. s itself is never modified.
	 */
	public SuccIterator(ITransition transition, BindingSet bs, State s) {
		t = transition;
		it = bs.getIterator();
		this.s = s;
	}
	
	public boolean hasMoreElements() {
            return it.hasNext();
    }
	
	public State nextElement() {
            // Each binding from the iterator yields exactly one successor.
            int[] bind = it.next();
            // The next code is wrong if we don't get a copy
            State s2 = s.copy(); 
            // Fire the transition for this binding.
            t.fire(s2,bind);
            // Each successor is passed through unique with the transition's net before it is
            // returned.
            return s2.unique(t.getContainer());
	}
}
