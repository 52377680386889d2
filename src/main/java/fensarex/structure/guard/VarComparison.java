/*
 * A guard comparing two transition variables a and b under relation r; it only stores them and
 * defines no evaluation.
 */
package fensarex.structure.guard;

public class VarComparison extends Guard {
    fensarex.structure.Variable a;
    fensarex.structure.Variable b;
    RelOp r;
    
	public VarComparison(fensarex.structure.Variable a, RelOp r, fensarex.structure.Variable b) {
		this.a = a;
		this.b = b;
		this.r = r;
	}

}
