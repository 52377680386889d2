package fensarex.graphics;

/**
 * Graphic description of an arc (see IPTNet.createArc); it holds no data.
 */
public class ArcGraphics {

}
