package fensarex.graphics;

/**
 * Graphic description of a label attached to a node (see IGraphicNet); it holds no data.
 */
public class AnnotationGraphics {

}
