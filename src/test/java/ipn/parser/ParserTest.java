package ipn.parser;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import ipn.IPNModel;

import java.io.File;
import java.nio.file.Files;

import org.antlr.runtime.ANTLRStringStream;
import org.antlr.runtime.CommonTokenStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Turns IPN text into a model through the ANTLR lexer and parser, and checks the model's printed
 * form and how nested import statements are read.
 */
public class ParserTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Lexer, token stream and parser are chained over the string, and the ipnModel rule parses the
	 * whole text.
	 */
	static IPNModel parse(String text) throws Exception {
		return new ipnParser(new CommonTokenStream(new ipnLexer(new ANTLRStringStream(text)))).ipnModel();
	}

	@Test
	public void parsedModelPrintsItsPlaces() throws Exception {
		String text = parse("UnitaryNet T {\n place p;\n place q;\n"
				+ " private transition t {\n  in p 1;\n  out q 1;\n }\n}\nmain T x;\n").toString();
		assertTrue(text, text.contains("\tplace p;\n\tplace q;\n"));
		// Printing uses the keyword input where the source said in.
		assertTrue(text, text.contains("input p 1;"));
	}

	@Test
	public void importEndingAnIncludedFileResumesTheOuterFile() throws Exception {
		// middle.ipn ends with an import and no newline, and T is declared only in inner.ipn. The
		// outer text can only reach main T after the reader comes back from two nested files.
		File inner = tmp.newFile("inner.ipn");
		File middle = tmp.newFile("middle.ipn");
		Files.write(inner.toPath(), "UnitaryNet T {\n place p;\n}\n".getBytes());
		Files.write(middle.toPath(), ("UnitaryNet U {\n place q;\n}\nimport \"" + inner + "\";").getBytes());
		IPNModel m = parse("import \"" + middle + "\";\nmain T x;\n");
		assertNotNull(m);
		assertTrue(m.toString(), m.toString().contains("main T x;"));
	}
}
