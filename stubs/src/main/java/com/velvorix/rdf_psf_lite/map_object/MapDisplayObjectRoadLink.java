// Stand-in for the map viewer's road link object; the real viewer can't be had here.
package com.velvorix.rdf_psf_lite.map_object;

/**
 * A road link of the map, by its link id.
 */
public class MapDisplayObjectRoadLink extends MapDisplayObject {

	public static final FeatureType ROAD_LINK = new FeatureType("Road link");

	public int linkId;

	public MapDisplayObjectRoadLink(int linkId, String name, double[] latLonZ) {
		this.linkId = linkId;
		this.name = name;
		this.latLonZ = latLonZ;
		featureType = ROAD_LINK;
	}

	/**
	 * @return {min lon, max lon, min lat, max lat} of the shape
	 */
	public double[] getBoundingBox() {
		double[] box = { Double.MAX_VALUE, -Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE };
		for (int i = 0; i < latLonZ.length; i += 3) {
			box[0] = Math.min(box[0], latLonZ[i + 1]);
			box[1] = Math.max(box[1], latLonZ[i + 1]);
			box[2] = Math.min(box[2], latLonZ[i]);
			box[3] = Math.max(box[3], latLonZ[i]);
		}
		return box;
	}
}
