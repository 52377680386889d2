package fensarex.nets;

import fensarex.graphics.AnnotationGraphics;
import fensarex.graphics.NodeGraphics;

/**
 * The interface for graphic description of a NetElement
 */
public interface IGraphicNet {

	/**
	 * Sets the graphic description for a Node.
	 * @param node name of the node
	 * @param graphic graphic description of the node
	 */
	void setNodeGraphics(String node, NodeGraphics graphic);

	/**
	 * Sets the graphical description of a label attached to a Node.
	 * @param node name of the node
	 * @param label name of the label of the node
	 */
	void setNodeAnnotationGraphics(String node, String label, AnnotationGraphics graphics);

	/**
	 * @return the graphic description of a Node.
	 * @param node name of the node
	 */
	NodeGraphics getNodeGraphics(String node);

	/**
	 * @param node name of a transition
	 * @param type the type of the label
	 */
	AnnotationGraphics getNodeAnnotationGraphics(String node, String type, AnnotationGraphics defaultGraphic);
}
