package com.velvorix.linkAttributes;

import com.velvorix.RDF_Viewer.Plugin;
import com.velvorix.RDF_Viewer.RDFViewerComponent;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

import javax.swing.JMenuItem;
import javax.swing.JScrollPane;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.w3c.dom.Element;

/**
 * The main entry point for the LinkAttributes plugin.
 */
public class Controller implements Plugin{

	public RDFViewerComponent mainComponent;
	Model model;
	DisplayPanel displayPanel;
	private String name;
	private Properties userSessionState;
	public Logger logger;
	
	/**
	 * Repaints the map component.
	 */
	public void redraw() {
		// mainComponent is set only in init2, so calling this earlier throws NullPointerException.
		mainComponent.getMapComponent().repaint();
	}

	/**
	 * Shut down the plugin.
	 */
	public void shutdown() {
		// Tell the model to save its session state
		if (model != null) {
			// model is created in init2, so shutdown can arrive before it exists.
			model.saveSessionState();
		}
	}

	/**
	 * Get the main component.
	 * @return the RDFViewerComponent
	 */
	public RDFViewerComponent getMainComponent() {
		return mainComponent;
	}
	/**
	 * display the error message
	 */
	public void showMessageBox(String text, Throwable e){
		mainComponent.showErrorMessageBox(text, e);
	}
	/**
	 * Initializes first part of this plugin. The main component can't be
	 * fully initialized yet, so wait for the fully initialized method.
	 */
	public void init1(String name, Element configRoot, Properties userSessionState) throws Exception {
		this.name = name;
		this.userSessionState = userSessionState;
		logger = Logger.getLogger(this.getClass());
		// Level.ALL makes this logger emit every level, whatever the logging configuration says.
		logger.setLevel(Level.ALL);
	}
	/**
	 * This plugin doesn't really have a layer, so this is a one-time only
	 * init which is after the main component is fully initialized.
	 * 
	 * @param mainComponentIn The main RDFView component
	 */
	public void init2(RDFViewerComponent mainComponentIn) throws Exception 
	{
		// Save our main component
		mainComponent = mainComponentIn;
		
		// Create a new model
		model = new Model(this, userSessionState, mainComponent.getMap());
		
		// Create a new map renderer - we need the model to do that
		new MapRenderer(mainComponent, model);
		
		// Create a new display panel, and tell it about the model
		displayPanel = new DisplayPanel(model);
		
		// Create a scroll pane and add it to the main pane, so we can scroll
		JScrollPane configScrollPane = new JScrollPane(displayPanel);
		// The menu action passes this same name to pluginWindowShow, so the two must stay equal.
		configScrollPane.setName(name);
		
		// Register it with the main RDFViewer component
		mainComponent.pluginWindowRegister(configScrollPane, "RDF Content");
		
		JMenuItem menuItem = new JMenuItem("LinkAttributes");
		
		menuItem.addActionListener(new ActionListener(){
			
			public void actionPerformed(ActionEvent e){
				try{
					// The link under the popup is loaded first, so the checkbox handling below
					// acts on the new selection.
					model.showLinkInfo(mainComponent.getRightClickPopupMenuX(), mainComponent.getRightClickPopupMenuY());
					
					mainComponent.pluginWindowShow(name);
					
					// A checked box is cleared and its panels removed, so the new link's text
					// stays hidden until it is ticked again. The box starts disabled, and this
					// first use enables it.
					if(displayPanel.showAttributesCheckBox.isSelected()){
						displayPanel.showAttributesCheckBox.doClick();
						displayPanel.dataPanel.remove(displayPanel.dataPanelText);
						displayPanel.dataPanel.remove(displayPanel.addChoicesTextPanel);
						displayPanel.dataPanel.repaint();
					}else{
						displayPanel.showAttributesCheckBox.setEnabled(true);
					}
					redraw();

				} catch(Exception ex){
					// Any failure in the action goes to an error dialog instead of escaping the
					// Swing listener.
					mainComponent.showErrorMessageBox("Error showing link info", ex);
				}
			}
		});
		
		mainComponent.getRightClickPopupMenu().add(menuItem);
	}

}
