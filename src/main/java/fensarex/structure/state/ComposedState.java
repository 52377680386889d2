package fensarex.structure.state;

import fensarex.nets.Indexable;

/**
 * State of a composed net with one ComponentState per part. A part is addressed either by an
 * Indexable, whose index is used, or directly by that index.
 */
public interface ComposedState<ComponentState extends Comparable>
{

	/**
	 * Returns the state object of the given part of the composed net.
	 * 
	 * @param part
	 *            the respective part of the composed net
	 * @return the state of the respective part
	 */
	public abstract ComponentState getComponentState(Indexable part);

	/**
	 * Sets the state object of the given part.
	 * 
	 * @param part
	 *            the respective part of the composed net
	 * @param s
	 *            the new state
	 */
	public abstract void setComponentState(Indexable part, ComponentState s);

	/**
	 * Adds s to the state of the given part.
	 * 
	 * @param part
	 *            the respective part of the composed net
	 * @param s
	 *            the state to add
	 */
	public abstract void addToComponentState(Indexable part, ComponentState s);

	/**
	 * Removes s from the state of the given part.
	 * 
	 * @param part
	 *            the respective part of the composed net
	 * @param s
	 *            the state to remove
	 */
	public abstract void removeFromComponentState(Indexable part, ComponentState s);

	/**
	 * Returns the state object of the given part of the composed net.
	 * 
	 * @param partIndex
	 *            the index of the respective part of the composed net
	 * @return the state of the respective part
	 */
	public abstract ComponentState getComponentState(int partIndex);

	/**
	 * Sets the state object of the given part.
	 * 
	 * @param partIndex
	 *            the index of the respective part of the composed net
	 * @param s
	 *            the new state
	 */
	public abstract void setComponentState(int partIndex, ComponentState s);

	/**
	 * Adds s to the state of the given part.
	 * 
	 * @param partIndex
	 *            the index of the respective part of the composed net
	 * @param s
	 *            the state to add
	 */
	public abstract void addToComponentState(int partIndex, ComponentState s);

	/**
	 * Removes s from the state of the given part.
	 * 
	 * @param partIndex
	 *            the index of the respective part of the composed net
	 * @param s
	 *            the state to remove
	 */
	public abstract void removeFromComponentState(int partIndex, ComponentState s);

	/**
	 * Number of parts currently held.
	 */
	public int getSize();

	/**
	 * Returns an independent copy; changing it must not change this state.
	 */
	public ComposedState<ComponentState> copy();

}
