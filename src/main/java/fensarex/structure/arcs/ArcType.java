/*
 * The kinds of arc that getType reports and that createArc selects on.
 */
package fensarex.structure.arcs;

public enum ArcType {
    INPUT, OUTPUT, INHIBITOR
}
