/*
 * Transition node drawn as a box, filled in colour when PUBLIC. Its label is the last
 * '_'-separated part of its id, so "a_b_t1" shows "t1".
 */
package fensarex.dot;

import fensarex.structure.Visibility;

/**
 * Describes a transition node
 * 
 * 
 */
class TransNode extends DOTNode {

	public TransNode(String id, Visibility v) {
		this.id = id;
		if (v == Visibility.PUBLIC) {
			shape = "shape=box,style=filled,color=\".7 .3 1.0\"";
		} else {
			shape = "shape=box";
		}
	}

	@Override
	String getLabel() {
		String[] name = id.split("_");
		return "label=\"" + name[name.length - 1] + "\"";
	}
}
