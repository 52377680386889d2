/*
 * Stores an arc expression as a list of tokens, each a list with one integer per domain dimension.
 * A non-negative entry is an element index, and a negative entry -k reads binding slot k-1. eval
 * puts a binding in place of the variables to build a PlaceState tensor. toString prints the same
 * tokens as text, looking names up in the place domain and then in the transition's variables.
 */
package fensarex.structure.arcs;

import java.util.Vector;

import fensarex.structure.Domain;
import fensarex.structure.Element;
import fensarex.structure.Transition;
import fensarex.structure.Variable;
import fensarex.structure.state.PlaceState;
import fensarex.tensor.Tensor;

public class Function {
    
    /**
     * Each inner vector is one token, with one entry per dimension.
     */
    Vector<Vector<Integer> >tokens;
    /**
     * Sizes of the domain dimensions, used to shape the tensor that eval builds.
     */
    int[] dims;
    
    public Function(int[] dims) {
        tokens = new Vector<Vector<Integer> >();
        this.dims = dims;
    }

    public PlaceState eval(int[] bindings) {
        Tensor t = new Tensor(dims);
        // A single coordinate buffer is reused and overwritten for each token.
        int[] coord = new int[dims.length];
        for (Vector<Integer> tok : tokens) {
            int i = 0;
            for (Integer val : tok) {
                // Negative entries are variables: -1 reads bindings[0] and -3 reads bindings[2];
                // other values are used as element indices unchanged.
                if (val < 0)
                    coord[i] = bindings[-val-1];
                    else
                        coord[i] = val;
                    i++;
            }
            t.add(coord);
        }
        return new PlaceState(t);
    }
    
    public void add(int[] token, int card) {
        // The multiplicity is only asserted to be 1 and is not stored; each call appends one
        // token.
        assert(card == 1);
        Vector<Integer> tok = new Vector<Integer>();
        for (int i : token)
            tok.add(i);
        tok.trimToSize();
        tokens.add(tok);
    }
    
    public String toString(Domain dom, Transition t) {
        // An expression with no tokens prints as empty text.
        if (tokens.isEmpty())
            return "";
        StringBuffer sb = new StringBuffer(128);
        for (Vector<Integer> coord : tokens) {
            // A token with no dimensions prints as a bare 1.
            if (coord.isEmpty())
                sb.append(" 1 ");
            else
                sb.append(" 1'< ");
            for (int cl = 0; cl < coord.size() ; cl++) {
                Element e = dom.get(cl).getByIndex(coord.get(cl));
                if (e == null) { // is a variable
                    Variable v = t.getVarByIndex(coord.get(cl));
                    sb.append(v.getName());
                } else {        // is a constant
                    sb.append(e);
                }
                sb.append(",");
            }
            if (!coord.isEmpty())
                sb.setCharAt(sb.length()-1, '>');
            sb.append(" +");
        }
        // Drops the trailing '+'; tokens (aa,x) and (bb,y) give " 1'< aa,x> + 1'< bb,y> ".
        return sb.substring(0, sb.length()-1);
    }

}
