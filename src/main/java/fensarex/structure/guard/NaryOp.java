package fensarex.structure.guard;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Operands are kept in a LinkedHashSet, in the order given, so the same operand given twice is kept
 * once.
 */
public class NaryOp extends Guard {

    protected Set<Guard> operands;

    public NaryOp(Guard a, Guard b) {
        operands = new LinkedHashSet<Guard>();
        operands.add(a);
        operands.add(b);
    }

    public NaryOp(Collection<Guard> ops) {
        operands = new LinkedHashSet<Guard>(ops);
    }
}
