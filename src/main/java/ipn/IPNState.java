package ipn;

import java.io.Serializable;

/**
 * An interface for discrete states for IPN.
 */
public interface IPNState extends Comparable<IPNState>,Serializable
{

	/**
	 * Returns a copy of that state.
	 */
	IPNState copy();

	/**
	 * Returns a canonical representation of that state.
	 * Cannonicalization happens only for states with shared
	 * pointers and usually it is also a copy when it returns.
	 */
	IPNState unique(IPNType net);

	/**
	 * O(1) hash.
	 */
	int hashCode();

	/**
	 * Verbose string representation of state.
	 */
	String toString(IPNType system);
}
