package transform.gui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/** File filter that accepts folders and the files ending in "." + the given extension.
 */
public class ExtensionFileFilter extends FileFilter {
	private String description;
	private String extension;

	public ExtensionFileFilter(String description, String extension) {
		this.description = description;
		this.extension = extension;
	}

	public boolean accept(File f) {
		return f.isDirectory() || f.getName().toLowerCase().endsWith("." + extension.toLowerCase());
	}

	public String getDescription() {
		return description;
	}
}
