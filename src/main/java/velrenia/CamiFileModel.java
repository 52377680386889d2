package velrenia;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Collection;
import java.util.Vector;

/**
 * A Cami model read from a CAMI file, such as the ones AMInet.writeNet writes: one command per
 * non-empty line.
 */
public class CamiFileModel implements ICamiModel {

	private final File file;

	public CamiFileModel(String path) {
		file = new File(path);
	}

	public Collection<String> translate() {
		Vector<String> commands = new Vector<String>();
		try {
			for (String line : Files.readAllLines(file.toPath())) {
				if (!line.trim().isEmpty()) commands.add(line);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return commands;
	}

	public String getName() {
		return file.getName();
	}

	public long getDate() {
		return file.lastModified();
	}

}
