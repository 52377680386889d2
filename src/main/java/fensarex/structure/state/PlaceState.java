/*
 * Wraps a Tensor as the set of tokens on one place, each token being a coordinate array with one
 * element index per domain dimension. Arcs test and change it through containsAll and removeAll.
 * toString(Domain) prints tokens in the same "1'<a,b>" form that markings are parsed from.
 */
package fensarex.structure.state;

import fensarex.structure.Domain;
import fensarex.tensor.ITensorIterator;
import fensarex.tensor.Tensor;

public class PlaceState {
	
    Tensor t;

    public PlaceState(int[] dims) {
        t = new Tensor(dims);
    }

	public PlaceState(Tensor tensor) {
		t = tensor;
	}

	boolean contains(int[] elt, int card) {
        // The multiplicity is only asserted to be 1 and is otherwise ignored.
        assert(card == 1);
        return t.contains(elt);
    }

    public void add(int[] elt, int card) {
        assert(card == 1);
        t.add(elt);
    }

    void remove(int[] elt, int card) {
        assert(card == 1);
        t.remove(elt);
    }

    public String toString() {
        return t.toString();
    }

	public boolean isEmpty() {
		return t.isEmpty();
	}

	public boolean contains(Tensor tensor) {
		return t.containsAll(tensor);
	}

    public String toString(Domain dom) {
        if (t.isEmpty())
            return "";
        StringBuffer sb = new StringBuffer(128);
        for (ITensorIterator it = t.getIterator(); it.hasNext(); ) {
            int[] coord = it.next();
            // A token with no dimensions prints as a bare 1, matching the bare count that marking
            // parsing accepts.
            if (coord.length == 0)
                sb.append(" 1 ");
            else
                sb.append(" 1'< ");
            for (int cl = 0; cl < coord.length; cl++) {
                sb.append(dom.get(cl).getByIndex(coord[cl]));
                sb.append(",");
            }
            if (coord.length != 0)
                sb.setCharAt(sb.length()-1, '>');
            sb.append(" +");
        }
        // Removes the final '+'; tokens (aa,bb) and (cc,dd) give " 1'< aa,bb> + 1'< cc,dd> ".
        return sb.substring(0, sb.length()-1);
    }

	public boolean containsAll(PlaceState tf) {
		return t.containsAll(tf.t);
	}

	public void removeAll(PlaceState tf) {
		t.removeAll(tf.t);
	}

}
