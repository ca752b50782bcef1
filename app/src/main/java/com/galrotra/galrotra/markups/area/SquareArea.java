package com.galrotra.galrotra.markups.area;

import com.galrotra.galrotra.utils.AppConstants;

import java.util.Locale;

/**
 * An area as the area sketch shows it: acres for imperial units, square meters for metric ones
 * (hectares from one hectare up).
 */
public final class SquareArea {
    private final float value;
    private final AppConstants.UnitFormat unitFormat;

    public SquareArea(double squareMeters, AppConstants.UnitFormat unitFormat) {
        this.unitFormat = unitFormat;
        this.value = (float) (unitFormat == AppConstants.UnitFormat.IMPERIAL ? squareMeters * 0.000247105 : squareMeters);
    }

    /**
     * In acres or square meters, as the unit format says.
     */
    public float getValue() {
        return value;
    }

    public AppConstants.UnitFormat getUnitFormat() {
        return unitFormat;
    }

    public String getSmartAreaString() {
        if (unitFormat == AppConstants.UnitFormat.IMPERIAL) {
            return String.format(Locale.US, "%.2f ac", value);
        }
        if (value < 10000f) {
            return String.format(Locale.US, "%.0f m²", value);
        }
        return String.format(Locale.US, "%.2f ha", value / 10000f);
    }
}
