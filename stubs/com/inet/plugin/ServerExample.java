// Stand-in for the server: draws each page of a PDF file into a PNG.
package com.inet.plugin;

import com.inet.font.truetype.SessionFontFactoryCache;
import com.inet.report.PictureProperties;
import com.inet.report.config.structure.model.client.Unit;
import com.inet.report.encode.Decoder2;
import com.inet.report.encode.DecoderFactory;
import com.inet.report.encode.pdf.PDFDecoderPlugin;

import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import javax.imageio.ImageIO;

public class ServerExample
{
    public static void main( String[] args ) throws Exception
    {
        ServerPluginManager spm = new ServerPluginManager();
        new PDFDecoderPlugin().registerExtension( spm );
        byte[] data = Files.readAllBytes( new File( args[0] ).toPath() );
        Decoder2 decoder = spm.get( DecoderFactory.class ).get( 0 ).createDecoder( data, 0, data.length );
        if( decoder == null )
        {
            System.out.println( "No decoder takes " + args[0] );
            return;
        }
        int width = decoder.getWidth(), height = decoder.getHeight(), page = 0;
        PictureProperties picture = new PictureProperties( width, height );
        new File( args[1] ).mkdirs();
        do
        {
            BufferedImage image = new BufferedImage( (int)Unit.PIXEL.convertTwipsToUnit( width ), (int)Unit.PIXEL.convertTwipsToUnit( height ), BufferedImage.TYPE_INT_RGB );
            Point used = decoder.draw( image.createGraphics(), picture, width, height );
            File file = new File( args[1], "page" + ++page + ".png" );
            ImageIO.write( image, "png", file );
            System.out.println( file + ": used " + used.x + " x " + used.y + " twips" );
        }
        while( !decoder.isFinished() );
        System.out.println( "Fonts kept: " + SessionFontFactoryCache.getTempFontNames() );
    }
}
