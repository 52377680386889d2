package fensarex.nets;

/**
 * Lets an instance carry an int index that callers can both read and reassign.
 */
public interface Indexable {
	/**
	 * Get the index of this instance.
	 */
	int getIndex();

	/**
	 * Sets the index of this instance.
	 */
	void setIndex(int index);
}
