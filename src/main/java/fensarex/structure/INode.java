package fensarex.structure;

/**
 * Defines the interface of a net element.
 * 
 */
public interface INode {
	/**
	 * Returns the name of the element.
	 */
	public String getName();

	/**
	 * Gives applications the container of itself.
	 */
	public Net getContainer();
}
