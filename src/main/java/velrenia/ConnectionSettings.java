/*
 * Holds the settings for reaching the service (user, password, host, port, API name and version)
 * plus the path of the model file, and is serializable. getConfPanel builds a Swing form whose
 * inner ConfPanel reads and writes the outer instance's fields directly, so pressing OK changes
 * this object in place; main just shows that form in a window.
 */
package velrenia;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.Serializable;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class ConnectionSettings implements Serializable{
	private String userName ="user";
	private String password ="PASSWORD";
	private String host ="server.example" ;
	private int port =7001;
	private String APIName ="MICRO-PILOT";
	private  String version="3.0";  
	private String modelPath ="C:/workspace-together/dmc-java/SalesOrderProcessingSAP3.cami";





	

	@Override
	public String toString() { 
		return "[user=" + userName
		+"][pass="+ password
		+"][host="+ host 
		+"][port="+ port
		+"][Api="+ APIName + "-" + version
		+ "]";
	}

	public String getUserName() {
		return userName;
	}

	public String getPassword() {
		return password;
	}

	public String getHost() {
		return host;
	}

	public int getPort() {
		return port;
	}

	public String getAPIName() {
		return APIName;
	}

	public String getVersion() {
		return version;
	}

	/**
	 * Builds a new CamiFileModel from the current path on every call, so a path set with
	 * setModelFile takes effect on the next call.
	 */
	public ICamiModel getModel() {
		return new CamiFileModel(modelPath);
	}


	public void setModelFile(String path) {
		modelPath = path;

	}





	/**
	 * Each call creates a fresh ConfPanel filled from the current values; it sits inside a plain
	 * JPanel, whose default flow layout keeps the form at its preferred size rather than
	 * stretched.
	 */
	public JPanel getConfPanel() {
		JPanel tmp=new JPanel();
		tmp.add(new ConfPanel());
		return tmp;
	}


	/**
	 * Non-static inner class: it keeps no copy of the settings and edits the enclosing
	 * ConnectionSettings.
	 */
	class ConfPanel extends JPanel implements ActionListener {
		JButton ok=new JButton("OK");
		JButton cancel=new JButton("Cancel");
		JTextField fuser=new JTextField(20);
		JPasswordField fpass= new JPasswordField(20);
		JTextField fhost=new JTextField(20);
		JTextField fport=new JTextField(20);

		public ConfPanel() {
			super(new BorderLayout());
			JPanel saisie=new JPanel(new GridLayout(4,2));

			// Fills the fields from the stored settings so the form opens with the current values.
			updateFromConf();

			saisie.add(new JLabel("User Name :"));
			saisie.add(fuser);
			saisie.add(new JLabel("Password :"));
			saisie.add(fpass);
			saisie.add(new JLabel("Host :"));
			saisie.add(fhost);
			saisie.add(new JLabel("Port :"));
			saisie.add(fport);

			this.add("Center",saisie);
			JPanel butt=new JPanel();
			butt.add(cancel);
			cancel.addActionListener(this);
			butt.add(ok);
			ok.addActionListener(this);
			this.add("South",butt);
		}

		private void updateFromConf() {
			fuser.setText(userName);
			fpass.setText(password);
			fhost.setText(host);
			fport.setText(""+port);
		}

		private void setToConf() {
			// Non-numeric port text throws NumberFormatException here, before any setting changes.
			int p=Integer.parseInt(fport.getText());
			userName=fuser.getText();
			password=new String(fpass.getPassword());
			host=fhost.getText();
			port=p;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			if( e.getSource() == ok) {
				try {
					setToConf();
				} catch (NumberFormatException nfe) {
					JOptionPane.showMessageDialog(this, "The port must be a number.");
				}
			} else if( e.getSource() == cancel) {
				// Cancel discards edits by reloading the stored values into the fields; nothing in
				// the settings changes.
				updateFromConf();
			}
		}
	}
	
	
	public static void main(String[] args) {
		JFrame jf=new JFrame("Default Connection Settings");
		jf.setSize(600, 400);
		ConnectionSettings cs=new ConnectionSettings();
		jf.setContentPane(cs.getConfPanel());
		jf.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		jf.setVisible(true);
	}


	/**
	 * Only the last path component, i.e. the file name without its directories.
	 */
	public String getModelName() {
		return new File(modelPath).getName();
	}


}
