package vehicle

/**
 * Status of the asset shown by an asset screen. BaseAssetFragment declares it and gives none yet.
 */
class VehicleStatus
