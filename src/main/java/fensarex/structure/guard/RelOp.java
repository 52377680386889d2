package fensarex.structure.guard;

/**
 * Relation applied as a r b in VarComparison.
 */
public enum RelOp {
    /* all possible relations between variables */
    GTE, GT, EQ, NEQ, LTE, LT 
}
