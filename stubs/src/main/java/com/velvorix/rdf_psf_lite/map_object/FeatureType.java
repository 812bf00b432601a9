// Stand-in for the map viewer's feature type; the real viewer can't be had here.
package com.velvorix.rdf_psf_lite.map_object;

/**
 * The kind of a map object, by its description.
 */
public class FeatureType {

	public String descr;

	public FeatureType(String descr) {
		this.descr = descr;
	}
}
