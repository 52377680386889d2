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
		return adapt(varOrder, it.next());
	}

	/**
	 * Entry i takes the value of the parameter varOrder[i] names in bind, read as in Function.eval:
	 * -1 reads bind[0], -2 reads bind[1].
	 */
	static int[] adapt(int[] varOrder, int[] bind) {
		int[] res = new int[varOrder.length];
		for (int i = 0; i < varOrder.length; i++)
			res[i] = bind[-varOrder[i] - 1];
		return res;
	}
}
