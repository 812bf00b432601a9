// Stand-in for the map viewer's plug-in type; the real viewer can't be had here.
package com.velvorix.RDF_Viewer;

import java.util.Properties;

import org.w3c.dom.Element;

/**
 * A plug-in that the viewer loads by class name.
 */
public interface Plugin {

	/**
	 * First part of the start, before the main component exists.
	 */
	void init1(String name, Element configRoot, Properties userSessionState) throws Exception;

	/**
	 * Second part of the start, once the main component is built.
	 */
	void init2(RDFViewerComponent mainComponent) throws Exception;

	/**
	 * Called when the viewer closes.
	 */
	void shutdown();
}
