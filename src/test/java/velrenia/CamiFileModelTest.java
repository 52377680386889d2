/*
 * Writes a one-place, one-transition net in CAMI form with AMInet and checks that CamiFileModel
 * reads back exactly the file's non-empty lines, in order, and takes the file's name as its own.
 */
package velrenia;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.Test;

import fensarex.ami.AMInet;
import fensarex.structure.Visibility;
import fensarex.structure.arcs.ArcType;

public class CamiFileModelTest {

	@Test
	public void oneCommandPerLineOfTheWrittenNet() throws Exception {
		AMInet net = new AMInet();
		net.createPlace("p");
		net.setPlaceState("p", 1);
		net.createTransition("t", Visibility.PRIVATE);
		net.createArc("p", "t", ArcType.INPUT);
		File f = File.createTempFile("net", ".cami");
		f.deleteOnExit();
		net.writeNet(f.getPath());

		Vector<String> lines = new Vector<String>();
		for (String l : Files.readAllLines(f.toPath()))
			if (!l.isEmpty()) lines.add(l);
		CamiFileModel model = new CamiFileModel(f.getPath());
		assertEquals(lines, new Vector<String>(model.translate()));
		assertEquals(f.getName(), model.getName());
		// Seven command lines for one place, its marking, one transition and one arc, with the
		// place as node 2.
		assertEquals(7, lines.size());
		assertEquals("CN(5:place,2)", lines.get(0));
	}
}
