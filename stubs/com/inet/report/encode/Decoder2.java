// Stand-in for the server's decoder base class.
package com.inet.report.encode;

import com.inet.report.PictureProperties;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.Point2D;

public abstract class Decoder2
{
    protected byte[] buffer;
    protected int offset, length;

    public abstract boolean isFinished();
    public abstract void reset();
    public abstract Point draw( Graphics2D g, PictureProperties blob, int outputWidth, int outputHeight );
    public abstract int getWidth();
    public abstract int getHeight();
    public abstract boolean isMultiPage();

    protected Point2D.Double getScaling( PictureProperties blob, int width, int height )
    {
        double scale = Math.min( blob.getWidth() / (double)width, blob.getHeight() / (double)height );
        return new Point2D.Double( scale, scale );
    }

    protected int getUsedWidth( PictureProperties blob, int width, int outputWidth )
    {
        return Math.min( width, outputWidth );
    }

    protected int getUsedHeight( PictureProperties blob, int height, int outputHeight )
    {
        return Math.min( height, outputHeight );
    }

    protected Point getDrawPosition( PictureProperties blob, int width, int height, int outputWidth, int outputHeight )
    {
        return new Point( ( blob.getWidth() - width ) / 2, ( blob.getHeight() - height ) / 2 );
    }
}
