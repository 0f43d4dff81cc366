package io.gallero.barcodescanner.model.boardingPass

/**
 * Fields of one leg of an IATA bar-coded boarding pass.
 */
enum class BoardingPassDocumentFieldType {
    Unknown,
    OperatingCarrierPNRCode,
    FromCityAirportCode,
    ToCityAirportCode,
    OperatingCarrierDesignator,
    FlightNumber,
    DateOfFlight,
    CompartmentCode,
    SeatNumber,
    CheckInSequenceNumber,
    PassengerStatus,
    AirlineNumericCode,
    DocumentFormSerialNumber,
    SelecteeIndicator,
    InternationalDocumentVerification,
    MarketingCarrierDesignator,
    FrequentFlyerAirlineDesignator,
    FrequentFlyerNumber,
    IDADIndicator,
    FreeBaggageAllowance,
    FastTrack,
    AirlineInfo
}
