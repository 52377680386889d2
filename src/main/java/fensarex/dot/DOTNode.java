package fensarex.dot;

/**
 * Describes a node of a petri net
 * 
 * 
 */
abstract class DOTNode {
	String id;
	String shape;

	/**
	 * Subclasses must set id and shape first, e.g. "p1" [label="p1",shape=ellipse];
	 */
	public String getDOTString() {
		return "\t\"" + id + "\" [" + getLabel() + "," + shape + "];";
	}

	abstract String getLabel();

}
