/*
 * Wraps a service result, resolving its numeric id to a UML element once in the constructor
 * through the given trace; description and severity are read from the result on each call.
 */
package transform;

import velrenia.Level;
import velrenia.ServiceResult;

import org.eclipse.uml2.uml.Element;

public class UMLVerificationResult implements IVerificationResult {
	
	private Element targetElement ;
	private ServiceResult vr ;
	
	public UMLVerificationResult(ServiceResult vr, ITrace<Element, Integer> trace) {
		this.vr = vr ;
		targetElement = trace.getSource(vr.getMacaoNum()) ;
	}

	public String getDescription() {
		return vr.getDescription();
	}

	public Level getSeverityLevel() {
		return vr.getLevel();
	}

	public Element getTargetElement() {
		return targetElement;
	}

}
