/*
 * A list of resolved transitions that fire together as one step.
 */
package ipn;

import java.util.Vector;

public final class SynchroSet extends Vector<ResolvedTrans>
{
}
