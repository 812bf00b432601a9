-- Sample RDF database for the viewer stand-in: only the tables and columns that the plug-in and
-- the stand-in read. Five road links around junction node 1000 (lat 52.5, lon 13.4); coordinates
-- are in 1/100000 degree.
--   101 east then north-east, with one shape point, TRAVEL_DIRECTION F, toll and transport
--       conditions, two names, divider turn restrictions from 101 to 103 and to 104 at node 1000
--   102 west, T; 103 north, B; 104 south, B; 105 from 104's end to 102's end, B, named but
--       with no address ranges
CREATE TABLE rdf_node (node_id INTEGER PRIMARY KEY, lat INTEGER, lon INTEGER);
INSERT INTO rdf_node VALUES (1000, 5250000, 1340000), (1001, 5250200, 1340300), (1002, 5250000, 1339700),
	(1003, 5250300, 1340000), (1004, 5249700, 1340000);

CREATE TABLE rdf_link (link_id INTEGER PRIMARY KEY, ref_node_id INTEGER, nonref_node_id INTEGER,
	left_admin_place_id INTEGER, right_admin_place_id INTEGER, left_postal_area_id INTEGER,
	right_postal_area_id INTEGER, bridge CHAR(1), tunnel CHAR(1));
INSERT INTO rdf_link VALUES (101, 1000, 1001, 20001, 20001, 30001, 30002, 'N', 'N'),
	(102, 1002, 1000, 20001, 20001, 30001, 30001, 'Y', 'N'), (103, 1000, 1003, 20001, 20002, 30002, 30002, 'N', 'N'),
	(104, 1004, 1000, 20002, 20002, 30003, 30003, 'N', 'Y'), (105, 1004, 1002, 20002, 20002, 30003, 30003, 'N', 'N');

CREATE TABLE rdf_link_geometry (link_id INTEGER, seq_num INTEGER, lat INTEGER, lon INTEGER);
INSERT INTO rdf_link_geometry VALUES (101, 1, 5250000, 1340200);

CREATE TABLE rdf_nav_link (link_id INTEGER PRIMARY KEY, iso_country_code CHAR(3), access_id INTEGER,
	status_id INTEGER, functional_class INTEGER, controlled_access CHAR(1), travel_direction CHAR(1),
	boat_ferry CHAR(1), rail_ferry CHAR(1), multi_digitized CHAR(1), divider CHAR(1), divider_legal CHAR(1),
	frontage CHAR(1), paved CHAR(1), ramp CHAR(1), private CHAR(1), tollway CHAR(1), poi_access CHAR(1),
	intersection_category INTEGER, speed_category INTEGER, lane_category INTEGER, coverage_indicator CHAR(2),
	from_ref_num_lanes INTEGER, to_ref_num_lanes INTEGER, physical_num_lanes INTEGER,
	from_ref_speed_limit INTEGER, to_ref_speed_limit INTEGER, speed_limit_source VARCHAR(10),
	low_mobility INTEGER, public_access CHAR(1), grade_category INTEGER, confidence_level_rating INTEGER);
INSERT INTO rdf_nav_link VALUES
	(101, 'DEU', 7001, 1, 2, 'N', 'F', 'N', 'N', 'Y', '1', 'Y', 'N', 'Y', 'N', 'N', 'Y', 'N', 1, 5, 2, 'S1', 0, 2, 2, 0, 50, 'Posted', 3, 'Y', 1, 4),
	(102, 'DEU', 7002, 2, 4, 'N', 'T', 'N', 'N', 'N', 'N', 'N', 'N', 'Y', 'N', 'N', 'N', 'N', 2, 7, 1, 'S1', 1, 0, 1, 30, 0, 'Derived', 3, 'Y', 0, 3),
	(103, 'DEU', 7003, 2, 4, 'N', 'B', 'N', 'N', 'N', 'N', 'N', 'N', 'Y', 'N', 'N', 'N', 'N', 2, 7, 1, 'S1', 1, 1, 2, 30, 30, 'Derived', 3, 'Y', 0, 3),
	(104, 'DEU', 7004, 2, 5, 'N', 'B', 'N', 'N', 'N', 'N', 'N', 'N', 'N', 'N', 'Y', 'N', 'N', 3, 8, 1, 'S1', 1, 1, 2, 10, 10, 'Derived', 3, 'N', 2, 2),
	(105, 'DEU', 7005, 2, 4, 'N', 'B', 'N', 'N', 'N', 'N', 'N', 'N', 'Y', 'N', 'N', 'N', 'N', 2, 7, 1, 'S1', 1, 1, 2, 30, 30, 'Derived', 3, 'Y', 0, 3);

CREATE TABLE rdf_nav_link_status (status_id INTEGER PRIMARY KEY, is_aligned CHAR(1), stub_link CHAR(1),
	long_haul_nav CHAR(1), full_geometry CHAR(1), in_process_data CHAR(1), urban CHAR(1),
	transport_verified CHAR(1), enhanced_geometry CHAR(1), detailed_city CHAR(1));
INSERT INTO rdf_nav_link_status VALUES (1, 'Y', 'N', 'Y', 'Y', 'N', 'Y', 'Y', 'N', 'Y'),
	(2, 'Y', 'N', 'N', 'Y', 'N', 'Y', 'N', 'N', 'Y');

CREATE TABLE rdf_nav_strand (nav_strand_id INTEGER, seq_num INTEGER, link_id INTEGER, node_id INTEGER);
INSERT INTO rdf_nav_strand VALUES (501, 0, 101, 1000);

CREATE TABLE rdf_condition (condition_id INTEGER PRIMARY KEY, condition_type INTEGER, nav_strand_id INTEGER);
INSERT INTO rdf_condition VALUES (9001, 12, 501), (9002, 23, 501);

CREATE TABLE rdf_meta (table_name VARCHAR(30), column_name VARCHAR(30), attribute VARCHAR(10),
	attr_description VARCHAR(60));
INSERT INTO rdf_meta VALUES ('RDF_CONDITION', 'CONDITION_TYPE', '12', 'Usage Fee Required'),
	('RDF_CONDITION', 'CONDITION_TYPE', '23', 'Transport Access Restriction');

CREATE TABLE rdf_condition_toll (condition_id INTEGER PRIMARY KEY, toll_system_type INTEGER,
	toll_feature_type INTEGER, payment_cash CHAR(1), payment_bank_card CHAR(1), payment_credit_card CHAR(1),
	payment_pass CHAR(1), payment_transponder CHAR(1), payment_video CHAR(1), payment_exact_cash CHAR(1),
	payment_travel_card CHAR(1), structure_type_fixed_fee CHAR(1), structure_type_obtain_ticket CHAR(1),
	structure_type_pay_ticket CHAR(1), structure_type_electronic CHAR(1));
INSERT INTO rdf_condition_toll VALUES (9001, 2, 1, 'Y', 'N', 'Y', 'N', 'Y', 'N', 'N', 'N', 'Y', 'N', 'N', 'Y');

CREATE TABLE rdf_condition_transport (condition_id INTEGER, weight_restriction INTEGER,
	height_restriction INTEGER, length_restriction INTEGER, width_restriction INTEGER,
	weight_per_axle_restriction INTEGER, number_of_axles INTEGER, kpra_length INTEGER,
	hazardous_material_type INTEGER, hazmat_permit_required CHAR(1), direction_closure CHAR(1),
	trailer_type INTEGER, physical_structure_type INTEGER, transport_speed_limit INTEGER,
	transport_speed_type INTEGER, speed_limit_type INTEGER, direction CHAR(1), weight_dependent CHAR(1),
	weather_type INTEGER, preferred_route_type INTEGER, time_override INTEGER);
INSERT INTO rdf_condition_transport VALUES (9002, 7500, NULL, NULL, 250, NULL, 3, NULL, NULL, NULL, 'B',
	NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL);

CREATE TABLE rdf_condition_divider (divider_id INTEGER PRIMARY KEY, condition_type INTEGER,
	from_link_id INTEGER, node_id INTEGER, to_link_id INTEGER);
INSERT INTO rdf_condition_divider VALUES (801, 7, 101, 1000, 103), (802, 7, 101, 1000, 104);

CREATE TABLE rdf_road_name (road_name_id INTEGER PRIMARY KEY, street_name VARCHAR(60), base_name VARCHAR(60),
	street_type VARCHAR(20), route_type INTEGER, language_code CHAR(3), is_exonym CHAR(1),
	direction_on_sign CHAR(1));
INSERT INTO rdf_road_name VALUES (2001, 'Hauptstrasse', 'Haupt', 'Strasse', NULL, 'GER', 'N', NULL),
	(2002, 'B96', 'B96', NULL, 3, 'GER', 'N', 'N'), (2003, 'Lindenweg', 'Linden', 'Weg', NULL, 'GER', 'N', NULL),
	(2004, 'Gartenstrasse', 'Garten', 'Strasse', NULL, 'GER', 'N', NULL),
	(2005, 'Feldweg', 'Feld', 'Weg', NULL, 'GER', 'N', NULL), (2006, 'Am Teich', 'Teich', NULL, NULL, 'GER', 'N', NULL);

CREATE TABLE rdf_road_name_trans (road_name_id INTEGER, transliteration_type CHAR(3));
INSERT INTO rdf_road_name_trans VALUES (2001, 'ENG');

CREATE TABLE rdf_address_range (address_range_id INTEGER PRIMARY KEY, first_address VARCHAR(10),
	last_address VARCHAR(10));
INSERT INTO rdf_address_range VALUES (4001, '1', '19'), (4002, '2', '20'), (4003, '21', '41'), (4004, '22', '42'),
	(4005, '1', '9'), (4006, '2', '10'), (4007, '3', '15'), (4008, '4', '16');

CREATE TABLE rdf_road_link (road_link_id INTEGER PRIMARY KEY, link_id INTEGER, road_name_id INTEGER,
	left_address_range_id INTEGER, right_address_range_id INTEGER, explicatable CHAR(1), is_exit_name CHAR(1),
	is_junction_name CHAR(1), is_name_on_roadsign CHAR(1), is_postal_name CHAR(1), is_scenic_name CHAR(1),
	is_stale_name CHAR(1), is_vanity_name CHAR(1));
INSERT INTO rdf_road_link VALUES (60101, 101, 2001, 4002, 4001, 'Y', 'N', 'N', 'Y', 'Y', 'N', 'N', 'N'),
	(60102, 101, 2002, NULL, NULL, 'Y', 'N', 'N', 'Y', 'N', 'N', 'N', 'N'),
	(60201, 102, 2003, 4004, 4003, 'Y', 'N', 'N', 'Y', 'Y', 'N', 'N', 'N'),
	(60301, 103, 2004, 4006, 4005, 'Y', 'N', 'N', 'Y', 'Y', 'N', 'N', 'N'),
	(60401, 104, 2005, 4008, 4007, 'Y', 'N', 'N', 'Y', 'Y', 'N', 'N', 'N'),
	(60501, 105, 2006, NULL, NULL, 'Y', 'N', 'N', 'Y', 'Y', 'N', 'N', 'N');

CREATE TABLE vce_phonetic_text (phonetic_id INTEGER PRIMARY KEY, phonetic_string VARCHAR(60),
	phonetic_language_code CHAR(3), transcription_method CHAR(1));
INSERT INTO vce_phonetic_text VALUES (3001, '"haUpt|Stra:s@', 'GER', 'X');

CREATE TABLE vce_road_name (road_name_id INTEGER, phonetic_id INTEGER, preferred CHAR(1), type CHAR(1));
INSERT INTO vce_road_name VALUES (2001, 3001, 'Y', 'B');
