package interfaces;

/**
 * Generic interface to a discrete state.
 */
public interface IState {
	
	/**
	 * Returns a string representation of that state.
	 */
	public String toString();

}
