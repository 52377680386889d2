/*
 * Shows a caption, a read-only field holding a file path and a "Select..." button that opens a
 * file chooser at the working directory, limited by the given filter. When the user approves a
 * choice, the chosen file's canonical path replaces the field text, and each registered observer
 * is then told, so it can read the new value through getPath. Failures while resolving the path
 * are written into the error text area passed in by the caller.
 */
package transform.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StreamCorruptedException;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

import transform.BasicObserver;

/** File chooser that implements a fixable label plus a button for file selection on the right.
 * 
 * 
 */
public class ChoosableFilePanel extends JPanel implements ActionListener {
	private JButton choose;
	private JTextField path;
	private FileFilter filt;
	private JTextArea error_text;//text area used in case of error
	
	public ChoosableFilePanel(String title, String defaultPath, FileFilter fileFilt,JTextArea err) {
		super();
		//add the label
		add(new JLabel(title));
		
		//add the file chooser
		filt=fileFilt;
		path=new JTextField(60); 
		path.setText(defaultPath);
		// Read-only, so the path changes only through the chooser and always holds either the
		// default or a resolved path.
		path.setEditable(false);
		add(path);
		
		//select is clicked
		choose=new JButton("Select...");
		// This panel handles its own button clicks in actionPerformed.
		choose.addActionListener(this);
		add(choose);
		error_text=err;

	}

	public void actionPerformed(ActionEvent e) {
		Object source=e.getSource();
		JFileChooser c;
		if(source==choose) {
			c=new JFileChooser(System.getProperty("user.dir"));
			c.setFileFilter(filt);
			int returnVal = c.showOpenDialog(this);
	        if (returnVal == JFileChooser.APPROVE_OPTION) {
	            String pathstr=null;

				try {
					// Canonical resolution can throw IOException, so the field and observers are
					// only updated when it succeeds.
					pathstr = c.getSelectedFile().getCanonicalPath();
					System.out.println("You chose to open this file: " +
			            pathstr);
		            path.setText(pathstr);
		            // Runs after setText, so observers calling getPath already see the new path.
		            notifyObservers();
		            				
				} catch (FileNotFoundException notFound) {
					error_text.setText("Configuration load failed due bad file name error :" + c.getSelectedFile() + "\n"+ notFound);
					} 
				catch(StreamCorruptedException corrupt){
					error_text.setText("Configuration load failed due to bad file format. \n Are you sure this is a save file ? ");
				}
				catch (IOException ex) {
					error_text.setText("Configuration load failed due to exception : "+ex);
					return;
				} 
	        }
		}
	}
	//returns the path to the selected file
	public String getPath(){
		return(path.getText());
	}
	
	//the observer pattern
	Vector<BasicObserver> obs=new Vector<BasicObserver>();
	/**
	 * Observers are kept in registration order and called in that order; one added twice is
	 * notified twice.
	 */
	public void addObserver(BasicObserver o){obs.add(o);}
	private void notifyObservers(){ for(BasicObserver o:obs) o.update(this); }
}
