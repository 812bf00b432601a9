/*
 * Holds one lane record's settings: number, type, direction character, vehicle-type flags, divider
 * markers, direction category, transition flag and forming/ending value.
 */
package com.velvorix.linkAttributes;

public class Link {
	
	int linkNumber;
	int linkType;
	char dir;
	boolean[] vehicleTypes;
	int laneDividerMarker, centerDividerMarker, directionCategory;
	boolean transitionArea;
	int laneFormingEnding;
	
	public Link(int laneNumber, char dir, int laneType, boolean[] vehicleTypes, int laneDividerMarker, 
			int centerDividerMarker, int directionCategory, boolean transitionArea, int laneFormingEnding) {
		
		// laneNumber is stored in linkNumber, and laneType in linkType.
		this.linkNumber = laneNumber;
		this.dir = dir;
		this.linkType = laneType;
		// The caller's array itself is kept, so later changes to it show here.
		this.vehicleTypes = vehicleTypes;	
		this.laneDividerMarker = laneDividerMarker;
		this.centerDividerMarker = centerDividerMarker;
		this.directionCategory = directionCategory;
		this.transitionArea = transitionArea;
		this.laneFormingEnding = laneFormingEnding;
	}
	
	
	
	

}
