package fensarex.tensor;

/**
 * hasNext advances the position, so call it exactly once before each next.
 */
public interface ITensorIterator {

	public boolean hasNext();

	/*
	 * ne pas garder la reference
	 */
	public int[] next() ;
	
	/**
	 * Removes the element last returned by next from the tensor.
	 */
	public void clear();

}
