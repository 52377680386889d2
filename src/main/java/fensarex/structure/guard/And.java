package fensarex.structure.guard;

/** logical and, built on the n-ary operator
 */
public class And extends NaryOp {

    public And(Guard a, Guard b) {
        super(a, b);
    }
    
    public String toString() {
        // Prints the operand set in the set's own bracketed form.
        return "AND (" + operands + ") ";
    }
}
