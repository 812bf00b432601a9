// Stand-in for the map viewer's renderer step; the real viewer can't be had here.
package com.velvorix.rdf_psf_lite.renderer;

/**
 * A step of the map paint, called with the context of that paint.
 */
public interface MDWorkflowElement {

	void render(MDContext context) throws Exception;
}
