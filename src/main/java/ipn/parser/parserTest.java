/*
 * Reads a fixed IPN file through the ANTLR lexer and parser, selects the "default" state and
 * prints the model. It then flattens the model into both a CAMI receiver and a DOT receiver. Both
 * paths are relative, so they resolve against the working directory.
 */
package ipn.parser;

import ipn.IPNModel;

import java.io.FileInputStream;

import fensarex.ami.AMInet;
import fensarex.dot.DOTnet;

import org.antlr.runtime.ANTLRInputStream;
import org.antlr.runtime.CommonTokenStream;

/**
 *
 * Test program for the parser.
 *
 */
public class parserTest {

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) throws Exception {

        FileInputStream fis = new FileInputStream("ipn/philo/philo3.ipn");
        ANTLRInputStream is = new ANTLRInputStream(fis);
        ipnLexer l = new ipnLexer(is);
        CommonTokenStream cts = new CommonTokenStream(l);
        ipnParser p = new ipnParser(cts);
        IPNModel mod = p.ipnModel();
        mod.setInitialState("default");
        System.out.println(mod);

        AMInet cami = new AMInet();
        DOTnet net = new DOTnet("philos", "ipn/philo3");

        mod.flatten(cami);
        mod.flatten(net);

        // Each receiver is finished only after both flatten calls have completed.
        net.close();
        cami.writeNet("ipn/philo3.cami");
    }
}
