/*
 * Place node drawn as an ellipse. Its label is the last '_'-separated part of its id, with the
 * marking on a second line when one is set and not empty.
 */
package fensarex.dot;

/**
 * Describes a place node
 * 
 * 
 */
class PlaceNode extends DOTNode {

	String mark;

	public PlaceNode(String id) {
		this.id = id;
		shape = "shape=ellipse";
	}

	public void setMark(String mark) {
		this.mark = mark;
	}

	@Override
	String getLabel() {
		String[] name = id.split("_");
		String ret = "label=\"" + name[name.length - 1];
		if (mark != null && !mark.isEmpty()) {
			ret += ",\\n" + mark;
		}
		ret += "\"";
		return ret;
	}

}
