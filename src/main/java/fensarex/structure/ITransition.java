package fensarex.structure;

import java.util.Enumeration;

import fensarex.nets.ISymmetricNet;
import fensarex.structure.state.State;

/**
 * A wrapper such as BoundTransition passes calls through to an inner transition. Before fire, it
 * reorders the binding values.
 */
public interface ITransition extends INode {
	/**
	 * Tests a concrete set of bindings for this transition, these bindings refer to variables provided by given State s
	 * @param s state with certain enabling conditions 
	 * @param varSet bindings for variables
	 * @return the bindings which enable the transition in the given state
	 */
	public BindingSet isEnabled(State s, BindingSet varSet);

	/**
	 * @return the set of potential bindings of this transition
	 */
	public BindingSet getPotentialBindings();

	/**
	 * Makes the transition firing.
	 * @param s state where the transitionis enabled
	 * @param tupel binding with which the transition has to fire
	 */
	public void fire(State s, int[] tupel);

	/**
	 * 
	 * @param s
	 * @param varSet
	 * @return A list of states which can be reached by firing this transition from the given state s
	 */
	Enumeration<State> getSuccessors(State s, BindingSet varSet);

	/**
	 * Return the visibility of this Transition.
	 * @see Visibility.
	 */
	public Visibility getVis();

	/**
	 * Flattens a transition, i.e. it creates a transition in "top-level"
	 * @param container container where the transition should be inserted
	 * @param prefix prefix which is added to the name
	 */
	void flatten(ISymmetricNet container, String prefix);

	/**
	 * This has the same signature as INode.getName, so implementations see no difference.
	 */
	public String getName();
}
