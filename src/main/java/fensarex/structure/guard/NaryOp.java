package fensarex.structure.guard;

import java.util.Collection;
import java.util.Set;
import java.util.TreeSet;

/**
 * Operands are kept in a TreeSet, so equal operands collapse and all operands must be mutually
 * comparable.
 */
public class NaryOp extends Guard {

    protected Set<Guard> operands;

    public NaryOp(Guard a, Guard b) {
        operands = new TreeSet<Guard>();
        operands.add(a);
        operands.add(b);
    }

    public NaryOp(Collection<Guard> ops) {
        operands = new TreeSet<Guard>(ops);
    }
}
