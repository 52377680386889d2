package ipn.parser;

import static org.junit.Assert.assertTrue;

import ipn.IPNModel;

import org.antlr.runtime.ANTLRStringStream;
import org.antlr.runtime.CommonTokenStream;
import org.junit.Test;

public class ParserTest {

	static IPNModel parse(String text) throws Exception {
		return new ipnParser(new CommonTokenStream(new ipnLexer(new ANTLRStringStream(text)))).ipnModel();
	}

	@Test
	public void parsedModelPrintsItsPlaces() throws Exception {
		String text = parse("UnitaryNet T {\n place p;\n place q;\n"
				+ " private transition t {\n  in p 1;\n  out q 1;\n }\n}\nmain T x;\n").toString();
		assertTrue(text, text.contains("\tplace p;\n\tplace q;\n"));
		assertTrue(text, text.contains("input p 1;"));
	}
}
