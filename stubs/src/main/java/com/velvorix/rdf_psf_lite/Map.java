// Stand-in for the map viewer's map; the real viewer can't be had here. It holds road links only.
package com.velvorix.rdf_psf_lite;

import com.velvorix.rdf_psf_lite.map_object.MapDisplayObject;
import com.velvorix.rdf_psf_lite.map_object.MapDisplayObjectRoadLink;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * The road links of an RDF database, read once from rdf_link, rdf_node (1/100000 degree) and
 * rdf_link_geometry, each named by its first street name.
 */
public class Map {

	private final Connection connection;
	private final List<MapDisplayObjectRoadLink> roadLinks = new ArrayList<>();

	public Map(Connection connection) throws SQLException {
		this.connection = connection;
		String sql = "select l.link_id, r.lat, r.lon, n.lat, n.lon, "
				+ "(select rn.street_name from rdf_road_link rl join rdf_road_name rn on rl.road_name_id = rn.road_name_id "
				+ "where rl.link_id = l.link_id order by rl.road_link_id fetch first row only) "
				+ "from rdf_link l join rdf_node r on r.node_id = l.ref_node_id join rdf_node n on n.node_id = l.nonref_node_id "
				+ "order by l.link_id";
		HashMap<Integer, List<double[]>> shapePoints = new HashMap<>();
		try (PreparedStatement shape = prepareForAnyDB("select link_id, lat, lon from rdf_link_geometry order by link_id, seq_num");
				ResultSet rs = shape.executeQuery()) {
			while (rs.next()) {
				shapePoints.computeIfAbsent(rs.getInt(1), id -> new ArrayList<>()).add(new double[] { rs.getDouble(2), rs.getDouble(3) });
			}
		}
		try (PreparedStatement links = prepareForAnyDB(sql); ResultSet rs = links.executeQuery()) {
			while (rs.next()) {
				List<double[]> points = new ArrayList<>();
				points.add(new double[] { rs.getDouble(2), rs.getDouble(3) });
				points.addAll(shapePoints.getOrDefault(rs.getInt(1), List.of()));
				points.add(new double[] { rs.getDouble(4), rs.getDouble(5) });
				double[] latLonZ = new double[points.size() * 3];
				for (int i = 0; i < points.size(); i++) {
					latLonZ[3 * i] = points.get(i)[0] / 100000.0;
					latLonZ[3 * i + 1] = points.get(i)[1] / 100000.0;
				}
				roadLinks.add(new MapDisplayObjectRoadLink(rs.getInt(1), rs.getString(6), latLonZ));
			}
		}
	}

	public PreparedStatement prepareForAnyDB(String sql) throws SQLException {
		return connection.prepareStatement(sql);
	}

	public List<MapDisplayObjectRoadLink> getRoadLinks() {
		return roadLinks;
	}

	/**
	 * The stand-in holds road links only, so the four kind flags are ignored.
	 * 
	 * @return null when no link meets the rectangle, else the links in it that pass within
	 *         tolerance degrees of the point, nearest first
	 */
	public List<MapDisplayObject> findNearestVisibleLinks(double lon, double lat, double left, double right,
			double bottom, double top, double tolerance, boolean roadLinks, boolean b2, boolean b3, boolean b4) {
		List<MapDisplayObjectRoadLink> visible = inRectangle(left, right, bottom, top);
		if (visible.isEmpty()) {
			return null;
		}
		visible.removeIf(link -> distance(link, lon, lat) > tolerance);
		visible.sort(Comparator.comparingDouble(link -> distance(link, lon, lat)));
		return new ArrayList<>(visible);
	}

	/**
	 * @return the objects of that link id that meet the rectangle
	 */
	public List<MapDisplayObjectRoadLink> findLinkObjects(int linkId, double left, double right, double bottom, double top) {
		List<MapDisplayObjectRoadLink> found = inRectangle(left, right, bottom, top);
		found.removeIf(link -> link.linkId != linkId);
		return found;
	}

	private List<MapDisplayObjectRoadLink> inRectangle(double left, double right, double bottom, double top) {
		List<MapDisplayObjectRoadLink> found = new ArrayList<>();
		for (MapDisplayObjectRoadLink link : roadLinks) {
			double[] box = link.getBoundingBox();
			if (box[0] <= right && box[1] >= left && box[2] <= top && box[3] >= bottom) {
				found.add(link);
			}
		}
		return found;
	}

	/**
	 * @return the shortest distance in degrees from the point to the link's polyline
	 */
	private static double distance(MapDisplayObjectRoadLink link, double lon, double lat) {
		double[] p = link.latLonZ;
		double best = Double.MAX_VALUE;
		for (int i = 0; i + 3 < p.length; i += 3) {
			double dLat = p[i + 3] - p[i], dLon = p[i + 4] - p[i + 1];
			double lengthSquared = dLat * dLat + dLon * dLon;
			double t = lengthSquared == 0 ? 0 : ((lat - p[i]) * dLat + (lon - p[i + 1]) * dLon) / lengthSquared;
			t = Math.max(0, Math.min(1, t));
			best = Math.min(best, Math.hypot(lat - p[i] - t * dLat, lon - p[i + 1] - t * dLon));
		}
		return best;
	}
}
