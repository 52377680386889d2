package fensarex.graphics;

/**
 * Holds no data; the shown code uses it only as a parameter or return type.
 */
public class ArcGraphics {

}
