/*
 * Carries one transport condition as twenty-two String values. They run from its id and type
 * through weight, size, axle, hazardous-material, trailer, speed, direction, weather, route and
 * time settings. The constructor fills every field in one call, and each field then has a plain
 * getter and setter. Nothing is parsed, checked or derived, so the object holds exactly what its
 * creator passed, nulls included.
 */
package com.velvorix.linkAttributes;

public class TransportCondition {
	/**
	 * Fields are public as well as exposed through accessors, so code may read or write either way
	 * and both reach the same value.
	 */
	public String transpCondType;
	public String weightRestriction;
	/**
	 * Restriction values stay as text, so any numeric comparison needs the caller to parse them,
	 * and an empty or null value passes through unchanged.
	 */
	public String heightRestriction;
	public String lengthRestriction;
	public String widthRestriction;
	public String weightPerAxleRestriction;
	/**
	 * Declared seventh here but taken as the first constructor argument, ahead of transpCondType.
	 */
	public String conditionId;
	public String numberOfAxles;
	public String kpraLength;
	public String hazardousMaterialType;
	public String hazmatPermitRequired;
	public String directionClosure;
	public String trailerType;
	public String physicalStructureType;
	/**
	 * The speed limit and its type are separate strings, and nothing here keeps them consistent
	 * with each other.
	 */
	public String transportSpeedLimit;
	public String transportSpeedType;
	public String speedLimitType;
	public String direction;
	public String weightDependent;
	public String weatherType;
	public String preferredRouteType;
	public String timeOverride;

	/**
	 * Returns whatever the constructor or setConditionId last stored, possibly null.
	 */
	public String getConditionId() {
		return conditionId;
	}

	/**
	 * Setters overwrite without checks, so a null or blank value replaces the old one.
	 */
	public void setConditionId(String conditionId) {
		this.conditionId = conditionId;
	}

	public String getTranspCondType() {
		return transpCondType;
	}

	public void setTranspCondType(String transpCondType) {
		this.transpCondType = transpCondType;
	}

	public String getWeightRestriction() {
		return weightRestriction;
	}

	public void setWeightRestriction(String weightRestriction) {
		this.weightRestriction = weightRestriction;
	}

	public String getHeightRestriction() {
		return heightRestriction;
	}

	public void setHeightRestriction(String heightRestriction) {
		this.heightRestriction = heightRestriction;
	}

	public String getLengthRestriction() {
		return lengthRestriction;
	}

	public void setLengthRestriction(String lengthRestriction) {
		this.lengthRestriction = lengthRestriction;
	}

	public String getWidthRestriction() {
		return widthRestriction;
	}

	public void setWidthRestriction(String widthRestriction) {
		this.widthRestriction = widthRestriction;
	}

	public String getWeightPerAxleRestriction() {
		return weightPerAxleRestriction;
	}

	public void setWeightPerAxleRestriction(String weightPerAxleRestriction) {
		this.weightPerAxleRestriction = weightPerAxleRestriction;
	}

	/**
	 * numberOfAxles is text, so a value such as "3" must be parsed by the caller before any
	 * arithmetic.
	 */
	public String getNumberOfAxles() {
		return numberOfAxles;
	}

	public void setNumberOfAxles(String numberOfAxles) {
		this.numberOfAxles = numberOfAxles;
	}

	public String getKpraLength() {
		return kpraLength;
	}

	public void setKpraLength(String kpraLength) {
		this.kpraLength = kpraLength;
	}

	public String getHazardousMaterialType() {
		return hazardousMaterialType;
	}

	public void setHazardousMaterialType(String hazardousMaterialType) {
		this.hazardousMaterialType = hazardousMaterialType;
	}

	public String getHazmatPermitRequired() {
		return hazmatPermitRequired;
	}

	public void setHazmatPermitRequired(String hazmatPermitRequired) {
		this.hazmatPermitRequired = hazmatPermitRequired;
	}

	/**
	 * directionClosure and direction are stored independently, and neither setter updates the
	 * other.
	 */
	public String getDirectionClosure() {
		return directionClosure;
	}

	public void setDirectionClosure(String directionClosure) {
		this.directionClosure = directionClosure;
	}

	public String getTrailerType() {
		return trailerType;
	}

	public void setTrailerType(String trailerType) {
		this.trailerType = trailerType;
	}

	public String getPhysicalStructureType() {
		return physicalStructureType;
	}

	public void setPhysicalStructureType(String physicalStructureType) {
		this.physicalStructureType = physicalStructureType;
	}

	public String getTransportSpeedLimit() {
		return transportSpeedLimit;
	}

	public void setTransportSpeedLimit(String transportSpeedLimit) {
		this.transportSpeedLimit = transportSpeedLimit;
	}

	public String getTransportSpeedType() {
		return transportSpeedType;
	}

	public void setTransportSpeedType(String transportSpeedType) {
		this.transportSpeedType = transportSpeedType;
	}

	public String getSpeedLimitType() {
		return speedLimitType;
	}

	public void setSpeedLimitType(String speedLimitType) {
		this.speedLimitType = speedLimitType;
	}

	public String getDirection() {
		return direction;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	public String getWeightDependent() {
		return weightDependent;
	}

	public void setWeightDependent(String weightDependent) {
		this.weightDependent = weightDependent;
	}

	public String getWeatherType() {
		return weatherType;
	}

	public void setWeatherType(String weatherType) {
		this.weatherType = weatherType;
	}

	public String getPreferredRouteType() {
		return preferredRouteType;
	}

	public void setPreferredRouteType(String preferredRouteType) {
		this.preferredRouteType = preferredRouteType;
	}

	public String getTimeOverride() {
		return timeOverride;
	}

	/**
	 * timeOverride is also the last value the constructor takes, matching its position in the
	 * field list.
	 */
	public void setTimeOverride(String timeOverride) {
		this.timeOverride = timeOverride;
	}

	/**
	 * All twenty-two parameters are Strings, so callers must follow this exact order: conditionId
	 * first, then transpCondType, then the rest in field order. Swapping two arguments still
	 * compiles and silently stores values in the wrong fields.
	 */
	public TransportCondition(String conditionId, String transpCondType,
			String weightRestriction, String heightRestriction,
			String lengthRestriction, String widthRestriction,
			String weightPerAxleRestriction, String numberOfAxles,
			String kpraLength, String hazardousMaterialType,
			String hazmatPermitRequired, String directionClosure,
			String trailerType, String physicalStructureType,
			String transportSpeedLimit, String transportSpeedType,
			String speedLimitType, String direction, String weightDependent,
			String weatherType, String preferredRouteType, String timeOverride) {
		// The explicit super() only invokes the Object constructor, as the implicit call would.
		super();
		// Each argument is assigned directly to the same-named field, with no copying or
		// defaulting.
		this.conditionId = conditionId;
		this.transpCondType = transpCondType;
		this.weightRestriction = weightRestriction;
		this.heightRestriction = heightRestriction;
		this.lengthRestriction = lengthRestriction;
		this.widthRestriction = widthRestriction;
		this.weightPerAxleRestriction = weightPerAxleRestriction;
		this.numberOfAxles = numberOfAxles;
		this.kpraLength = kpraLength;
		this.hazardousMaterialType = hazardousMaterialType;
		this.hazmatPermitRequired = hazmatPermitRequired;
		this.directionClosure = directionClosure;
		this.trailerType = trailerType;
		this.physicalStructureType = physicalStructureType;
		this.transportSpeedLimit = transportSpeedLimit;
		this.transportSpeedType = transportSpeedType;
		this.speedLimitType = speedLimitType;
		this.direction = direction;
		this.weightDependent = weightDependent;
		this.weatherType = weatherType;
		this.preferredRouteType = preferredRouteType;
		this.timeOverride = timeOverride;
	}
	

}
