package fensarex.structure;

import fensarex.tensor.ITensorIterator;

/**
 * Iterator over bindings with adapted variable ordering for use in transitions
 *
 */
public class AdaptedBindingIterator implements ITensorIterator {
	ITensorIterator it;
	int[] varOrder;

	/**
	 * hasNext, next and clear are all passed through to the wrapped iterator.
	 */
	public AdaptedBindingIterator(int[] varOrdering, ITensorIterator i) {
		varOrder = varOrdering;
		it = i;
	}

	public void clear() {
		it.clear();
	}

	public boolean hasNext() {
		return it.hasNext();
	}

	public int[] next() {
		return it.next();
	}
}
