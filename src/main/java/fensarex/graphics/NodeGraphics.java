package fensarex.graphics;

/**
 * Graphic description of a node (see IGraphicNet); it holds no data.
 */
public class NodeGraphics {

}
