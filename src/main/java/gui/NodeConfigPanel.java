package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A GUI to view and modify Configuration of Host network entries
 *<P>Displays the service ports of the local host
 * 
 *<BR>
 * 
 */


public class NodeConfigPanel extends JPanel implements ActionListener{

	/**
	 * To build and edit each field of the local host configuration
	 */
	private JTextField portSM_field;
	private JTextField portNSS_field;
	private JTextField portFM_field;
	private JTextField portAM_field;
	
	// Nodes management
	private JButton addHostButton;
	
	/**
	 * Default constructor, initialize GUI
	 */
	public NodeConfigPanel() {
			
			// SM
			JPanel portSM_panel = new JPanel();
			// Panels sit left to right in the order SM, AM, FM, NSS, under the default FlowLayout
			// of JPanel.
			portSM_panel.add(new JLabel("State Manager Port :"));
			portSM_field = new JTextField();
			portSM_panel.add(portSM_field);
			add(portSM_panel);
			
			// AM
			JPanel portAM_panel = new JPanel();
			portAM_panel.add(new JLabel("Activity Manager Port :"));
			portAM_field = new JTextField();
			portAM_panel.add(portAM_field);
			add(portAM_panel);
			
			// FM
			JPanel portFM_panel = new JPanel();
			portFM_panel.add(new JLabel("Firing Manager Port :"));
			portFM_field = new JTextField();
			portFM_panel.add(portFM_field);
			add(portFM_panel);
			
			// NSS
			JPanel portNSS_panel = new JPanel();
			portNSS_panel.add(new JLabel("State stack manager Port :"));
			portNSS_field = new JTextField();
			portNSS_panel.add(portNSS_field);
			add(portNSS_panel);
			
	}

	
	
	public void actionPerformed(ActionEvent e) {
		if (e.getSource()== addHostButton  ){
			JOptionPane.showConfirmDialog(null, "Are you sure you want add host ?");
			
		}		
	}


  //  call this method whenever you want to update your GUI
	void updateConfiguration() 
  {
  	// Reads the shared instance from Configuration.getConf, not HostTablePanel's own
  	// configuration.
  	Configuration c = Configuration.getConf();
  	// Shows the local node's ports; a negative localId shows 0, and an empty host list makes the
  	// getters throw.
  	this.portSM_field.setText(Integer.toString(c.getSMPort()));
		this.portAM_field.setText(Integer.toString(c.getAMPort()));
		this.portFM_field.setText(Integer.toString(c.getFMPort()));
		this.portNSS_field.setText(Integer.toString(c.getNSSPort()));
  } 


}
