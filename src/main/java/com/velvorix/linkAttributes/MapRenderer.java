package com.velvorix.linkAttributes;

import com.velvorix.RDF_Viewer.RDFViewerComponent;
import com.velvorix.rdf_psf_lite.renderer.MDContext;
import com.velvorix.rdf_psf_lite.renderer.MDWorkflowElement;
import com.velvorix.rdf_psf_lite.util.ImageLoader;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Image;
import java.awt.Stroke;

/**
 * Draw stuff on the map. The map renderer workflow element draws
 * what our model tells it to.
 * 
 *
 */
public class MapRenderer implements MDWorkflowElement {

	// Set up some stuff for how we'll render it
	private static final Color LINK_COLOR = Color.BLUE;
	private static final Stroke LINK_STROKE = new BasicStroke(4);

	Controller controller;
	private Model model;

	/**
	 * Constructor for the renderer. We need the model because we're going to
	 * draw stuff based on what it tells us.
	 * 
	 * @param mainComponent the main RDFViewer component
	 * @param model our model
	 */
	public MapRenderer(RDFViewerComponent mainComponent, Model model) {

		// Save our model
		this.model = model;

		// Register our workflow element with the map so it'll call the
		// render method below, at priority 300
		mainComponent.getMapComponent().addWorkflowElement(this, 300);
	}

	/**
	 * Actually draw the stuff. The model (via the checkbox status) tells us
	 * whether to do it or not.
	 * 
	 * @param context the map drawing context
	 */
	public void render(MDContext context) throws Exception {

		// If the model told us to show links, and we have a link selected,
		// then draw it
		if (model.showLink && model.selectedLink != null) {

			// Use the existing polyline (poly lines) renderer to draw the link.
			context.renderPolyLine(model.selectedLink.latLonZ, LINK_COLOR,
					LINK_COLOR, LINK_STROKE, Integer
							.toString(model.selectedLink.linkId),
					2200, true, 1);

			// *************START: SHOW DIRECTION*****************************************************/
			// If one ways are to be shown then do this
			
		
			if (model.showOneWay==true && model.travelDirection.equalsIgnoreCase("T")==true) {
				Color LINK_COLOR = Color.GREEN;
				Stroke LINK_STROKE = new BasicStroke(2);
				// latLonZ is a flat array of (lat, lon, z) triples.
				int coordinateCount = model.selectedLink.latLonZ.length;
				// Each step covers one pair of consecutive vertices. Stopping at length - 3 keeps
				// i+4 in range. For 9 values (3 vertices), i runs 0 and 3, giving 2 arrows.
				for(int i = 0; i < coordinateCount - 3; i +=3){
					
					// Midpoint of the segment. For example, lat 10 to 12 gives 11.
					double CenterCoord_LAT=(model.selectedLink.latLonZ[i+3]-model.selectedLink.latLonZ[i])/2+model.selectedLink.latLonZ[i];
					double CenterCoord_LON=(model.selectedLink.latLonZ[i+4]-model.selectedLink.latLonZ[i+1])/2+model.selectedLink.latLonZ[i+1];
					// The angle is atan2(dLon, dLat) in degrees, measured from the latitude axis.
					// A segment with dLat 0 and dLon 1 gives 90.
					double iconRotAngle=Math.atan2((model.selectedLink.latLonZ[i+4]-model.selectedLink.latLonZ[i+1]), (model.selectedLink.latLonZ[i+3]-model.selectedLink.latLonZ[i])) * 180d / Math.PI;
					// A 180-degree turn points the icon the other way from the "F" case, which
					// uses the raw angle.
					iconRotAngle=iconRotAngle + 180;
					Color postColor = Color.green; int postPixelHeight = 0; int offsetPixel = 0; Stroke postStroke = new BasicStroke(0); int sequence = 1;

					String iconFileName = "pan-up.png";
					Image icon = ImageLoader.readImage( "icons/" + iconFileName );
				    // The cast to int drops the fraction, so 89.7 becomes 89.
				    context.renderSign( CenterCoord_LAT, CenterCoord_LON, postColor, postPixelHeight, offsetPixel, postStroke, sequence, icon, (int)iconRotAngle, null, 0, 0);
				}			
				// The thinner green line is drawn after the signs, over the blue base line, with
				// no label.
				context.renderPolyLine(model.selectedLink.latLonZ, LINK_COLOR, LINK_COLOR,
						LINK_STROKE, null, 2200, true, 1);	
			}
			
			// travelDirection must be non-null whenever showOneWay is true, or equalsIgnoreCase
			// throws.
			if (model.showOneWay==true && model.travelDirection.equalsIgnoreCase("F")==true) {
				// These locals shadow the class constants only inside this block.
				Color LINK_COLOR = Color.blue;
				Stroke LINK_STROKE = new BasicStroke(2);
				int coordinateCount = model.selectedLink.latLonZ.length;
				for(int i = 0; i < coordinateCount - 3; i +=3){
					
					double CenterCoord_LAT=(model.selectedLink.latLonZ[i+3]-model.selectedLink.latLonZ[i])/2+model.selectedLink.latLonZ[i];
					double CenterCoord_LON=(model.selectedLink.latLonZ[i+4]-model.selectedLink.latLonZ[i+1])/2+model.selectedLink.latLonZ[i+1];
					double iconRotAngle=Math.atan2((model.selectedLink.latLonZ[i+4]-model.selectedLink.latLonZ[i+1]), (model.selectedLink.latLonZ[i+3]-model.selectedLink.latLonZ[i])) * 180d / Math.PI;
					Color postColor = Color.blue; int postPixelHeight = 0; int offsetPixel = 0; Stroke postStroke = new BasicStroke(0); int sequence = 1;

					String iconFileName = "pan-up.png";
					Image icon = ImageLoader.readImage( "icons/" + iconFileName );
				    context.renderSign( CenterCoord_LAT, CenterCoord_LON, postColor, postPixelHeight, offsetPixel, postStroke, sequence, icon, (int)iconRotAngle, null, 0, 0);
				}			
				context.renderPolyLine(model.selectedLink.latLonZ, LINK_COLOR, LINK_COLOR,
						LINK_STROKE, null, 2200, true, 1);	
			}
			// *************END: SHOW DIRECTION*****************************************************/

			// *************START: SHOW TURN ARROW*****************************************************/	
			if (model.showTurnAttr==true && model.selectedLinkConditions!=null){
				Color POINT_COLOR = Color.MAGENTA;
				// Set up the style of what we're drawing
				Stroke POINT_STROKE = new BasicStroke(12);
				
				Color START_POLYLINE = Color.ORANGE;
				Color END_POLYLINE = Color.RED;
				Stroke LINK_STROKE = new BasicStroke(5);
				
				// For each condition draw its node as a point, and the
				// from and to links as labelled polylines
				for (Condition c:model.selectedLinkConditions){
					// Each condition's node is drawn as a 12-wide magenta point.
					context.renderPoint(c.NodeId_LAT, c.NodeId_LON, 0, POINT_COLOR,
							POINT_STROKE, 1);
					
					context.renderPolyLine(c.FromLink.latLonZ, START_POLYLINE, Color.BLACK,
							LINK_STROKE, "Do not turn From this link", 2200, true, 1);	
					
					// The to-link is drawn after the from-link, so it lies on top where the two
					// overlap.
					context.renderPolyLine(c.ToLink.latLonZ, END_POLYLINE, Color.BLACK,
							LINK_STROKE, "to this one", 2200, true, 1);
				}
			}
			// *************END: SHOW TURN ARROW*****************************************************/
		}
	}
}
