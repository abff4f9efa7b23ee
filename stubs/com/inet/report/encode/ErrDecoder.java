// Stand-in for the server's error picture.
package com.inet.report.encode;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

public class ErrDecoder
{
    private final String message;

    public ErrDecoder( String message )
    {
        this.message = String.valueOf( message );
    }

    public Image getImage( int width, int height )
    {
        BufferedImage image = new BufferedImage( width, height, BufferedImage.TYPE_INT_RGB );
        Graphics2D g = image.createGraphics();
        g.setColor( Color.WHITE );
        g.fillRect( 0, 0, width, height );
        g.setColor( Color.RED );
        g.drawString( message, 4, 16 );
        g.dispose();
        return image;
    }
}
