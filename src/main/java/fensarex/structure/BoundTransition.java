package fensarex.structure;

import java.util.Enumeration;

import fensarex.nets.ISymmetricNet;
import fensarex.structure.state.State;

/**
 * Helper class to ajust variable ordering by fused transitions.
 * This class has to be used to ajust variable bindings.
 * Ajustment is done by initializing a BoundTransition instance with
 * an adapter. The adapter is used to get the values from the binding
 * of the BoundTransition and ajust them to the binding of the underlying
 * transition.
 * 
 */
class BoundTransition implements ITransition {
	int[] adapter;
	int[] effective;
	ITransition t;

	/**
	 * Constructor of class BoundTransition.
	 * @param adapterBinding adapter binding used for ajustment
	 * @param transition the underlying transition where the BoundTranstion belongs to.
	 */
	public BoundTransition(int[] adapterBinding, ITransition transition) {
		// adapter.length is the number of values the underlying transition receives in each
		// binding.
		adapter = adapterBinding;
		// This one buffer is refilled on every fire. Whatever t keeps from one call is overwritten
		// by the next.
		effective = new int[adapter.length];

		t = transition;
	}

	public void fire(State s, int[] bind) {
		// Position i takes the value of the parameter adapter[i] names, read as in Function.eval.
		// For example, adapter {-3,-1} with bind {5,7,9} gives {9,5}.
		for (int i = 0; i < adapter.length; i++)
			effective[i] = bind[-adapter[i] - 1];
		t.fire(s, effective);
	}

	public void flatten(ISymmetricNet receiver, String prefix) {
		t.flatten(receiver, prefix);
	}

	public Net getContainer() {
		return t.getContainer();
	}

	public String getName() {
		return t.getName();
	}

	public BindingSet getPotentialBindings() {
		return t.getPotentialBindings();
	}

	public Enumeration<State> getSuccessors(State s, BindingSet bs) {
		// The adapter is set while t takes the bindings, then the caller's one is put back.
		int[] outer = adapt(bs);
		Enumeration<State> succ = t.getSuccessors(s, bs);
		bs.setAdapter(outer);
		return succ;
	}

	public Visibility getVis() {
		return t.getVis();
	}

	public BindingSet isEnabled(State s, BindingSet bs) {
		int[] outer = adapt(bs);
		bs = t.isEnabled(s, bs);
		bs.setAdapter(outer);
		return bs;
	}

	/**
	 * Sets this adapter on bs, composed with the adapter a synchronization above may have set
	 * (when t is itself a synchronization), and returns that outer adapter.
	 */
	private int[] adapt(BindingSet bs) {
		int[] outer = bs.adapter;
		bs.setAdapter(outer == null ? adapter : AdaptedBindingIterator.adapt(adapter, outer));
		return outer;
	}
}
