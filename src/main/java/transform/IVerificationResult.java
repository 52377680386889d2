package transform;

import velrenia.Level;

import org.eclipse.uml2.uml.Element;

/** Immutable interface pointing to the element on which the verification result applies.
 * This element must not be modified but can be traversed to obtain other useful relations.
 *
 */
public interface IVerificationResult {
	Element getTargetElement() ;
	String getDescription() ;
	/**
	 * checkBoundsUML drops results at Level.STATISTIC.
	 */
	Level getSeverityLevel() ;
}
