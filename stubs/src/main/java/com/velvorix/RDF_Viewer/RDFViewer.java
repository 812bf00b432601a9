// Stand-in for the map viewer's start; the real viewer can't be had here.
package com.velvorix.RDF_Viewer;

import com.velvorix.rdf_psf_lite.Map;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.DriverManager;
import java.util.Properties;

import javax.swing.JFrame;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.BasicConfigurator;

/**
 * Opens the map of a database, loads the LinkAttributes plug-in and shows the viewer window.
 */
public class RDFViewer {

	/** The sample database, in H2 memory. */
	public static final String SAMPLE_DATABASE = "jdbc:h2:mem:;INIT=RUNSCRIPT FROM 'classpath:rdf-sample.sql'";

	/**
	 * @param args an optional JDBC URL; the sample database when none is given
	 */
	public static void main(String[] args) throws Exception {
		BasicConfigurator.configure();
		Map map = new Map(DriverManager.getConnection(args.length > 0 ? args[0] : SAMPLE_DATABASE));
		RDFViewerComponent mainComponent = new RDFViewerComponent(map);

		Plugin plugin = (Plugin) Class.forName("com.velvorix.linkAttributes.Controller").getDeclaredConstructor().newInstance();
		plugin.init1("LinkAttributes",
				DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument().createElement("config"),
				new Properties());
		plugin.init2(mainComponent);

		JFrame frame = new JFrame("RDF Viewer");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				plugin.shutdown();
			}
		});
		frame.add(mainComponent);
		frame.pack();
		frame.setVisible(true);
	}
}
