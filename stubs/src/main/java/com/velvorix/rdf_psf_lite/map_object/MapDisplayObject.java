// Stand-in for the map viewer's map object; the real viewer can't be had here.
package com.velvorix.rdf_psf_lite.map_object;

/**
 * An object drawn on the map: its shape as (lat, lon, z) triples in degrees, its name and kind.
 */
public class MapDisplayObject {

	public double[] latLonZ;
	public String name;
	public FeatureType featureType;
}
