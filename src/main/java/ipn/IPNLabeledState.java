package ipn;

/**
 * An interface for states of IPNs that are labeled.
 */
public interface IPNLabeledState extends IPNState {
	
	/**
	 * The name used to look the state up through IPNType.getState().
	 */
	String getName();

}
