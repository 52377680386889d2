/*
 * Holds the path of the UML model to transform and an optional path for the Petri net file, and
 * derives a model name, a working directory and a default net path from the model path. Being
 * Serializable, it is what ServiceOrchestrator writes and reads back. The nested Swing panel shows
 * a file chooser for the model path and copies the chosen path back into this object when
 * notified.
 */
package transform;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.io.File;
import java.io.Serializable;

import javax.swing.JPanel;
import javax.swing.JTextArea;

import transform.gui.ChoosableFilePanel;
import transform.gui.ExtensionFileFilter;

public class Configuration implements Serializable {
	
	class ConfigurationGUI extends JPanel implements BasicObserver {

		private JTextArea error_text;
		private ChoosableFilePanel modelPanel;
		
		
		public ConfigurationGUI() {
			super(new BorderLayout());
			
			JPanel centerPanel = new JPanel(new GridLayout(2,2));
			
			modelPanel = new ChoosableFilePanel("Source Model :", modelPath, new ExtensionFileFilter("UML model file","uml"),error_text);
			modelPanel.addObserver(this);
			centerPanel.add(modelPanel);
			
			add("Center",centerPanel);
		}
		
		public void updateConfiguration()
		{
			setModelPath(modelPanel.getPath());
		}
		
		public void update(Object arg) {
			updateConfiguration();
		}

	}
	
	public JPanel getConfPanel()
	{
		JPanel tmp = new JPanel();
		tmp.add(new ConfigurationGUI());
		return tmp;
	}
	
	private String modelPath = System.getProperty("user.dir")+"/models/SAP/SalesOrderProcessingSAP.uml";
	private String camiPath ;

	
	public void setModelPath(String path)
	{
		modelPath = path;
	}
	
	public String getModelPath()
	{
		return modelPath;
	}
	
	public String getModelName()
	{
		String n = new File(modelPath).getName() ;
		// Drops the last four characters, the extension: "/m/Order.uml" gives "Order".
		return n.substring(0, n.length()-4) ;
	}
	
	public String getWorkingDir() {
		return new File(modelPath).getParent() ;
	}
	
	public void setCamiPath(String camiPath) {
		this.camiPath = camiPath ;
	}
	
	public String getTempCamiPath() {
		// Without an explicit path, falls back to the model path plus ".petri", e.g.
		// "/m/Order.uml.petri".
		if (camiPath == null)
			return getModelPath() + ".petri" ;
		return camiPath ;
	}


}
