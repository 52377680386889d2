package fensarex.structure;

import java.util.Collection;
import java.util.Vector;

import fensarex.tensor.ITensorIterator;
import fensarex.tensor.Tensor;

/**
 * Set of potential bindings for a given transition. 
 * @see ITransition#isEnabled(State, BindingSet)
 *
 */
public class BindingSet {
	Tensor t;

	int[] adapter;

	/**
	 * Gives one tensor dimension per variable, sized by that variable's type. For example, two
	 * types of sizes 3 and 2 give 6 bindings. setAll marks every combination as a potential
	 * binding at the start.
	 */
	public BindingSet(Collection<Variable> varEnum) {
		int[] dims = new int[varEnum.size()];
		int i = 0;
		for (Variable v : varEnum)
			dims[i++] = v.getType().size();

		t = new Tensor(dims);
		t.setAll();
		
		adapter = null;
	}

	/**
	 * Returns a string representation of this BindingSet, where
	 * each binding is shown as a tuple of variable=value pairs.
	 */
	public String toString(Vector<Variable> vars) {
		StringBuffer sb = new StringBuffer(256);
		ITensorIterator i = t.getIterator();
		while (i.hasNext()) {
			sb.append("< ");
			int[] bind = i.next();
			for (int j = 0; j < bind.length; j++)
				sb.append(vars.get(j).getName() + "=" + vars.get(j).getType().getByIndex(bind[j]) + ", ");
			// Removes the comma after the last pair. For example, "< x=a, y=b, " becomes "< x=a,
			// y=b >  ".
			sb.deleteCharAt(sb.length() - 2);
			sb.append(">  ");
		}
		return sb.toString();
	}

	/**
	 * Sets the adapter used to ajust variable orderings by transitions
	 */
	public void setAdapter(int[] adaptation) {
		// The adapter stays on this set, so later getIterator calls use it until it is replaced;
		// BoundTransition puts the previous one back after its call.
		adapter = adaptation;
	}

	/**
	 * @return Returns the bindings (iterator with adapted binding use by transitions)
	 */
	public ITensorIterator getIterator() {
		if (adapter == null)
			return t.getIterator();
		else
			return new AdaptedBindingIterator(adapter, t.getIterator());
	}

	/**
	 * @return true if the binding set is empty
	 */
	public boolean isEmpty() {
		return t.isEmpty();
	}
}
