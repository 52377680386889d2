/*
 * Runs the window's consistency check on the default model: a transformation, then the syntax and
 * structural-bounds services, against a verification server started by StandIn. It expects exactly
 * one non-statistic result, an unreachable error traced back to the Cancel element of
 * ProcessOrder.
 */
package transform;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Map;
import java.util.Vector;

import org.eclipse.uml2.uml.NamedElement;
import org.junit.Test;

import velrenia.Level;
import velrenia.Service;
import velrenia.StandIn;

import fensarex.structure.Net;

/** Check Consistency as the window runs it, on the default model, against the verification server stand-in. */
public class ConsistencyCheckTest {

	@Test(timeout = 60000)
	public void unreachableCancelOfProcessOrderIsAnError() throws Exception {
		ServiceOrchestrator so = new ServiceOrchestrator();
		Net process = null;
		// The net for ProcessOrder is picked by the UML element's name. If there is none, process
		// stays null.
		for (Map.Entry<NamedElement, Net> e : so.doTransformation().entrySet())
			if ("ProcessOrder".equals(e.getKey().getName()))
				process = e.getValue();
		Vector<IVerificationResult> errors = new Vector<IVerificationResult>();
		StandIn server = StandIn.start();
		try {
			// The orchestrator's connection settings are pointed at the port of the server just
			// started.
			server.setUp(so.getFkConf());
			for (IVerificationResult r : so.callServiceList(process,
					Arrays.asList(Service.SYNTAX_CHECKER, Service.STRUCTURAL_BOUNDS)))
				if (r.getSeverityLevel() != Level.STATISTIC)
					errors.add(r);
		} finally {
			// The server process is destroyed even if a service call throws.
			server.close();
		}
		assertEquals(1, errors.size());
		assertEquals(Level.ERROR, errors.get(0).getSeverityLevel());
		assertEquals("Cancel", ((NamedElement) errors.get(0).getTargetElement()).getName());
		assertTrue(errors.get(0).getDescription().contains("unreachable"));
	}
}
