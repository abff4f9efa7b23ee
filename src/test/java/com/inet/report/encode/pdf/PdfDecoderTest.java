/*
 * Checks the PDF decoder end to end: each test builds a decoder through a fresh plug-in manager
 * that PDFDecoderPlugin registers into, and feeds it either a two-page PDF made in memory with
 * PDFBox or bytes that only carry a PDF header. The tests compare sizes in twips, pixels of drawn
 * pages, page-by-page progress through isFinished and reset, the error picture, and the fonts left
 * in the shared font cache.
 */
package com.inet.report.encode.pdf;

import static org.junit.Assert.*;

import com.inet.font.truetype.SessionFontFactoryCache;
import com.inet.plugin.ServerPluginManager;
import com.inet.report.PictureProperties;
import com.inet.report.encode.Decoder2;
import com.inet.report.encode.DecoderFactory;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType0Font;
import org.junit.Test;

import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;

public class PdfDecoderTest
{
    /**
     * Starts with the PDF magic, so the factory accepts it, but has no readable body; the tests
     * expect a 2000 twip size and the error picture.
     */
    private static final byte[] BROKEN = "%PDF-1.4 broken".getBytes();
    /**
     * Last image drawn by draw, kept so assertions can read its pixels after the call.
     */
    private BufferedImage image;

    /**
     * A new manager per call keeps registrations from piling up between tests; get(0) needs the
     * plugin to register at least one factory, and createDecoder gives null for data it does not
     * recognise.
     */
    private static Decoder2 decoder( byte[] data ) throws Exception
    {
        ServerPluginManager spm = new ServerPluginManager();
        new PDFDecoderPlugin().registerExtension( spm );
        return spm.get( DecoderFactory.class ).get( 0 ).createDecoder( data, 0, data.length );
    }

    /**
     * Two default PDFBox pages of 612 x 792 points; on the first, the rectangle from x 306 to 612
     * fills the right half with the default black.
     */
    private static byte[] pdf() throws Exception
    {
        try( PDDocument doc = new PDDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream() )
        {
            PDPage page = new PDPage();
            doc.addPage( page );
            doc.addPage( new PDPage() );
            try( PDPageContentStream content = new PDPageContentStream( doc, page ) )
            {
                content.addRect( 306, 0, 306, 792 );
                content.fill();
                // Setting the font adds the whole DejaVu file (no subset) to the page resources,
                // though no text is drawn; the test fails if the file is missing.
                content.setFont( PDType0Font.load( doc, new FileInputStream( "/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf" ), false ), 12 );
            }
            doc.save( out );
            return out.toByteArray();
        }
    }

    /**
     * The image has 15 twips per pixel, so 15840 twips gives 1056 pixels square.
     */
    private Point draw( Decoder2 decoder, int twips )
    {
        image = new BufferedImage( twips / 15, twips / 15, BufferedImage.TYPE_INT_RGB );
        return decoder.draw( image.createGraphics(), new PictureProperties( twips, twips ), twips, twips );
    }

    @Test
    public void recognizesPdfDataOnly() throws Exception
    {
        assertTrue( decoder( pdf() ) instanceof PdfDecoder );
        assertNull( decoder( "GIF89a".getBytes() ) );
    }

    @Test
    public void measuresFirstPageInTwips() throws Exception
    {
        Decoder2 decoder = decoder( pdf() );
        // 612 points x 20 twips = 12240, and 792 x 20 = 15840.
        assertEquals( 12240, decoder.getWidth() );
        assertEquals( 15840, decoder.getHeight() );
        assertEquals( 2000, decoder( BROKEN ).getWidth() );
        assertEquals( 2000, decoder( BROKEN ).getHeight() );
    }

    @Test
    public void drawsEachPageCentredAndScaled() throws Exception
    {
        Decoder2 decoder = decoder( pdf() );
        // The page keeps its size inside 1056 pixels: 816 wide, centred from x 120 to 936, black
        // from 528.
        assertEquals( new Point( 12240, 15840 ), draw( decoder, 15840 ) );
        // getRGB of an RGB image sets alpha to FF, so white reads as -1.
        assertEquals( -1, image.getRGB( 470, 500 ) );
        assertEquals( 0xFF000000, image.getRGB( 900, 500 ) );
        assertFalse( decoder.isFinished() );
        draw( decoder, 15840 );
        assertTrue( decoder.isFinished() );
        // A draw after the last page reports the whole output area as used.
        assertEquals( new Point( 15840, 15840 ), draw( decoder, 15840 ) );
        decoder.reset();
        assertFalse( decoder.isFinished() );
    }

    @Test
    public void drawsErrorPictureForUnreadablePdf() throws Exception
    {
        // 2990 twips gives a 199 pixel image, and 199 x 15 = 2985.
        assertEquals( new Point( 2985, 2985 ), draw( decoder( BROKEN ), 2990 ) );
        assertEquals( -1, image.getRGB( 100, 100 ) );
    }

    @Test
    public void registersEmbeddedFonts() throws Exception
    {
        draw( decoder( pdf() ), 3000 );
        // The cache is static, so names stay for the rest of the run.
        assertTrue( SessionFontFactoryCache.getTempFontNames().contains( "DejaVu Sans" ) );
    }
}
