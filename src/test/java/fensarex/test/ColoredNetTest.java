/*
 * Checks that the coloured client-server net prints each transition with its parameters in
 * declared order.
 */
package fensarex.test;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ColoredNetTest {

	@Test
	public void transitionPrintsItsParameters() {
		String text = new ColoredClientServer("colored").toString();
		assertTrue(text, text.contains("private transition sendReq(X,Y) {"));
		assertTrue(text, text.contains("private transition sendAck(Y,X) {"));
	}
}
