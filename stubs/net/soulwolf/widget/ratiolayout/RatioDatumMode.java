// Stand-in for soulwolf's RatioLayout (not served): which side a ratio layout keeps while it sizes
// the other; DATUM_AUTO keeps whichever lets the ratio fit the space it is given.
package net.soulwolf.widget.ratiolayout;

public enum RatioDatumMode {
    DATUM_AUTO
}
