/*
 * Holds one condition record: its id and type, the ids of the from link, node and to link, the
 * node's latitude and longitude, and the two link map objects. The constructor copies each
 * argument into its public field without checks.
 */
package com.velvorix.linkAttributes;

import com.velvorix.rdf_psf_lite.map_object.MapDisplayObject;

public class Condition {

	// Condition instances are just containers for condition data: the node
	// and the links it connects.
	public int DividerOrConditionId, ConditionType, FromLinkId, NodeId, ToLinkId;
	public double NodeId_LAT, NodeId_LON;
	public MapDisplayObject FromLink, ToLink;

	public Condition(int DividerOrConditionId, int ConditionType,
			int FromLinkId, int NodeId, int ToLinkId, double NodeId_LAT,
			double NodeId_LON, MapDisplayObject FromLink, MapDisplayObject ToLink) {

		this.DividerOrConditionId = DividerOrConditionId;
		this.ConditionType = ConditionType;
		this.FromLinkId = FromLinkId;
		this.NodeId = NodeId;
		this.ToLinkId = ToLinkId;
		this.NodeId_LAT = NodeId_LAT;
		this.NodeId_LON = NodeId_LON;
		this.FromLink = FromLink;
		this.ToLink = ToLink;

	}

}
