/*
 * Loads the attributes of a road link picked on the map from RDF-style database tables and keeps
 * them in public fields for display. A click is turned into map coordinates and matched against
 * nearby visible links; either the single hit or the one chosen from a popup menu becomes
 * selectedLink. Then the link-info loader and the divider loader run, and the controller redraws.
 * The link-info loader runs a chain of prepared statements, each prepared on first use and kept
 * for later calls, and builds the text blocks rdfNavLink, rdfLink, rdfNavLinkStatusTable,
 * rdfConditionAttributes and routeAttributes. Private fields carry keys from one query to the
 * next, so the query order inside that loader matters.
 */
package com.velvorix.linkAttributes;

import com.velvorix.rdf_psf_lite.Map;
import com.velvorix.rdf_psf_lite.map_object.MapDisplayObject;
import com.velvorix.rdf_psf_lite.map_object.MapDisplayObjectRoadLink;
import com.velvorix.rdf_psf_lite.renderer.MDContext;
import com.velvorix.rdf_psf_lite.util.CoordinateUtils;
import com.velvorix.rdf_psf_lite.util.WgsRectangle;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Holds the state of the current link selection. The public fields are where results land: each
 * new selection overwrites them rather than adding to them.
 */
public class Model {

	/**
	 * Search tolerance in degrees, the same unit as the lon/lat the click is converted to. One
	 * degree of latitude is about 111 km, so 0.0002 degree is roughly 22 m.
	 */
	private static final double SIMILAR_DISTANCE_TOLERANCE_DEGREE = 0.0002;

	/**
	 * Source of every prepared statement and of the map object lookups for links.
	 */
	private Map map;
	/**
	 * Supplies the map component for screen-to-map conversion, the logger, the error message box
	 * and the redraw after a selection.
	 */
	Controller controller;

	// -------------------- general variables-------------------------

	// which type of line to show
	public boolean showLink = true;
	public boolean showOneWay = true;
	public boolean showTurnAttr = true;
	/**
	 * Assigned before the loaders run. If a loader then throws, this already points at the new
	 * link while some text fields still hold the previous link's text.
	 */
	public MapDisplayObjectRoadLink selectedLink;
	public long previousSelectedLinkId;
	DisplayPanel displayPanel;
	/**
	 * Set from rdf_link for the selected link; the four coordinate fields below come from
	 * getNodeInfo for these two ids.
	 */
	public int RefNodeID,NonRefNodeID; // current selected RefNodeID and
										// NonRefNodeID
	public double RefNodeID_LAT, RefNodeID_LON, NonRefNodeID_LAT,
			NonRefNodeID_LON;
	/**
	 * Replaced by a new list on every divider load, so it is empty, not null, once any link
	 * without divider rows has been selected.
	 */
	public List<Condition> selectedLinkConditions;
	public List<Condition> scond;
	/**
	 * Set by CoordinateUtils.calculateLinkLength and printed in the header of routeAttributes.
	 */
	public double linkLength;
	
	 //Positions variables
	 public double FromLinkID1_Lat;
	 public double FromLinkID1_Long;
	 public double ToLinkID1_Lat;
	 public double ToLinkID1_Long;
	
	 public double FromLinkID2_Lat;
	 public double FromLinkID2_Long;
	 public double ToLinkID2_Lat;
	 public double ToLinkID2_Long;
	 public  MapDisplayObject FromLink1;
	 public  MapDisplayObject ToLink1;
	 public  MapDisplayObject FromLink2;
	 public  MapDisplayObject ToLink2;

	boolean rightSideDriving;

	// ------------------ PreparedStatements ---------------------------------------------------------------------
	private java.util.Map<String, String> dtmTypeName;
	/**
	 * A null field means the statement has not been prepared yet; the loaders prepare it once and
	 * reuse it, setting only the parameters on later calls. pstmtConditionDivider is the
	 * exception: it is prepared and closed on every divider load.
	 */
	private PreparedStatement pstmtNavLink,pstmtFromToNodes, pstmtRdfNode, pstmtConditionDivider,
	pstmtRdfLink, pstmtNavLinkStatus,
	pstmtLinkConditions, pstmTollConditions,
	pstmtConditions,
	pstmtHNRR, pstmtHNRL, pstmtRouteAttributes, pstmtPhonemes;

	/**
	 * Each of these text blocks is rebuilt as a whole for every selection and is assigned only
	 * after its result set has been read completely.
	 */
	public String routeAttributes;
	public String rdfNavLinkStatusTable;
	public String rdfNavLink;
	public String rdfLink;
	public String rdfConditionAttributes;

	/**
	 * Hold the values of the current row in the conditions loop; the toll and transport subqueries
	 * read them as their key.
	 */
	private String conditionType, conditionId;
	/**
	 * Read from RDF_NAV_LINK and used as the only parameter of the RDF_NAV_LINK_STATUS query, so
	 * that query must run after the nav-link query.
	 */
	private int statusId;
	public String travelDirection;
	/**
	 * Set from each road-name row just before that row's phoneme query uses it as the key.
	 */
	private String roadNameId;

	
	// -------------------- methods -------------------------
	public Model(Controller controller, Properties userSessionState, Map map) throws Exception {
		// Only controller and map are stored. Every later method dereferences both, so both must
		// be non-null.
		this.controller = controller;
		this.map = map;
		// date/time type names
		dtmTypeName = new HashMap<>();
		// Keys are exact one-character strings that mix digits and capital letters, so a lookup
		// with "a" finds nothing where "A" does.
		dtmTypeName.put("1", "DAY OF WEEK");
		dtmTypeName.put("2", "EXTERNAL");
		dtmTypeName.put("A", "DATE RANGES");
		dtmTypeName.put("C", "DAY OF MONTH");
		dtmTypeName.put("D", "DAY OF WEEK OF MONTH");
		dtmTypeName.put("E", "DAY OF WEEK OF YEAR");
		dtmTypeName.put("F", "WEEK OF MONTH");
		dtmTypeName.put("H", "MONTH OF YEAR");
		dtmTypeName.put("I", "DAY OF MONTH OF YEAR");
	}

	public Map getMap() {
		return map;
	}

	/**
	 * if mouse clicked in displayPanel, show link info
	 * 
	 * @param screenX
	 * @param screenY
	 */
	public void showLinkInfo(int screenX, int screenY) throws Exception {
		// The MDContext of the current view converts the click. lonLat[0] is passed as the x
		// coordinate and lonLat[1] as the y coordinate of the search.
		MDContext mdContext = controller.getMainComponent().getMapComponent().getCurrentMDContext();
		double lonLat[] = new double[2];
		mdContext.screenToMap(screenX, screenY, lonLat);
		// The current view rectangle bounds the search, so only links inside the shown area can
		// match.
		WgsRectangle viewRect = mdContext.getCurrentMapViewRect();
		List<MapDisplayObject> links = map.findNearestVisibleLinks(lonLat[0], lonLat[1], viewRect.left, viewRect.right,
				viewRect.bottom, viewRect.top, SIMILAR_DISTANCE_TOLERANCE_DEGREE, true, false, false, false);
		// A null result and an empty list are reported with different messages. Both abort the
		// selection with an exception to the caller, and selectedLink stays unchanged.
		if (links == null) {
			throw new Exception("No visible link found");
		}
		if (links.size() == 0) {
			throw new Exception("Found no link");
		} else if (links.size() == 1) {
			// The cast requires the hit to be a MapDisplayObjectRoadLink; any other display object
			// type throws ClassCastException to the caller.
			selectedLink = (MapDisplayObjectRoadLink)links.get(0);
			// Link info runs before the divider loader, and selectedLink is assigned first,
			// because the divider loader reads the bounding box of selectedLink.
			getLinkInfoDirectlyAttachedToLink(selectedLink.linkId);
			getRDFConditionDividersAttachedToLink(selectedLink.linkId);
			showLink = true;
			// Redraw only after all fields are set, so the view shows the new link's data.
			controller.redraw();
		} else {
			// several links found - show context menu
			JPopupMenu linksPopup = new JPopupMenu();
			// Builds one menu item per hit. The label is the feature type description plus the
			// name when the name is non-null; for example, a description "Road" and the name "Main
			// St" give "Road Main St".
			for (MapDisplayObject linkObject : links) {
				// The final local is what the anonymous listener captures; each item selects its
				// own link.
				final MapDisplayObject clickedLink = linkObject;
				String name = clickedLink.featureType.descr + (clickedLink.name == null ? "" : " " + clickedLink.name);
				JMenuItem menuItem = new JMenuItem(name);
				menuItem.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						// This runs later on the event thread, when the item is clicked. An
						// exception there cannot reach the caller of showLinkInfo, so it is shown
						// in a message box instead.
						try {
							selectedLink = (MapDisplayObjectRoadLink) clickedLink;

							getLinkInfoDirectlyAttachedToLink(selectedLink.linkId);
							getRDFConditionDividersAttachedToLink(selectedLink.linkId);
							showLink = true;

							controller.redraw();
						} catch (Exception selectionException) {
							controller.showMessageBox("Error selecting link", selectionException);
						}
					}
				});
				linksPopup.add(menuItem);
			}
			// The popup opens at the centre of the main component, not at the click point.
			Component parent = controller.getMainComponent();
			linksPopup.show(parent, parent.getWidth() / 2, parent.getHeight() / 2);
		}
	}

	/**
	 * Runs the queries in a fixed order for one link id: nav link, from/to nodes, rdf_link,
	 * status, conditions, length, then road names. The order matters because statusId comes from
	 * the first query and the condition and road-name fields are set per row before the subqueries
	 * read them. Any SQLException stops the chain, so the fields after that point keep their
	 * previous values.
	 */
	@SuppressWarnings("resource")
	private void getLinkInfoDirectlyAttachedToLink(int linkId) throws Exception {
		// --------------------------------  RDF_NAV_LINK ----------------------------------

		if (pstmtNavLink == null) {
			// The 31 columns are read by position 1 to 31 below, so the order of this select list
			// must match the order of the getString calls.
			String sql = "select ISO_COUNTRY_CODE, ACCESS_ID, STATUS_ID, FUNCTIONAL_CLASS, CONTROLLED_ACCESS, " 
			+ "TRAVEL_DIRECTION, BOAT_FERRY, RAIL_FERRY, MULTI_DIGITIZED, DIVIDER, DIVIDER_LEGAL, "
			+ "FRONTAGE, PAVED, RAMP, PRIVATE, TOLLWAY, POI_ACCESS, INTERSECTION_CATEGORY, "
			+ "SPEED_CATEGORY, LANE_CATEGORY, COVERAGE_INDICATOR, FROM_REF_NUM_LANES, "
			+ "TO_REF_NUM_LANES, PHYSICAL_NUM_LANES, FROM_REF_SPEED_LIMIT, TO_REF_SPEED_LIMIT, "
			+ "SPEED_LIMIT_SOURCE, LOW_MOBILITY, PUBLIC_ACCESS,GRADE_CATEGORY, " + "CONFIDENCE_LEVEL_RATING"
			+ " from rdf_nav_link" + " where link_id = ?";

			// Printed and logged only when the statement is first prepared, not on each query.
			System.out.println("Links SQL Abfrage: " + sql); //$NON-NLS-1$
			controller.logger.info("Links SQL Abfrage: " + sql); //$NON-NLS-1$
			pstmtNavLink = map.prepareForAnyDB(sql);

		}
		
		pstmtNavLink.setInt(1, linkId);

		try(ResultSet navLinkRs = pstmtNavLink.executeQuery();) {
			StringBuffer sb = new StringBuffer();
			// The return value of next() is not checked. When no row matches the link id, the
			// first column getter throws SQLException and rdfNavLink keeps its previous value.
			navLinkRs.next();
			sb.append("\nRDF_NAV_LINK:");

			sb.append("\n----------------------------------------------------------------------------");
			sb.append("\n LINK_ID \t" + linkId);
			sb.append("\n");

			sb.append("\n ISO_COUNTRY_CODE :\t\t" + navLinkRs.getString(1)); //$NON-NLS-1$
			sb.append("\n ACCESS_ID :\t\t\t" + navLinkRs.getString(2)); //$NON-NLS-1$
			// The status id is kept as an int for the status query and also printed as a string.
			statusId = navLinkRs.getInt(3);
			sb.append("\n STATUS_ID :\t\t\t" + navLinkRs.getString(3)); //$NON-NLS-1$
			sb.append("\n FUNCTIONAL_CLASS :\t\t" + navLinkRs.getString(4)); //$NON-NLS-1$
			sb.append("\n CONTROLLED_ACCESS :\t\t" + navLinkRs.getString(5)); //$NON-NLS-1$
			travelDirection = navLinkRs.getString(6);
			sb.append("\n TRAVEL_DIRECTION :\t\t" + navLinkRs.getString(6));//$NON-NLS-1$
			// Only "B", in any case, is logged; the value is also stored in travelDirection for
			// other code to read.
			if (travelDirection.equalsIgnoreCase("B")) {
				controller.logger.info("This is no one way street");
			}
			if (travelDirection.equalsIgnoreCase("F")) {

			}
			sb.append("\n BOAT_FERRY :\t\t" + navLinkRs.getString(7)); //$NON-NLS-1$
			sb.append("\n RAIL_FERRY :\t\t\t" + navLinkRs.getString(8)); //$NON-NLS-1$
			sb.append("\n MULTI_DIGITIZED :\t\t" + navLinkRs.getString(9)); //$NON-NLS-1$
			sb.append("\n DIVIDER :\t\t\t" + navLinkRs.getString(10)); //$NON-NLS-1$
			sb.append("\n DIVIDER_LEGAL :\t\t" + navLinkRs.getString(11)); //$NON-NLS-1$
			sb.append("\n FRONTAGE :\t\t\t" + navLinkRs.getString(12)); //$NON-NLS-1$
			sb.append("\n PAVED :\t\t\t" + navLinkRs.getString(13)); //$NON-NLS-1$
			sb.append("\n RAMP :\t\t\t" + navLinkRs.getString(14)); //$NON-NLS-1$
			sb.append("\n PRIVATE :\t\t\t" + navLinkRs.getString(15)); //$NON-NLS-1$
			sb.append("\n TOLLWAY :\t\t\t" + navLinkRs.getString(16)); //$NON-NLS-1$
			sb.append("\n POI_ACCESS :\t\t" + navLinkRs.getString(17)); //$NON-NLS-1$
			sb.append("\n INTERSECTION_CATEGORY :\t" + navLinkRs.getString(18)); //$NON-NLS-1$
			sb.append("\n SPEED_CATEGORY :\t\t" + navLinkRs.getString(19)); //$NON-NLS-1$
			sb.append("\n LANE_CATEGORY :\t\t" + navLinkRs.getString(20)); //$NON-NLS-1$
			sb.append("\n COVERAGE_INDICATOR :\t\t" + navLinkRs.getString(21)); //$NON-NLS-1$
			sb.append("\n FROM_REF_NUM_LANES :\t\t" + navLinkRs.getString(22)); //$NON-NLS-1$
			sb.append("\n TO_REF_NUM_LANES :\t\t" + navLinkRs.getString(23)); //$NON-NLS-1$
			sb.append("\n PHYSICAL_NUM_LANES :\t\t" + navLinkRs.getString(24)); //$NON-NLS-1$
			sb.append("\n FROM_REF_SPEED_LIMIT :\t\t" + navLinkRs.getString(25)); //$NON-NLS-1$
			sb.append("\n TO_REF_SPEED_LIMIT :\t\t" + navLinkRs.getString(26)); //$NON-NLS-1$
			sb.append("\n SPEED_LIMIT_SOURCE :\t\t" + navLinkRs.getString(27)); //$NON-NLS-1$
			sb.append("\n LOW_MOBILITY :\t\t" + navLinkRs.getString(28)); //$NON-NLS-1$
			sb.append("\n PUBLIC_ACCESS :\t\t" + navLinkRs.getString(29)); //$NON-NLS-1$
			sb.append("\n GRADE_CATEGORY :\t\t" + navLinkRs.getString(30)); //$NON-NLS-1$
			sb.append("\n CONFIDENCE_LEVEL_RATING :\t" + navLinkRs.getString(31)); //$NON-NLS-1$
			
			rdfNavLink = sb.toString();
		}

		if (pstmtFromToNodes == null) {
			// Only the two node ids are read here; their coordinates are then looked up in
			// rdf_node.
			pstmtFromToNodes = map.prepareForAnyDB("select ref_node_ID, nonref_node_ID from rdf_link where link_id = ?");
		}


		pstmtFromToNodes.setInt(1, linkId);
		try(ResultSet fromToRs = pstmtFromToNodes.executeQuery();){
			fromToRs.next();
			RefNodeID = fromToRs.getInt(1);
			NonRefNodeID = fromToRs.getInt(2);
		}
		// getNodeInfo returns boxed Double values, so the cast unboxes them. A stored lat of
		// 4812345 becomes 48.12345.
		RefNodeID_LAT = (double) getNodeInfo(RefNodeID)[0];
		RefNodeID_LON = (double) getNodeInfo(RefNodeID)[1];
		NonRefNodeID_LAT = (double) getNodeInfo(NonRefNodeID)[0];
		NonRefNodeID_LON = (double) getNodeInfo(NonRefNodeID)[1];
		
		
		// ----------------------------------------- RDF_LINK ---------------------------------------------------------------------

		if (pstmtRdfLink == null) {
			// Reads rdf_link again with more columns; the node ids are printed here as text as
			// well.
			String sql = "select REF_NODE_ID, NONREF_NODE_ID, LEFT_ADMIN_PLACE_ID, RIGHT_ADMIN_PLACE_ID, "
					+ "LEFT_POSTAL_AREA_ID, RIGHT_POSTAL_AREA_ID, BRIDGE, TUNNEL from rdf_link where link_id = ?";
			pstmtRdfLink = map.prepareForAnyDB(sql);
		}


		pstmtRdfLink.setInt(1, linkId);
		try(ResultSet rdfLinkRs = pstmtRdfLink.executeQuery();){
			StringBuffer sb = new StringBuffer();
			rdfLinkRs.next();
			sb.append("\n RDF_LINK:");
			sb.append("\n----------------------------------------------------------------------------");
			sb.append("\n LINK_ID \t" + linkId);
			sb.append("\n");
			sb.append("\n REF_NODE_ID : \t\t" + rdfLinkRs.getString(1));
			sb.append("\n NONREF_NODE_ID :\t\t" + rdfLinkRs.getString(2)); //$NON-NLS-1$
			sb.append("\n LEFT_ADMIN_PLACE_ID :\t\t" + rdfLinkRs.getString(3)); //$NON-NLS-1$
			sb.append("\n RIGHT_ADMIN_PLACE_ID :\t\t" + rdfLinkRs.getString(4)); //$NON-NLS-1$
			sb.append("\n LEFT_POSTAL_AREA_ID :\t\t" + rdfLinkRs.getString(5)); //$NON-NLS-1$
			sb.append("\n RIGHT_POSTAL_AREA_ID :\t\t" + rdfLinkRs.getString(6)); //$NON-NLS-1$
			sb.append("\n BRIDGE :\t\t\t" + rdfLinkRs.getString(7)); //$NON-NLS-1$
			sb.append("\n TUNNEL :\t\t\t" + rdfLinkRs.getString(8)); //$NON-NLS-1$
			
			rdfLink = sb.toString();
		}
		
		// ---------------------------------- RDF_NAV_LINK_STATUS ---------------------------------------------------------------------------
		if (pstmtNavLinkStatus == null) {
			String sql = "select IS_ALIGNED, STUB_LINK, LONG_HAUL_NAV, FULL_GEOMETRY, IN_PROCESS_DATA, "
					+ "URBAN, TRANSPORT_VERIFIED, ENHANCED_GEOMETRY, DETAILED_CITY "
					+ "from rdf_nav_link_status " + "where status_id = ?";
			pstmtNavLinkStatus = map.prepareForAnyDB(sql);
		}


		// Keyed by the statusId read from RDF_NAV_LINK above, not by the link id.
		pstmtNavLinkStatus.setInt(1, statusId);
		try(ResultSet statusRs = pstmtNavLinkStatus.executeQuery();){
			StringBuffer sb = new StringBuffer();
			statusRs.next();
			sb.append("\n");
			sb.append("\n RDF_NAV_LINK_STATUS:");
			sb.append("\n ----------------------------------------------------------------------------");
			sb.append("\n STATUS_ID \t" + statusId);
			sb.append("\n");
			sb.append("\n  RDF_NAV_LINK_STATUS:");
			sb.append("\n  IS_ALIGNED : \t\t" + statusRs.getString(1)); //$NON-NLS-1$
			sb.append("\n  STUB_LINK :\t\t\t" + statusRs.getString(2)); //$NON-NLS-1$
			sb.append("\n  LONG_HAUL_NAV :\t\t" + statusRs.getString(3)); //$NON-NLS-1$
			sb.append("\n  FULL_GEOMETRY :\t\t" + statusRs.getString(4)); //$NON-NLS-1$
			sb.append("\n  IN_PROCESS_DATA :\t\t" + statusRs.getString(5)); //$NON-NLS-1$
			sb.append("\n  URBAN :\t\t\t" + statusRs.getString(6)); //$NON-NLS-1$
			sb.append("\n  TRANSPORT_VERIFIED :\t\t" + statusRs.getString(7)); //$NON-NLS-1$
			sb.append("\n  ENHANCED_GEOMETRY :\t\t" + statusRs.getString(8)); //$NON-NLS-1$
			sb.append("\n  DETAILED_CITY :\t\t" + statusRs.getString(9)); //$NON-NLS-1$
			
			rdfNavLinkStatusTable = sb.toString();
		}

		// --------------------------- Conditions on the link geometry ----------------------------

		if (pstmtLinkConditions == null) {
			// Joins the nav link to its strands, the strands to their conditions, and each
			// condition type to its rdf_meta description. The result has one row per matching
			// condition and strand row; with no rows, rdfConditionAttributes becomes an empty
			// string.
			String sql = "select rc.condition_id, rc.condition_type, rm.attr_description, rnl.link_id, "
					+ "rns.seq_num, rns.node_id "
					+ "from rdf_nav_link rnl inner join rdf_nav_strand rns on rns.link_id=rnl.link_id "
					+ "inner join rdf_condition rc on rc.nav_strand_id=rns.nav_strand_id "
					+ "inner join rdf_meta rm on rm.attribute=rc.condition_type and rm.table_name='RDF_CONDITION' and rm.column_name='CONDITION_TYPE' "
					+ "where rnl.link_id = ?";
			pstmtLinkConditions = map.prepareForAnyDB(sql);
		}

		pstmtLinkConditions.setInt(1, linkId);
		try(ResultSet conditionsRs = pstmtLinkConditions.executeQuery();){

			StringBuffer sb = new StringBuffer();
			// Each condition row appends its own CONDITIONS header block, so two conditions print
			// two headers.
			while (conditionsRs.next()) {
				sb.append("\n");
				sb.append("\n CONDITIONS:");
				sb.append("\n----------------------------------------------------------------------------");
				sb.append("\nLINK_ID \t\t"+linkId);
				sb.append("\n");
				conditionId = conditionsRs.getString(1);
				sb.append("\n CONDITION_ID : \t" + conditionId);
				conditionType = conditionsRs.getString(2);
				sb.append("\n CONDITION_TYPE :\t" + conditionType);
				sb.append("\n ATTR_DESCRIPTION :\t" + conditionsRs.getString(3));
				sb.append("\n LINK_ID :\t\t" + conditionsRs.getString(4));
				sb.append("\n SEQ_NUM :\t\t" + conditionsRs.getString(5)); //$NON-NLS-1$
				sb.append("\n NODE_ID :\t\t" + conditionsRs.getString(6)); //$NON-NLS-1$
				
				// Only types "12" and "1" trigger the toll lookup; equals is case- and
				// format-exact, so a value such as "01" would not match.
				if(conditionType.equals("12") || conditionType.equals("1")){
					if(pstmTollConditions == null){
						String sql = "select TOLL_SYSTEM_TYPE,TOLL_FEATURE_TYPE,PAYMENT_CASH,PAYMENT_BANK_CARD,PAYMENT_CREDIT_CARD,"
								+ "PAYMENT_PASS,PAYMENT_TRANSPONDER,PAYMENT_VIDEO,PAYMENT_EXACT_CASH,PAYMENT_TRAVEL_CARD,"
								+ "STRUCTURE_TYPE_FIXED_FEE,STRUCTURE_TYPE_OBTAIN_TICKET,STRUCTURE_TYPE_PAY_TICKET,STRUCTURE_TYPE_ELECTRONIC "
								+ "from rdf_condition_toll where condition_id = ?";
						pstmTollConditions = map.prepareForAnyDB(sql);
					}
					// The condition id was read as a string, so it is bound with setString.
					pstmTollConditions.setString(1, conditionId);
					try(ResultSet tollRs = pstmTollConditions.executeQuery();){
						// Only the first toll row is printed. Without a row the getters throw and
						// the whole loader stops.
						tollRs.next();
						
						sb.append("\n");
						sb.append("\n RDF_CONDITION_TOLL:"); //$NON-NLS-1$
						sb.append("\n ----------------------------------------------------------------------------");
						sb.append("\n");
						sb.append("\n  TOLL_SYSTEM_TYPE:\t\t" + tollRs.getString(1));
						sb.append("\n  TOLL_FEATURE_TYPE:\t\t" + tollRs.getString(2));
						sb.append("\n  PAYMENT_CASH:\t\t" + tollRs.getString(3));
						sb.append("\n  PAYMENT_BANK_CARD:\t\t" + tollRs.getString(4));
						sb.append("\n  PAYMENT_CREDIT_CARD:\t\t" + tollRs.getString(5));
						sb.append("\n  PAYMENT_PASS:\t\t" + tollRs.getString(6));
						sb.append("\n  PAYMENT_TRANSPONDER:\t\t" + tollRs.getString(7));
						sb.append("\n  PAYMENT_VIDEO:\t\t" + tollRs.getString(8));
						sb.append("\n  PAYMENT_EXACT_CASH:\t\t" + tollRs.getString(9));
						sb.append("\n  PAYMENT_TRAVEL_CARD:\t\t" + tollRs.getString(10));
						sb.append("\n  STRUCTURE_TYPE_FIXED_FEE:\t\t" + tollRs.getString(11));
						sb.append("\n  STRUCTURE_TYPE_OBTAIN_TICKET:\t\t" + tollRs.getString(12));
						sb.append("\n  STRUCTURE_TYPE_PAY_TICKET:\t\t" + tollRs.getString(13));
						sb.append("\n  STRUCTURE_TYPE_ELECTRONIC:\t\t" + tollRs.getString(14));					
					}
				
					
				}


				// Only these four transport types read rdf_condition_transport. A row can also
				// match neither group and then prints only its base block.
				if (conditionType.equals("23") || conditionType.equals("25") || conditionType.equals("26")
						|| conditionType.equals("27"))

				{
					// Label for the RDF_META line; the switch covers exactly the four codes that
					// the if lets in, so it is set on every path that reaches the query.
					String conditionTypeString = null;
					switch (conditionType) {
					case "23":
						conditionTypeString = "Transport access restriction";
						break;
					case "25":
						conditionTypeString = "Transport SPCL SPD situation";
						break;
					case "26":
						conditionTypeString = "Transport RDM";
						break;
					case "27":
						conditionTypeString = "Transport preffered route";
						break;
					}
					if (pstmtConditions == null) {
						String sql = "select WEIGHT_RESTRICTION,HEIGHT_RESTRICTION,LENGTH_RESTRICTION,WIDTH_RESTRICTION,"
								+ "WEIGHT_PER_AXLE_RESTRICTION,NUMBER_OF_AXLES,KPRA_LENGTH,HAZARDOUS_MATERIAL_TYPE,"
								+ "HAZMAT_PERMIT_REQUIRED,DIRECTION_CLOSURE,TRAILER_TYPE,PHYSICAL_STRUCTURE_TYPE,"
								+ "TRANSPORT_SPEED_LIMIT,TRANSPORT_SPEED_TYPE,SPEED_LIMIT_TYPE,DIRECTION,"
								+ "WEIGHT_DEPENDENT,WEATHER_TYPE,PREFERRED_ROUTE_TYPE,TIME_OVERRIDE "
								+ "from rdf_condition_transport where " + "condition_id = ?";
						pstmtConditions = map.prepareForAnyDB(sql);
					}
					
					pstmtConditions.setString(1, conditionId);

					try(ResultSet transportRs = pstmtConditions.executeQuery();){
						// Every transport row is printed. A null column is skipped, so a row with
						// only HEIGHT_RESTRICTION set prints the header and one attribute line.
						while (transportRs.next()) {
							sb.append(
									"\n\n\n RDF_CONDITION_TRANSPORT \n ----------------------------------------------------------------------------"
											+ "\n\n  CONDITION_TYPE:\t\t" + conditionType + "\n  RDF_META CONDITION_TYPE:\t"
											+ conditionTypeString + "\n  CONDITION_ID:\t\t" + conditionId);

							// --------------------------- Transport Condition --------------------------------
							if (transportRs.getString(1) != null) {
								sb.append("\n  WEIGHT_RESTRICTION:\t\t" + transportRs.getString(1));
							}
							if (transportRs.getString(2) != null) {
								sb.append("\n  HEIGHT_RESTRICTION:\t\t" + transportRs.getString(2));
							}
							if (transportRs.getString(3) != null) {
								sb.append("\n  LENGTH_RESTRICTION:\t\t" + transportRs.getString(3));
							}
							if (transportRs.getString(4) != null) {
								sb.append("\n  WIDTH_RESTRICTION:\t\t" + transportRs.getString(4));
							}
							if (transportRs.getString(5) != null) {
								sb.append("\n  WEIGHT_PER_AXLE_RESTRICTION:\t\t" + transportRs.getString(5));
							}
							if (transportRs.getString(6) != null) {
								sb.append("\n  NUMBER_OF_AXLES:\t\t" + transportRs.getString(6));
							}
							if (transportRs.getString(7) != null) {
								sb.append("\n  KPRA_LENGTH:\t\t" + transportRs.getString(7));
							}
							if (transportRs.getString(8) != null) {
								sb.append("\n  HAZARDOUS_MATERIAL_TYPE:\t\t" + transportRs.getString(8));
							}
							if (transportRs.getString(9) != null) {
								sb.append("\n  HAZMAT_PERMIT_REQUIRED:\t\t" + transportRs.getString(9));
							}
							if (transportRs.getString(10) != null) {
								sb.append("\n  DIRECTION_CLOSURE:\t\t" + transportRs.getString(10));
							}
							if (transportRs.getString(11) != null) {
								sb.append("\n  TRAILER_TYPE:\t\t" + transportRs.getString(11));
							}
							if (transportRs.getString(12) != null) {
								sb.append("\n  PHYSICAL_STRUCTURE_TYPE:\t" + transportRs.getString(12));
							}
	
							// ------------------------------ Transport Speed Limit -------------------------------
	
							if (transportRs.getString(13) != null) {
								sb.append("\n  TRANSPORT_SPEED_LIMIT:\t\t" + transportRs.getString(13));
							}
							if (transportRs.getString(14) != null) {
								sb.append("\n  TRANSPORT_SPEED_TYPE:\t\t" + transportRs.getString(14));
							}
							if (transportRs.getString(15) != null) {
								sb.append("\n  SPEED_LIMIT_TYPE:\t\t" + transportRs.getString(15));
							}
	
							// ----------------------------------- Transport RDM ----------------------------------
	
							if (transportRs.getString(16) != null) {
								sb.append("\n  DIRECTION:\t\t" + transportRs.getString(16));
							}
							if (transportRs.getString(17) != null) {
								sb.append("\n  WEIGHT_DEPENDENT:\t\t" + transportRs.getString(17));
							}
							if (transportRs.getString(18) != null) {
								sb.append("\n  WEATHER_TYPE:\t\t" + transportRs.getString(18));
							}
							// ------------------------------- Transport Preferred route --------------------------
							if (transportRs.getString(19) != null) {
								sb.append("\n  PREFERRED_ROUTE_TYPE:\t\t" + transportRs.getString(19));
							}
	
							// ----------------------------------TIME OVERRIDE------------------------------------
							if (transportRs.getString(20) != null) {
								sb.append("\n  TIME_OVERRIDE " + transportRs.getString(20));
							
								
							}
						}
						
					}
				
					
				}
				
			}
			
			// Built from all condition rows together; the toll and transport blocks sit right
			// under the condition they belong to.
			rdfConditionAttributes = sb.toString();
		}

		// Computed from the link id through the map and used in the routeAttributes header below.
		linkLength = CoordinateUtils.calculateLinkLength(linkId, map);

		// --------------------------------------Road attributes ------------------------------------------------------------------------
		if (pstmtRouteAttributes == null) {
			// The inner join keeps only road links that have a name. The left join keeps names
			// without a transliteration, printing null for it. A name with several
			// transliterations yields one row each, and the rows are sorted by route type.
			String sql = "select  rdl.ROAD_LINK_ID, rdl.EXPLICATABLE, rdl.IS_EXIT_NAME, "
					+ "rdl.IS_JUNCTION_NAME, rdl.IS_NAME_ON_ROADSIGN,  \n"
					+ "rdl.IS_POSTAL_NAME, rdl.IS_SCENIC_NAME, rdl.IS_STALE_NAME, rdl.IS_VANITY_NAME, \n"
					+ "rdn.road_name_id, rdn.street_name, rdn.base_name, rdn.street_type, "
					+ "rdn.ROUTE_TYPE, rdn.LANGUAGE_CODE, rdn.IS_EXONYM,  "
					+ "rdn.DIRECTION_ON_SIGN,  \nrdt.TRANSLITERATION_TYPE \n"
					+ "from RDF_ROAD_LINK rdl inner join RDF_ROAD_NAME rdn on rdl.ROAD_NAME_ID = rdn.ROAD_NAME_ID \n"
					+ "left join RDF_ROAD_NAME_TRANS rdt on rdl.ROAD_NAME_ID = rdt.ROAD_NAME_ID \n"
					+ "where rdl.LINK_ID = ?  \n" + "order by rdn.ROUTE_TYPE";
			pstmtRouteAttributes = map.prepareForAnyDB(sql);
		}


		pstmtRouteAttributes.setInt(1, linkId);
		try(ResultSet routeRs = pstmtRouteAttributes.executeQuery();){
			
			StringBuffer sb = new StringBuffer();
			// The header is written even when the link has no road-name rows, so routeAttributes
			// always holds at least the link id and length.
			sb.append(
					"\n####################################################### \n Additional information:\n\n LINK_ID \t\t" + linkId +
					"\n Length : \t\t"+linkLength+ "\n\n Street attributes:");
			sb.append("\n");
			
			// One block per road-name row; the address ranges and phonemes are fetched inside the
			// loop for that row.
			while (routeRs.next()) {
				sb.append("\n ------------------------------------------------------------------------------------------------");
				sb.append("\n ROAD_LINK_ID: \t\t\t" + routeRs.getString(1)); //$NON-NLS-1$
				sb.append("\n EXPLICATABLE: \t\t\t" + routeRs.getString(2)); //$NON-NLS-1$
				sb.append("\n IS_EXIT_NAME : \t\t\t" + routeRs.getString(3)); //$NON-NLS-1$
				sb.append("\n IS_JUNCTION_NAME: \t\t\t" + routeRs.getString(4)); //$NON-NLS-1$
				sb.append("\n IS_NAME_ON_ROADSIGN: \t\t\t" + routeRs.getString(5)); //$NON-NLS-1$
				sb.append("\n IS_POSTAL_NAME: \t\t\t" + routeRs.getString(6)); //$NON-NLS-1$
				sb.append("\n IS_SCENIC_NAME: \t\t\t" + routeRs.getString(7)); //$NON-NLS-1$
				sb.append("\n IS_STALE_NAME: \t\t\t" + routeRs.getString(8)); //$NON-NLS-1$
				sb.append("\n IS_VANITY_NAME: \t\t\t" + routeRs.getString(9)); //$NON-NLS-1$
				// Saved before the phoneme query, which is bound with this row's road name id.
				roadNameId = routeRs.getString(10);
				sb.append("\n ROAD_NAME_ID: \t\t\t" + roadNameId); //$NON-NLS-1$
				sb.append("\n STREET_NAME : \t\t\t" + routeRs.getString(11)); //$NON-NLS-1$
				sb.append("\n BASE_NAME :\t\t\t\t" + routeRs.getString(12)); //$NON-NLS-1$
				sb.append("\n STREET_TYPE: \t\t\t" + routeRs.getString(13)); //$NON-NLS-1$
				sb.append("\n ROUTE_TYPE: \t\t\t" + routeRs.getString(14)); //$NON-NLS-1$
				sb.append("\n LANGUAGE_CODE: \t\t\t" + routeRs.getString(15)); //$NON-NLS-1$
				sb.append("\n IS_EXONYM: \t\t\t\t" + routeRs.getString(16)); //$NON-NLS-1$
				sb.append("\n DIRECTION_ON_SIGN: \t\t\t" + routeRs.getString(17)); //$NON-NLS-1$
				sb.append("\n TRANSLITERATION_TYPE: \t\t\t" + routeRs.getString(18)); //$NON-NLS-1$

				if (pstmtHNRR == null) {
					// Both address range queries filter on the link id alone, so each road-name
					// row of the same link shows the same first range found.
					String sql = "select ral.first_address, ral.last_address, rrl.road_name_id from rdf_address_range ral "
							+ "inner join rdf_road_link rrl on ral.address_range_id=rrl.right_address_range_id where link_id = ?";
					pstmtHNRR = map.prepareForAnyDB(sql);
				}


				pstmtHNRR.setInt(1, linkId);
				try(ResultSet hnrrRs = pstmtHNRR.executeQuery();){
				// A link without a right address range, such as a motorway, prints no range.
				if (hnrrRs.next()) {
				sb.append("\n");
				sb.append("\n  RIGHT_ADDRESS_RANGE FIRST_ADDRESS:\t" + hnrrRs.getString(1)); //$NON-NLS-1$
				sb.append("\n  RIGHT_ADDRESS_RANGE LAST_ADDRESS:\t\t" + hnrrRs.getString(2)); //$NON-NLS-1$
				sb.append("\n");
				}
				}

				if (pstmtHNRL == null) {
					String sql = "select ral.first_address, ral.last_address,rrl.road_name_id from rdf_address_range ral "
							+ "inner join rdf_road_link rrl on ral.address_range_id=rrl.left_address_range_id where link_id = ?";
					pstmtHNRL = map.prepareForAnyDB(sql);
				}


				pstmtHNRL.setInt(1, linkId);
				try(ResultSet hnrlRs = pstmtHNRL.executeQuery();){
					// As on the right side, a link without a left address range prints nothing
					// here.
					if (hnrlRs.next()) {
					sb.append("\n");
					sb.append("\n  LEFT_ADDRESS_RANGE FIRST_ADDRESS:\t\t" + hnrlRs.getString(1)); //$NON-NLS-1$
					sb.append("\n  LEFT_ADDRESS_RANGE LAST_ADDRESS:\t\t" + hnrlRs.getString(2)); //$NON-NLS-1$
					sb.append("\n");
					}
				}

				if (pstmtPhonemes == null) {
					String sql = "select vpt.PHONETIC_STRING, vrn.PREFERRED, vrn.TYPE, vpt.PHONETIC_LANGUAGE_CODE, vpt.TRANSCRIPTION_METHOD "
							+ "from VCE_ROAD_NAME vrn join VCE_PHONETIC_TEXT vpt on vrn.PHONETIC_ID = vpt.PHONETIC_ID "
							+ "where vrn.ROAD_NAME_ID = ? ";
					pstmtPhonemes = map.prepareForAnyDB(sql);
				}

				// Bound per road-name row, so each name lists its own phonemes; a name without
				// phonemes prints no phoneme block.
				pstmtPhonemes.setString(1, roadNameId);
				try(ResultSet phonemesRs = pstmtPhonemes.executeQuery();){	
					while (phonemesRs.next()) {
						// The phoneme header is repeated for each phoneme row of the name.
						sb.append("\n\n PHONEMES FOR THE ROAD_NAME_ID" + roadNameId + "\n ---------------------------------------------" + "\n");
						sb.append("\n  PHONETIC_STRING:\t\t" + phonemesRs.getString(1));
						sb.append("\n  PREFERRED:\t\t\t" + phonemesRs.getString(2));
						sb.append("\n  TYPE:\t\t\t" + phonemesRs.getString(3));
						sb.append("\n  PHONETIC_LANGUAGE_CODE: \t" + phonemesRs.getString(4));
						sb.append("\n  TRANSCRIPTION_METHOD:\t\t" + phonemesRs.getString(5));
					}
				}
			}
		
			
			// Assigned after every road-name row and its subqueries have been appended.
			routeAttributes = sb.toString();
		}

		
		
	}
	
	/**
	 * Returns latitude at index 0 and longitude at index 1, both in degrees, for any node id.
	 */
	public Object[] getNodeInfo(int NodeID) throws Exception {

		// Prepared on first call and reused by both loaders, which call this once per coordinate.
		if (pstmtRdfNode == null) {
			pstmtRdfNode = map.prepareForAnyDB("select lat, lon from rdf_node where node_id = ?");
		}

		pstmtRdfNode.setInt(1, NodeID);
		try(ResultSet nodeRs = pstmtRdfNode.executeQuery();){
			// With no rdf_node row for the id, getDouble throws SQLException to the caller.
			nodeRs.next();
			// node coordinates are stored in 1/100000 degree
			double NodeID_LAT = nodeRs.getDouble(1) / 100000.0;
			double NodeID_LON = nodeRs.getDouble(2) / 100000.0;
			// Returned as boxed Doubles in an Object array; callers cast each element back to
			// double.
			return new Object[] { NodeID_LAT, NodeID_LON };
		}
	}

	/**
	 * Collects the divider rows in which the link appears as from-link or to-link, together with
	 * the divider node's coordinates and the display objects of both links. It reads selectedLink,
	 * so selectedLink must be set before this is called.
	 */
	private void getRDFConditionDividersAttachedToLink(int linkId) throws Exception {
		// -----------------------------------------------RDFDividerCondition ----------------------------------------------
		selectedLinkConditions = new ArrayList<>();
		// The link id is bound twice, once for each side of the or, so a row matches whether the
		// link is the from-link or the to-link.
		String sql = "select DIVIDER_ID, CONDITION_TYPE, FROM_LINK_ID, NODE_ID, TO_LINK_ID from rdf_condition_divider where from_link_id = ? or to_link_id = ?";


		// Unlike the other statements, this one is prepared anew on every call and closed in the
		// finally block below.
		pstmtConditionDivider = map.prepareForAnyDB(sql);
		pstmtConditionDivider.setInt(1, linkId);
		pstmtConditionDivider.setInt(2, linkId);
		try(ResultSet dividerRs = pstmtConditionDivider.executeQuery();){
			// Every divider row of the link becomes a Condition.
			if (dividerRs.next()) {
				// A do-while loop, because the if above has already moved the cursor to the first
				// row.
				do {
				int DividerId1 = dividerRs.getInt(1);
				int ConditionType1 = dividerRs.getInt(2);
				int FromLinkId1 = dividerRs.getInt(3);
				int NodeId1 = dividerRs.getInt(4);
				int ToLinkId1 = dividerRs.getInt(5);
				controller.logger.info("RDF_Condition_Divider From_link_Id:");
				controller.logger.info("Divider_Id: " + DividerId1);
				controller.logger.info("Condition_Type :" + ConditionType1);
				controller.logger.info("From_Link_ID : " + FromLinkId1);
				controller.logger.info("Node_Id : " + NodeId1);
				controller.logger.info("To_Link_Id : " + ToLinkId1);
				controller.logger.info("-----------------------------");
				// Position of the divider node, stored in the Condition next to the node id.
				double NodeId1_LAT = (double) getNodeInfo(NodeId1)[0];
				double NodeId1_LON = (double) getNodeInfo(NodeId1)[1];
				
				// The link lookups below use the selected link's bounding box widened by 0.01
				// degree on each bound; for example, bbox[0] = 8.50 and bbox[1] = 8.52 become 8.49
				// and 8.53.
				double bbox[] = selectedLink.getBoundingBox();
				
				List<MapDisplayObjectRoadLink> FromLinkMapObjects1 = map.findLinkObjects(FromLinkId1, bbox[0]-0.01, bbox[1] + 0.01, bbox[2] -0.01, bbox[3]+0.01);
				// Takes the first object found for the from-link id; an empty list makes get(0)
				// throw IndexOutOfBoundsException. The local variable hides the public field of
				// the same name, so that field is not written here.
				MapDisplayObject FromLink1 = FromLinkMapObjects1.get(0);
				
				List<MapDisplayObjectRoadLink> ToLinkMapObjects1 = map.findLinkObjects(ToLinkId1, bbox[0] -0.01, bbox[1] +0.01, bbox[2]-0.01, bbox[3]+0.01);
				// Same lookup for the to-link, with the same widened box and the same first-match
				// rule.
				MapDisplayObject ToLink1 = ToLinkMapObjects1.get(0);
				
				// Stores the divider id, the condition type, both link ids, the node id, the
				// node's lat and lon, and both link display objects in that argument order.
				selectedLinkConditions
						.add(new Condition(DividerId1, ConditionType1, FromLinkId1, NodeId1, ToLinkId1, NodeId1_LAT, NodeId1_LON, FromLink1, ToLink1));
				} while (dividerRs.next());
			} else {
				// Logged when the query returns no row; the list then stays empty.
				controller.logger.info("No divider conditions on this link");
			}
		} finally {
			// Closed here, also when the selection fails, so the next call prepares it again.
			pstmtConditionDivider.close();
		}
	
		// Checked after the result set is closed; an empty list means no divider row names this
		// link on either side.
		if (selectedLinkConditions.isEmpty()) {
			controller.logger.info("Link is not part of a divider turn restriction.");
			controller.logger.info("-----------------------------");
		}
	}
	public void saveSessionState() {
	}

}
