package transform.gui;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/** A frame whose text area shows what the program prints on System.out, and on System.err too
 * when catchErrors is set; with logFile set, the same text is copied to the file fileName.
 */
public class RedirectedFrame extends JFrame {
	private static final long serialVersionUID = 1L;
	private final JTextArea text = new JTextArea();

	public RedirectedFrame(boolean catchErrors, boolean logFile, String fileName, int width, int height, int closeOperation) {
		super("Output");
		text.setEditable(false);
		getContentPane().add(new JScrollPane(text));
		setSize(width, height);
		setDefaultCloseOperation(closeOperation);

		OutputStream log = null;
		if (logFile) {
			try {
				log = new FileOutputStream(fileName, true);
			} catch (IOException e) {
				text.append("Cannot open log file " + fileName + ": " + e + "\n");
			}
		}
		PrintStream ps = new PrintStream(new TextAreaStream(log), true);
		System.setOut(ps);
		if (catchErrors) System.setErr(ps);
		setVisible(true);
	}

	/** Appends what is written to the text area, and to the log when there is one. */
	private class TextAreaStream extends OutputStream {
		private final OutputStream log;

		TextAreaStream(OutputStream log) {
			this.log = log;
		}

		public void write(int b) throws IOException {
			write(new byte[] { (byte) b }, 0, 1);
		}

		public void write(byte[] b, int off, int len) throws IOException {
			final String s = new String(b, off, len);
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					text.append(s);
				}
			});
			if (log != null) log.write(b, off, len);
		}
	}
}
