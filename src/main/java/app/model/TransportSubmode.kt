/*
 * Converts raw transport-submode strings to enum constants and back through each constant's value.
 * fromRawValue resolves a string by scanning the constants, and the companion's type names the
 * schema enum with its allowed values. UNKNOWN__ is the catch-all for strings the enum does not
 * list. Adding a submode means adding both a constant and its string to the type list, or the two
 * will disagree.
 */
package app.model

import com.apollographql.apollo3.api.EnumType

/**
 * Every constant's value is spelled exactly like its name, so the string a caller receives is the
 * same text that fromRawValue matches against.
 */
enum class TransportSubmode(public val value: String) {
  /**
   * The unknown and undefined entries are ordinary listed values, separate from the UNKNOWN__
   * fallback. For example, "unknown" resolves to unknown, not to UNKNOWN__.
   */
  unknown("unknown"),
  undefined("undefined"),
  internationalFlight("internationalFlight"),
  domesticFlight("domesticFlight"),
  intercontinentalFlight("intercontinentalFlight"),
  domesticScheduledFlight("domesticScheduledFlight"),
  shuttleFlight("shuttleFlight"),
  intercontinentalCharterFlight("intercontinentalCharterFlight"),
  internationalCharterFlight("internationalCharterFlight"),
  roundTripCharterFlight("roundTripCharterFlight"),
  sightseeingFlight("sightseeingFlight"),
  helicopterService("helicopterService"),
  domesticCharterFlight("domesticCharterFlight"),
  /**
   * This is the only value that starts with a capital letter. Because matching is case-sensitive,
   * "schengenAreaFlight" finds no constant and falls back to UNKNOWN__.
   */
  SchengenAreaFlight("SchengenAreaFlight"),
  airshipService("airshipService"),
  shortHaulInternationalFlight("shortHaulInternationalFlight"),
  canalBarge("canalBarge"),
  localBus("localBus"),
  regionalBus("regionalBus"),
  expressBus("expressBus"),
  nightBus("nightBus"),
  postBus("postBus"),
  specialNeedsBus("specialNeedsBus"),
  mobilityBus("mobilityBus"),
  mobilityBusForRegisteredDisabled("mobilityBusForRegisteredDisabled"),
  sightseeingBus("sightseeingBus"),
  shuttleBus("shuttleBus"),
  highFrequencyBus("highFrequencyBus"),
  dedicatedLaneBus("dedicatedLaneBus"),
  schoolBus("schoolBus"),
  schoolAndPublicServiceBus("schoolAndPublicServiceBus"),
  railReplacementBus("railReplacementBus"),
  demandAndResponseBus("demandAndResponseBus"),
  airportLinkBus("airportLinkBus"),
  internationalCoach("internationalCoach"),
  nationalCoach("nationalCoach"),
  shuttleCoach("shuttleCoach"),
  regionalCoach("regionalCoach"),
  specialCoach("specialCoach"),
  schoolCoach("schoolCoach"),
  sightseeingCoach("sightseeingCoach"),
  touristCoach("touristCoach"),
  commuterCoach("commuterCoach"),
  funicular("funicular"),
  streetCableCar("streetCableCar"),
  allFunicularServices("allFunicularServices"),
  undefinedFunicular("undefinedFunicular"),
  metro("metro"),
  tube("tube"),
  urbanRailway("urbanRailway"),
  cityTram("cityTram"),
  localTram("localTram"),
  regionalTram("regionalTram"),
  sightseeingTram("sightseeingTram"),
  shuttleTram("shuttleTram"),
  trainTram("trainTram"),
  telecabin("telecabin"),
  cableCar("cableCar"),
  lift("lift"),
  chairLift("chairLift"),
  dragLift("dragLift"),
  telecabinLink("telecabinLink"),
  local("local"),
  highSpeedRail("highSpeedRail"),
  suburbanRailway("suburbanRailway"),
  regionalRail("regionalRail"),
  interregionalRail("interregionalRail"),
  longDistance("longDistance"),
  /**
   * Matching compares whole strings, so "international" resolves only to this constant and never
   * to internationalFlight or internationalCoach, which share its prefix.
   */
  international("international"),
  sleeperRailService("sleeperRailService"),
  nightRail("nightRail"),
  carTransportRailService("carTransportRailService"),
  touristRailway("touristRailway"),
  airportLinkRail("airportLinkRail"),
  railShuttle("railShuttle"),
  replacementRailService("replacementRailService"),
  specialTrain("specialTrain"),
  crossCountryRail("crossCountryRail"),
  rackAndPinionRailway("rackAndPinionRailway"),
  internationalCarFerry("internationalCarFerry"),
  nationalCarFerry("nationalCarFerry"),
  regionalCarFerry("regionalCarFerry"),
  localCarFerry("localCarFerry"),
  internationalPassengerFerry("internationalPassengerFerry"),
  nationalPassengerFerry("nationalPassengerFerry"),
  regionalPassengerFerry("regionalPassengerFerry"),
  localPassengerFerry("localPassengerFerry"),
  postBoat("postBoat"),
  trainFerry("trainFerry"),
  roadFerryLink("roadFerryLink"),
  airportBoatLink("airportBoatLink"),
  highSpeedVehicleService("highSpeedVehicleService"),
  highSpeedPassengerService("highSpeedPassengerService"),
  sightseeingService("sightseeingService"),
  schoolBoat("schoolBoat"),
  cableFerry("cableFerry"),
  riverBus("riverBus"),
  scheduledFerry("scheduledFerry"),
  shuttleFerryService("shuttleFerryService"),
  communalTaxi("communalTaxi"),
  charterTaxi("charterTaxi"),
  waterTaxi("waterTaxi"),
  railTaxi("railTaxi"),
  bikeTaxi("bikeTaxi"),
  blackCab("blackCab"),
  miniCab("miniCab"),
  allTaxiServices("allTaxiServices"),
  hireCar("hireCar"),
  hireVan("hireVan"),
  hireMotorbike("hireMotorbike"),
  hireCycle("hireCycle"),
  allHireVehicles("allHireVehicles"),
  /**
   * Fallback for strings the enum does not list. Its own value "UNKNOWN__" also matches itself, so
   * passing that exact string returns this constant.
   */
  UNKNOWN__("UNKNOWN__");

  public companion object {
    /**
     * Mirrors the constants above but leaves out UNKNOWN__. Any constant added to the enum must
     * also be added here, or the declared schema values will lag behind what fromRawValue can
     * return.
     */
    public val type: EnumType = EnumType("TransportSubmode", listOf("unknown", "undefined",
        "internationalFlight", "domesticFlight", "intercontinentalFlight", "domesticScheduledFlight",
        "shuttleFlight", "intercontinentalCharterFlight", "internationalCharterFlight", "roundTripCharterFlight",
        "sightseeingFlight", "helicopterService", "domesticCharterFlight", "SchengenAreaFlight", "airshipService",
        "shortHaulInternationalFlight", "canalBarge", "localBus", "regionalBus", "expressBus", "nightBus",
        "postBus", "specialNeedsBus", "mobilityBus", "mobilityBusForRegisteredDisabled", "sightseeingBus",
        "shuttleBus", "highFrequencyBus", "dedicatedLaneBus", "schoolBus", "schoolAndPublicServiceBus",
        "railReplacementBus", "demandAndResponseBus", "airportLinkBus", "internationalCoach", "nationalCoach",
        "shuttleCoach", "regionalCoach", "specialCoach", "schoolCoach", "sightseeingCoach", "touristCoach",
        "commuterCoach", "funicular", "streetCableCar", "allFunicularServices", "undefinedFunicular", "metro",
        "tube", "urbanRailway", "cityTram", "localTram", "regionalTram", "sightseeingTram", "shuttleTram",
        "trainTram", "telecabin", "cableCar", "lift", "chairLift", "dragLift", "telecabinLink", "local",
        "highSpeedRail", "suburbanRailway", "regionalRail", "interregionalRail", "longDistance", "international",
        "sleeperRailService", "nightRail", "carTransportRailService", "touristRailway", "airportLinkRail",
        "railShuttle", "replacementRailService", "specialTrain", "crossCountryRail", "rackAndPinionRailway",
        "internationalCarFerry", "nationalCarFerry", "regionalCarFerry", "localCarFerry",
        "internationalPassengerFerry", "nationalPassengerFerry", "regionalPassengerFerry", "localPassengerFerry",
        "postBoat", "trainFerry", "roadFerryLink", "airportBoatLink", "highSpeedVehicleService",
        "highSpeedPassengerService", "sightseeingService", "schoolBoat", "cableFerry", "riverBus",
        "scheduledFerry", "shuttleFerryService", "communalTaxi", "charterTaxi", "waterTaxi", "railTaxi",
        "bikeTaxi", "blackCab", "miniCab", "allTaxiServices", "hireCar", "hireVan", "hireMotorbike", "hireCycle",
        "allHireVehicles"))

    /**
     * Searches values() linearly and returns the first constant whose value equals rawValue. The
     * values are unique, so at most one can match. An input like "metro" returns metro, while
     * "Metro", "" or any other unlisted text returns UNKNOWN__ instead of throwing.
     */
    public fun fromRawValue(rawValue: String): TransportSubmode =
        values().find { it.value == rawValue} ?: UNKNOWN__
  }
}
