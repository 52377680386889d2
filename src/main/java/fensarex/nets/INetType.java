package fensarex.nets;

/**
 * Common interface for net types. 
 */
public interface INetType {
	/**
	 * Returns the name of the net.
	 * @return the name of the net.
	 */
	String getName();
}
