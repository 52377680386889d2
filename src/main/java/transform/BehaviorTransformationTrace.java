/*
 * Maps each UML behavior to the IPN behavior built for it.
 */
package transform;

import java.util.HashMap;

import org.eclipse.uml2.uml.Behavior;

public class BehaviorTransformationTrace extends HashMap<Behavior, IPNBehavior> {

}
