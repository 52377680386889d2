package fensarex.nets;

import java.util.Iterator;

/**
 * State is whatever state type the net uses. Each query pairs one event label with one such state,
 * and getSuccessor returns a new state value.
 */
public interface ILabeledTransitionSystem<State> {
	/**
	 * @return iterator for all all labels, public and private ones.
	 */
	Iterator<String> getLabels();

	/**
	 * @return iterator over public labels.
	 */
	Iterator<String> getPublicLabels();
	
	/**
	 * @return iterator over private labels.
	 */
	Iterator<String> getPrivateLabels();
	
	/**
	 * @return true if a given label is contained in the network (public or private). False otherwise.
	 */
	boolean containsLabel(String label);
	
	/**
	 * Returns true when an event, denoted with a label is enabled at a given net state. False otherwise.
	 */
	boolean isEnabled(String label, State s);
	
	/**
	 * Returns the successor state according to an event that is deonted by a label
	 */
	State getSuccessor(String label, State s);
}
