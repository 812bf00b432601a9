// Stand-in for the map viewer's map component; the real viewer can't be had here.
package com.velvorix.RDF_Viewer;

import com.velvorix.rdf_psf_lite.Map;
import com.velvorix.rdf_psf_lite.map_object.MapDisplayObjectRoadLink;
import com.velvorix.rdf_psf_lite.renderer.MDContext;
import com.velvorix.rdf_psf_lite.renderer.MDWorkflowElement;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import javax.swing.JComponent;

/**
 * Paints every road link as a thin grey line, then the registered workflow elements in priority
 * order. The view is the bounding box of all links, fitted into the component with a margin.
 */
public class MapComponent extends JComponent {

	private static final long serialVersionUID = 1L;
	private static final int MARGIN = 40;

	private final Map map;
	private final TreeMap<Integer, List<MDWorkflowElement>> workflowElements = new TreeMap<>();
	private final double[] bounds = { Double.MAX_VALUE, -Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE };

	public MapComponent(Map map) {
		this.map = map;
		for (MapDisplayObjectRoadLink link : map.getRoadLinks()) {
			double[] box = link.getBoundingBox();
			bounds[0] = Math.min(bounds[0], box[0]);
			bounds[1] = Math.max(bounds[1], box[1]);
			bounds[2] = Math.min(bounds[2], box[2]);
			bounds[3] = Math.max(bounds[3], box[3]);
		}
		setPreferredSize(new Dimension(700, 600));
	}

	public void addWorkflowElement(MDWorkflowElement element, int priority) {
		workflowElements.computeIfAbsent(priority, p -> new ArrayList<>()).add(element);
	}

	/**
	 * @return the context of the current view, for converting pixels outside painting
	 */
	public MDContext getCurrentMDContext() {
		return context(null);
	}

	private MDContext context(Graphics2D g) {
		double lonSpan = Math.max(bounds[1] - bounds[0], 1e-9), latSpan = Math.max(bounds[3] - bounds[2], 1e-9);
		double scale = Math.min((getWidth() - 2 * MARGIN) / lonSpan, (getHeight() - 2 * MARGIN) / latSpan);
		return new MDContext(g, getWidth(), getHeight(), (bounds[0] + bounds[1]) / 2, (bounds[2] + bounds[3]) / 2,
				Math.max(scale, 1e-9));
	}

	@Override
	protected void paintComponent(Graphics graphics) {
		Graphics2D g = (Graphics2D) graphics.create();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, getWidth(), getHeight());
		MDContext context = context(g);
		for (MapDisplayObjectRoadLink link : map.getRoadLinks()) {
			context.renderPolyLine(link.latLonZ, Color.GRAY, Color.GRAY, new BasicStroke(1), null, 0, true, 0);
		}
		for (List<MDWorkflowElement> elements : workflowElements.values()) {
			for (MDWorkflowElement element : elements) {
				try {
					element.render(context);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		g.dispose();
	}
}
