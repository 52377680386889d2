/*
 * Contract for a net type: named states and transitions, successors for a set of transition names
 * or for private moves only, flattening into a receiver, and resolved synchronization sets.
 */
package ipn;

import java.util.Collection;

import fensarex.nets.IPTNet;

/**
 * An interface that IPN specifications of arbitrary kinds must implement.
 *
 *
 */
public interface IPNType
{
	String getName();

	IPNLabeledState getState(String name);

	IPNTransition getTransition(String name);

	Collection<IPNState> getSuccessors(IPNState e, Collection<String> tset);

	Collection<IPNState> getPrivateSuccessors(IPNState s);
	public String toString();
	public int hashCode();

	void flatten(IPTNet receiver, String prefix, IPNState state);

	Collection<SynchroSet> getSynchroSet(Collection<String> tset, String path);

}
