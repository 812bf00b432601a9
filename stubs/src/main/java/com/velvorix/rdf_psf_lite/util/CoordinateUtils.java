// Stand-in for the map viewer's coordinate helpers; the real viewer can't be had here.
package com.velvorix.rdf_psf_lite.util;

import com.velvorix.rdf_psf_lite.Map;
import com.velvorix.rdf_psf_lite.map_object.MapDisplayObjectRoadLink;

public class CoordinateUtils {

	private static final double EARTH_RADIUS_METRES = 6371008.8;

	/**
	 * @return the length in metres along the link's shape: the sum of the great-circle distances
	 *         between its points
	 */
	public static double calculateLinkLength(int linkId, Map map) {
		double length = 0;
		for (MapDisplayObjectRoadLink link : map.findLinkObjects(linkId, -180, 180, -90, 90)) {
			double[] p = link.latLonZ;
			for (int i = 0; i + 3 < p.length; i += 3) {
				double lat1 = Math.toRadians(p[i]), lat2 = Math.toRadians(p[i + 3]);
				double sinLat = Math.sin((lat2 - lat1) / 2);
				double sinLon = Math.sin(Math.toRadians(p[i + 4] - p[i + 1]) / 2);
				double h = sinLat * sinLat + Math.cos(lat1) * Math.cos(lat2) * sinLon * sinLon;
				length += 2 * EARTH_RADIUS_METRES * Math.asin(Math.min(1, Math.sqrt(h)));
			}
		}
		return length;
	}
}
