// Stand-in for the server's units of length.
package com.inet.report.config.structure.model.client;

public enum Unit
{
    PIXEL( 15 ), POINT( 20 );

    private final int twips;

    Unit( int twips )
    {
        this.twips = twips;
    }

    public double convertTwipsToUnit( int value )
    {
        return value / (double)twips;
    }

    public int getTwips( double value )
    {
        return (int)( value * twips );
    }
}
