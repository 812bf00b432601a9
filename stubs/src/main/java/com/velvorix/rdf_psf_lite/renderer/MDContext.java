// Stand-in for the map viewer's drawing context; the real viewer can't be had here.
package com.velvorix.rdf_psf_lite.renderer;

import com.velvorix.rdf_psf_lite.util.WgsRectangle;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;

/**
 * The view of one paint: a plain projection that puts (centreLon, centreLat) at the middle of a
 * width x height pixel area, at scale pixels a degree, and the Graphics2D to draw on (null
 * outside painting).
 */
public class MDContext {

	private final Graphics2D g;
	private final int width, height;
	private final double centreLon, centreLat, scale;

	public MDContext(Graphics2D g, int width, int height, double centreLon, double centreLat, double scale) {
		this.g = g;
		this.width = width;
		this.height = height;
		this.centreLon = centreLon;
		this.centreLat = centreLat;
		this.scale = scale;
	}

	/**
	 * @param lonLat receives the longitude at 0 and the latitude at 1
	 */
	public void screenToMap(int x, int y, double[] lonLat) {
		lonLat[0] = centreLon + (x - width / 2.0) / scale;
		lonLat[1] = centreLat - (y - height / 2.0) / scale;
	}

	private Point2D mapToScreen(double lat, double lon) {
		return new Point2D.Double(width / 2.0 + (lon - centreLon) * scale, height / 2.0 - (lat - centreLat) * scale);
	}

	public WgsRectangle getCurrentMapViewRect() {
		double[] topLeft = new double[2], bottomRight = new double[2];
		screenToMap(0, 0, topLeft);
		screenToMap(width, height, bottomRight);
		return new WgsRectangle(topLeft[0], bottomRight[0], bottomRight[1], topLeft[1]);
	}

	/**
	 * Draws the line in color and, when label is not null, the label in labelColor at its middle
	 * point.
	 */
	public void renderPolyLine(double[] latLonZ, Color color, Color labelColor, Stroke stroke, String label,
			int maxScale, boolean b, int sequence) {
		Path2D.Double path = new Path2D.Double();
		for (int i = 0; i < latLonZ.length; i += 3) {
			Point2D p = mapToScreen(latLonZ[i], latLonZ[i + 1]);
			if (i == 0) {
				path.moveTo(p.getX(), p.getY());
			} else {
				path.lineTo(p.getX(), p.getY());
			}
		}
		g.setColor(color);
		g.setStroke(stroke);
		g.draw(path);
		if (label != null) {
			int middle = latLonZ.length / 6 * 3;
			Point2D p = mapToScreen(latLonZ[middle], latLonZ[middle + 1]);
			g.setColor(labelColor);
			g.drawString(label, (float) p.getX() + 6, (float) p.getY() - 6);
		}
	}

	/**
	 * Draws the icon centred on the point, turned clockwise by rotation degrees.
	 */
	public void renderSign(double lat, double lon, Color postColor, int postPixelHeight, int offsetPixel,
			Stroke postStroke, int sequence, Image icon, int rotation, String text, int i1, int i2) {
		Point2D p = mapToScreen(lat, lon);
		AffineTransform saved = g.getTransform();
		g.translate(p.getX(), p.getY());
		g.rotate(Math.toRadians(rotation));
		g.drawImage(icon, -icon.getWidth(null) / 2, -icon.getHeight(null) / 2, null);
		g.setTransform(saved);
	}

	/**
	 * Draws a dot as wide as the stroke.
	 */
	public void renderPoint(double lat, double lon, int i, Color color, Stroke stroke, int sequence) {
		Point2D p = mapToScreen(lat, lon);
		double size = stroke instanceof BasicStroke ? ((BasicStroke) stroke).getLineWidth() : 1;
		g.setColor(color);
		g.fill(new java.awt.geom.Ellipse2D.Double(p.getX() - size / 2, p.getY() - size / 2, size, size));
	}
}
